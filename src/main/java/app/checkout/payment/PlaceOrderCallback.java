/*
 * Handles the confirm response from placeOrder. An order counts as placed only when error_message
 * is empty and payment_status is 1. In that case, the fragment's fetched summary decides between
 * simply closing the activity and launching the order-placed screen. Any other response does
 * nothing.
 */
package app.checkout.payment;

import android.content.Intent;
import android.util.Log;

import app.core.AppConfig;
import app.network.ResultCallback;
import app.util.AppUtils;
import app.prefs.PreferenceHelper;

import org.json.JSONObject;

import store.logastech.logas.logas.activity.ActivityPlaceOrder;

public class PlaceOrderCallback implements ResultCallback {
    public final CheckoutFragment fragment;

    public PlaceOrderCallback(CheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject object) {
        Log.e("responseSuccess: ", object + "====");
        try {
            if (object != null && object.has("error_title")) {
                object.getString("error_title");
            }
            // getString and getInt throw JSONException when a key is missing or has the wrong
            // type. The catch below logs it, and nothing else happens.
            if (object.getString("error_message").equals("") && object.getInt("payment_status") == 1) {
                // Pay-now orders clear the stored session id so the next checkout starts a new
                // session, then close the activity.
                if (fragment.checkOut.getPaynow().equals("1")){
                    PreferenceHelper.putValue("payment_session_id", "");
                    fragment.getActivity().finish();
                }else {
                    // Otherwise, response fields are copied into AppConfig statics and the summary
                    // is stored as "RUPIFI_details" before ActivityPlaceOrder starts.
                    AppConfig.apiToken = "1";
                    AppConfig.deviceId = object.getString("greetings");
                    AppConfig.appVersion = object.getString("cashback_enable");
                    AppConfig.selectedCountry = object.getString("cashback_image");
                    AppConfig.languageCode = object.getString("cashback_heading");
                    AppConfig.baseUrl = object.getString("cashback_subheading");
                    AppUtils.putFlowValue(fragment.getActivity(), "RUPIFI_details", AppUtils.toJson(fragment.checkOut));
                    fragment.startActivity(new Intent(fragment.getActivity(), ActivityPlaceOrder.class));
                    fragment.getActivity().finish();
                }
            }
        } catch (Exception e) {
            Log.e("responseSuccess: ", e + "+++==");
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(JSONObject object) {
    }

    @Override
    public void onError(String msg) {
    }
}
