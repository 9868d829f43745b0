/*
 * Handles the plus button on a CartAdapter row. It raises the typed quantity by the product's step
 * without passing the maximum, or shows a toast when the maximum was already reached. It then
 * prices the quantity from the discounts or acprice, calls CartAdapter.updateCart and refreshes
 * the GST text.
 */
package app.adapters;

import android.view.View;

import app.util.AppUtils;
import store.logastech.logas.logas.model.apimodel.ProductListModel;

public class ProductQuantityIncrementListener implements View.OnClickListener {
    public final CartAdapter holder;
    public final CartAdapter.CartViewHolder viewHolder;
    public final int position;
    public final ProductListModel.Products product;

    public ProductQuantityIncrementListener(CartAdapter holder, CartAdapter.CartViewHolder viewHolder, int position, ProductListModel.Products product) {
        this.holder = holder;
        this.viewHolder = viewHolder;
        this.position = position;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
            String qty = viewHolder.qtyEditText.getText().toString();
            // The model receives the quantity as typed, before the increment.
            holder.products.get(position).setProd_quantity(qty);
            if (AppUtils.isNotEmpty(qty)) {
                if (Integer.parseInt(qty) < Integer.parseInt(product.maximum)) {
                    // The result is capped with Math.min: quantity 5, multi 3 and maximum 7 give 7
                    // rather than 8.
                    int quantity = Math.min(Integer.valueOf(qty) + Integer.valueOf(product.multi),
                            Integer.parseInt(product.maximum));
                    qty = String.valueOf(quantity);
                    viewHolder.qtyEditText.setText(qty);
                } else {
                    viewHolder.qtyEditText.setText(product.maximum);
                    qty = product.maximum;
                    AppUtils.showToast(holder.activity, "Sorry, You can't add " + product.name + " more than " + product.maximum + " quantity");
                }
            }
            // This runs even when the field was empty, so an empty quantity still reaches
            // findAcPrice and updateCart.
            String price = CartAdapter.findAcPrice(holder, product.discounts, qty);
            if (price.isEmpty()) {
                price = product.acprice;
            }
            CartAdapter.updateCart(holder, product.product_id, qty, price);
            viewHolder.gstText.setText(holder.getGstText(product, qty));

    }
}
