/*
 * Request callback that ignores success, failure and error alike, and does not store the
 * ProfileFragment passed to its constructor.
 */
package app.ui.profile;

import org.json.JSONObject;

import app.network.ResultCallback;

public class EmptyApiCallback implements ResultCallback {
    public EmptyApiCallback(ProfileFragment profileFragment) {
    }

    @Override
    public void onSuccess(JSONObject result) {

    }

    @Override
    public void onFailure(JSONObject result) {

    }

    @Override
    public void onError(String result) {

    }
}
