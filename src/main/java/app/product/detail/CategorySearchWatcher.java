/*
 * Text watcher that filters the category fragment's list by a case-insensitive substring match on
 * each category's name, then replaces the grid's adapter with one built over the matches.
 */
package app.product.detail;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;

import app.adapters.CategoryAdapter;
import app.util.AppUtils;
import store.logastech.logas.logas.model.apimodel.MainFeedModel;

public class CategorySearchWatcher implements TextWatcher {
    public final CategoryFragment fragment;

    public CategorySearchWatcher(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // An empty query keeps every category with a non-empty name, because every string contains
        // the empty string; for example "fru" keeps "Fruits" and "Dry Fruits" but drops a category
        // whose name is null or empty.
        String query = s.toString();
        fragment.filteredCategories = new ArrayList<>();
        for (int i = 0; i < fragment.model.category.size(); i++) {
            MainFeedModel.Category category = fragment.model.category.get(i);
            if (AppUtils.isNotEmpty(category.name) && category.name.toLowerCase().contains(query.toLowerCase())) {
                fragment.filteredCategories.add(category);
            }
        }
        fragment.recyclerView.setAdapter(new CategoryAdapter(false, fragment.getActivity(),fragment.filteredCategories, fragment.model, Integer.parseInt(fragment.model.main_category_size)));
    }
}
