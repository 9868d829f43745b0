/*
 * WebViewClient for WebViewActivity. It closes the activity's progress dialog when a page
 * finishes, shows a toast on load errors and keeps every followed link inside the same WebView.
 */
package app.ui.handlers;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import store.logastech.logas.logas.activity.WebViewActivity;

public class WebClient extends WebViewClient {
    public final WebViewActivity activity;

    public WebClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Checked first because onPageFinished can fire more than once for one load, and the
        // dialog may already be closed.
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap mIcon) {
        super.onPageStarted(view, url, mIcon);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
        super.onReceivedError(view, req, rerr);
        // rerr is joined as an object, so the toast shows its toString() rather than its
        // description text.
        Toast.makeText(activity, "Error:" + rerr, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true marks the navigation as handled, so links never
        // open in an outside browser.
        activity.webView.loadUrl(url);
        return true;
    }
}
