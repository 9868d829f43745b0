/*
 * Handles a tap on a product in the cart fragment's out-of-stock list. It passes the product's
 * target, href and name, with the cart fragment's activity, to DialogFactory.handleAction.
 */
package app.cart.ui;

import android.view.View;

import app.dialog.DialogFactory;
import store.logastech.logas.logas.model.apimodel.CartProductModel;

public class ProductInfoClickListener2 implements View.OnClickListener {
    public final CartFragment.OutOfStockAdapter owner;
    public final CartProductModel.Products product;

    public ProductInfoClickListener2(CartFragment.OutOfStockAdapter owner, CartProductModel.Products product) {
        this.owner = owner;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        DialogFactory.handleAction(this.owner.cartFragment.getActivity(), product.target, product.href, product.name);
    }
}
