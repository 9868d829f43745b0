/*
 * Gson target for one product in a brand response. Prices, limits and IDs arrive as strings, while
 * parent_id, rating and the flags use boxed types, so any key missing from the JSON leaves its
 * field null.
 */
package store.logastech.logas.logas.model.BrandModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Products {
    @SerializedName("Type2Variant")
    public String type2Variant;
    @SerializedName("thumb")
    public String thumb;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("price")
    public String price;
    @SerializedName("packaging")
    public String packaging;
    @SerializedName("acprice")
    public String acprice;
    @SerializedName("href")
    public String href;
    @SerializedName("parent_id")
    public Integer parentId;
    @SerializedName("alldescription")
    public String alldescription;
    @SerializedName("discount")
    public String discount;
    @SerializedName("multi")
    public String multi;
    @SerializedName("product_id")
    public String productId;
    /**
     * minimum and maximum are strings, so they must be parsed before they can be compared as
     * quantities.
     */
    @SerializedName("minimum")
    public String minimum;
    @SerializedName("maximum")
    public String maximum;
    @SerializedName("model")
    public String model;
    @SerializedName("rating")
    public Integer rating;
    @SerializedName("discount_gst")
    public String discountGst;
    @SerializedName("tax")
    public Boolean tax;
    @SerializedName("special")
    public Boolean special;
    @SerializedName("price_select_flag")
    public Integer priceSelectFlag;
    @SerializedName("cart_quantity")
    public Integer cartQuantity;
    /**
     * Because the element type is Object, Gson turns each image entry into a String, a Double or a
     * map, depending on its JSON form.
     */
    @SerializedName("type2images")
    public List<Object> type2images = null;
    /**
     * These lists start null and stay null when their key is absent.
     */
    @SerializedName("bulk_prices")
    public List<BulkPrice> bulkPrices = null;
    @SerializedName("discounts")
    public List<Discount> discounts = null;

}
