package app.brand.view;

import android.view.View;

import c.d.a.d.h.d_2;

/** Applies selected price filter and reloads product list. */
public class ApplyFilterClickListener implements View.OnClickListener {

    public final ProductListFragment fragment;
    public final d_2 dialog;

    public ApplyFilterClickListener(ProductListFragment fragment, d_2 dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The base URL must already carry a query string, since the prices are appended with "&".
        // Values go in unencoded, e.g. "&filter_price_start=100.0".
        String filteredUrl = fragment.baseProductUrl
                + "&filter_price_start="
                + fragment.minPrice
                + "&filter_price_end="
                + fragment.maxPrice;

        fragment.loadProducts(filteredUrl);
        dialog.dismiss();
    }
}
