/*
 * Lowers the quantity shown in a cart row's input field by the product's multi step. It only
 * rewrites the text; it does not touch the product model or call the server.
 */
package app.cart.ui;

import android.util.Log;
import android.view.View;

import store.logastech.logas.logas.model.apimodel.CartProductModel;

public class QuantityMinusClickListener implements View.OnClickListener {
    public final CartFragment.CartItemAdapter.CartItemViewHolder quantityView;
    public final CartProductModel.Products product;

    public QuantityMinusClickListener(CartFragment.CartItemAdapter adapter, CartFragment.CartItemAdapter.CartItemViewHolder holder, CartProductModel.Products product) {
        this.quantityView = holder;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        String currentText = quantityView.quantityInput.getText().toString().trim();
        // A blank field is left unchanged.
        if (currentText.isEmpty()) return;
        // Integer.valueOf throws NumberFormatException for non-numeric multi or field text, and
        // nothing here catches it.
        int step = Integer.valueOf(product.multi);
        int current = Integer.valueOf(currentText);
        // For example, 6 with multi 2 becomes 4. Nothing here clamps the result, so 1 with step 2
        // shows -1.
        int quantity = current - step;
        String quantityText = String.valueOf(quantity);
        quantityView.quantityInput.setText(quantityText);
        Log.e("minus", String.valueOf(quantity));
    }
}
