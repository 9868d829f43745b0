package app.product.detail;

import android.view.View;

import app.dialog.DialogFactory;

/**
 * Opens the feedback dialog (type "2") for the current detail model's parent.
 */
public class CategoryNavListener implements View.OnClickListener {
    public final ProductDetailFragment fragment;

    public CategoryNavListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // detailModel must already be loaded when this is tapped.
        DialogFactory.showFeedbackDialog(fragment.getActivity(), "2",fragment.detailModel.getParentId());
    }
}
