/*
 * Reloads the address list of the given SelectAddressFragment when an address update request
 * succeeds. Failures and errors leave the screen as it was.
 */
package app.ui.profile;

import org.json.JSONObject;

import app.network.ResultCallback;

public class AddressUpdateCallback implements ResultCallback {
    public final SelectAddressFragment fragment;

    public AddressUpdateCallback(SelectAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject result) {
        fragment.loadAddresses();
    }

    @Override
    public void onFailure(JSONObject result) {

    }

    @Override
    public void onError(String result) {

    }
}
