package store.logastech.logas.logas.model.Return;

import c.d.e.a0.b_2;

import java.util.List;

/**
 * Lists here start as null, not empty, so iterate them only after a null check.
 */
public class ReturnModel {

    @b_2("status")
    public Boolean status;
    @b_2("status_message")
    public String statusMessage;
    @b_2("products")
    public Product products;
    @b_2("params")
    private Params params;
    @b_2("total")
    private String total;

    /**
     * The nested classes below are non-static and need an enclosing ReturnModel instance to be
     * constructed.
     */
    public class Product{

        @b_2("current_page")
        public Integer currentPage;
        @b_2("total_page")
        public Integer totalPage;
        @b_2("results")
        public String results;
        @b_2("next_page_url")
        public String nextPageUrl;
        @b_2("text")
        public String text;
        @b_2("total_proucts")
        public String totalProucts;
        @b_2("pagination")
        public String pagination;
        @b_2("order_id")
        public String orderId;
        @b_2("customer_id")
        public String customerId;

        @b_2("data")
        public List<ProductDetails> data = null;

    }



    public class ProductDetails{

        @b_2("reasons")
        public List<Reasons> reasons = null;
        @b_2("name")
        public String name;
        @b_2("image")
        public String image;
        @b_2("price")
        public String price;
        @b_2("warranty")
        public String warranty;
        @b_2("model")
        public String model;
        @b_2("serial")
        public Integer serial;
        @b_2("date")
        public String date;
        @b_2("target")
        public String target;
        @b_2("product_id")
        public String productId;
        @b_2("mode")
        public String mode;
        @b_2("link")
        public String link;
        /**
         * Typed Object, so it may hold any type. Check with instanceof before casting, because a
         * wrong cast throws ClassCastException.
         */
        @b_2("quantity")
        public Object quantity;
        /**
         * Primitive int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
         * The Integer fields nearby stay null instead.
         */
        @b_2("available_qty")
        public int availableQty;
        @b_2("order_id")
        public String orderId;
        @b_2("customer_id")
        public String customerId;
        @b_2("no_of_image")
        public Integer noOfImage;



    }


    public class Reasons{
        @b_2("name")
        public String name;
        @b_2("id")
        public String id;


    }

    public class FreeGifts{


    }


    public class Params{
        @b_2("text")
        public String text;
        @b_2("order_id")
        public String order_id;
        @b_2("customer_id")
        public String customer_id;



    }



}
