/*
 * Holds one page of a product listing: the products, the cart size, a ticker list, and paging and
 * price-range fields. Each Products entry carries price, stock and quantity strings, bulk price
 * tiers, quantity discounts, and a style object from HomeFeedModel. The products list and each
 * product's price lists start empty, while ticker and style have no initializer and stay null
 * until filled.
 */
package store.logastech.logas.logas.model.apimodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

public class ProductListModel {

    @SerializedName("products")
    public ArrayList<Products> products = new ArrayList<>();
    public String cart_size;
    @SerializedName("ticker")
    private List<CartProductModel.Ticker> ticker;

    public List<CartProductModel.Ticker> getTicker() {
        return ticker;
    }

    public void setTicker(List<CartProductModel.Ticker> ticker) {
        this.ticker = ticker;
    }

    public class Products {
        public String acprice;
        public String model;
        public String packaging;
        public String price;
        public String name;
        public String special;
        public String discount;
        public String discount_gst;
        public String rating;
        public String thumb;
        public String link;
        public String href;
        public String target;
        public String quantity;
        public String minimum;
        public String maximum;
        public String description;
        public String alldescription;
        public String tax;
        public String gsttext;
        public String multi;
        public String product_id;
        public String parent_id;
        public String Type2Variant;
        @SerializedName("bulk_prices")
        public ArrayList<Bulk_prices> bulk_prices = new ArrayList<>();

        @SerializedName("discounts")
        public ArrayList<Discounts> discounts = new ArrayList<>();

        @SerializedName("style")
        public HomeFeedModel.Style style;
        /**
         * cart_quantity and prod_quantity can be read from JSON by name and can also be
         * overwritten through their setters, so both counts can be updated on the product in
         * place.
         */
        public String cart_quantity;
        public String prod_quantity;

        public String getProd_quantity() {
            return prod_quantity;
        }

        public void setCart_quantity(String cart_quantity) {
            this.cart_quantity = cart_quantity;
        }
        public void setProd_quantity(String prod_quantity) {
            this.prod_quantity = prod_quantity;
        }
        /**
         * price_select_flag is declared after the accessors, but it is still an ordinary field
         * that Gson maps by its name.
         */
        public String price_select_flag;

        public class Bulk_prices {
            public String min_qty;
            public String title;
            public String price;
        }

        public class Discounts {
            public String quantity;
            public String price;
            public String acprice;
            public String gsttext;
        }
    }

    /**
     * Paging and price-range fields are strings, so maxprice and minprice must be parsed before
     * any numeric comparison.
     */
    public String pagination;
    public String results;
    public String current_page;
    public String total_page;
    public String total_products;
    public String next_page_url;
    public String title;
    public String maxprice;
    public String minprice;
}
