/*
 * Shows the quantity controls for a product row and adds the product to the cart at a starting
 * quantity when the row's bulk-select control is clicked. The starting quantity is the adapter's
 * stored minimum for this position, or else the product's minimum. It is logged, shown in the
 * row's quantity input and passed with product.acprice to CartProductAdapter.updateCart.
 */
package app.adapters;

import static app.util.AppUtils.isNotEmpty;

import android.util.Log;
import android.view.View;

import app.util.StringUtils;
import store.logastech.logas.logas.model.apimodel.ProductListModel;

public class BulkSelectClickListener implements View.OnClickListener {

    public final CartProductAdapter adapter;
    public final ProductListModel.Products product;
    public final int position;
    public final CartProductAdapter.ProductViewHolder holder;

    public BulkSelectClickListener(CartProductAdapter adapter, int position, ProductListModel.Products product, CartProductAdapter.ProductViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.product = product;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A non-empty stored minimum for this position wins; an empty or missing one falls back to
        // product.minimum.
        String quantity = isNotEmpty(adapter.minQuantities[position])?adapter.minQuantities[position]:product.minimum;
        Log.e("bulkselect",StringUtils.newBuilder("position: ").append(position).toString());
        Log.e("bulkselect","quantity: "+quantity);
        // The add-to-cart button is hidden and the quantity input shown before the cart update
        // runs.
        holder.quantityLayout.setVisibility(View.VISIBLE);
        holder.addCartLayout.setVisibility(View.GONE);
        holder.quantityInput.setText(quantity);
        //        add to cart op
        StringBuilder builder = new StringBuilder();
        StringUtils.appendAll(builder, product.product_id, " ", quantity, " ");
        StringUtils.appendAndLog(builder, product.acprice, "addtocart");
        // acprice is sent as it is, with no lookup of discount tiers.
        CartProductAdapter.updateCart(adapter, product.product_id,quantity, product.acprice);
    }
}
