/*
 * Shows an order's invoice. When the view is created, it reads the order id left in the flow store
 * and posts it to the invoice endpoint. InvoiceResponseHandler then loads the returned invoice URL
 * into the web view, with an InvoiceWebViewClient attached. The download button prints whatever
 * the web view holds, through InvoicePrintClickListener. Both helpers reach back into this
 * fragment's public webView field instead of receiving the view directly.
 */
package app.order.returns;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import app.core.ApiUrls;
import app.network.ApiRequest;
import app.prefs.AppUtils;
import store.logastech.logas.logas.R;

public class InvoiceFragment extends Fragment {
     public WebView webView;
     public TextView downloadButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_download_invoice, container, false);

        String orderId = AppUtils.getFlowValue(getActivity(), "fv_invoice_order_id");
        // With no stored order id, no request is sent and the web view stays blank.
        if ( app.util.AppUtils.isNotEmpty(orderId)){
            Log.e("getInvoice: ", orderId + "++=");
            HashMap<String, String> params = new HashMap<>();
            params.put("order_id", orderId);
            new ApiRequest(getActivity(), true, true
                    , 1, ApiUrls.INVOICE, params, new InvoiceResponseHandler(this));
        }
        webView = v.findViewById(R.id.web_view);
        downloadButton = v.findViewById(R.id.download_tv);
        AppUtils.setupToolbar(getActivity(), "Invoice");
        downloadButton.setOnClickListener(new InvoicePrintClickListener(this));
        return v;
    }

    /**
     * Shows a non-cancelable progress dialog while a page loads and dismisses it once loading
     * finishes. On a load error it only makes the dialog cancelable, so the user can close it.
     */
    public class InvoiceWebViewClient extends WebViewClient {

        public ProgressDialog  progressDialog;
        public InvoiceWebViewClient(InvoicePrintClickListener invoicePrintClickListener) {
            // The dialog is built from the fragment's context, so the fragment must be attached
            // when this client is created.
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setCancelable(false);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // The try block means a dialog call on a window that has gone away is logged instead
            // of crashing the WebView callback.
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Any dialog still showing from the previous page is dismissed first, so a redirect
            // that starts a new page before the last one finished restarts the same dialog rather
            // than calling show on one already shown.
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            try {
                if (progressDialog != null) {
                    progressDialog.setMessage("Loading...");
                    progressDialog.show();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // This is the older form of the error callback; the request-based overload below
            // handles newer platforms the same way. The dialog stays up but becomes cancelable.
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.setCancelable(true);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigated URL loads inside this web view instead of being handed to another
            // app; returning true tells WebView the navigation was handled here.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest req
                , WebResourceError rerr) {
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.setCancelable(true);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
