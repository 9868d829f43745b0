/*
 * Holds a payment-method response decoded by Gson, mapping each @SerializedName key to a field
 * with plain getters and setters. Its top-level listdata reuses NewCheckOut.CheckOutList, so the
 * sections and rows it holds have that class's shape. The inner PaymentListDetails and
 * PaymentDataList classes form a separate section-and-rows pair of the same pattern, where
 * PaymentListDetails.data holds PaymentDataList rows. No field is checked or derived, and absent
 * keys leave fields null.
 */
package store.logastech.logas.logas.model.NewCheckoutModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

public class PaymentMethodModel {

    /**
     * adv_amount and full_order_total are kept as Strings exactly as sent. Any arithmetic on them
     * needs parsing by the caller, and either may be null.
     */
    @SerializedName("adv_amount")
    private String adv_amount;
    @SerializedName("full_order_total")
    private String full_order_total;
    /**
     * show_list and status are boxed Boolean and are null when their keys are missing, so unbox
     * them only after a null check.
     */
    @SerializedName("show_list")
    private Boolean show_list;
    @SerializedName("status")
    private Boolean status;
    @SerializedName("status_message")
    private String statusMessage;
    /**
     * The element type is NewCheckOut.CheckOutList, not this file's PaymentListDetails. Each entry
     * therefore decodes with CheckOutList's fields, and its rows are NewCheckOut.CheckOutData.
     */
    @SerializedName("listdata")
    private List<NewCheckOut.CheckOutList> listdata = null;

    public String getAdv_amount() {
        return adv_amount;
    }

    public String getFull_order_total() {
        return full_order_total;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this model.
     */
    public List<NewCheckOut.CheckOutList> getListdata() {
        return listdata;
    }

    public Boolean getShow_list() {
        return show_list;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setAdv_amount(String adv_amount) {
        this.adv_amount = adv_amount;
    }

    public void setFull_order_total(String full_order_total) {
        this.full_order_total = full_order_total;
    }

    public void setListdata(List<NewCheckOut.CheckOutList> listdata) {
        this.listdata = listdata;
    }

    public void setShow_list(Boolean show_list) {
        this.show_list = show_list;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }


    /**
     * PaymentDataList is a single row within PaymentListDetails. It is a non-static inner class,
     * so Java code outside must create it from an existing PaymentMethodModel instance.
     */
    public class PaymentDataList {

        @SerializedName("image")
        private String image;
        /**
         * The Java names here are camelCase (linkTab, paymentCode) while the keys are snake_case.
         * The annotations bridge the two, so the key strings, not the field names, must match the
         * JSON.
         */
        @SerializedName("link_tab")
        private String linkTab;
        @SerializedName("param")
        private HomeFeedModel.Param param;
        @SerializedName("payment_code")
        private String paymentCode;
        @SerializedName("paymentGateway")
        private String paymentGateway;
        /**
         * select_checkbox and show_checkbox are Integer here, unlike the String versions in
         * NewCheckOut.CheckOutData, and are null when absent.
         */
        @SerializedName("select_checkbox")
        private Integer selectCheckbox;
        @SerializedName("show")
        private HomeFeedModel.Show show;
        @SerializedName("show_checkbox")
        private Integer showCheckbox;
        @SerializedName("target")
        private String target;
        @SerializedName("title")
        private String title;

        public String getImage() {
            return image;
        }

        public String getLinkTab() {
            return linkTab;
        }

        public String getPaymentCode() {
            return paymentCode;
        }

        public String getPaymentGateway() {
            return paymentGateway;
        }

        public Integer getSelectCheckbox() {
            return selectCheckbox;
        }

        public Integer getShowCheckbox() {
            return showCheckbox;
        }

        public String getTarget() {
            return target;
        }

        public String getTitle() {
            return title;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setLinkTab(String linkTab) {
            this.linkTab = linkTab;
        }

        public void setPaymentCode(String paymentCode) {
            this.paymentCode = paymentCode;
        }

        public void setPaymentGateway(String paymentGateway) {
            this.paymentGateway = paymentGateway;
        }

        public void setSelectCheckbox(Integer selectCheckbox) {
            this.selectCheckbox = selectCheckbox;
        }

        public void setShowCheckbox(Integer showCheckbox) {
            this.showCheckbox = showCheckbox;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    /**
     * PaymentListDetails is a section with its own amount, size and presentation values and a list
     * of PaymentDataList rows.
     */
    public class PaymentListDetails {

        /**
         * amount is an Integer here, so a missing key gives null rather than the 0 that
         * NewCheckOut's int amount would hold.
         */
        @SerializedName("amount")
        private Integer amount;
        @SerializedName("columns")
        private Integer columns;
        @SerializedName("image")
        private String image;
        @SerializedName("layout")
        private String layout;
        @SerializedName("orientation")
        private String orientation;
        @SerializedName("rows")
        private Integer rows;
        @SerializedName("show")
        private HomeFeedModel.Show show;
        @SerializedName("style")
        private HomeFeedModel.Style style;
        @SerializedName("subtitle")
        private String subtitle;
        @SerializedName("title")
        private String title;
        @SerializedName("type")
        private String type;
        /**
         * data is null, not empty, when the key is absent, so iterate over it only after a null
         * check.
         */
        @SerializedName("data")
        private List<PaymentDataList> data = null;

        public Integer getAmount() {
            return amount;
        }

        public Integer getColumns() {
            return columns;
        }

        public List<PaymentDataList> getData() {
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

        public Integer getRows() {
            return rows;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setAmount(Integer amount) {
            this.amount = amount;
        }

        public void setColumns(Integer columns) {
            this.columns = columns;
        }

        public void setData(List<PaymentDataList> data) {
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

        public void setRows(Integer rows) {
            this.rows = rows;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

    }
}
