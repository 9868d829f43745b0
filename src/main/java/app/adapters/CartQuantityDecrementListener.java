/*
 * Handles the minus button on a CartProductAdapter row. It lowers the typed quantity by the
 * product's step; at or below the minimum, it switches the row back to its add-to-cart layout
 * instead. It then refreshes the GST text and reports the quantity and price through
 * CartProductAdapter.updateCart.
 */
package app.adapters;

import android.view.View;

import app.util.AppUtils;
import store.logastech.logas.logas.model.apimodel.ProductListModel;

public class CartQuantityDecrementListener implements View.OnClickListener {
    public final CartProductAdapter adapter;
    public final CartProductAdapter.ProductViewHolder holder;
    public final ProductListModel.Products product;

    public CartQuantityDecrementListener(CartProductAdapter adapter, CartProductAdapter.ProductViewHolder holder, ProductListModel.Products product) {
        this.adapter = adapter;
        this.holder = holder;
        this.product = product;
    }


    @Override
    public void onClick(View v) {
        String qty = holder.quantityInput.getText().toString();
        // An empty field does nothing, which also keeps parseInt from running on it.
        if (AppUtils.isNotEmpty(qty)) {
            String price;
            // Example: with minimum 2 and multi 2, a typed 6 becomes 4, while a typed 2 sends
            // quantity "-1" with price "0".
            if (Integer.parseInt(qty) <= Integer.parseInt(product.minimum)) {
                holder.addCartLayout.setVisibility(View.VISIBLE);
                holder.quantityLayout.setVisibility(View.GONE);
                qty = "-1";
                price = "0";
            } else {
                int quantity = Integer.parseInt(qty) - Integer.parseInt(product.multi);
                qty = String.valueOf(quantity);
                // The price comes from the product's discounts for the new quantity; an empty
                // result falls back to acprice.
                price = CartProductAdapter.getDiscountedPrice(adapter, product.discounts, qty);
                if (price.isEmpty()) {
                    price = product.acprice;
                }
            }
            holder.quantityInput.setText(qty);
            holder.gstText.setText(adapter.getGstText(product, qty));
            CartProductAdapter.updateCart(adapter, product.product_id, qty, price);
        }
    }
}
