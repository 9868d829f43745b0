package store.logastech.logas.logas.model.apimodel;

import c.d.e.a0.b_2;

import java.util.ArrayList;

public class CustomerSupportModel {
    /**
     * Starts as an empty list, so iteration needs no null check.
     */
    @b_2("data")
    public ArrayList<CareDetail> careDetails = new ArrayList<>() ;

    public class CareDetail{
        public String id;
        public String TITLE;
        public String CONTENT;
        public String emailormobile;


    }
}
