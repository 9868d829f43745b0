/*
 * Mirrors a JSON reply for returnable products: top-level status fields, a Product page object
 * whose data list holds ProductDetails, each carrying its own list of Reasons, and a Params object
 * with text, order and customer ids. Gson fills every field from the key named in its annotation.
 * No class here has methods, so callers read the public fields directly.
 */
package store.logastech.logas.logas.model.Return;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReturnModel {

    @SerializedName("status")
    public Boolean status;
    @SerializedName("status_message")
    public String statusMessage;
    /**
     * Despite the plural key, products maps to a single Product object that holds the paging
     * fields and the data list.
     */
    @SerializedName("products")
    public Product products;
    @SerializedName("params")
    private Params params;
    @SerializedName("total")
    private String total;

    public class Product{

        @SerializedName("current_page")
        public Integer currentPage;
        @SerializedName("total_page")
        public Integer totalPage;
        @SerializedName("results")
        public String results;
        @SerializedName("next_page_url")
        public String nextPageUrl;
        @SerializedName("text")
        public String text;
        /**
         * Parsing matches this key string exactly, so its spelling must stay as the JSON sends it
         * or the field stays null.
         */
        @SerializedName("total_proucts")
        public String totalProucts;
        @SerializedName("pagination")
        public String pagination;
        @SerializedName("order_id")
        public String orderId;
        @SerializedName("customer_id")
        public String customerId;

        /**
         * Initialized to null, so the list is null rather than empty when the reply has no data
         * key, and loops over it need a null check.
         */
        @SerializedName("data")
        public List<ProductDetails> data = null;

    }



    public class ProductDetails{

        @SerializedName("reasons")
        public List<Reasons> reasons = null;
        @SerializedName("name")
        public String name;
        @SerializedName("image")
        public String image;
        @SerializedName("price")
        public String price;
        @SerializedName("warranty")
        public String warranty;
        @SerializedName("model")
        public String model;
        @SerializedName("serial")
        public Integer serial;
        @SerializedName("date")
        public String date;
        @SerializedName("target")
        public String target;
        @SerializedName("product_id")
        public String productId;
        @SerializedName("mode")
        public String mode;
        @SerializedName("link")
        public String link;
        /**
         * Declared Object so any JSON type is accepted; Gson turns a number into a Double and a
         * string into a String, so readers must check the type before using it.
         */
        @SerializedName("quantity")
        public Object quantity;
        /**
         * Primitive int, so a missing key reads as 0, which looks the same as a real zero.
         */
        @SerializedName("available_qty")
        public int availableQty;
        @SerializedName("order_id")
        public String orderId;
        @SerializedName("customer_id")
        public String customerId;
        @SerializedName("no_of_image")
        public Integer noOfImage;



    }


    public class Reasons{
        @SerializedName("name")
        public String name;
        @SerializedName("id")
        public String id;


    }

    /**
     * Has no fields, so no JSON value can land in it.
     */
    public class FreeGifts{


    }


    public class Params{
        @SerializedName("text")
        public String text;
        @SerializedName("order_id")
        public String order_id;
        @SerializedName("customer_id")
        public String customer_id;



    }



}
