/*
 * Runs a live search as the user types. Text of three or more characters is served from the
 * fragment's productCache when the exact text is cached, and otherwise goes to performSearch.
 * Shorter or empty text shows the search history instead, if there is any.
 */
package app.brand.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.util.AppUtils;
import store.logastech.logas.logas.model.apimodel.ProductListModel;

public class SearchTextWatcher implements TextWatcher {

    public final SearchFragment holder;

    public SearchTextWatcher(SearchFragment searchFragment) {
        this.holder = searchFragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int index, int before, int count) {
        String search_text = s.toString();
        // For example, "sho" triggers a lookup, while "sh" falls to the history branch.
        if (AppUtils.isNotEmpty(search_text) && search_text.length() >= 3) {
            // Both lists are hidden before the results are shown or fetched.
            holder.productList.setVisibility(View.GONE);
            holder.historyList.setVisibility(View.GONE);
            ProductListModel savedModel = holder.productCache.get(search_text);
            if (savedModel != null) {
                holder.showProducts(savedModel.products);
            } else {
                // The false argument is passed through to performSearch unchanged.
                holder.performSearch(search_text, false);
            }
        } else {
            // search text shorter than three characters - show history
            if (holder.searchHistory.size() > 0) {
                holder.productList.setVisibility(View.GONE);
                holder.historyList.setVisibility(View.VISIBLE);
                holder.setupHistoryList();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }
}
