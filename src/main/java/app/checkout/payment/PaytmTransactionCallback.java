/*
 * Receives the Paytm SDK's outcome for one transaction and routes it back into PaymentFragment. A
 * completed transaction copies the SDK bundle into the CheckSumHashModel and hands it to
 * fetchPaymentStatus. Loading, authentication and UI errors show a toast and call
 * checkOrderAllowed with the order id. Back-press cancel and lost network send the PaymerntScreen
 * host to another fragment, but only when the fragment has an order pending. Every path except
 * onTransactionResponse also records a Crashlytics key for diagnosis.
 */
package app.checkout.payment;

import android.os.Bundle;
import android.util.Log;

import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import app.util.AppUtils;

import store.logastech.logas.logas.activity.PaymerntScreen;
import store.logastech.logas.logas.paytm.CheckSumHashModel;

public class PaytmTransactionCallback implements PaytmPaymentTransactionCallback {
    /**
     * Checksum data for this transaction. Its ORDER_ID is preferred over fragment.orderId when
     * present, and RESPONSE is written on completion.
     */
    public final CheckSumHashModel model;
    public final PaymentFragment fragment;

    public PaytmTransactionCallback(PaymentFragment paymentFragment, CheckSumHashModel checkSumHashModel) {
        this.fragment = paymentFragment;
        this.model = checkSumHashModel;
    }

    @Override
    public void onBackPressedCancelTransaction() {
        Log.e("PayTM", "onBackPressedCancelTransaction");
        AppUtils.showToast(fragment.getActivity(), "Order payment cancelled due to back button pressed !!!" );
        fragment.crashlytics.setCustomKey("paytm_response", "onBackPressedCancelTransaction");
        // The cast assumes the host activity is PaymerntScreen. Without a pending order, the user
        // stays on the current screen after the toast.
        if (fragment.isOrderPending) {
            ((PaymerntScreen) fragment.getActivity()).showFragment(6,"");
        }
    }

    @Override
    public void networkNotAvailable() {
        Log.e("PayTM", "networkNotAvailable");
        AppUtils.showToast(fragment.getActivity(), "Network Unavailable !! Kindly check your internet connection ..." );
        fragment.crashlytics.setCustomKey("paytm_response", "networkNotAvailable");
        if (fragment.isOrderPending) {
            ((PaymerntScreen) fragment.getActivity()).showFragment(6,"");
        }
    }

    @Override
    public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl) {
        Log.e("PayTM", "onErrorLoadingWebPage: Err Code: " + iniErrorCode + "; Msg: " + inErrorMessage + "; Fail URL" + inFailingUrl);
        AppUtils.showToast(fragment.getActivity(), "Error in loading Payment Gateway. Kindly try again. Error: " + iniErrorCode);
        fragment.crashlytics.setCustomKey("paytm_response", "onErrorLoadingWebPage: err_msg: " + inErrorMessage + "; err_code: " + iniErrorCode + "; failing_url: " + inFailingUrl);
        // Falls back to fragment.orderId when AppUtils.isNotEmpty rejects the model's ORDER_ID.
        fragment.checkOrderAllowed (AppUtils.isNotEmpty(model.ORDER_ID) ? model.ORDER_ID : fragment.orderId);
    }

    @Override
    public void onTransactionCancel(String s, Bundle bundle) {
        Log.e("PayTM", "onTransactionCancel: null");
        // User cancellation only informs and logs. No status check or navigation follows.
        AppUtils.showToast(fragment.getActivity(), "Transaction cancelled by User ...");
        fragment.crashlytics.setCustomKey("paytm_response", "onTransactionCancel: err_msg: " + s + "; response: " + bundle);
    }

    @Override
    public void clientAuthenticationFailed(String inErrorMessage) {
        Log.e("PayTM", "clientAuthenticationFailed" + inErrorMessage);
        AppUtils.showToast(fragment.getActivity(), "Failed to Authenticate Payment ..." );
        fragment.crashlytics.setCustomKey("paytm_response", "clientAuthenticationFailed: err_msg: " + inErrorMessage);
        fragment.checkOrderAllowed (AppUtils.isNotEmpty(model.ORDER_ID) ? model.ORDER_ID : fragment.orderId);
    }

    @Override
    public void onTransactionResponse(Bundle bundle) {
        Log.e("PayTM", "onTransactionResponse: "+bundle);
        // The SDK bundle is only stored as text on the model. This callback reads none of its
        // fields and leaves the outcome to fetchPaymentStatus.
        model.RESPONSE = bundle.toString();
        fragment.fetchPaymentStatus(model);
    }

    @Override
    public void someUIErrorOccurred(String s) {
        Log.e("PayTM", "someUIErrorOccurred: "+s);
        AppUtils.showToast(fragment.getActivity(), "Failed to Initialize Payment Gateway. Kindly try again." );
        fragment.crashlytics.setCustomKey("paytm_response", "onTransactionCancel: err_msg: " + s );
        // Same fallback as the other error paths: the model's ORDER_ID if AppUtils.isNotEmpty
        // accepts it, otherwise fragment.orderId.
        fragment.checkOrderAllowed (AppUtils.isNotEmpty(model.ORDER_ID) ? model.ORDER_ID : fragment.orderId);
    }
}
