/*
 * Response callback that writes success and failure JSON payloads to the error log under one tag,
 * suffixed with "====". Strings passed to onError are dropped.
 */
package app.prefs;

import android.util.Log;

import org.json.JSONObject;

import app.network.ResultCallback;

/**
 * Callback that logs success and failure responses.
 */
public final class LoggingErrorCallback implements ResultCallback {
    private static final String ERROR_TAG = "responseFailure: ";

    @Override
    public void onSuccess(final JSONObject result) {
        try {
            // Both outcomes use Log.e, so successes also appear at error level. A null result is
            // logged as "null".
            Log.e(ERROR_TAG, result + "====");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(final JSONObject errResult) {
        try {
            Log.e(ERROR_TAG, errResult + "====");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(final String error) {
    }
}
