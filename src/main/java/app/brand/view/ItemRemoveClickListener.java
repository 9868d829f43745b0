/*
 * Click handler for one search-history row that deletes the term from the database, removes the
 * row from the list and redraws it.
 */
package app.brand.view;

import android.view.View;

import app.data.model.StatusMessage;

/** Removes an entry from storage and from the list, then refreshes the list. */
public class ItemRemoveClickListener implements View.OnClickListener {
    public final SearchFragment.SearchHistoryAdapter owner;
    public final int position;
    public final StatusMessage item;

    public ItemRemoveClickListener(SearchFragment.SearchHistoryAdapter owner, StatusMessage item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position captured at construction must still index this item in historyItems when
        // clicked.
        owner.owner.database.historyDao().deleteBySearchTerm(item.message);
        owner.historyItems.remove(position);
        owner.owner.historyAdapter.notifyDataSetChanged();
    }
}
