/*
 * Watches cart list scrolling and clears the fragment's loading flag once a downward scroll
 * reaches the end of the list.
 */
package app.cart.ui;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

public class CartScrollListener extends RecyclerView.OnScrollListener {
    public final CartFragment cartFragment;

    public CartScrollListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        // Only downward scrolls (positive dy) update the counts; upward and horizontal-only
        // scrolls are ignored.
        if (i2 > 0) {
            cartFragment.visibleItemCount = cartFragment.layoutManager.getChildCount();
            cartFragment.totalItemCount = cartFragment.layoutManager.getItemCount();
            cartFragment.pastVisibleItems = recyclerView.getChildAdapterPosition(cartFragment.layoutManager.getChildAt(0));
            if (cartFragment.loading) {
                // The end is reached when the visible count plus the first child's adapter
                // position is at least the total. For example, 5 + 15 >= 20 clears loading.
                if (cartFragment.visibleItemCount + cartFragment.pastVisibleItems >= cartFragment.totalItemCount) {
                    cartFragment.loading = false;
                    Log.e("onScrolled: ", "skddwd");
                    return;
                }
                Log.e("onScrolled: ", "skd");
            }
        }
    }
}
