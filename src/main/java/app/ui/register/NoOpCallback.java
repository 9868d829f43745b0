/*
 * A result callback that discards success, failure and error responses; it does not store the OTP
 * fragment argument.
 */
package app.ui.register;

import org.json.JSONObject;

import app.network.ResultCallback;

public class NoOpCallback implements ResultCallback {
    public NoOpCallback(OtpFragment otpFragment) {
    }

    @Override
    public void onSuccess(JSONObject response) {
    }

    @Override
    public void onFailure(JSONObject response) {
    }

    @Override
    public void onError(String message) {
    }
}
