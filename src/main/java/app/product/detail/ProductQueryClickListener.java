/*
 * Opens the feedback dialog for the product loaded in ProductDetailFragment2, passing "1" and its
 * product_id. productDetail must already be set when the tap happens.
 */
package app.product.detail;

import android.view.View;

import app.dialog.DialogFactory;

public class ProductQueryClickListener implements View.OnClickListener {
    public final ProductDetailFragment2 owner;

    public ProductQueryClickListener(ProductDetailFragment2 owner) {
        this.owner = owner;
    }

    @Override public void onClick(View view) {
        DialogFactory.showFeedbackDialog(owner.getActivity(), "1", owner.productDetail.product_id);
    }
}
