/*
 * Response callback whose success and failure handlers both log the JSON at error level with the
 * "responseFailure: " tag. It behaves exactly like LoggingErrorCallback.
 */
package app.prefs;

import android.util.Log;

import org.json.JSONObject;

import app.network.ResultCallback;

/**
 * Callback that logs responses.
 * onSuccess and onFailure log; onError is no-op.
 */
public final class LoggingResponseCallback implements ResultCallback {
    private static final String ERROR_TAG = "responseFailure: ";

    @Override
    public void onSuccess(final JSONObject result) {
        try {
            Log.e(ERROR_TAG, result + "====");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(final JSONObject errResult) {
        try {
            // The try block guards only the logging call. Any exception there is printed rather
            // than passed to the caller.
            Log.e(ERROR_TAG, errResult + "====");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(final String error) {
    }
}
