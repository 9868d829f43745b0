/*
 * Mirrors a configuration JSON reply of user, city and cart values, all plain strings keyed by
 * their Java names, plus a nested Messages object with title, disabled and rejected texts.
 */
package store.logastech.logas.logas.model.apimodel;

import com.google.gson.annotations.SerializedName;

public class ConfigModel {

    public String firstname;
    public String seconds;
    public String telephone;
    public String user_status;
    public String approved;
    public String is_tester;
    public String is_developer;
    public String city_id;
    public String cityname;
    public String cart_quantity;
    public String brand_size;
    public String businessname;

    @SerializedName("messages")
    public Messages messages;


    public class Messages {
        public String title;
        public String disabled;
        public String rejected;

    }


}
