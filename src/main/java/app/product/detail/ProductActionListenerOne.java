package app.product.detail;

import android.view.View;

import store.logastech.logas.logas.activity.ProductActivity;

/**
 * Adds the product to the cart. owner.getActivity() must be a ProductActivity, or the cast throws
 * ClassCastException.
 */
public class ProductActionListenerOne implements View.OnClickListener {
    public final ProductDetailFragment2 owner;

    public ProductActionListenerOne(ProductDetailFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ((ProductActivity) owner.getActivity()).addProductToCart(owner.getActivity(), owner.userId, ProductActivity.cartItems, 1, true);
    }
}
