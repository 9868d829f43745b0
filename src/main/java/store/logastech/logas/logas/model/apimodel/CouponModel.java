package store.logastech.logas.logas.model.apimodel;

import c.d.e.a0.b_2;

import java.util.ArrayList;

public class CouponModel {
    @b_2("coupons")
    public ArrayList<Coupon> coupons = new ArrayList<>();

    public class Coupon {
        public String coupon_id;
        public String code;
        public String discount;
        public String total;
        /**
         * Starts as an empty list, so iterating needs no null check unless the list is replaced.
         */
        @b_2("description")
        public ArrayList<String> description = new ArrayList<>();

    }
}
