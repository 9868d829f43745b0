/*
 * Builds a price-filtered product URL from the fragment's base URL and its current min and max
 * price strings, asks the fragment to load it, then closes the filter sheet.
 */
package app.brand.view;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Applies selected price filter and reloads product list. */
public class ApplyFilterClickListener implements View.OnClickListener {

    public final BrandFragment fragment;
    public final BottomSheetDialog dialog;

    public ApplyFilterClickListener(BrandFragment fragment, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The prices are appended as stored text, so after a drag they hold float text such as
        // "12.5".
        String filteredUrl = fragment.baseProductUrl
                + "&filter_price_start="
                + fragment.minPrice
                + "&filter_price_end="
                + fragment.maxPrice;

        fragment.loadProducts(filteredUrl);
        dialog.dismiss();
    }
}
