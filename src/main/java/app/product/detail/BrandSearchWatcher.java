/*
 * Rebuilds the brand grid after every edit from a case-insensitive substring match of the search
 * text against each brand name in the fragment's feed.
 */
package app.product.detail;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;

import store.logastech.logas.logas.model.apimodel.MainFeedModel;
import app.util.AppUtils;

public class BrandSearchWatcher implements TextWatcher {

    public final BrandFragment fragment;

    public BrandSearchWatcher(BrandFragment fragment) {
        this.fragment = fragment;
    }


    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void afterTextChanged(Editable s) {
        String text = s.toString();
        fragment.filteredBrands = new ArrayList<>();
        for (int i = 0; i < fragment.feed.brands.size(); i++) {
            MainFeedModel.Brands brands = fragment.feed.brands.get(i);
            // Brands with an empty name never match; an empty query keeps every named brand, since
            // any string contains the empty string. Typing "NO" keeps "Nova" because both sides
            // are lower-cased.
            if (AppUtils.isNotEmpty(brands.name)) {
                if (brands.name.toLowerCase().contains(text.toLowerCase())) {
                    fragment.filteredBrands.add(brands);
                }
            }
        }
        fragment.brandList.setAdapter(fragment.new BrandAdapter(false, "0", fragment.getActivity(), fragment.filteredBrands));
    }
}
