/*
 * Handles the result of a product search: it parses the JSON into a ProductListModel, caches it
 * under the search text, shows its products and hides the progress bar. Failures and errors do
 * nothing.
 */
package app.brand.view;

import android.util.Log;
import android.view.View;

import org.json.JSONObject;

import app.network.ResultCallback;
import app.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import store.logastech.logas.logas.model.apimodel.ProductListModel;

public class ProductSearchCallback implements ResultCallback {

    public final SearchFragment owner;
    public final String searchText;

    public ProductSearchCallback(SearchFragment searchFragment, String search_text) {
        this.owner = searchFragment;
        this.searchText = search_text;
    }

    @Override
    public void onSuccess(JSONObject responseObj) {
        try {
            Log.e("responseSuccess: ", responseObj.toString() + "+======");
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Nulls are kept during serialization; this has no effect on the fromJson call below.
            gsonBuilder.serializeNulls();
            Gson gson = gsonBuilder.create();
            owner.productListModel = gson.fromJson(responseObj.toString(), ProductListModel.class);

            // The cache is keyed by the exact search text, so SearchTextWatcher can reuse the
            // result for the same text without a new request.
            owner.productCache.put(searchText, owner.productListModel);
            owner.showProducts(owner.productListModel.products);
            owner.progressBar.setVisibility(View.GONE);

        } catch (Exception e) {
            // A parse or UI failure is only logged, and in that case the progress bar stays
            // visible.
            StringUtils.logException(e, e, "==", "responseSuccess: ");
        }
    }

    @Override
    public void onFailure(JSONObject e) {

    }

    @Override
    public void onError(String error) {

    }
}
