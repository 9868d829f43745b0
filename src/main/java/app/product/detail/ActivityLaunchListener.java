/*
 * Click handler that adds one unit of the product to the cart through the hosting ProductActivity,
 * passing the fragment's userId and the activity's static cartItems list; the fragment must be
 * attached to a ProductActivity or the cast throws ClassCastException.
 */
package app.product.detail;

import android.view.View;

import store.logastech.logas.logas.activity.ProductActivity;

public class ActivityLaunchListener implements View.OnClickListener {
    public final ProductDetailFragment fragment;

    public ActivityLaunchListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((ProductActivity) fragment.getActivity()).addProductToCart(fragment.getActivity(), fragment.userId, ProductActivity.cartItems, 1,true);
    }
}
