/*
 * Mirrors a JSON reply about cart stock and delivery addresses. The outer fields are flags and
 * messages, addresses holds a single Addresses record, and paymentmethods lists the payment
 * options. Fields without annotations take their JSON key from the Java name, so names such as
 * delievery_days must match the reply character for character.
 */
package store.logastech.logas.logas.model.apimodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CartAddressModel {

    public String hasstock;
    public String hascart;
    public String error_msg;
    /**
     * Primitive int, so a missing key reads as 0.
     */
    public int retrievedaddress;
    public String msg;
    public String address_count;

    @SerializedName("payment_methods")
    public ArrayList<PaymentMethods> paymentmethods = new ArrayList<>();

    public Addresses addresses;

    public class Addresses {
        public String address_id;
        public String shop_no_street_name;
        public String address_1;
        public String lat;
        public String lng;
        public String area;
        public String city;
        public String postcode;
        public String country_id;
        public String zone_id;
        public String zone_name;
        public String country;
        public String pincode_availability;
        public String district;
        public String state;
    }

    public class PaymentMethods {
        public String title;
        public String code;
        public String sort_order;
        public String terms;
    }

    public String msg_code;
    public String delievery_days;
    public String delievery_message;
    public String approved;
    public String terms_and_cond;
    public String addrcount;
}
