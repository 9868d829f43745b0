/*
 * Opens the wallet terms page in CommonWebViewActivity, passing wallet_link as "web_url" along
 * with a fixed toolbar title. Taps made before the wallet has loaded, or when it has no link, do
 * nothing.
 */
package app.wallet.ui;

import android.content.Intent;
import android.view.View;

import store.logastech.logas.logas.activity.CommonWebViewActivity;

public class WalletTermsClickListener implements View.OnClickListener {
    public final WalletFragment fragment;

    public WalletTermsClickListener(WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.wallet!=null && fragment.wallet.wallet_link!=null)
            fragment.startActivity(new Intent(fragment.getActivity(), CommonWebViewActivity.class)
                    .putExtra("web_url", fragment.wallet.wallet_link).putExtra("toolbar_title", "My Wallet - Terms & Conditions"));


    }
}
