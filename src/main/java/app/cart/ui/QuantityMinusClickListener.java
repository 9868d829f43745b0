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
        int quantity = Integer.valueOf(quantityView.quantityInput.getText().toString().trim()) - Integer.valueOf(product.multi);
        String quantityText = String.valueOf(quantity);
        quantityView.quantityInput.setText(quantityText);
        Log.e("minus", String.valueOf(quantity));
    }
}
