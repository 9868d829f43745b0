/*
 * Click handler for a cart row, with a body identical to ProductInfoClickListener. It passes the
 * product's target, href and name, with the adapter's fragment's activity, to
 * DialogFactory.handleAction.
 */
package app.cart.ui;

import android.view.View;

import app.dialog.DialogFactory;
import store.logastech.logas.logas.model.apimodel.CartProductModel;

public class ProductInfoClickListenerAlt  implements View.OnClickListener {
    /**
     * Holds the adapter; its cartFragment field supplies the activity.
     */
    public final CartFragment.CartItemAdapter cartFragment;
    public final CartProductModel.Products product;

    public ProductInfoClickListenerAlt(CartFragment.CartItemAdapter cartFragment, CartProductModel.Products products) {
        this.cartFragment = cartFragment;
        this.product = products;
    }

    @Override
    public void onClick(View v) {
        DialogFactory.handleAction(cartFragment.cartFragment.getActivity(), product.target, product.href, product.name);
    }
}
