// Stand-in for the Paytm PG SDK (com.paytm.pgsdk), which no Maven registry serves.
// There is no payment gateway here: startPaymentTransaction answers "not paid" (STATUS
// TXN_FAILURE) on the main looper with a response Bundle built from the order's parameters.
// Test hook: a test (never the app) may call PaytmPGService.setTestOutcome("TXN_SUCCESS") (or any
// other STATUS value) to get that status instead; setTestOutcome(null) restores "not paid".
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class PaytmPGService {

    private static final String STATUS_SUCCESS = "TXN_SUCCESS";
    private static final String STATUS_FAILURE = "TXN_FAILURE";

    private static PaytmPGService productionService;
    private static volatile String testOutcome;

    private PaytmOrder order;
    private PaytmClientCertificate certificate;

    private PaytmPGService() {
    }

    public static synchronized PaytmPGService getProductionService() {
        if (productionService == null) {
            productionService = new PaytmPGService();
        }
        return productionService;
    }

    /** Test hook: the STATUS the next transactions report; null means "not paid". */
    public static void setTestOutcome(String status) {
        testOutcome = status;
    }

    public synchronized void initialize(PaytmOrder order, PaytmClientCertificate certificate) {
        this.order = order;
        this.certificate = certificate;
    }

    public synchronized void startPaymentTransaction(Context context, boolean hideHeader,
            boolean sendAllChecksumResponseParamsToPG, final PaytmPaymentTransactionCallback callback) {
        final PaytmOrder currentOrder = order;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        if (currentOrder == null || currentOrder.getRequestParamMap() == null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.someUIErrorOccurred("Payment order is not initialized");
                }
            });
            return;
        }
        final Bundle response = buildResponse(currentOrder.getRequestParamMap(), testOutcome);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onTransactionResponse(response);
            }
        });
    }

    private static Bundle buildResponse(Map<String, String> params, String outcome) {
        String status = outcome != null ? outcome : STATUS_FAILURE;
        Bundle bundle = new Bundle();
        bundle.putString("ORDERID", params.get("ORDER_ID"));
        bundle.putString("MID", params.get("MID"));
        bundle.putString("TXNAMOUNT", params.get("TXN_AMOUNT"));
        bundle.putString("CURRENCY", "INR");
        bundle.putString("CHECKSUMHASH", params.get("CHECKSUMHASH"));
        bundle.putString("STATUS", status);
        if (STATUS_SUCCESS.equals(status)) {
            bundle.putString("TXNID", "TXN" + System.currentTimeMillis());
            bundle.putString("RESPMSG", "Txn Success");
        } else {
            bundle.putString("RESPMSG", "Not paid: no payment was made");
        }
        return bundle;
    }
}
