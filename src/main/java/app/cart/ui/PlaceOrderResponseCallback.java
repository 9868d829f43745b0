/*
 * Handles the server's reply after an order is placed, for PlacedOrderFragment. The reply is
 * parsed into PlaceOrderPayTMModel and stored on the fragment. The order id, total, payment code
 * and messages are then worked out with fallbacks, and UPI orders go to requestOrderUpdate while
 * all others go to requestOrderStatus. Cashback fields are copied into AppConfig, and when they
 * are all present and enabled, an image dialog is shown and kept in the fragment's dialog field. A
 * purchase analytics event ends the flow; exceptions are only logged.
 */
package app.cart.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;

import app.analytics.AnalyticsEvents;
import app.core.AppConfig;
import app.dialog.DialogFactory;
import app.network.ResultCallback;
import app.prefs.AppUtils;
import app.prefs.PreferenceHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import store.logastech.logas.logas.model.apimodel.PlaceOrderModel;
import store.logastech.logas.logas.model.apimodel.PlaceOrderPayTMModel;

public class PlaceOrderResponseCallback implements ResultCallback {

    public final PlacedOrderFragment fragment;
    /**
     * Order handed to whichever status request is chosen below.
     */
    public final PlaceOrderModel order;

    public PlaceOrderResponseCallback(PlacedOrderFragment fragment, PlaceOrderModel order) {
        this.fragment = fragment;
        this.order = order;
    }

    @Override
    public void onSuccess(JSONObject response) {
        Log.e("place_v2=========== ", "=================================" + response + "===");
        try {
            GsonBuilder builder = new GsonBuilder();
            builder.serializeNulls();
            Gson gson = builder.create();
            fragment.payTmModel = gson.fromJson(response.toString(), PlaceOrderPayTMModel.class);
            if (fragment.payTmModel != null) {
                String customerId = AppUtils.getStoredPhone();
                // A missing order id or total becomes an empty string, so the replace and bundle
                // calls below always get a value.
                String orderId = fragment.payTmModel.order_id == null ? "" : fragment.payTmModel.order_id;
                String total = fragment.payTmModel.total == null ? "" : fragment.payTmModel.total;
                // The payment code comes from the top-level payment_code, else from
                // order_datas.payment_code, else an empty string, which falls to the default
                // branch.
                String paymentCode = fragment.payTmModel.payment_code == null ? fragment.payTmModel.order_datas != null && fragment.payTmModel.order_datas.payment_code != null ? fragment.payTmModel.order_datas.payment_code : "" : fragment.payTmModel.payment_code;
                // The server's heading and greetings override the fragment's own messages.
                // {{order_id}} in the greeting is replaced with the order id; for example, "Order
                // {{order_id}} placed" with id 512 becomes "Order 512 placed".
                String successMsg = fragment.payTmModel.heading_title == null ? fragment.successMessage : fragment.payTmModel.heading_title;
                String msg = (fragment.payTmModel.greetings == null ? fragment.thankYouMessage : fragment.payTmModel.greetings).replace("{{order_id}}", orderId);
                // Clears the stored payment session id before the status request is made.
                PreferenceHelper.putValue("payment_session_id", "");
                // A switch on a String needs a non-null value, and the fallbacks above guarantee
                // one.
                switch (paymentCode) {
                    case "upi":
                        fragment.requestOrderUpdate(order, orderId, successMsg, msg);
                        break;
                    default:
                        fragment.requestOrderStatus(order, orderId, successMsg, msg);
                        break;
                }
                AppConfig.appVersion = fragment.payTmModel.cashback_enable;
                AppConfig.selectedCountry = fragment.payTmModel.cashback_image;
                AppConfig.languageCode = fragment.payTmModel.cashback_heading;
                AppConfig.baseUrl = fragment.payTmModel.cashback_subheading;
                // The dialog is shown only when cashback_enable trims to "1" and the image,
                // heading and subheading are all non-null and non-empty.
                if (AppConfig.appVersion != null && AppConfig.appVersion.trim().equals("1") && AppConfig.selectedCountry != null && AppConfig.languageCode != null && AppConfig.baseUrl != null && !AppConfig.selectedCountry.isEmpty() && !AppConfig.languageCode.isEmpty() && !AppConfig.baseUrl.isEmpty()) {

                    // The close button dismisses through fragment.dialog, the same field this line
                    // assigns.
                    fragment.dialog = DialogFactory.showImageDialog(fragment.getActivity(), AppConfig.selectedCountry, AppConfig.languageCode, AppConfig.baseUrl, "Close", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fragment.dialog.dismiss();
                        }
                    });
                }
                Bundle bundle = new Bundle();
                bundle.putString("customer_id", customerId);
                bundle.putString("currency", "INR");
                bundle.putString("transaction_id", orderId);
                // The total is logged as a string here, unlike the double value used for
                // add_payment_info.
                bundle.putString("value", total);
                FragmentActivity activity = fragment.getActivity();
                AnalyticsEvents.logEvent(activity, "purchase", bundle);

            }
        } catch (Exception e) {
            Log.e("placce_v2: ", "===" + e);
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(JSONObject response) {

    }

    @Override
    public void onError(String msg) {

    }

}
