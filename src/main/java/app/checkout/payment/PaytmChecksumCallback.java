/*
 * Turns the server's checksum reply into a CheckSumHashModel, stores it on
 * PaymentFragment.checksumModel and starts the Paytm payment with it. A parse failure is only
 * logged, so no payment is started.
 */
package app.checkout.payment;

import android.util.Log;

import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import app.network.ResultCallback;

import store.logastech.logas.logas.paytm.CheckSumHashModel;

public class PaytmChecksumCallback  implements ResultCallback {


    public final PaymentFragment fragment;

    public PaytmChecksumCallback(PaymentFragment paymentFragment) {
            this.fragment = paymentFragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        Log.e("PayTM", "Checksum: "+response);
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setLenient();
            Gson gson = gsonBuilder.create();
            // Stored on the fragment before starting, because PaymentStatusCallback2 later reads
            // its CHECKSUMHASH and re-queries status with it.
            fragment.checksumModel = gson.fromJson(response.toString(), CheckSumHashModel.class);
            fragment.startPaytmPayment(fragment.checksumModel);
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
