/*
 * Handles a tap on a product in the search results. It logs the current search text as an
 * analytics event, saves non-empty text to search history, writes the tapped product and a product
 * LinkModel as flow values, and then starts ProductActivity. The fragment is reached through the
 * adapter's owner.
 */
package app.brand.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.analytics.AnalyticsEvents;
import app.core.ApiUrls;
import app.data.model.StatusMessage;
import app.util.AppUtils;

import store.logastech.logas.logas.activity.ProductActivity;
import store.logastech.logas.logas.model.apimodel.LinkModel;
import store.logastech.logas.logas.model.apimodel.ProductListModel;

public class ProductClickListener implements View.OnClickListener {
    public final SearchFragment.ProductAdapter adapter;
    public final ProductListModel.Products product;

    public ProductClickListener(SearchFragment.ProductAdapter adapter, ProductListModel.Products product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        // The text is read from the search box at tap time, not from the search that produced this
        // list.
        String searchKey = adapter.owner.searchEditText.getText().toString();

        Bundle params1 = new Bundle();
        params1.putString("search_term", searchKey);
        AnalyticsEvents.logEvent(adapter.owner.getActivity(), "view_search_results", params1);

        if (AppUtils.isNotEmpty(searchKey)) {
            StatusMessage statusMessage = new StatusMessage(searchKey);
            adapter.owner.database.categoryHistoryDao().insert(statusMessage);
        }
        // Both flow values are written as JSON before ProductActivity is started.
        AppUtils.putFlowValue(adapter.owner.getActivity(), "fv_search_results", AppUtils.toJson(product));
        // The product URL is ApiUrls.productUrl followed by "product_id=" and the id, so id 57
        // gives productUrl + "product_id=57". The third LinkModel value is "2" here, where search
        // links use "1".
        AppUtils.putFlowValue(adapter.owner.getActivity(), "fv_link_value", AppUtils.toJson(new LinkModel(product.name, ApiUrls.productUrl + "product_id=" + product.product_id, "2")));
        adapter.owner.getActivity().startActivity(new Intent(adapter.owner.getActivity(), ProductActivity.class));
    }
}
