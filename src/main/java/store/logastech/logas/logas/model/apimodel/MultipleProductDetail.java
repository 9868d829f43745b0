/*
 * Holds a page of related products with shared images, a title, descriptions and paging fields, as
 * Gson reads them from JSON. Each Products entry carries its own bulk price tiers and quantity
 * discounts, and its list fields start empty. The JSON key image_list fills image_arr with
 * ProductDetailModel.Images entries, while images holds plain strings. Paging and count fields are
 * strings, so callers convert them before doing arithmetic.
 */
package store.logastech.logas.logas.model.apimodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MultipleProductDetail {

    @SerializedName("products")
    public ArrayList<Products> products = new ArrayList<>();

    @SerializedName("images")
    public ArrayList<String> images = new ArrayList<>();

    /**
     * The field name differs from the JSON key, so this annotation is the only link between
     * image_arr and image_list.
     */
    @SerializedName("image_list")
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

    /**
     * Products is also the element type of Type2Model's product list, so a change here affects
     * both responses.
     */
    public class Products {

        @SerializedName("bulk_prices")
        public ArrayList<Bulk_prices> bulk_prices = new ArrayList<>();

        @SerializedName("discounts")
        public ArrayList<Discounts> discounts = new ArrayList<>();

        public String gsttext;
        public String product_id;
        public String name;
        public String description;
        public String alldescription;
        public String model;
        public String thumb;
        public String parent_id;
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
         * show_delivery_timline is the only primitive boolean in Products, so a missing key leaves
         * it false.
         */
        public boolean show_delivery_timline;
        public String warranty_flag;
        public String warranty_message;

        /**
         * Overwrites the cart count stored on the product in place. The value stays a string, so
         * callers format numbers before passing them.
         */
        public void setCart_quantity(String cart_quantity) {
            this.cart_quantity = cart_quantity;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getName() {
            return name;
        }

        public String getModel() {
            return model;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getCart_quantity() {
            return cart_quantity;
        }

        public String getMinimum() {
            return minimum;
        }

        /**
         * Pairs a minimum quantity with a price and a title, all as strings.
         */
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
