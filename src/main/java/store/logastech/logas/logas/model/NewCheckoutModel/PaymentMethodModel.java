package store.logastech.logas.logas.model.NewCheckoutModel;

import c.d.e.a0.b_2;

import java.util.List;

import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

/**
 * Payment method response. Its rows reuse NewCheckOut.CheckOutList rather than the nested classes
 * declared below, so any change to that type also changes this model.
 */
public class PaymentMethodModel {

    /**
     * Both totals are Strings, not numbers. Parse them before comparing or adding, and expect null
     * when they are unset.
     */
    @b_2("adv_amount")
    private String adv_amount;
    @b_2("full_order_total")
    private String full_order_total;
    @b_2("show_list")
    private Boolean show_list;
    @b_2("status")
    private Boolean status;
    @b_2("status_message")
    private String statusMessage;
    /**
     * This is null until set, not an empty list.
     */
    @b_2("listdata")
    private List<NewCheckOut.CheckOutList> listdata = null;

    public String getAdv_amount() {
        return adv_amount;
    }

    public String getFull_order_total() {
        return full_order_total;
    }

    public List<NewCheckOut.CheckOutList> getListdata() {
        return listdata;
    }

    /**
     * These are Boolean wrappers, and unboxing a null value throws NullPointerException.
     */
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
     * This is a non-static inner class, and each instance needs an enclosing PaymentMethodModel.
     * Field names here are camelCase while the annotation strings keep underscores, for example
     * linkTab against "link_tab".
     */
    public class PaymentDataList {

        @b_2("image")
        private String image;
        @b_2("link_tab")
        private String linkTab;
        @b_2("param")
        private HomeFeedModel.Param param;
        @b_2("payment_code")
        private String paymentCode;
        @b_2("paymentGateway")
        private String paymentGateway;
        /**
         * These are Integer here, but the same keys are Strings in NewCheckOut.CheckOutData. A
         * value read from one model cannot be assigned to the other without conversion.
         */
        @b_2("select_checkbox")
        private Integer selectCheckbox;
        @b_2("show")
        private HomeFeedModel.Show show;
        @b_2("show_checkbox")
        private Integer showCheckbox;
        @b_2("target")
        private String target;
        @b_2("title")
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
     * This is a non-static inner class with an Integer amount, whereas NewCheckOut.CheckOutList
     * uses a String for the same key.
     */
    public class PaymentListDetails {

        @b_2("amount")
        private Integer amount;
        @b_2("columns")
        private Integer columns;
        @b_2("image")
        private String image;
        @b_2("layout")
        private String layout;
        @b_2("orientation")
        private String orientation;
        @b_2("rows")
        private Integer rows;
        @b_2("show")
        private HomeFeedModel.Show show;
        @b_2("style")
        private HomeFeedModel.Style style;
        @b_2("subtitle")
        private String subtitle;
        @b_2("title")
        private String title;
        @b_2("type")
        private String type;
        /**
         * This is null until set. Each element is a PaymentDataList, which needs an enclosing
         * PaymentMethodModel.
         */
        @b_2("data")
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
