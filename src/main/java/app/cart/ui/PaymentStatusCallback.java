/*
 * Handles the server's payment status reply after a transaction. It parses the STATUS into a
 * PaymentStatusModel and branches on it. Success and processing queue a pending order and move to
 * ActivityPlaceOrder. Failure only toasts. Pending queries again. Any other status also moves on.
 * The checkout fragment's checksumModel supplies the checksum and the model for repeat queries.
 */
package app.cart.ui;

import android.content.Intent;
import android.util.Log;

import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import app.core.AppConfig;
import app.util.AppUtils;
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
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeNulls();
            PaymentStatusModel paymentStatus = gsonBuilder.create().fromJson(response.toString(), PaymentStatusModel.class);

            // TXN_SUCCESS and PROCESSING are treated alike: toast the server message, set apiToken
            // to "2", queue the order, open ActivityPlaceOrder and finish the checkout activity.
            if (paymentStatus.STATUS.equals("TXN_SUCCESS") || paymentStatus.STATUS.equals("PROCESSING")) {
                AppUtils.showToast(checkoutFragment.getActivity(), paymentStatus.RESPMSG);
                AppConfig.apiToken = "2";
                // The order id comes from the raw response's ORDERID via optString, which does not
                // throw when ORDERID is absent. The checksum comes from the fragment's model.
                AppConfig.pendingOrder = new PlaceOrderModel(response.optString("ORDERID"), "paytm", checkoutFragment.checksumModel.CHECKSUMHASH);
                checkoutFragment.startActivity(new Intent(checkoutFragment.getActivity(), ActivityPlaceOrder.class));
                checkoutFragment.getActivity().finish();
            } else if (paymentStatus.STATUS.equals("TXN_FAILURE")) {
                Log.e("responseSuccess: ", "came");
                AppUtils.showToast(checkoutFragment.getActivity(), "Error: " + paymentStatus.RESPMSG);
            }else if(paymentStatus.STATUS.equals("PENDING")){
                // PENDING calls fetchPaymentStatus again with the same model, so each PENDING
                // reply leads to one more request.
                checkoutFragment.fetchPaymentStatus(checkoutFragment.checksumModel);
            }
            else {
                // Any other status opens ActivityPlaceOrder like a success, but without setting
                // pendingOrder.
                AppConfig.apiToken = "2";
                checkoutFragment.startActivity(new Intent(checkoutFragment.getActivity(), ActivityPlaceOrder.class));
                checkoutFragment.getActivity().finish();
            }

        } catch (Exception e) {
            // A null STATUS, a parse error or a null activity ends here, where it is only logged.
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
