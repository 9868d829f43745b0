/*
 * Holds one checkout response after Gson decodes it: each field is filled from the JSON key named
 * in its @SerializedName annotation, and the getters and setters only read and write those fields,
 * with no checks. The data nests three levels deep. The top object holds status values and a
 * listdata list of CheckOutList sections, and each section holds a data list of CheckOutData rows.
 * Nothing is computed or validated here, so any field whose key is absent keeps its Java default.
 */
package store.logastech.logas.logas.model.NewCheckoutModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

@SuppressWarnings("unused")
public class NewCheckOut {

    /**
     * amount is a primitive int, so a response without this key reads as 0, not null, and a caller
     * cannot tell a missing amount from a zero one. The nested classes declare the same key as
     * String or Integer.
     */
    @SerializedName("amount")
    private int amount;
    /**
     * Every String field here is stored exactly as the JSON gives it; nothing in this class
     * parses, trims or converts it.
     */
    @SerializedName("back_button")
    private String back_button;
    @SerializedName("logas_used")
    private String logas_used;
    @SerializedName("paymentId")
    private String paymentId;
    @SerializedName("paynow")
    private String paynow;
    @SerializedName("rewards_used")
    private String rewards_used;
    @SerializedName("rupifi_used")
    private String rupifi_used;
    @SerializedName("session_expire")
    private String session_expire;
    @SerializedName("session_id")
    private String session_id;
    /**
     * show_list, show_session and status are boxed Boolean, so each is null when its key is
     * missing. Unboxing one directly, as in if (getStatus()), then throws NullPointerException, so
     * check for null first or use Boolean.TRUE.equals.
     */
    @SerializedName("show_list")
    private Boolean show_list;
    @SerializedName("show_session")
    private Boolean show_session;
    @SerializedName("status")
    private Boolean status;
    /**
     * The Java name statusMessage differs from the JSON key status_message, and the annotation
     * does the mapping. Renaming the field leaves decoding unchanged, but editing the annotation
     * string stops the field from being filled.
     */
    @SerializedName("status_message")
    private String statusMessage;
    /**
     * The explicit null matches Java's default. When the response has no listdata key, this stays
     * null rather than becoming an empty list, so loop over it only after a null check.
     */
    @SerializedName("listdata")
    private List<CheckOutList> listdata = null;

    public int getAmount() {
        return amount;
    }

