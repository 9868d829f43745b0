/*
 * Fills UserConfirmFragment's two query text views from the "message" field of a successful
 * response by splitting it at periods.
 */
package app.ui.register;

import org.json.JSONObject;

import app.network.ResultCallback;

public class MessageCallback implements ResultCallback {
    public final UserConfirmFragment fragment;

    public MessageCallback(UserConfirmFragment userConfirmFragment) {
        this.fragment = userConfirmFragment;
    }

    @Override
    public void onSuccess(JSONObject jSONObject) {
        try {
            // The message holds two sentences: content first, support line second
            String[] splitMessages = jSONObject.getString("message").split("\\.");
            fragment.queriesSupportView.setText(splitMessages[1]);
            fragment.queriesContentView.setText(splitMessages[0]);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onFailure(JSONObject jSONObject) {
    }

    @Override
    public void onError(String str) {
    }
}
