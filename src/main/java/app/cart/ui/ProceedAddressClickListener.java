/*
 * Click handler that, after calling checkGpsEnabled, moves to the address step. It writes the "0"
 * preference pair, marks the flow as started from the cart and switches CartActivity to fragment
 * 6. Unlike LocationClickListener, it does not read gpsEnabled, so location state never stops the
 * move.
 */
package app.cart.ui;

import android.view.View;

import app.util.AppUtils;
import app.prefs.PreferenceHelper;
import store.logastech.logas.logas.activity.CartActivity;

public final class ProceedAddressClickListener implements View.OnClickListener {
    public final CartFragment cartFragment;

    public ProceedAddressClickListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public final void onClick(View view) {
        CartFragment cartFragment = this.cartFragment;
        cartFragment.checkGpsEnabled();
        PreferenceHelper.putValue("0", "0");
        AppUtils.putFlowValue(cartFragment.getActivity(), "fv_address_flow_from_cart", "cart_flow");
        ((CartActivity) cartFragment.getActivity()).gotoFragment(6);
    }
}
