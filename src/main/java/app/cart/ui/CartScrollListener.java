package app.cart.ui;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

public class CartScrollListener extends RecyclerView.q {
    public final CartFragment cartFragment;

    public CartScrollListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void b(RecyclerView recyclerView, int i, int i2) {
        if (i2 > 0) {
            cartFragment.savedPosition = cartFragment.layoutManager.y();
            cartFragment.pendingPosition = cartFragment.layoutManager.J();
            cartFragment.savedCount = cartFragment.layoutManager.y();
            if (cartFragment.enabled) {
                if (cartFragment.savedPosition + cartFragment.savedCount >= cartFragment.pendingPosition) {
                    cartFragment.enabled = false;
                    Log.e("onScrolled: ", "skddwd");
                    return;
                }
                Log.e("onScrolled: ", "skd");
            }
        }
    }
}
