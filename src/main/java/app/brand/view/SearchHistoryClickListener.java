/*
 * Reruns a saved search when its history row is tapped. It hides the keyboard, stores a search
 * LinkModel built from the saved text as the "fv_link_value" flow value, and starts
 * ProductActivity from the fragment's activity. Unlike submitSearch, it logs no analytics and adds
 * no history entry.
 */
package app.brand.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.core.ApiUrls;
import app.data.model.StatusMessage;
import app.dialog.ViewUtils;
import app.util.AppUtils;

import store.logastech.logas.logas.activity.ProductActivity;
import store.logastech.logas.logas.model.apimodel.LinkModel;

public class SearchHistoryClickListener implements View.OnClickListener {
    public final SearchFragment.SearchHistoryAdapter historyAdapter;
    public final StatusMessage historyItem;

    public SearchHistoryClickListener(SearchFragment.SearchHistoryAdapter historyAdapter, StatusMessage historyItem) {
        this.historyAdapter = historyAdapter;
        this.historyItem = historyItem;
    }

    @Override
    public void onClick(View view) {
        // The fragment's activity is reached through the adapter's owner field.
        ViewUtils.hideKeyboard(historyAdapter.owner.getActivity());
        // The history text goes into the search URL encoded. "1" is the third LinkModel value,
        // the same one submitSearch uses for typed searches.
        AppUtils.putFlowValue(historyAdapter.owner.getActivity(), "fv_link_value", AppUtils.toJson(new LinkModel(historyItem.message, ApiUrls.searchUrl + "&search=" + Uri.encode(historyItem.message), "1")));
        // The flow value is written before the activity starts.
        historyAdapter.owner.getActivity().startActivity(new Intent(historyAdapter.owner.getActivity(), ProductActivity.class));
    }
}
