/*
 * Mirrors a coupon list reply in which each Coupon holds id, code, discount and total strings plus
 * a list of description lines. The outer list starts empty when the coupons key is absent.
 */
package store.logastech.logas.logas.model.apimodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CouponModel {
    @SerializedName("coupons")
    public ArrayList<Coupon> coupons = new ArrayList<>();

    public class Coupon {
        public String coupon_id;
        public String code;
        public String discount;
        public String total;
        @SerializedName("description")
        public ArrayList<String> description = new ArrayList<>();

    }
}
