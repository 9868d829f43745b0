/*
 * Gson maps the JSON key banners to a list of Offers that starts empty; each offer keeps its
 * banner attributes, including city, as strings.
 */
package store.logastech.logas.logas.model.apimodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OfferModel {

    @SerializedName("banners")
    public ArrayList<Offers> banners = new ArrayList<>();

    public class Offers{
        public String banner_id, banner_image_id,tier,city,language_id,name,image,type,breadcrumb,title,sort_order,banner_type,status,link_new,prodid,isoffer;
        public String link;
    }
}
