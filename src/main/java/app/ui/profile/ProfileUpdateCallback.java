/*
 * Reply handler for the profile update request. On success it returns to the previous screen via
 * onBackPressed, while failures and errors are ignored and the form stays open.
 */
package app.ui.profile;

import org.json.JSONObject;

import app.network.ResultCallback;

public class ProfileUpdateCallback implements ResultCallback {
    public final ProfileUpdateFragment fragment;

    public ProfileUpdateCallback(ProfileUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject json) { fragment.getActivity().onBackPressed(); }

    @Override
    public void onFailure(JSONObject json) { }

    @Override
    public void onError(String message) { }
}
