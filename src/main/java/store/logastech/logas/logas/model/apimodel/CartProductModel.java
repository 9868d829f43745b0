/*
 * Mirrors the cart JSON reply: active and inactive product lists, price totals, the applied
 * coupon, wallet and cashback fields, dialog events, ticker items and a delivery timeline popup
 * nested as popup, then Delivery entries, then Timeline steps. Gson fills it by key, and fields
 * without annotations use the Java name as the key. Lists and objects created in field
 * initializers or constructors give empty defaults when a key is absent, while ticker and
 * deliveryTimelinePopup start null. Many values, prices and quantities among them, are strings
 * that callers must parse.
 */
package store.logastech.logas.logas.model.apimodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

public class CartProductModel {

    public String success;
    public String error_warning;
    public String attention;
    public String session_expire;
    public String session_id;
    /**
     * The key products fills products_arr and inactive fills inactive_product with the same
     * Products type, so both lists are read the same way.
     */
    @SerializedName("products")
    public ArrayList<Products> products_arr = new ArrayList<>();

    @SerializedName("inactive")
    public ArrayList<Products> inactive_product = new ArrayList<>();


    /**
     * One cart line; quantity, minimum, maximum and multi all arrive as strings, so comparing them
     * needs parsing first, and a null from a missing key must be handled before that.
     */
    public class Products {
        public String cart_id;
        public String thumb;
        public String name;
        public String model;
        public String tt;
        public String ttt;
        public String id;
        public String delivery_days;
        public String price;
        public String aprice;
        public String stock;
        public String diff;
        public String status_message;
        public String quantity;
        public String total;
        public String reward;
        public String href;
        public String recurring;
        public String rewards_avail;
        public String minimum;
        public String maximum;
        public String multi;

        @SerializedName("target")
        public String target;

        /**
         * Quantity price tiers for this line, each with a price, acprice and quantity string.
         */
        @SerializedName("discounts")
        public ArrayList<Discounts> discounts = new ArrayList<>();


        /**
         * Sole setter in Products, so quantity is the one field changed through a method; the
         * other fields are public and written directly.
         */
        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        /**
         * Primitive boolean, so it defaults to false when the key is absent.
         */
        public boolean show_delivery_timline;


        public class Discounts {
            public String price;
            public String acprice;
            public String quantity;
        }

    }


    /**
     * Each Totals entry pairs a title with its text.
     */
    @SerializedName("totals")
    public ArrayList<Totals> totals_arr = new ArrayList<>();

    public class Totals {
        public String title;
        public String text;
    }

    /**
     * Coupon is a static nested class, so Gson can use its no-argument constructor and run its
     * initializers, which creates data eagerly.
     */
    @SerializedName("coupon")
    public Coupon coupon = new Coupon();

    public static class Coupon {
        /**
         * Primitive int flag that reads 0 when missing.
         */
        public int has_coupon;
        @SerializedName("data")
        public CouponData data = new CouponData();

        public class CouponData {
            public String code;
            public String name;
        }


    }


    /**
     * Primitive booleans here and in validate_payment_method and show_session default to false
     * when missing, unlike the Boolean checkout flags further down, which stay null.
     */
    public boolean show_payment_method;
    public String text_count;

    public String shipping_msg;
    public String shipping_msg_code;
    public boolean validate_payment_method;
    public String min_order_total;
    public String prev_order_total;
    public String order_total;
    public String overall_order_total;
    public String weight;
    public String couponunavail;
    public String minimum_alert_message;
    /**
     * The rewards wallet and logas wallet each come as a parallel group of enable, heading, sub
     * heading, balance, image and checkbox enable/select strings.
     */
    public String rewards_wallet_enable;
    public String rewards_wallet_heading;
    public String rewards_wallet_sub_heading;
    public String rewards_wallet_balance;
    public String rewards_wallet_image;
    public String rewards_checkbox_enable;
    public String rewards_checkbox_select;
    public String logas_wallet_enable;
    public String logas_wallet_heading;
    public String logas_wallet_sub_heading;
    public String logas_wallet_balance;
    public String logas_wallet_image;
    public String logas_checkbox_enable;
    public String logas_checkbox_select;

    public String cashback_enable;
    public String cashback_image;
    public String cashback_text;

    public String action;
    public boolean show_session;


    /**
     * Private with accessors, unlike the public fields above; the initializer supplies an Events
     * holder with an empty dialog list when the key is absent.
     */
    @SerializedName("events")
    private Events events = new Events();

    public Events getEvents() {
        return events;
    }

    public void setEvents(Events events) {
        this.events = events;
    }

