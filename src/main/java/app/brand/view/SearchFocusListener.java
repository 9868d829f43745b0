/*
 * Toggles between the results and the history list as the search field gains or loses focus.
 */
package app.brand.view;

import android.view.View;

public class SearchFocusListener implements View.OnFocusChangeListener {

    public final SearchFragment holder;

    public SearchFocusListener(SearchFragment searchFragment) {
        this.holder = searchFragment;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // On gaining focus, history is shown only if there is at least one entry. Losing focus
        // always brings the product list back.
        if (b) {
            if (holder.searchHistory.size() > 0) {
                holder.productList.setVisibility(View.GONE);
                holder.historyList.setVisibility(View.VISIBLE);
                holder.setupHistoryList();
            }
        } else {
            holder.productList.setVisibility(View.VISIBLE);
            holder.historyList.setVisibility(View.GONE);
        }
    }
}
