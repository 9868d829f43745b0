/*
 * Click listener that submits the current search through the search fragment.
 */
package app.brand.view;

import android.view.View;

public class SearchClearListener implements View.OnClickListener {

    public final SearchFragment holder;

    public SearchClearListener(SearchFragment searchFragment) {

        this.holder = searchFragment;
    }

    @Override
    public void onClick(View view) {
        holder.submitSearch();
    }
}
