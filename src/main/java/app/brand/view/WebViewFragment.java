/*
 * Hosts a web page whose URL is taken from a stored flow value. onCreateView inflates the layout,
 * reads the URL, configures a WebView with JavaScript, DOM storage and zoom, then loads the page.
 * The inner client shows a non-cancelable progress dialog while pages start and removes it when
 * they finish or fail. It also loads tapped links inside the same WebView.
 */
package app.brand.view;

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

import androidx.fragment.app.Fragment;

import app.prefs.AppUtils;
import store.logastech.logas.logas.R;

/** Displays WebView content inside a fragment. */
public class WebViewFragment extends Fragment {

    /** Root view of the fragment. */
    public View rootView;

    /** WebView used for rendering content. */
    public WebView webView;

    /** URL loaded in WebView. */
    public String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /** Creates and initializes WebView. */
    @Override
    public View onCreateView(final LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_web_view, container, false);
        // The URL is read each time the view is created, so it must be stored under this flow key
        // before the fragment is shown.
        url = AppUtils.getFlowValue(getActivity(), "fv_webview");
        webView = rootView.findViewById(R.id.Common_wv);
        // Cache and history are cleared on every view creation, so there are no earlier pages to
        // go back to.
        webView.clearCache(true);
        webView.clearHistory();
        // The client builds its dialog in its constructor with getActivity, so the fragment must
        // be attached at this point.
        webView.setWebViewClient(new ProgressWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Overview mode with a wide viewport zooms the page out to fit the screen width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.loadUrl(url);

        return rootView;
    }

    /** Shows loader while page loads and handles navigation. */
    public class ProgressWebViewClient extends WebViewClient {

        /** Dialog showing loading progress. */
        public Dialog progressDialog;

        public ProgressWebViewClient() {
            // Built once per client, so the same dialog is reused across page loads.
            progressDialog = new Dialog(getActivity());
            View dialogView = LayoutInflater
                    .from(getActivity())
                    .inflate(R.layout.common_progress_bar, null);

            progressDialog
                    .getWindow()
                    .setBackgroundDrawableResource(android.R.color.transparent);

            // While loading, the back key cannot close the dialog; only the error paths make it
            // cancelable.
            progressDialog.setCancelable(false);
            progressDialog.setContentView(dialogView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The isShowing check avoids a second show when a link tap has already shown the
            // dialog.
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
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
            // Loads the link in this WebView and returns true, so the system does not hand it to
            // another app.
            view.loadUrl(url);
            // Showing a dialog after the activity window is gone throws BadTokenException; that
            // case is caught and ignored here.
            try {
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
            } catch (WindowManager.BadTokenException e) {
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
            // This overload reports errors for any resource, not only the page itself, and it
            // closes the dialog without a toast.
            super.onReceivedError(view, req, rerr);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.setCancelable(true);
                progressDialog.dismiss();
            }
        }
    }
}
