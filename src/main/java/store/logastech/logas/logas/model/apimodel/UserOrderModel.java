package store.logastech.logas.logas.model.apimodel;

import java.util.ArrayList;

/**
 * One page of the user's orders. The page numbers are numeric strings; next_page_url is the full
 * URL of the next page.
 */
public class UserOrderModel {

    public ArrayList<Orders> order_lists;
    public String current_page;
    public String total_page;
    public String next_page_url;

    /**
     * One order. font is the status colour ("#RRGGBB"), total the display text and totalamt the
     * amount; pay_now is "1" while its online payment is due.
     */
    public class Orders {
        public String order_id;
        public String date_added;
        public String status;
        public String status_id;
        public String payment_method;
        public String total;
        public String totalamt;
        public String pay_now;
        public String image;
        public String font;
        public OrderDetail order_detail;
        public ArrayList<Products> products;
    }

    public class OrderDetail {
        public String delivery_date;
        public String actual_delivery_dt;
    }

    /**
     * A product of the order; edited tells the return list which of the order's products to
     * offer.
     */
    public class Products {
        public String image;
        public boolean edited;
    }
}
