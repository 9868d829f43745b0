/*
 * Hosts a WebView that loads a payment page from a given URL. A progress dialog covers page loads,
 * and a JavaScript bridge receives each finished page's HTML. The URL is kept across recreation
 * through the saved-instance bundle. backPending and backCount are public state that
 * BackPressHandler and ClearRetryHandler reset from outside.
 */
package app.checkout.payment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.util.AppUtils;
import app.webview.HtmlPaymentBridge;

import store.logastech.logas.logas.R;

public class RupifiWebViewFragment extends Fragment {

    public WebView webView;
    public String url;

    /**
     * Starts true. BackPressHandler sets it false and zeroes backCount just before forwarding back
     * to the activity.
     */
    public boolean backPending = true;
    public int backCount = 0;

    /**
     * The framework uses the empty constructor when it recreates the fragment. The URL then comes
     * back from the saved bundle in onCreate.
     */
    public RupifiWebViewFragment() {
    }

    public RupifiWebViewFragment (String url) {
        this.url = url;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has a bundle here. A fresh one keeps the URL passed to the
        // constructor.
        if (savedInstanceState != null)
            url = savedInstanceState.getString("url");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", url);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rupifi_web_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        webView = view.findViewById(R.id.rupifi_web_view);
        // Cache and history are cleared before loading, so each visit starts from a fresh page
        // rather than a stored copy.
        webView.clearCache(true);
        webView.clearHistory();
        webView.setWebViewClient(new PaymentWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls (false);
        webView.setHorizontalScrollBarEnabled(false);
        // The name HtmlViewer must match the javascript: call in onPageFinished, which passes the
        // page HTML to this bridge.
        webView.addJavascriptInterface (new HtmlPaymentBridge(getActivity()), "HtmlViewer");
        webView.loadUrl(url);
        AppUtils.setupToolbar(getActivity(), "Rupifi Payment Confirmation");
    }

    // Web View Client
    public class PaymentWebViewClient extends WebViewClient {

        public Dialog progressDialog;

        public PaymentWebViewClient() {

            // Built from getActivity() in the constructor, so the client may only be created while
            // the fragment is attached, as it is in onViewCreated.
            progressDialog = new android.app.Dialog(getActivity());
            View layoutLoading = LayoutInflater.from(getActivity()).inflate(R.layout.common_progress_bar, null);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            progressDialog.setCancelable(false);
            progressDialog.setContentView(layoutLoading);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.setCancelable(true);
                progressDialog.dismiss();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Toast.makeText(getActivity(), "Error:" + description, Toast.LENGTH_SHORT).show();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.setCancelable(true);
                progressDialog.dismiss();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link loads in this same WebView. Returning true stops the WebView from
            // handling the link itself.
            view.loadUrl(url);
            try {
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
            } catch (WindowManager.BadTokenException e) {
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // After each page load, the markup is sent to the bridge's showHTML. It is rewrapped
            // in html tags because innerHTML leaves out the outer element.
            webView.loadUrl("javascript:HtmlViewer.showHTML" +
                    "('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
        }
    }
}
