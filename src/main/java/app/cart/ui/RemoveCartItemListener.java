/*
 * Handles a tap on an out-of-stock cart row. It asks the cart fragment to show a remove
 * confirmation for the product and sends a remove-from-cart event for it.
 */
package app.cart.ui;

import android.view.View;

import store.logastech.logas.logas.model.apimodel.CartProductModel;

public class RemoveCartItemListener implements View.OnClickListener {
    public final CartFragment.OutOfStockAdapter owner;
    public final CartProductModel.Products product;
    public final CartFragment.OutOfStockAdapter.OutOfStockViewHolder itemHolder;

    public RemoveCartItemListener(CartFragment.OutOfStockAdapter owner, CartProductModel.Products product, CartFragment.OutOfStockAdapter.OutOfStockViewHolder itemHolder) {
        this.owner = owner;
        this.product = product;
        this.itemHolder = itemHolder;
    }

    @Override
    public void onClick(View view) {
        // The adapter position is read at click time, so it matches the row's current place in the
        // list. The event call follows immediately in the same click.
        this.owner.cartFragment.showRemoveItemDialog(null, this.owner.activity, this.product.name, product.cart_id, itemHolder.getAdapterPosition(), "Remove Item", "Are you sure want to remove this ");
        CartFragment.sendRemoveFromCartEvent(owner.cartFragment, product);
    }
}
