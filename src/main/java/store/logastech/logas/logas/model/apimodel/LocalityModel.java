package store.logastech.logas.logas.model.apimodel;

import c.d.e.a0.b_2;

import java.util.ArrayList;

public class LocalityModel {
    /**
     * Starts empty rather than null, so callers can iterate directly.
     */
    @b_2("area")
    public ArrayList<Locality> area_list = new ArrayList<>();

    public class Locality{
        public String areaname;
    }
}
