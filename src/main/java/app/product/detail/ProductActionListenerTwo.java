/*
 * Adds the product shown by ProductDetailFragment2 to the cart, calling
 * ProductActivity.addProductToCart with the value 2 and true. The host activity must be a
 * ProductActivity, or the cast throws.
 */
package app.product.detail;

import android.view.View;

import store.logastech.logas.logas.activity.ProductActivity;

public class ProductActionListenerTwo implements View.OnClickListener {
    public final ProductDetailFragment2 owner;

    public ProductActionListenerTwo(ProductDetailFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ((ProductActivity) owner.getActivity()).addProductToCart(owner.getActivity(), owner.userId, ProductActivity.cartItems, 2, true);
    }
}
