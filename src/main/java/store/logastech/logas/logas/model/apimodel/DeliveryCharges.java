/*
 * Mirrors a delivery-charge reply: slabs fills a list of per-city Charges with slno and two slab
 * strings, and description fills TITLE and CONTENT pairs. Both lists start empty when their key is
 * absent.
 */
package store.logastech.logas.logas.model.apimodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeliveryCharges {
    @SerializedName("slabs")
    public ArrayList<Charges> delivery_charges = new ArrayList<>();

    @SerializedName("description")
    public ArrayList<Description> descriptions = new ArrayList<>();

    public class Charges{
        public String city;
        public String slno;
        public String slab1;
        public String slab2;
    }

    public class Description{
        public String TITLE;
        public String CONTENT;
    }
}
