/*
 * Handles the server reply to a UPI payment. Only the boolean status field decides the outcome. On
 * true, the order is queued with the response's ORDERID and checksum, apiToken is set to "2",
 * ActivityPlaceOrder is opened and checkout is finished. On false, a toast appears and the user
 * stays on checkout.
 */
package app.cart.ui;

import android.content.Intent;
import android.util.Log;

import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import app.core.AppConfig;
import app.network.ResultCallback;
import app.util.AppUtils;
import store.logastech.logas.logas.activity.ActivityPlaceOrder;
import store.logastech.logas.logas.model.apimodel.PaymentStatusModel;
import store.logastech.logas.logas.model.apimodel.PlaceOrderModel;

public class UpiPaymentCallback implements ResultCallback {
    public final CheckoutFragment checkoutFragment;

    public UpiPaymentCallback(CheckoutFragment checkoutFragment){

        this.checkoutFragment=checkoutFragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeNulls();
            PaymentStatusModel paymentStatus = gsonBuilder.create().fromJson(response.toString(), PaymentStatusModel.class);
            // getBoolean throws if status is missing or not a boolean. The catch only logs, so
            // nothing is shown to the user.
            if (response.getBoolean("status")) {
                AppUtils.showToast(checkoutFragment.getActivity(), response.getString("status_message"));
                // Both ORDERID and checksum are read with optString from the raw response and
                // tagged "upi".
                AppConfig.pendingOrder = new PlaceOrderModel(response.optString("ORDERID"), "upi", response.optString("checksum"));
                AppConfig.apiToken = "2";
                checkoutFragment.startActivity(new Intent(checkoutFragment.getActivity(), ActivityPlaceOrder.class));
                checkoutFragment.getActivity().finish();
            } else {
                // A false status only toasts: no order is queued and checkout stays open.
                AppUtils.showToast(checkoutFragment.getActivity(), "Order failed. But it will be updated soon.");
            }

        } catch (Exception e) {
            Log.e("===", "responseSuccess: ", e);
        }
    }

    /**
     * Failure and error replies are ignored.
     */
    @Override
    public void onFailure(JSONObject response) {

    }

    @Override
    public void onError(String error) {

    }
}
