/*
 * Mirrors a support-contact reply in which the data key fills careDetails, each entry holding an
 * id, TITLE, CONTENT and emailormobile string.
 */
package store.logastech.logas.logas.model.apimodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CustomerSupportModel {
    @SerializedName("data")
    public ArrayList<CareDetail> careDetails = new ArrayList<>() ;

    public class CareDetail{
        public String id;
        public String TITLE;
        public String CONTENT;
        public String emailormobile;


    }
}
