/*
 * Gson data holder for the whole checkout response. It carries the status flag and message,
 * session and payment identifiers, the amounts used from each balance, labels for the pay-now and
 * back buttons, the total amount, and the ordered sections in "listdata" with their
 * NewCheckoutData entries. Every field is mapped by @SerializedName and has a plain getter and
 * setter. The class adds no logic on top of them.
 */
package store.logastech.logas.logas.model.NewCheckoutModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import store.logastech.logas.logas.model.apimodel.CartProductModel;

public class NewCheckoutModel {

    /**
     * status, show_session and show_list are boxed Booleans, so a missing key gives null. Writing
     * "if (model.getStatus())" then throws NullPointerException on unboxing.
     */
    @SerializedName("status")
    private Boolean status;
    @SerializedName("status_message")
    private String statusMessage;
    @SerializedName("session_id")
    private String session_id;
    @SerializedName("paymentId")
    private String paymentId;
    @SerializedName("show_session")
    private Boolean show_session;
    @SerializedName("session_expire")
    private String session_expire;
    /**
     * The used amounts are strings, unlike the int total below, so callers must parse them before
     * adding them to or comparing them with getAmount().
     */
    @SerializedName("logas_used")
    private String logas_used;
    @SerializedName("rewards_used")
    private String rewards_used;
    @SerializedName("rupifi_used")
    private String rupifi_used;
    @SerializedName("paynow")
    private String paynow;
    @SerializedName("back_button")
    private String back_button;
    @SerializedName("show_list")
    private Boolean show_list;
    /**
     * amount is a primitive int, so an absent key leaves 0 rather than null. A fractional JSON
     * value such as 12.5 cannot be read into an int and makes Gson parsing fail.
     */
    @SerializedName("amount")
    private int amount;
    /**
     * listdata and ticker stay null when their keys are missing, so callers must check them before
     * iterating.
     */
    @SerializedName("listdata")
    private List<NewCheckoutList> listdata = null;
    @SerializedName("ticker")
    private List<CartProductModel.Ticker> ticker = null;

    public String getPaymentId() {
        return paymentId;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getSession_id() {
        return session_id;
    }

    public Boolean getShow_session() {
        return show_session;
    }

    public String getSession_expire() {
        return session_expire;
    }

    public String getLogas_used() {
        return logas_used;
    }

    public String getRewards_used() {
        return rewards_used;
    }

    public String getRupifi_used() {
        return rupifi_used;
    }

    public String getPaynow() {
        return paynow;
    }

    public String getBack_button() {
        return back_button;
    }

    public Boolean getShow_list() {
        return show_list;
    }

    public List<NewCheckoutList> getListdata() {
        return listdata;
    }

    public int getAmount() {
        return amount;
    }

    public List<CartProductModel.Ticker> getTicker() {
        return ticker;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setShow_session(Boolean show_session) {
        this.show_session = show_session;
    }

    public void setSession_expire(String session_expire) {
        this.session_expire = session_expire;
    }

    public void setLogas_used(String logas_used) {
        this.logas_used = logas_used;
    }

    public void setRewards_used(String rewards_used) {
        this.rewards_used = rewards_used;
    }

    public void setRupifi_used(String rupifi_used) {
        this.rupifi_used = rupifi_used;
    }

    public void setPaynow(String paynow) {
        this.paynow = paynow;
    }


    public void setBack_button(String back_button) {
        this.back_button = back_button;
    }

    public void setShow_list(Boolean show_list) {
        this.show_list = show_list;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setListdata(List<NewCheckoutList> listdata) {
        this.listdata = listdata;
    }

    public void setTicker(List<CartProductModel.Ticker> ticker) {
        this.ticker = ticker;
    }

}
