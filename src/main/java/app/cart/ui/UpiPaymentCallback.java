package app.cart.ui;

import android.content.Intent;
import android.util.Log;

import org.json.JSONObject;

import app.core.AppConfig;
import app.network.ResultCallback;
import lib.common.util.AppUtils;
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
            c.d.e.l gsonBuilder = new c.d.e.l();
            gsonBuilder.g = true;
            PaymentStatusModel paymentStatus = gsonBuilder.a().c(response.toString(), PaymentStatusModel.class);
            if (response.getBoolean("status")) {
                AppUtils.showToast(checkoutFragment.u(), response.getString("status_message"));
                AppConfig.pendingOrder = new PlaceOrderModel(response.optString("ORDERID"), "upi", response.optString("checksum"));
                AppConfig.apiToken = "2";
                checkoutFragment.T0(new Intent(checkoutFragment.u(), ActivityPlaceOrder.class));
                checkoutFragment.u().finish();
            } else {
                AppUtils.showToast(checkoutFragment.u(), "Order failed. But it will be updated soon.");
            }

        } catch (Exception e) {
            Log.e("===", "responseSuccess: ", e);
        }
    }

    @Override
    public void onFailure(JSONObject response) {

    }

    @Override
    public void onError(String error) {

    }
}
