/*
 * Click handler that starts MainActivity from the cart fragment's activity. It sets no intent
 * flags and finishes nothing, so the cart stays on the back stack.
 */
package app.cart.ui;

import android.content.Intent;
import android.view.View;

import store.logastech.logas.logas.activity.MainActivity;

public class OpenMainClickListener implements View.OnClickListener {
    public final CartFragment cartFragment;

    public OpenMainClickListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onClick(View v) {
        cartFragment.startActivity(new Intent(cartFragment.getActivity(), MainActivity.class));
    }
}
