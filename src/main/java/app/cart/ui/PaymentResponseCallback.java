/*
 * Handles the server's reply to a checkout payment request for CheckoutFragment. A non-empty
 * error_message is shown in a dialog and stops processing. Otherwise payment_status picks the
 * path: 1 stores cashback fields in AppConfig and opens the place-order screen; 3 saves the order
 * id and total, then requests a Paytm checksum; 5 saves them, then launches a UPI payment; any
 * other value shows a generic error. After any status branch, an add_payment_info analytics event
 * is logged with the order total, and any exception falls back to requesting the Paytm checksum.
 */
package app.cart.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;

import app.analytics.AnalyticsEvents;
import app.core.AppConfig;
import app.dialog.DialogFactory;
import app.network.ResultCallback;
import store.logastech.logas.logas.activity.ActivityPlaceOrder;

public class PaymentResponseCallback implements ResultCallback {
    public final CheckoutFragment fragment;

    public PaymentResponseCallback(CheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        Log.e("responseSuccess: ", response + "====");
        try {
            // The dialog title is "Alert" unless the response supplies error_title.
            String title = "Alert";
            if (response != null && response.has("error_title"))
                title = response.getString("error_title");
            // error_message is read with getString, so a response without that key throws into the
            // outer catch, which requests a Paytm checksum.
            if (!response.getString("error_message").equals("")) {
                DialogFactory.showBottomDialog(this.fragment.getActivity(), title,
                        response.getString("error_message"),
                        "close");
                return;
            }

            // Status 1: sets apiToken to "1", copies greetings and the four cashback fields into
            // static AppConfig fields, then replaces this activity with ActivityPlaceOrder.
            if (response.getInt("payment_status") == 1) {
                AppConfig.apiToken = "1";
                AppConfig.deviceId = response.getString("greetings");
                AppConfig.appVersion = response.getString("cashback_enable");
                AppConfig.selectedCountry = response.getString("cashback_image");
                AppConfig.languageCode = response.getString("cashback_heading");
                AppConfig.baseUrl = response.getString("cashback_subheading");

                fragment.startActivity(new Intent(fragment.getActivity(), ActivityPlaceOrder.class));
                fragment.getActivity().finish();
            } else if (response.getInt("payment_status") == 3) {
                try {
                    fragment.orderId = response.optString("order_id");
                    fragment.orderTotal = response.optString("total");
                    fragment.requestPaytmChecksum();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (response.getInt("payment_status") == 5) {
                try {
                    // Fetch details from the response
                    String orderId = response.optString("order_id");
                    String orderTotal = response.optString("total");
                    String merchantUpiId = response.optString("payment_upi_id");
                    String merchantName = response.optString("payment_upi_name");
                    String transactionNote = response.optString("payment_upi_note");

                    // Pass order details to the fragment
                    fragment.orderId = orderId;
                    fragment.orderTotal = orderTotal;

                    fragment.launchUpiPayment(merchantUpiId, merchantName, transactionNote, fragment.orderTotal, fragment.orderId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                DialogFactory.showBottomDialog(fragment.getActivity(), title,
                        "Sorry. Something went wrong please try again after some time",
                        "close");
            }

            // Runs after every status branch, but not after the error_message return. The total is
            // the fragment's orderTotal, or the cart's order_total when orderTotal is null; for
            // example, "249.50" is logged as 249.5.
            FragmentActivity activity = fragment.getActivity();
            String paymentType = fragment.paymentMethodCode;
            String orderTotal = fragment.orderTotal == null ? fragment.cartProduct.order_total : fragment.orderTotal;
            double orderTotalValue = Double.parseDouble(orderTotal);
            Bundle bundle = new Bundle();
            bundle.putString("currency", "INR");
            bundle.putString("payment_type", paymentType);
            bundle.putDouble("value", orderTotalValue);
            AnalyticsEvents.logEvent(activity, "add_payment_info", bundle);
        } catch (Exception e) {
            Log.e("responseSuccess: ", e + "+++==");
            fragment.requestPaytmChecksum();
            e.printStackTrace();
        }
    }

    /**
     * Failure and error replies are ignored.
     */
    @Override
    public void onFailure(JSONObject response) {

    }

    @Override
    public void onError(String msg) {

    }

}
