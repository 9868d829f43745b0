/*
 * Handles the add-to-cart tap on a cart row. It picks a starting quantity, swaps the row from its
 * add button to the quantity editor, and pushes that quantity into the adapter's product list and
 * CartAdapter.updateCart.
 */
package app.adapters;

import android.view.View;

import app.util.AppUtils;
import store.logastech.logas.logas.model.apimodel.ProductListModel;

public class AddToCartClickListener implements View.OnClickListener {
    public final CartAdapter adapter;
    public final int position;
    public final ProductListModel.Products product;
    public final CartAdapter.CartViewHolder holder;

    public AddToCartClickListener(CartAdapter adapter, int position, ProductListModel.Products product, CartAdapter.CartViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.product = product;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        String minQty;
        // A non-empty per-row entry in adapter.bulkMinQty takes precedence over product.minimum.
        if (AppUtils.isNotEmpty(adapter.bulkMinQty[position])) {
            minQty = adapter.bulkMinQty[position];
        } else {
            minQty = product.minimum;
        }
        holder.qtyLayout.setVisibility(View.VISIBLE);
        holder.addCartLayout.setVisibility(View.GONE);
        holder.qtyEditText.setText(minQty);
        adapter.products.get(position).setProd_quantity(minQty);
        // The price sent is plain acprice, with no discount lookup done here.
        CartAdapter.updateCart(adapter, product.product_id, minQty, product.acprice);
    }
}
