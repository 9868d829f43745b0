package store.logastech.logas.logas.model.apimodel;

import c.d.e.a0.b_2;

import java.util.ArrayList;

/**
 * Paged product listing. total_page, current_page and the other counts are text and must be parsed
 * before any paging arithmetic.
 */
public class MultipleProductDetail {

    @b_2("products")
    public ArrayList<Products> products = new ArrayList<>();

    @b_2("images")
    public ArrayList<String> images = new ArrayList<>();

    /**
     * The elements are ProductDetailModel.Images, an inner class, so creating one in code needs a
     * ProductDetailModel instance.
     */
    @b_2("image_list")
    public ArrayList<ProductDetailModel.Images> image_arr = new ArrayList<>();

    public String title;
    public String description;
    public String alldescription;
    public String total_products;
    public String total_page;
    public String current_page;
    public String showing_products;
    public String parent_id;
    public String next_page_url;
    public String cart_size;

    public class Products {

        @b_2("bulk_prices")
        public ArrayList<Bulk_prices> bulk_prices = new ArrayList<>();

        @b_2("discounts")
        public ArrayList<Discounts> discounts = new ArrayList<>();

        public String gsttext;
        public String product_id;
        public String name;
        public String description;
        public String alldescription;
        public String model;
        public String thumb;
        public String parent_id;
        /**
         * price, acprice, mrp, discount and tax are text. Parse them before arithmetic and allow
         * for null.
         */
        public String price;
        public String acprice;
        public String mrp;
        public String discount;
        public String multi;
        public String cart_quantity;
        public String special;
        public String quantity;
        public String price_select_flag;
        public String tax;
        public String rating;
        public String minimum;
        public String maximum;
        public String packaging;
        public String country;
        public String discount_flag;
        public String delivery_days;
        /**
         * This is a primitive, so it reads false whenever it is never set.
         */
        public boolean show_delivery_timline;
        public String warranty_flag;
        public String warranty_message;

        /**
         * Only cart_quantity has a setter here; the other fields are written directly.
         */
        public void setCart_quantity(String cart_quantity) {
            this.cart_quantity = cart_quantity;
        }

        public class Bulk_prices {
            public String min_qty;
            public String price;
            public String title;
        }

        public class Discounts {
            public String quantity;
            public String price;
            public String acprice;
            public String gsttext;
        }
    }


}
