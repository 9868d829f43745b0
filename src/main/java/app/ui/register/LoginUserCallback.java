/*
 * Receives the login response for the OTP screen. On success it parses the JSON into a
 * LoginUserModel, stores it on the fragment, where the OTP check reads it, and starts the resend
 * timer. Failure and error responses are ignored.
 */
package app.ui.register;

import org.json.JSONObject;

import app.network.ResultCallback;
import store.logastech.logas.logas.model.apimodel.LoginUserModel;

public class LoginUserCallback implements ResultCallback {
    public final OtpFragment fragment;

    public LoginUserCallback(OtpFragment otpFragment) {
        this.fragment = otpFragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
            builder.serializeNulls();
            com.google.gson.Gson parser = builder.create();
            // If parsing throws, the catch prints the exception. The assignment never happens, so
            // loginUser keeps its earlier value and the timer does not start.
            fragment.loginUser = parser.fromJson(response.toString(), LoginUserModel.class);
            fragment.startResendTimer();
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
