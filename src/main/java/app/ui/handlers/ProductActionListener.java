/*
 * Click handler on the product screen that calls addProductToCart with the stored phone number and
 * the shared cartItems list.
 */
package app.ui.handlers;

import android.view.View;

import app.prefs.AppUtils;
import store.logastech.logas.logas.activity.ProductActivity;

public class ProductActionListener implements View.OnClickListener {
    public final ProductActivity activity;

    public ProductActionListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The fourth argument, 1, is what sets this call apart from the option (7) and share (6)
        // handlers, which call the same method.
        activity.addProductToCart(activity,
                AppUtils.getStoredPhone(),
                ProductActivity.cartItems,
                1,
                true);
    }
}
