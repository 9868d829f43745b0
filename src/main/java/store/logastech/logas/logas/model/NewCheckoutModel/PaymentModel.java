/*
 * Holds a payment-options response decoded by Gson. At the top are status and status_message, then
 * listdata, a list of DataList sections, each holding a data list of PaymentList rows. Every field
 * maps to the JSON key in its @SerializedName annotation, and the accessors read or write it with
 * no checks. These sections and rows repeat the fields of PaymentMethodModel's PaymentListDetails
 * and PaymentDataList but are separate types, so values move between them only by copying field by
 * field.
 */
package store.logastech.logas.logas.model.NewCheckoutModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

@SuppressWarnings("unused")
public class PaymentModel {

    /**
     * status is a boxed Boolean that stays null when the key is missing, so if (getStatus())
     * throws NullPointerException in that case.
     */
    @SerializedName("status")
    private Boolean status;
    @SerializedName("status_message")
    private String statusMessage;
    /**
     * listdata is null rather than empty when its key is missing, and getListdata returns this
     * same reference, not a copy.
     */
    @SerializedName("listdata")
    private List<DataList> listdata = null;

    public List<DataList> getListdata() {
        return listdata;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setListdata(List<DataList> listdata) {
        this.listdata = listdata;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }



    /**
     * DataList is a non-static inner class, so code outside PaymentModel needs an existing
     * instance to create one, as in model.new DataList().
     */
    @SuppressWarnings("unused")
    public class DataList {

        /**
         * amount, columns and rows are Integer, each null when absent; unboxing one to an int
         * without a check throws NullPointerException.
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
        /**
         * show and style reuse HomeFeedModel's Show and Style types, so their decoding follows
         * those classes.
         */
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
         * data holds this section's PaymentList rows; a response without the key leaves it null.
         */
        @SerializedName("data")
        private List<PaymentList> data = null;

        public Integer getAmount() {
            return amount;
        }

        public Integer getColumns() {
            return columns;
        }

        /**
         * Returns the live list, so adding or removing entries through it changes this section.
         */
        public List<PaymentList> getData() {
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

        public HomeFeedModel.Show getShow() {
            return show;
        }

        public HomeFeedModel.Style getStyle() {
            return style;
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

        public void setData(List<PaymentList> data) {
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

        public void setShow(HomeFeedModel.Show show) {
            this.show = show;
        }

        public void setStyle(HomeFeedModel.Style style) {
            this.style = style;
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

    /**
     * PaymentList is one row of a DataList section. Several Java field names differ from their
     * JSON keys (linkTab for link_tab, paymentCode for payment_code, selectCheckbox for
     * select_checkbox), so keep the annotation strings unchanged when renaming fields.
     */
    public class PaymentList {

        @SerializedName("image")
        private String image;
        @SerializedName("link_tab")
        private String linkTab;
        @SerializedName("param")
        private HomeFeedModel.Param param;
        @SerializedName("payment_code")
        private String paymentCode;
        /**
         * paymentGateway is the one key here already in camelCase, so the field and the key share
         * a spelling; the annotation still fixes the key if the field is renamed.
         */
        @SerializedName("paymentGateway")
        private String paymentGateway;
        /**
         * selectCheckbox and showCheckbox are Integer, not the Strings that
         * NewCheckOut.CheckOutData uses for the same keys, and are null when absent.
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

}
