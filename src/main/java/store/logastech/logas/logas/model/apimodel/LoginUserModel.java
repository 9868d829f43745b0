/*
 * Mirrors a login JSON reply of status, approval, customer and city strings, WhatsApp settings and
 * an otp_code list of strings.
 */
package store.logastech.logas.logas.model.apimodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LoginUserModel {

    public String status;
    public String approved;
    public String user_status;
    public String customer_id;
    public String city_id;
    public String login_status;

    /**
     * Typed as ConfigModel.Messages, so Gson fills that class here, not the Messages class
     * declared below.
     */
    @SerializedName("messages")
    public ConfigModel.Messages messages;

    @SerializedName("otp_code")
    public ArrayList<String> otp_code;

    public class Messages {
        public String title;
        public String disabled;
        public String rejected;


    }

    public String whatsapp_support;
    public String whatsapp_notify_permission;
    public String status_message;

}
