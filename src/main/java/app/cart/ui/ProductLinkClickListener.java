/*
 * Handles a tap on an out-of-stock cart product. It forwards the product's target, href and name
 * to DialogFactory.handleAction, using the activity of the cart fragment that owns the adapter.
 */
package app.cart.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.dialog.DialogFactory;
import store.logastech.logas.logas.model.apimodel.CartProductModel;

public class ProductLinkClickListener implements View.OnClickListener {
    public final CartFragment.OutOfStockAdapter owner;
    public final CartProductModel.Products product;

    public ProductLinkClickListener(CartFragment.OutOfStockAdapter owner, CartProductModel.Products product) {
        this.owner = owner;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        // The activity and product fields are read at click time, so later changes to the product
        // object are picked up.
        FragmentActivity activity = this.owner.cartFragment.getActivity();
        String target = this.product.target;
        String link = this.product.href;
        String title = this.product.name;
        DialogFactory.handleAction(activity, target, link, title);
    }
}
