/*
 * Holds the full detail of one product: images, quantity discounts, bulk price tiers, a ticker
 * list, and many pricing, stock, review and delivery fields kept as strings. The class and its
 * nested types implement Serializable so the whole model can be written out.
 */
package store.logastech.logas.logas.model.apimodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductDetailModel implements Serializable {

    /**
     * Unlike the list fields, ticker is private, has no initializer and is reached only through
     * getTicker and setTicker, so it stays null until the JSON or setTicker supplies it.
     */
    @SerializedName("ticker")
    private List<CartProductModel.Ticker> ticker;
    @SerializedName("images")
    public ArrayList<Images> image_arr = new ArrayList<>();

    @SerializedName("discounts")
    public ArrayList<Discount> discount_arr = new ArrayList<>();

    @SerializedName("bulk_prices")
    public ArrayList<Bulk_prices> bulk_prices = new ArrayList<>();

    public List<CartProductModel.Ticker> getTicker() {
        return ticker;
    }

    public void setTicker(List<CartProductModel.Ticker> ticker) {
        this.ticker = ticker;
    }

    public String product_id;
    public String gsttext;
    public String gsttext_new;
    public String heading_title;
    public String thumb;
    public String manufacturer;
    public String manufacturers;
    public String model;
    public String reward;
    public String points;
    public String description;
    public String price;
    public String acprice;
    public String mrp;
    public String tax;
    public String discount;
    public String multi;
    public String special;
    public String quantity;
    public String price_select_flag;
    public String cartquantity;
    public String allcartquantity;
    public String config_stock_check;
    public String minimum;
    public String maximum;
    public String captcha;

    public String share;
    public String popup;
    public String hurry_text;
    public String rating;
    public String reviews;
    public String review_status;
    public String review_guest;
    public String packaging;

    public String country;
    public String warranty;
    public String discount_flag;
    public String delivery_days;
    /**
     * show_delivery_timline and hurry_text_view are primitives, so they read false when the JSON
     * omits them.
     */
    public boolean show_delivery_timline;
    public boolean hurry_text_view;
    public String warranty_flag;

    /**
     * Despite its name, this writes the cartquantity field and leaves allcartquantity untouched.
     */
    public void setCart_quantity(String cartquantity) {
        this.cartquantity = cartquantity;
    }

    /**
     * Images, Discount and Bulk_prices are inner classes. Each instance holds a reference to its
     * enclosing ProductDetailModel, so serializing one also writes that model.
     */
    public class Images implements Serializable {
        public String thumb, popup,video;
    }

    public class Discount implements Serializable {
        public String quantity;
        public String price;
        public String acprice;
        public String gsttext;
        public String gsttext_new;
    }
    public class Bulk_prices implements Serializable {
        public String min_qty;
        public String title;
        public String price;
    }
}
