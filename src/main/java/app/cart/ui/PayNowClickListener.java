/*
 * Click handler that writes the same "0" preference pair as the address listeners, then switches
 * CartActivity to fragment 5. The cast fails if the host is another activity.
 */
package app.cart.ui;

import android.view.View;

import app.prefs.PreferenceHelper;
import store.logastech.logas.logas.activity.CartActivity;

public class PayNowClickListener implements View.OnClickListener {

    public final CartFragment cartFragment;

    public PayNowClickListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onClick(View v) {
        PreferenceHelper.putValue("0", "0");
        ((CartActivity) cartFragment.getActivity()).gotoFragment(5);
    }
}
