package app.product.detail;

import android.view.View;

import app.dialog.DialogFactory;

/**
 * Opens the bottom dialog for the current detail model's parent.
 */
public class CategoryNavListener implements View.OnClickListener {
    public final ProductDetailFragment fragment;

    public CategoryNavListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // detailModel must already be loaded when this is tapped.
        DialogFactory.showBottomDialog(fragment.u(), "2",fragment.detailModel.getParentId());
    }
}
