/*
 * Gson data holder for one entry inside a checkout section. Gson fills each field marked
 * @SerializedName from the JSON key of the same quoted name. NewCheckoutList receives a list of
 * these under "data", and NewCheckoutModel in turn holds those sections under "listdata". Most
 * fields are display and navigation text plus payment strings, and they are read back through
 * plain getters. The only field meant for the client to change while the screen is in use is the
 * selected sub-payment index.
 */
package store.logastech.logas.logas.model.NewCheckoutModel;

import com.google.gson.annotations.SerializedName;

import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

public class NewCheckoutData {

    @SerializedName("text")
    private String text;
    @SerializedName("title")
    private String title;
    @SerializedName("titlehint")
    private String titlehint;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("target")
    private String target;
    @SerializedName("image")
    private String image;
    @SerializedName("param")
    private HomeFeedModel.Param param;
    /**
     * The payment code and amount are kept as text exactly as the server sends them, so any
     * arithmetic or comparison needs the caller to parse them first.
     */
    @SerializedName("payment_code")
    private String payment_code;
    @SerializedName("amount")
    private String amount;
    /**
     * Both checkbox flags are strings, not booleans, so callers must compare the text they
     * receive. A missing key leaves the field null.
     */
    @SerializedName("select_checkbox")
    private String select_checkbox;
    @SerializedName("show_checkbox")
    private String show_checkbox;
    @SerializedName("link_tab")
    private String link_tab;
    /**
     * This field and the three amount_payable fields after it have no setter in this class, and
     * neither do titlehint and link_tab_2. They are filled only by deserialization or reflection.
     */
    @SerializedName("amount_payable_ncbc_title")
    private String amount_payable_ncbc_title;
    @SerializedName("amount_payable_upi_title")
    private String amount_payable_upi_title;
    @SerializedName("amount_payable_nbccdc")
    private String amount_payable_nbccdc;
    @SerializedName("amount_payable_upi")
    private String amount_payable_upi;
    /**
     * The Java name is commision and the accessors are getCommision and setCommision, but the JSON
     * key is "commission". The annotation, not the field name, decides the key, so renaming the
     * field leaves the JSON mapping unchanged.
     */
    @SerializedName("commission")
    private String commision;
    @SerializedName("link_tab_2")
    private String link_tab_2;
    @SerializedName("paymentGateway")
    private String paymentGateway;


    public int getSubPaymentSelected() {
        return subPaymentSelected;
    }

    public void setSubPaymentSelected(int subPaymentSelected) {
        this.subPaymentSelected = subPaymentSelected;
    }

    private int subPaymentSelected = 0;

    public String getAmount_payable_ncbc_title() {
        return amount_payable_ncbc_title;
    }

    public String getAmount_payable_upi_title() {
        return amount_payable_upi_title;
    }

    public String getAmount_payable_nbccdc() {
        return amount_payable_nbccdc;
    }

    public String getAmount_payable_upi() {
        return amount_payable_upi;
    }

    public String getCommision() {
        return commision;
    }

    public String getPaymentGateway() {
        return paymentGateway;
    }

    public String getLink_tab() {
        return link_tab;
    }

    public String getSelect_checkbox() {
        return select_checkbox;
    }

    public String getShow_checkbox() {
        return show_checkbox;
    }

    public String getPayment_code() {
        return payment_code;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTarget() {
        return target;
    }

    public String getImage() {
        return image;
    }

    public HomeFeedModel.Param getParam() {
        return param;
    }

    public String getAmount() {
        return amount;
    }

    public String getTitlehint() {
        return titlehint;
    }

    public String getLink_tab_2() {
        return link_tab_2;
    }


    public void setPayment_code(String payment_code) {
        this.payment_code = payment_code;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setParam(HomeFeedModel.Param param) {
        this.param = param;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setSelect_checkbox(String select_checkbox) {
        this.select_checkbox = select_checkbox;
    }

    public void setShow_checkbox(String show_checkbox) {
        this.show_checkbox = show_checkbox;
    }

    public void setLink_tab(String link_tab) {
        this.link_tab = link_tab;
    }

    public void setCommision(String commision) {
        this.commision = commision;
    }

    public void setPaymentGateway(String paymentGateway) {
        this.paymentGateway = paymentGateway;
    }


}
