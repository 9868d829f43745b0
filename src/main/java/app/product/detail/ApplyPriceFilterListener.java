/*
 * Applies the chosen price range when tapped: reloads the owner fragment's product list with start
 * and end price parameters added to its list URL, then closes the bottom sheet.
 */
package app.product.detail;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ApplyPriceFilterListener implements View.OnClickListener {
    public final ProductListFragment owner;
    public final BottomSheetDialog dialog;

    public ApplyPriceFilterListener(ProductListFragment productListFragment, BottomSheetDialog bottomSheetDialog) {
        this.owner = productListFragment;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public void onClick(View v) {
        // The end price is read from currencyCode, which PriceRangeListener fills with the
        // slider's right value.
        owner.loadProducts(owner.listUrl + "&filter_price_start=" + owner.minPrice + "&filter_price_end=" + owner.currencyCode, true);
        dialog.dismiss();
    }
}
