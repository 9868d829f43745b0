/*
 * Points the terms screen's WebView at the rewards wallet link, first recording it as the
 * fragment's current termsUrl, which is also the link loaded when that screen opens.
 */
package app.wallet.ui;

import android.view.View;

public class RewardsLinkClickListener implements View.OnClickListener {
    public final WalletTermsFragment fragment;

    public RewardsLinkClickListener(WalletTermsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.termsUrl = fragment.wallet.rewards_wallet_link;
        fragment.webView.loadUrl(fragment.termsUrl);

    }
}
