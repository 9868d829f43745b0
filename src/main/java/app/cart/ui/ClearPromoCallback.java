/*
 * Network callback that, on success, empties the checkout fragment's coupon name and then
 * refetches cart totals. Failure and error replies are ignored.
 */
package app.cart.ui;

import org.json.JSONObject;

import app.network.ResultCallback;

public class ClearPromoCallback implements ResultCallback {
    public final CheckoutFragment checkoutFragment;

    public ClearPromoCallback(CheckoutFragment checkoutFragment){
        this.checkoutFragment=checkoutFragment;

    }
    @Override
    public void onSuccess(JSONObject response) {
        checkoutFragment.couponName = "";
        checkoutFragment.fetchCartTotals();
    }

    @Override
    public void onFailure(JSONObject response) {

    }

    @Override
    public void onError(String error) {

    }
}
