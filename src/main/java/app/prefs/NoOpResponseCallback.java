/*
 * Response callback whose three handlers do nothing, for requests whose success, failure and error
 * results are all discarded.
 */
package app.prefs;

import org.json.JSONObject;

import app.network.ResultCallback;

/**
 * No-op ResultCallback.
 */
public final class NoOpResponseCallback implements ResultCallback {

    @Override
    public void onSuccess(final JSONObject result) {
    }

    @Override
    public void onFailure(final JSONObject errResult) {
    }

    @Override
    public void onError(final String error) {
    }
}
