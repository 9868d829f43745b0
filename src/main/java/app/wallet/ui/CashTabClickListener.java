/*
 * Shows only cash entries in the wallet list by passing the fragment's cashList to updateList when
 * the card is tapped.
 */
package app.wallet.ui;

import android.view.View;

public class CashTabClickListener implements View.OnClickListener {
    public final WalletFragment fragment;

    public CashTabClickListener(WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.updateList(fragment.cashList);
    }
}
