/*
 * Holds a customer's profile: ids, name, phone numbers, email, postcode, business name, GST
 * number, a notification permission flag, saved addresses and bank details.
 */
package store.logastech.logas.logas.model.apimodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Map;

public class UserInfoModel {
    public String customer_id;
    public String firstname;
    public String telephone;
    public String telephone2;
    public String email;
    public String address_id;
    public String postcode;
    public String businessname;
    public String GST_number;
    public boolean whatsapp_notify_permission;

    @SerializedName("address")
    public ArrayList<Address> address = new ArrayList<>();

    /**
     * bank_info has no initializer, so it is null when the key is absent, unlike address, which
     * starts as an empty list. Its keys and values are whatever strings the JSON carries.
     */
    @SerializedName("bank_info")
    public Map<String, String> bank_info;

    /**
     * Each Address keeps its location parts, zone, district and coordinates; lat and lng are
     * strings and must be parsed before they are used as numbers.
     */
    public class Address {
        public String address_id;
        public String country_id;
        public String address_1;
        public String shop_no_street_name;
        public String street;
        public String area;
        public String city;
        public String postcode;
        public String country;
        public String state;
        public String zone_id;
        public String zone_name;
        public String status;
        public String areaname;
        public String district;
        public String lng;
        public String lat;
    }
}
