/*
 * Receives the payment SDK's transaction outcomes for one checkout attempt. Each non-completion
 * case logs, shows a toast and records a paytm_response custom key in the checkout fragment's
 * crashlytics. Gateway-load, authentication and UI errors also call checkOrderAllowed with an
 * order id. A completed transaction stores the response text in the checksum model and passes the
 * model to fetchPaymentStatus. No success or failure decision is made in this class.
 */
package app.cart.ui;

import android.os.Bundle;
import android.util.Log;

import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import app.util.AppUtils;
import store.logastech.logas.logas.paytm.CheckSumHashModel;

public class PayTmTransactionCallback implements PaytmPaymentTransactionCallback {
    /**
     * Supplies the activity for toasts, the crashlytics instance and the fallback orderId.
     */
    public final CheckoutFragment checkoutFragment;
    /**
     * Checksum data for this transaction. Its ORDER_ID is preferred as the order id, and RESPONSE
     * is filled on completion.
     */
    public final CheckSumHashModel checksumModel;

    public PayTmTransactionCallback(CheckoutFragment checkoutFragment, CheckSumHashModel checksumModel){
        this.checkoutFragment=checkoutFragment;
        this.checksumModel=checksumModel;
    }
    /**
     * Back-press and user cancel only record the outcome. Unlike the error cases, they do not call
     * checkOrderAllowed.
     */
    @Override
    public void onBackPressedCancelTransaction() {
        Log.e("PayTM", "onBackPressedCancelTransaction");
        AppUtils.showToast(checkoutFragment.getActivity(), "Order payment cancelled due to back button pressed !!!");
        checkoutFragment.crashlytics.setCustomKey("paytm_response", "onBackPressedCancelTransaction");

    }

    @Override
    public void networkNotAvailable() {
        Log.e("PayTM", "networkNotAvailable");
        AppUtils.showToast(checkoutFragment.getActivity(), "Network Unavailable !! Kindly check your internet connection ...");
        checkoutFragment.crashlytics.setCustomKey("paytm_response", "networkNotAvailable");

    }

    @Override
    public void onErrorLoadingWebPage(int errorCode, String errorMessage, String url) {
        Log.e("PayTM", "onErrorLoadingWebPage: Err Code: " + errorCode + "; Msg: " + errorMessage + "; Fail URL" + url);
        AppUtils.showToast(checkoutFragment.getActivity(), "Error in loading Payment Gateway. Kindly try again. Error: " + errorCode);
        checkoutFragment.crashlytics.setCustomKey("paytm_response", "onErrorLoadingWebPage: err_msg: " + errorMessage + "; err_code: " + errorCode + "; failing_url: " + url);
        // Uses checksumModel.ORDER_ID when AppUtils.isNotEmpty accepts it, else the fragment's
        // orderId. With ORDER_ID "A1" the call gets "A1"; otherwise it gets orderId.
        checkoutFragment.checkOrderAllowed(AppUtils.isNotEmpty(checksumModel.ORDER_ID) ? checksumModel.ORDER_ID : checkoutFragment.orderId);

    }

    @Override
    public void onTransactionCancel(String errorMessage, Bundle bundle) {
        Log.e("PayTM", "onTransactionCancel: null");
        AppUtils.showToast(checkoutFragment.getActivity(), "Transaction cancelled by User ...");
        // String concatenation turns a null bundle into the text "null" instead of throwing.
        checkoutFragment.crashlytics.setCustomKey("paytm_response", "onTransactionCancel: err_msg: " + errorMessage + "; response: " + bundle);

    }

    @Override
    public void clientAuthenticationFailed(String message) {
        Log.e("PayTM", "clientAuthenticationFailed" + message);
        AppUtils.showToast(checkoutFragment.getActivity(), "Failed to Authenticate Payment ...");
        checkoutFragment.crashlytics.setCustomKey("paytm_response", "clientAuthenticationFailed: err_msg: " + message);
        checkoutFragment.checkOrderAllowed(AppUtils.isNotEmpty(checksumModel.ORDER_ID) ? checksumModel.ORDER_ID : checkoutFragment.orderId);

    }

    @Override
    public void onTransactionResponse(Bundle response) {
        Log.e("PayTM", "onTransactionResponse: " + response);
        // The bundle is stored in its toString form, so RESPONSE holds text, not structured
        // fields, when fetchPaymentStatus receives the model.
        checksumModel.RESPONSE = response.toString();
        checkoutFragment.fetchPaymentStatus(checksumModel);

    }

    /**
     * UI errors follow the error pattern: toast, custom key, then checkOrderAllowed with the same
     * order id choice as the other error cases.
     */
    @Override
    public void someUIErrorOccurred(String message) {
        Log.e("PayTM", "someUIErrorOccurred: " + message);
        AppUtils.showToast(checkoutFragment.getActivity(), "Failed to Initialize Payment Gateway. Kindly try again.");
        checkoutFragment.crashlytics.setCustomKey("paytm_response", "onTransactionCancel: err_msg: " + message);
        checkoutFragment.checkOrderAllowed(AppUtils.isNotEmpty(checksumModel.ORDER_ID) ? checksumModel.ORDER_ID : checkoutFragment.orderId);

    }
}
