/*
 * Receives the invoice API reply and displays it. The invoice URL from the JSON is loaded into
 * InvoiceFragment's web view, which then gets an InvoiceWebViewClient and JavaScript enabled.
 * Failure and error replies are ignored.
 */
package app.order.returns;

import android.webkit.WebSettings;

import org.json.JSONObject;

import app.network.ResultCallback;
import app.util.StringUtils;

public class InvoiceResponseHandler implements ResultCallback {
    public final InvoiceFragment invoiceFragment;

    public InvoiceResponseHandler(InvoiceFragment invoiceFragment) {
        this.invoiceFragment = invoiceFragment;
    }

    @Override
    public void onSuccess(JSONObject data) {
        try {
            invoiceFragment.webView.loadUrl(data.getString("invoice"));
            // InvoiceWebViewClient is an inner class, so it is created through the fragment
            // instance.
            invoiceFragment.webView.setWebViewClient(invoiceFragment.new InvoiceWebViewClient(null));
            WebSettings webSettings = invoiceFragment.webView.getSettings();
            webSettings.setJavaScriptEnabled(true);


        } catch (Exception e) {
            // A reply without an invoice key, or a web view that is not bound yet, ends up here
            // and is only logged.
            StringUtils.logException(e, e, "===", "responseSuccess: ");
        }
    }

    @Override
    public void onFailure(JSONObject object) {

    }

    @Override
    public void onError(String errorMessage) {

    }
}
