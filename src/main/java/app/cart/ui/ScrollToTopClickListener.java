/*
 * Click handler that scrolls the fragment's nestedScroll view to its bottom with
 * fullScroll(FOCUS_DOWN).
 */
package app.cart.ui;

import android.view.View;

public class ScrollToTopClickListener implements View.OnClickListener {
    public final CartFragment cartFragment;

    public ScrollToTopClickListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onClick(View v) {
        cartFragment.nestedScroll.fullScroll(View.FOCUS_DOWN);
    }
}
