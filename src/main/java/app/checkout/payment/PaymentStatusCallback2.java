/*
 * Handles the payment-status reply for a Paytm payment started from PaymentFragment: the JSON is
 * parsed into a PaymentStatusModel and its STATUS picks the next step. Success or processing
 * records a pending order and moves to ActivityPlaceOrder. Failure only shows a toast, pending
 * asks the fragment to check the status again, and any other status still moves on to
 * ActivityPlaceOrder. It reads fragment.checksumModel, which PaytmChecksumCallback fills.
 */
package app.checkout.payment;

import android.content.Intent;
import android.util.Log;

import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import app.core.AppConfig;
import app.network.ResultCallback;
import app.prefs.PreferenceHelper;
import app.util.AppUtils;

import store.logastech.logas.logas.activity.ActivityPlaceOrder;
import store.logastech.logas.logas.model.apimodel.PaymentStatusModel;
import store.logastech.logas.logas.model.apimodel.PlaceOrderModel;

public class PaymentStatusCallback2 implements ResultCallback {


    public final PaymentFragment fragment;

    public PaymentStatusCallback2(PaymentFragment paymentFragment) {
        this.fragment = paymentFragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            Log.e("getPaymentStatus ", "response: " + response + "+====");
            fragment.crashlytics.setCustomKey("PayTM Response", "responseSuccess: " + response);
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setLenient();
            Gson gson = gsonBuilder.create();
            // Lenient Gson accepts slightly malformed JSON. Any parse error, or a missing STATUS,
            // throws and is only logged in the catch below, so the screen stays unchanged.
            PaymentStatusModel model = gson.fromJson(response.toString(), PaymentStatusModel.class);
            if (model.STATUS.equals("TXN_SUCCESS") || model.STATUS.equals("PROCESSING")) {
                AppUtils.showToast(fragment.getActivity(), model.RESPMSG );
                AppConfig.apiToken = "2";
                // The pending order pairs the reply's ORDERID with the checksum hash from the
                // checksum step. optString gives an empty string when ORDERID is absent.
                AppConfig.pendingOrder = new PlaceOrderModel(response.optString("ORDERID"), "paytm", fragment.checksumModel.CHECKSUMHASH);
                PreferenceHelper.putValue("payment_session_id", "");
                fragment.startActivity(new Intent(fragment.getActivity(), ActivityPlaceOrder.class));
                // Finishing the host activity keeps back navigation from returning to the payment
                // screen.
                fragment.getActivity().finish();
            } else if (model.STATUS.equals("TXN_FAILURE")) {
                Log.e("responseSuccess: ", "came");
                AppUtils.showToast(fragment.getActivity(), "Error: " + model.RESPMSG );

            } else if (model.STATUS.equals("PENDING")) {
                // Re-queries status with the same checksum model, so a pending result is checked
                // again rather than shown to the user.
                fragment.fetchPaymentStatus(fragment.checksumModel);
            } else {
                // Unknown statuses take the same route to ActivityPlaceOrder, but leave
                // AppConfig.pendingOrder as it was.
                PreferenceHelper.putValue("payment_session_id", "");
                AppConfig.apiToken = "2";
                fragment.startActivity(new Intent(fragment.getActivity(), ActivityPlaceOrder.class));
                fragment.getActivity().finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("===", "responseSuccess: " + e.getMessage());
        }
    }

    @Override
    public void onFailure(JSONObject response) {

    }

    @Override
    public void onError(String error) {

    }
}
