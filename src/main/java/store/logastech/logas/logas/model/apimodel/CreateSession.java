/*
 * Holds a session-creation JSON reply: a status flag and message, the session id and expiry
 * string, and flags for showing the session and for old or new checkout. Gson fills the private
 * fields by annotated key. Callers then read them through getters, and each setter only overwrites
 * one field.
 */
package store.logastech.logas.logas.model.apimodel;

import com.google.gson.annotations.SerializedName;

public class CreateSession {
    /**
     * Every Boolean here is boxed, so a missing key gives null, and unboxing it directly throws
     * NullPointerException.
     */
    @SerializedName("status")
    private Boolean status;
    @SerializedName("status_message")
    private String statusMessage;
    @SerializedName("session_id")
    private String sessionId;
    /**
     * Expiry is kept as the raw string from the reply, so any time comparison needs parsing by the
     * caller.
     */
    @SerializedName("session_expire")
    private String sessionExpire;
    @SerializedName("show_session")
    private Boolean showSession;
    @SerializedName("old_checkout")
    private Boolean oldCheckout;
    @SerializedName("new_checkout")
    private Boolean newCheckout;

    public Boolean getNewCheckout() {
        return newCheckout;
    }

    public void setNewCheckout(Boolean newCheckout) {
        this.newCheckout = newCheckout;
    }

    public Boolean getOldCheckout() {
        return oldCheckout;
    }

    public void setOldCheckout(Boolean oldCheckout) {
        this.oldCheckout = oldCheckout;
    }

    public String getSessionExpire() {
        return sessionExpire;
    }

    public void setSessionExpire(String sessionExpire) {
        this.sessionExpire = sessionExpire;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public Boolean getShowSession() {
        return showSession;
    }

    public void setShowSession(Boolean showSession) {
        this.showSession = showSession;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

}
