/*
 * Mirrors an area list reply in which the area key fills area_list, each Locality holding one
 * areaname string.
 */
package store.logastech.logas.logas.model.apimodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LocalityModel {
    @SerializedName("area")
    public ArrayList<Locality> area_list = new ArrayList<>();

    public class Locality{
        public String areaname;
    }
}
