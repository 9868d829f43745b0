/*
 * Holds the available payment methods, the agreement text, link and key, and which method is
 * selected. is_selected starts as the string cod until the JSON or a caller replaces it. Each
 * PaymentMethod carries a status and two flags, check and codcheck, which start false and can be
 * changed through their setters.
 */
package store.logastech.logas.logas.model.apimodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PaymentMethodModel {
    public String is_selected="cod";
    public String text_agree;
    public String key;
    public String agree_link;

    @SerializedName("payment_methods")
    public ArrayList<PaymentMethod> paymentMethods=new ArrayList<>();

    public class PaymentMethod{

        public String code;
        public String title;
        public String terms;
        public String sort_order;
        public boolean status;
        public boolean check;
        public boolean codcheck;
        public String payment_image;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isCodcheck() {
            return codcheck;
        }

        public void setCodcheck(boolean codcheck) {
            this.codcheck = codcheck;
        }
    }
}
