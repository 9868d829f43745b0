/*
 * Shows only reward entries in the wallet list by passing the fragment's rewardsList to updateList
 * when the card is tapped.
 */
package app.wallet.ui;

import android.view.View;

public class RewardsTabClickListener implements View.OnClickListener {
    public final WalletFragment fragment;

    public RewardsTabClickListener(WalletFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        fragment.updateList(fragment.rewardsList);
    }
}
