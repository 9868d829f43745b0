/*
 * Holds a decoded response with a details object under the JSON key rupifi_details, mapped into
 * the inner Data type, alongside top-level requestId, status, status_message and timestamp. Data
 * holds ids, URLs, a string status and two money objects, Amount and UncapturedAmount, which share
 * the same currency, formattedValue and value fields. A Data can also contain another Data under
 * the key data, so the structure may nest. All values come from Gson through @SerializedName, and
 * nothing here is computed or checked.
 */
package store.logastech.logas.logas.model.NewCheckoutModel;

import com.google.gson.annotations.SerializedName;

public class RuPifiWebViewModel {

    /**
     * The field is called data, but the top-level JSON carries this object under rupifi_details.
     * The annotation does the mapping, so keep that key string if the field is renamed.
     */
    @SerializedName("rupifi_details")
    private Data data;
    @SerializedName("requestId")
    private String requestId;
    /**
     * The top-level status is a boxed Boolean that is null when absent, while Data.status is a
     * String, so the two are read differently.
     */
    @SerializedName("status")
    private Boolean status;
    @SerializedName("status_message")
    private String statusMessage;
    /**
     * timestamp is kept as the raw string from the response; no date parsing happens here.
     */
    @SerializedName("timestamp")
    private String timestamp;

    public Data getData() {
        return data;
    }

    public String getRequestId() {
        return requestId;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * UncapturedAmount has the same three fields as Amount but is a separate class, so an instance
     * of one cannot be assigned where the other is expected.
     */
    public class UncapturedAmount {

        @SerializedName("currency")
        private String currency;
        @SerializedName("formattedValue")
        private String formattedValue;
        /**
         * value is a boxed Integer that is null when the key is absent. formattedValue is a
         * separate string, and nothing here keeps the two in agreement.
         */
        @SerializedName("value")
        private Integer value;

        public String getCurrency() {
            return currency;
        }

        public String getFormattedValue() {
            return formattedValue;
        }

        public Integer getValue() {
            return value;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setFormattedValue(String formattedValue) {
            this.formattedValue = formattedValue;
        }

        public void setValue(Integer value) {
            this.value = value;
        }

    }

    /**
     * Data is a non-static inner class, so code outside needs an existing RuPifiWebViewModel to
     * construct one, as in model.new Data().
     */
    public class Data {

        @SerializedName("accountId")
        private String accountId;
        @SerializedName("amount")
        private Amount amount;
        /**
         * autoCapture is a boxed Boolean; a missing key leaves it null, so unboxing it directly
         * throws NullPointerException.
         */
        @SerializedName("autoCapture")
        private Boolean autoCapture;
        /**
         * callbackUrl and the other URL fields are plain strings stored as received; nothing here
         * checks their format.
         */
        @SerializedName("callbackUrl")
        private String callbackUrl;
        /**
         * data has the type of its own class, so a Data may hold another Data under the key data.
         * Each level ends where a response leaves the key out and the field stays null, so walk
         * getData().getData() with a null check at every step.
         */
        @SerializedName("data")
        private Data data;
        @SerializedName("merchantCustomerRefId")
        private String merchantCustomerRefId;
        @SerializedName("merchantPaymentRefId")
        private String merchantPaymentRefId;
        @SerializedName("paymentDate")
        private String paymentDate;
        @SerializedName("paymentId")
        private String paymentId;
        @SerializedName("paymentUrl")
        private String paymentUrl;
        @SerializedName("redirectCancelUrl")
        private String redirectCancelUrl;
        @SerializedName("redirectConfirmUrl")
        private String redirectConfirmUrl;
        /**
         * status in Data is a String, unlike the outer Boolean status, so compare it by value with
         * equals rather than treating it as a flag.
         */
        @SerializedName("status")
        private String status;
        @SerializedName("uncapturedAmount")
        private UncapturedAmount uncapturedAmount;

        public String getAccountId() {
            return accountId;
        }

        public Amount getAmount() {
            return amount;
        }

        public Boolean getAutoCapture() {
            return autoCapture;
        }

        public String getCallbackUrl() {
            return callbackUrl;
        }

        public Data getData() {
            return data;
        }

        public String getMerchantCustomerRefId() {
            return merchantCustomerRefId;
        }

        public String getMerchantPaymentRefId() {
            return merchantPaymentRefId;
        }

        public String getPaymentDate() {
            return paymentDate;
        }

        public String getPaymentId() {
            return paymentId;
        }

        public String getPaymentUrl() {
            return paymentUrl;
        }

        public String getRedirectCancelUrl() {
            return redirectCancelUrl;
        }

        public String getRedirectConfirmUrl() {
            return redirectConfirmUrl;
        }

        public String getStatus() {
            return status;
        }

        public UncapturedAmount getUncapturedAmount() {
            return uncapturedAmount;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setAmount(Amount amount) {
            this.amount = amount;
        }

        public void setAutoCapture(Boolean autoCapture) {
            this.autoCapture = autoCapture;
        }

        public void setCallbackUrl(String callbackUrl) {
            this.callbackUrl = callbackUrl;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public void setMerchantCustomerRefId(String merchantCustomerRefId) {
            this.merchantCustomerRefId = merchantCustomerRefId;
        }

        public void setMerchantPaymentRefId(String merchantPaymentRefId) {
            this.merchantPaymentRefId = merchantPaymentRefId;
        }

        public void setPaymentDate(String paymentDate) {
            this.paymentDate = paymentDate;
        }

        public void setPaymentId(String paymentId) {
            this.paymentId = paymentId;
        }

        public void setPaymentUrl(String paymentUrl) {
            this.paymentUrl = paymentUrl;
        }

        public void setRedirectCancelUrl(String redirectCancelUrl) {
            this.redirectCancelUrl = redirectCancelUrl;
        }

        public void setRedirectConfirmUrl(String redirectConfirmUrl) {
            this.redirectConfirmUrl = redirectConfirmUrl;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUncapturedAmount(UncapturedAmount uncapturedAmount) {
            this.uncapturedAmount = uncapturedAmount;
        }

    }

    public class Amount {

        @SerializedName("currency")
        private String currency;
        @SerializedName("formattedValue")
        private String formattedValue;
        @SerializedName("value")
        private Integer value;

        public String getCurrency() {
            return currency;
        }

        public String getFormattedValue() {
            return formattedValue;
        }

        public Integer getValue() {
            return value;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setFormattedValue(String formattedValue) {
            this.formattedValue = formattedValue;
        }

        public void setValue(Integer value) {
            this.value = value;
        }

    }
}
