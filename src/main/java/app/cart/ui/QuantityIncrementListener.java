/*
 * Raises the quantity shown in a cart row's input by the product's multi step. Only the text field
 * is changed; nothing is sent from here.
 */
package app.cart.ui;

import android.view.View;

import store.logastech.logas.logas.model.apimodel.CartProductModel;

public class QuantityIncrementListener implements View.OnClickListener {
    public final CartFragment.CartItemAdapter.CartItemViewHolder holder;
    public final CartProductModel.Products product;

    public QuantityIncrementListener(CartFragment.CartItemAdapter owner, CartFragment.CartItemAdapter.CartItemViewHolder holder, CartProductModel.Products product) {
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        int quantity;
        try {
            // Empty or non-numeric input ends the click without any change.
            quantity = Integer.valueOf(this.holder.quantityInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            return;
        }
        // step the quantity by the product's multiple
        int i = quantity + Integer.valueOf(this.product.multi);
        String text = String.valueOf(i);
        this.holder.quantityInput.setText(text);
    }
}
