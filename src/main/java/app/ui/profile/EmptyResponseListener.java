/*
 * A ResultCallback whose success, failure and error handlers all do nothing, so a request using it
 * has its result ignored; the constructor keeps no reference.
 */
package app.ui.profile;

import org.json.JSONObject;

import app.network.ResultCallback;

public class EmptyResponseListener implements ResultCallback {

    public EmptyResponseListener(ProfileUpdateFragment fragment) {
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