    public String getBack_button() {
        return back_button;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this model.
     */
    public List<CheckOutList> getListdata() {
        return listdata;
    }

    public String getLogas_used() {
        return logas_used;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getPaynow() {
        return paynow;
    }

    public String getRewards_used() {
        return rewards_used;
    }

    public String getRupifi_used() {
        return rupifi_used;
    }

    public String getSession_expire() {
        return session_expire;
    }

    public String getSession_id() {
        return session_id;
    }

    public Boolean getShow_list() {
        return show_list;
    }

    public Boolean getShow_session() {
        return show_session;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setBack_button(String back_button) {
        this.back_button = back_button;
    }

    /**
     * Keeps the given reference without copying it, so later changes to the caller's list show up
     * here.
     */
    public void setListdata(List<CheckOutList> listdata) {
        this.listdata = listdata;
    }

    public void setLogas_used(String logas_used) {
        this.logas_used = logas_used;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setPaynow(String paynow) {
        this.paynow = paynow;
    }

    public void setRewards_used(String rewards_used) {
        this.rewards_used = rewards_used;
    }

    public void setRupifi_used(String rupifi_used) {
        this.rupifi_used = rupifi_used;
    }

    public void setSession_expire(String session_expire) {
        this.session_expire = session_expire;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setShow_list(Boolean show_list) {
        this.show_list = show_list;
    }

    public void setShow_session(Boolean show_session) {
        this.show_session = show_session;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /**
     * CheckOutData is one row inside a CheckOutList section. It is a non-static inner class, so
     * Java code outside NewCheckOut must create it from an existing instance, as in outer.new
     * CheckOutData().
     */
    public class CheckOutData {

        /**
         * amount is a String here, while the outer amount is an int. The text is kept as sent, so
         * comparing or summing needs parsing by the caller.
         */
        @SerializedName("amount")
        private String amount;
        @SerializedName("image")
        private String image;
        @SerializedName("link_tab")
        private String link_tab;
        /**
         * param reuses HomeFeedModel's Param type, so its shape follows that class, and any change
         * there changes what every row here keeps.
         */
        @SerializedName("param")
        private HomeFeedModel.Param param;
        @SerializedName("paymentGateway")
        private String paymentGateway;
        @SerializedName("payment_code")
        private String payment_code;
        /**
         * select_checkbox and show_checkbox are Strings here but Integers in
         * PaymentModel.PaymentList and PaymentMethodModel.PaymentDataList. Passing these values
         * between those models needs a conversion.
         */
        @SerializedName("select_checkbox")
        private String select_checkbox;
        @SerializedName("show_checkbox")
        private String show_checkbox;
        @SerializedName("subtitle")
        private String subtitle;
        @SerializedName("target")
        private String target;
        @SerializedName("text")
        private String text;
        @SerializedName("title")
        private String title;

        public String getAmount() {
            return amount;
        }

        public String getImage() {
            return image;
        }

        public String getLink_tab() {
            return link_tab;
        }

        public HomeFeedModel.Param getParam() {
            return param;
        }

        public String getPaymentGateway() {
            return paymentGateway;
        }

        public String getPayment_code() {
            return payment_code;
        }

        public String getSelect_checkbox() {
            return select_checkbox;
        }

        public String getShow_checkbox() {
            return show_checkbox;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTarget() {
            return target;
        }

        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setLink_tab(String link_tab) {
            this.link_tab = link_tab;
        }

        public void setParam(HomeFeedModel.Param param) {
            this.param = param;
        }

        public void setPaymentGateway(String paymentGateway) {
            this.paymentGateway = paymentGateway;
        }

        public void setPayment_code(String payment_code) {
            this.payment_code = payment_code;
        }

        public void setSelect_checkbox(String select_checkbox) {
            this.select_checkbox = select_checkbox;
        }

        public void setShow_checkbox(String show_checkbox) {
            this.show_checkbox = show_checkbox;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


    /**
     * CheckOutList is one section of listdata: its columns, rows, layout, orientation, show and
     * style values, plus its own data rows. PaymentMethodModel also types its listdata with this
     * class, so adding, removing or renaming a field here changes both responses.
     */
    @SuppressWarnings("unused")
    public class CheckOutList {

        @SerializedName("amount")
        private String amount;
        /**
         * columns and rows are boxed Integer and are null when absent; unboxing either into an int
         * without a check throws NullPointerException.
         */
        @SerializedName("columns")
        private Integer columns;
        @SerializedName("image")
        private String image;
        @SerializedName("layout")
        private String layout;
        @SerializedName("orientation")
        private String orientation;
        @SerializedName("param")
        private HomeFeedModel.Param param;
        @SerializedName("rows")
        private Integer rows;
        @SerializedName("show")
        private HomeFeedModel.Show show;
        @SerializedName("style")
        private HomeFeedModel.Style style;
        @SerializedName("subtitle")
        private String subtitle;
        @SerializedName("target")
        private String target;
        @SerializedName("title")
        private String title;
        @SerializedName("type")
        private String type;
        /**
         * data holds this section's CheckOutData rows and is null, not empty, when the key is
         * missing.
         */
        @SerializedName("data")
        private List<CheckOutData> data = null;

        public String getAmount() {
            return amount;
        }

        public Integer getColumns() {
            return columns;
        }

        /**
         * Returns the live list reference, so edits made through it change this section.
         */
        public List<CheckOutData> getData() {
            return data;
        }

        public String getImage() {
            return image;
        }

        public String getLayout() {
            return layout;
        }

        public String getOrientation() {
            return orientation;
        }

        public HomeFeedModel.Param getParam() {
            return param;
        }

        public Integer getRows() {
            return rows;
        }

        public HomeFeedModel.Show getShow() {
            return show;
        }

        public HomeFeedModel.Style getStyle() {
            return style;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTarget() {
            return target;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setColumns(Integer columns) {
            this.columns = columns;
        }

        public void setData(List<CheckOutData> data) {
            this.data = data;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }

        public void setOrientation(String orientation) {
            this.orientation = orientation;
        }

        public void setParam(HomeFeedModel.Param param) {
            this.param = param;
        }

        public void setRows(Integer rows) {
            this.rows = rows;
        }

        public void setShow(HomeFeedModel.Show show) {
            this.show = show;
        }

        public void setStyle(HomeFeedModel.Style style) {
            this.style = style;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

    }
}
