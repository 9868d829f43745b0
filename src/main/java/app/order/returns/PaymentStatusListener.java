/*
 * Handles the reply of a payment-status check made for an order detail screen, parsing it
 * leniently into a status model and branching on its STATUS. Success or processing shows the reply
 * message and moves on to the place-order screen with a pending order built from the reply's
 * ORDERID and the fragment's checksum hash. Failure only shows the message, pending asks the
 * fragment to verify again, and any other status opens the place-order screen without a pending
 * order. The failure and error callbacks do nothing.
 */
package app.order.returns;

import android.content.Intent;
import android.util.Log;

import org.json.JSONObject;

import app.core.AppConfig;
import app.network.ResultCallback;
import app.util.AppUtils;
import app.util.StringUtils;
import com.google.gson.GsonBuilder;
import store.logastech.logas.logas.activity.ActivityPlaceOrder;
import store.logastech.logas.logas.model.apimodel.PaymentStatusModel;
import store.logastech.logas.logas.model.apimodel.PlaceOrderModel;

public class PaymentStatusListener implements ResultCallback {

    public final OrderDetailFragment paymentFragment;

    public PaymentStatusListener(OrderDetailFragment fragment) {
        this.paymentFragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject responseObject) {
        try {
            Log.e("getPaymentStatus ", "response: " + responseObject + "+====");
            PaymentStatusModel obj = new GsonBuilder().setLenient().create().fromJson(responseObject.toString(), PaymentStatusModel.class);
            // A null STATUS throws here and lands in the catch below, so nothing further happens.
            if (obj.STATUS.equals("TXN_SUCCESS") || obj.STATUS.equals("PROCESSING")) {
                AppUtils.showToast(paymentFragment.getActivity(), obj.RESPMSG);
                AppConfig.apiToken = "2";
                AppConfig.pendingOrder = new PlaceOrderModel(responseObject.optString("ORDERID"), "paytm", paymentFragment.checkSumHashModel.CHECKSUMHASH);
                // The place-order screen is started before the host activity is finished, so the
                // activity below it is not the one the user returns to.
                paymentFragment.startActivity(new Intent(paymentFragment.getActivity(), ActivityPlaceOrder.class));
                paymentFragment.getActivity().finish();
            } else if (obj.STATUS.equals("TXN_FAILURE")) {
                Log.e("responseSuccess: ", "came");
                AppUtils.showToast(paymentFragment.getActivity(), "Error: " + obj.RESPMSG);
            } else if (obj.STATUS.equals("PENDING")) {
                // Re-runs the check with the same checksum model instead of leaving the screen.
                paymentFragment.verifyPaymentStatus(paymentFragment.checkSumHashModel);
            } else {
                AppConfig.apiToken = "2";
                paymentFragment.startActivity(new Intent(paymentFragment.getActivity(), ActivityPlaceOrder.class));
                paymentFragment.getActivity().finish();
            }
        }catch (Exception e){
            StringUtils.logException(e, e, "===", "responseSuccess: ");
        }
    }


    @Override
    public void onFailure(JSONObject response) {
    }

    @Override
    public void onError(String messa) {
    }
}
