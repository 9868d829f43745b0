/*
 * Click handler for the add-to-cart button on the single-product detail screen: it swaps in the
 * quantity controls, sets the starting quantity and adds the product to the cart.
 */
package app.product.detail;

import android.view.View;

import app.util.AppUtils;

public class ResetQuantityListener implements View.OnClickListener {
    public final ProductDetailFragment2 fragment;

    public ResetQuantityListener(ProductDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.quantityLayout.setVisibility(View.VISIBLE);
        fragment.addCartLayout.setVisibility(View.GONE);

        // Try to get min qty from fragment, fallback to product default
        String minQty = AppUtils.isNotEmpty(fragment.minQty)
                ? fragment.minQty
                : fragment.productDetail.minimum;

        fragment.quantityInput.setText(minQty);
        // The price is the base acprice even when the starting quantity reaches a discount tier.
        fragment.updateCart(fragment.productDetail.product_id, minQty, fragment.productDetail.acprice);
    }
}
