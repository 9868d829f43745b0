/*
 * Handles the user verification response. On success it parses the JSON into a UserVerifyModel on
 * the owning fragment, then shows the approval status and starts the countdown, in that order.
 * Failure and error responses are ignored.
 */
package app.ui.register;

import org.json.JSONObject;

import app.network.ResultCallback;
import store.logastech.logas.logas.model.apimodel.UserVerifyModel;

public class UserVerifyCallback implements ResultCallback {
    public final UserVerificationFragment owner;

    public UserVerifyCallback(UserVerificationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
            builder.serializeNulls();
            com.google.gson.Gson parser = builder.create();
            // If fromJson throws, the catch prints the exception, verifyModel keeps its old value,
            // and neither step on the fragment runs.
            owner.verifyModel = parser.fromJson(response.toString(), UserVerifyModel.class);
            this.owner.showApprovalStatus();

            this.owner.startCountdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(JSONObject response) {
    }

    @Override
    public void onError(String message) {
    }
}
