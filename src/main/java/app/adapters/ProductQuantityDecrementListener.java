/*
 * Handles the minus button on a CartAdapter row. It records the typed quantity in the adapter's
 * product list, then either lowers it by the product's step or, at or below the minimum, swaps the
 * row back to its add-to-cart layout. Finally it updates the GST text and calls
 * CartAdapter.updateCart.
 */
package app.adapters;

import android.view.View;

import app.util.AppUtils;
import store.logastech.logas.logas.model.apimodel.ProductListModel;

public class ProductQuantityDecrementListener implements View.OnClickListener {
    public final CartAdapter adapter;
    public final CartAdapter.CartViewHolder holder;
    public final int position;
    public final ProductListModel.Products product;

    public ProductQuantityDecrementListener(CartAdapter adapter, CartAdapter.CartViewHolder holder, int position, ProductListModel.Products product) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        String qty = holder.qtyEditText.getText().toString();
        // The model receives the quantity as typed, before it is lowered.
        adapter.products.get(position).setProd_quantity(qty);
        if (AppUtils.isNotEmpty(qty)) {
            String price;
            // Example: with minimum 1 and multi 1, a typed 3 becomes 2, while a typed 1 sends "-1"
            // with price "0".
            if (Integer.parseInt(qty) <= Integer.parseInt(product.minimum)) {
                holder.addCartLayout.setVisibility(View.VISIBLE);
                holder.qtyLayout.setVisibility(View.GONE);
                qty = "-1";
                price = "0";
            } else {
                int quantity = Integer.parseInt(qty) - Integer.parseInt(product.multi);
                qty = String.valueOf(quantity);
                // An empty discount price for the new quantity falls back to acprice.
                price = CartAdapter.findAcPrice(adapter, product.discounts, qty);
                if (price.isEmpty()) {
                    price = product.acprice;
                }
            }
            holder.qtyEditText.setText(qty);
            holder.gstText.setText(adapter.getGstText(product, qty));
            CartAdapter.updateCart(adapter, product.product_id, qty, price);
        }
    }
}
