/*
 * Points the terms screen's WebView at the cash wallet link, first recording it as the fragment's
 * current termsUrl.
 */
package app.wallet.ui;

import android.view.View;

public class CashLinkClickListener implements View.OnClickListener {
    public final WalletTermsFragment fragment;

    public CashLinkClickListener(WalletTermsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.termsUrl = fragment.wallet.logas_wallet_link;
        fragment.webView.loadUrl(fragment.termsUrl);

    }
}
