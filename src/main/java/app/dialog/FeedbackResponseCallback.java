package app.dialog;

import app.util.AppUtils;
import app.network.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to the feedback request. On success it clears the shared rating and every form
 * field, closes the feedback sheet and toasts the server's status_message. Failures and errors do
 * nothing, which leaves the sheet open with the user's input.
 */
public class FeedbackResponseCallback  implements ResultCallback{

    public final FeedbackSubmitListener submitListener;

    public FeedbackResponseCallback(FeedbackSubmitListener submitListener){
        this.submitListener = submitListener;
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            // Resets the shared array as well as the bar, so the array and the bar agree again.
            submitListener.rating[0] = 0;
            submitListener.ratingBar.setRating((float) submitListener.rating[0]);
            submitListener.priceField.setText("");
            submitListener.quantityField.setText("");
            submitListener.messageField.setText("");
            // The sheet is closed before the message is read, so a reply without "status_message"
            // still clears and closes the form; only the toast is skipped.
            submitListener.dialog.cancel();
            AppUtils.showToast(submitListener.activity, result.getString("status_message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Failure and error are deliberate no-ops, which keeps the sheet and its input for another
     * try.
     */
    @Override
    public void onFailure(JSONObject result) {

    }

    @Override
    public void onError(String error) {

    }
}
