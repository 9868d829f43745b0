/*
 * Handles the plus button of a product row. It raises the quantity in the input by product.multi,
 * capped at product.maximum, and prices the result through CartProductAdapter.getDiscountedPrice,
 * falling back to product.acprice. It then sends the quantity and price to
 * CartProductAdapter.updateCart and refreshes the GST label for the new quantity.
 */
package app.adapters;

import static app.util.AppUtils.isNotEmpty;

import android.view.View;

import app.util.AppUtils;
import app.util.StringUtils;
import store.logastech.logas.logas.model.apimodel.ProductListModel;

public class PlusClickListener implements View.OnClickListener {
    public final CartProductAdapter adapter;
    public final CartProductAdapter.ProductViewHolder holder;
    public final ProductListModel.Products product;

    public PlusClickListener(CartProductAdapter adapter, CartProductAdapter.ProductViewHolder holder, ProductListModel.Products product) {
        this.adapter = adapter;
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        String quantity;
        String price;
        quantity = StringUtils.textOf(holder.quantityInput);
        // Empty input skips the increase, and the empty quantity is still passed on for pricing
        // and updateCart.
        if(isNotEmpty(quantity)){
            // The maximum check applies to the current value before multi is added, and the
            // raised value is capped at maximum.
            if(!(Integer.parseInt(quantity)>=Integer.parseInt(product.maximum))) {
                // For example, 8 with multi 5 and maximum 10 gives min(13, 10) = 10. Pressing
                // again at 10 takes the else branch, which keeps 10 and shows a toast.
                quantity = Math.min(Integer.valueOf(quantity) + Integer.valueOf(product.multi),
                        Integer.parseInt(product.maximum)) + "";
                holder.quantityInput.setText(quantity);
            }
            else {
                holder.quantityInput.setText(product.maximum);
                quantity = product.maximum;
                AppUtils.showToast(adapter.activity,StringUtils.newBuilder("Sorry, You can't add ").append(product.name).append(" more than ").append(product.maximum).append(" quantity").toString());
            }
        }
        price = CartProductAdapter.getDiscountedPrice(adapter, product.discounts,quantity);
        price = price.isEmpty()?product.acprice:price;
        CartProductAdapter.updateCart(adapter, product.product_id, quantity, price);
        holder.gstText.setText(adapter.getGstText(product,quantity));
    }
}
