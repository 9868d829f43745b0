/*
 * Closes the checkout fragment's host activity once the checkout update succeeds. Failure and
 * error responses are ignored, so the screen stays open.
 */
package app.checkout.payment;

import app.network.ResultCallback;

import org.json.JSONObject;

public class FinishCallback implements ResultCallback {
    public final CheckoutFragment fragment;

    public FinishCallback(CheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        fragment.getActivity().finish();
    }

    @Override
    public void onFailure(JSONObject object) {
    }

    @Override
    public void onError(String msg) {
    }
}
