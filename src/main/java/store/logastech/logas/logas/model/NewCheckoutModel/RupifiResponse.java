/*
 * Mirrors a JSON reply that Gson fills one field per key, with the transaction record in the
 * nested RupifiDetails object and param reusing the HomeFeedModel.Param shape. The class has no
 * logic of its own. After parsing, callers read values through the getters, and each setter only
 * overwrites one field. Amounts come in as strings, so any sum or comparison must parse them first
 * and handle null when a key was missing.
 */
package store.logastech.logas.logas.model.NewCheckoutModel;

import com.google.gson.annotations.SerializedName;

import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

public class RupifiResponse {

    @SerializedName("amount")
    private String amount;
    /**
     * logas_used, rupifi_used and rewards_used keep the JSON key spelling as their Java names, so
     * their getters and setters carry underscores too.
     */
    @SerializedName("logas_used")
    private String logas_used;
    @SerializedName("rupifi_used")
    private String rupifi_used;
    @SerializedName("rewards_used")
    private String rewards_used;
    @SerializedName("message")
    private String message;
    /**
     * Boxed Boolean, so it is null when the reply omits status, and unboxing it in a condition
     * would throw NullPointerException.
     */
    @SerializedName("status")
    private Boolean status;
    @SerializedName("status_message")
    private String statusMessage;
    /**
     * Nested object that is null when the reply has no rupifi_details key, so callers check it
     * before reading its fields.
     */
    @SerializedName("rupifi_details")
    private RupifiDetails rupifiDetails;
    @SerializedName("target")
    private String target;
    @SerializedName("target_new")
    private String target_new;
    /**
     * Reuses the home feed's Param type, so the same parameter shape can be read from this reply.
     */
    @SerializedName("param")
    private HomeFeedModel.Param param;
    @SerializedName("paynow")
    private String paynow;
    /**
     * A paymentId also exists inside RupifiDetails; the two are separate fields, each filled only
     * from its own level of the JSON.
     */
    @SerializedName("paymentId")
    private String paymentId;




    public String getAmount() {
        return amount;
    }

    public String getLogas_used() {
        return logas_used;
    }

    public String getMessage() {
        return message;
    }

    public HomeFeedModel.Param getParam() {
        return param;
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

    public RupifiDetails getRupifiDetails() {
        return rupifiDetails;
    }

    public String getRupifi_used() {
        return rupifi_used;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getTarget() {
        return target;
    }

    public String getTarget_new() {
        return target_new;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setLogas_used(String logas_used) {
        this.logas_used = logas_used;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setParam(HomeFeedModel.Param param) {
        this.param = param;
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

    public void setRupifiDetails(RupifiDetails rupifiDetails) {
        this.rupifiDetails = rupifiDetails;
    }

    public void setRupifi_used(String rupifi_used) {
        this.rupifi_used = rupifi_used;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTarget_new(String target_new) {
        this.target_new = target_new;
    }

    /**
     * Transaction record under rupifi_details; every value here, status included, is a plain
     * string, unlike the outer Boolean status.
     */
    public class RupifiDetails {

        @SerializedName("amount")
        private String amount;
        /**
         * The Java names cityId and userId differ from their keys city_id and user_id, so only the
         * annotation strings tie them to the JSON.
         */
        @SerializedName("city_id")
        private String cityId;
        @SerializedName("currency")
        private String currency;
        @SerializedName("paymentId")
        private String paymentId;
        @SerializedName("route")
        private String route;
        @SerializedName("status")
        private String status;
        @SerializedName("transactionId")
        private String transactionId;
        @SerializedName("user_id")
        private String userId;


        public String getAmount() {
            return amount;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCurrency() {
            return currency;
        }

        public String getPaymentId() {
            return paymentId;
        }

        public String getRoute() {
            return route;
        }

        public String getStatus() {
            return status;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public String getUserId() {
            return userId;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setPaymentId(String paymentId) {
            this.paymentId = paymentId;
        }

        public void setRoute(String route) {
            this.route = route;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

}
