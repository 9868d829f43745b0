/*
 * Click handler that reruns the fragment's continueCheckout, leaving quantityChanged as it is.
 */
package app.cart.ui;

import android.view.View;

public class RefreshClickListener implements View.OnClickListener {
    public final CartFragment cartFragment;

    public RefreshClickListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onClick(View v) {
        cartFragment.continueCheckout();
    }
}
