package app.cart.ui;

import android.content.Intent;
import android.util.Log;

import org.json.JSONObject;

import app.core.AppConfig;
import lib.common.util.AppUtils;
import store.logastech.logas.logas.activity.ActivityPlaceOrder;
import store.logastech.logas.logas.model.apimodel.PaymentStatusModel;
import store.logastech.logas.logas.model.apimodel.PlaceOrderModel;
import app.network.ResultCallback;

public class PaymentStatusCallback implements ResultCallback {
    public final CheckoutFragment checkoutFragment;

    public PaymentStatusCallback(CheckoutFragment checkoutFragment){
        this.checkoutFragment=checkoutFragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            Log.e("getPaymentStatus ", "response: " + response + "+====");
            checkoutFragment.crashlytics.setCustomKey("PayTM Response", "responseSuccess: "+response);
            c.d.e.l gsonBuilder = new c.d.e.l();
            gsonBuilder.g = true;
            PaymentStatusModel paymentStatus = gsonBuilder.a().c(response.toString(), PaymentStatusModel.class);

            if (paymentStatus.STATUS.equals("TXN_SUCCESS") || paymentStatus.STATUS.equals("PROCESSING")) {
                AppUtils.showToast(checkoutFragment.u(), paymentStatus.RESPMSG);
                AppConfig.apiToken = "2";
                AppConfig.pendingOrder = new PlaceOrderModel(response.optString("ORDERID"), "paytm", checkoutFragment.checksumModel.CHECKSUMHASH);
                checkoutFragment.T0(new Intent(checkoutFragment.u(), ActivityPlaceOrder.class));
                checkoutFragment.u().finish();
            } else if (paymentStatus.STATUS.equals("TXN_FAILURE")) {
                Log.e("responseSuccess: ", "came");
                AppUtils.showToast(checkoutFragment.u(), "Error: " + paymentStatus.RESPMSG);
            }else if(paymentStatus.STATUS.equals("PENDING")){
                checkoutFragment.fetchPaymentStatus(checkoutFragment.checksumModel);
            }
            else {
                AppConfig.apiToken = "2";
                checkoutFragment.T0(new Intent(checkoutFragment.u(), ActivityPlaceOrder.class));
                checkoutFragment.u().finish();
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