    /**
     * Static nested, so Gson can run its constructor, which sets dialog to an empty list;
     * setDialog can still replace it with null.
     */
    public static class Events {
        private ArrayList<Dialog> dialog;

        public Events() {
            this.dialog = new ArrayList<>();
        }

        public ArrayList<Dialog> getDialog() {
            return dialog;
        }

        public void setDialog(ArrayList<Dialog> dialog) {
            this.dialog = dialog;
        }

    }

    /**
     * One dialog entry; progresstatus is a primitive int that reads 0 when missing, and param is
     * public even though it also has a getter and setter.
     */
    public static class Dialog {

        private String title;
        private String subtitle;

        private String image;

        private String content;
        private String type;
        private String buttonname;
        public HomeFeedModel.Param param;
        private int progresstatus;
        private String target;

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public int getProgresstatus() {
            return progresstatus;
        }

        public void setProgresstatus(int progresstatus) {
            this.progresstatus = progresstatus;
        }

        public HomeFeedModel.Param getParam() {
            return param;
        }

        public void setParam(HomeFeedModel.Param param) {
            this.param = param;
        }

        public String getButtonname() {
            return buttonname;
        }

        public void setButtonname(String buttonname) {
            this.buttonname = buttonname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }


    }

    /**
     * Starts null, so getTicker returns null, not an empty list, when the reply has no ticker key.
     */
    @SerializedName("ticker")
    private List<Ticker> ticker = null;

    public List<Ticker> getTicker() {
        return ticker;
    }

    public void setTicker(List<Ticker> ticker) {
        this.ticker = ticker;
    }


    public static class Ticker {

        private String title;
        private String content;
        private String image;
        private String target;
        private String link;

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    /**
     * Also starts null; reaching a timeline step goes through getDeliveryTimelinePopup, then
     * getDelivery, then getTimeline, and any of these may return null.
     */
    @SerializedName("delivery_timeline_popup")
    private List<DeliveryTimelinePopup> deliveryTimelinePopup = null;

    public class Timeline {

        @SerializedName("id")
        private String id;
        /**
         * Integer rather than String: a numeric JSON value parses, but a non-numeric string makes
         * Gson throw while parsing the whole reply.
         */
        @SerializedName("description")
        private Integer description;
        @SerializedName("image")
        private String image;
        @SerializedName("title")
        private String title;

        public Integer getDescription() {
            return description;
        }

        public void setDescription(Integer description) {
            this.description = description;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    public class Delivery {

        @SerializedName("title")
        private String title;
        @SerializedName("timeline")
        private List<Timeline> timeline = null;

        public List<Timeline> getTimeline() {
            return timeline;
        }

        public void setTimeline(List<Timeline> timeline) {
            this.timeline = timeline;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    public List<DeliveryTimelinePopup> getDeliveryTimelinePopup() {
        return deliveryTimelinePopup;
    }

    public void setDeliveryTimelinePopup(List<DeliveryTimelinePopup> deliveryTimelinePopup) {
        this.deliveryTimelinePopup = deliveryTimelinePopup;
    }

    public class DeliveryTimelinePopup {

        @SerializedName("show")
        private HomeFeedModel.Show show;
        /**
         * The key starts with a capital D and must match the JSON exactly.
         */
        @SerializedName("Delivery")
        private List<Delivery> delivery = null;

        public List<Delivery> getDelivery() {
            return delivery;
        }

        public void setDelivery(List<Delivery> delivery) {
            this.delivery = delivery;
        }

        public HomeFeedModel.Show getShow() {
            return show;
        }

        public void setShow(HomeFeedModel.Show show) {
            this.show = show;
        }

    }

    /**
     * Boxed Booleans, null when the key is missing, so Boolean.TRUE.equals reads them without
     * risking an unboxing NullPointerException.
     */
    @SerializedName("old_checkout")
    public Boolean old_checkout;
    @SerializedName("new_checkout")
    public Boolean new_checkout;

    public Boolean getOld_checkout() {
        return old_checkout;
    }

    public void setOld_checkout(Boolean old_checkout) {
        this.old_checkout = old_checkout;
    }

    public Boolean getNew_checkout() {
        return new_checkout;
    }

    public void setNew_checkout(Boolean new_checkout) {
        this.new_checkout = new_checkout;
    }

    @SerializedName("show_delivery_timeline_popup")
    public Boolean showDeliveryTimelinePopup;

    public Boolean getShowDeliveryTimelinePopup() {
        return showDeliveryTimelinePopup;
    }

    public void setShowDeliveryTimelinePopup(Boolean showDeliveryTimelinePopup) {
        this.showDeliveryTimelinePopup = showDeliveryTimelinePopup;
    }
}
