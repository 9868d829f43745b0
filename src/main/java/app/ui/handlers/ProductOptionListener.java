/*
 * Click handler on the product screen that calls addProductToCart with the stored phone number and
 * the shared cartItems.
 */
package app.ui.handlers;

import android.view.View;

import app.prefs.AppUtils;
import store.logastech.logas.logas.activity.ProductActivity;

public class ProductOptionListener implements View.OnClickListener {
    public final ProductActivity activity;

    public ProductOptionListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This call matches the other product buttons except for the fourth argument, 7, which is
        // used only by this handler.
        activity.addProductToCart(
                activity,
                AppUtils.getStoredPhone(),
                ProductActivity.cartItems,
                7,
                true);
    }
}
