/*
 * Response callback that ignores every result: its success, failure and error handlers all have
 * empty bodies.
 */
package app.prefs;

import org.json.JSONObject;

import app.network.ResultCallback;

public final class SilentResponseCallback implements ResultCallback {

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
