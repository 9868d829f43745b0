/*
 * Drives the terms WebView for WalletTermsFragment: it keeps every link inside that WebView,
 * closes the fragment's loading dialog once a page finishes, and reports load errors as a short
 * toast.
 */
package app.wallet.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class TermsWebViewClient extends WebViewClient {
    public final WalletTermsFragment termsFragment;

    public TermsWebViewClient(WalletTermsFragment fragment) {
        this.termsFragment = fragment;
    }

    /**
     * Loading the URL here and returning true keeps navigation inside this WebView instead of
     * handing it to another app.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        if (termsFragment.progressDialog.isShowing()) {
            termsFragment.progressDialog.dismiss();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        Toast.makeText(termsFragment.getActivity(), "Error:" + description, Toast.LENGTH_SHORT).show();
    }
}
