/*
 * Handles the product detail response for ProductDetailFragment2. It parses the JSON with Gson
 * into a ProductDetailModel, stores it on the fragment and binds it, and shows the ticker slider
 * when tickers exist. It then logs a view_item analytics event with the product id and price. Any
 * exception is caught and logged, which skips every step after the one that threw.
 */
package app.product.detail;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import app.analytics.AnalyticsEvents;
import app.network.ResultCallback;
import app.util.StringUtils;
import store.logastech.logas.logas.model.apimodel.ProductDetailModel;

public class ProductDetailResponseListener implements ResultCallback {
    public final ProductDetailFragment2 owner;
    public final String productId;

    public ProductDetailResponseListener(ProductDetailFragment2 owner, String productId) {
        this.owner = owner;
        this.productId = productId;
    }

    @Override public void onSuccess(final JSONObject callback) {
        try {
            final GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeNulls();
            final Gson gson = gsonBuilder.create();
            owner.productDetail = gson.fromJson(callback.toString(), ProductDetailModel.class);
            owner.bindProduct(owner.productDetail, productId);

            if (owner.productDetail.getTicker() != null && owner.productDetail.getTicker().size() > 0) {
                owner.tickerLayout.setVisibility(View.VISIBLE);
                owner.helper.showSlider(owner.getActivity(), owner.tickerLayout, owner.productDetail.getTicker());
            }

            ProductDetailModel detail = owner.productDetail;
            // The event needs both fields; if either is null, nothing is logged.
            if (detail.product_id != null && detail.acprice != null) {
                String itemId = owner.productDetail.product_id;
                // Commas are removed so parseDouble accepts the text, e.g. "1,250.00" becomes
                // 1250.0. Any other non-numeric text throws and ends in the catch below.
                String price = owner.productDetail.acprice.replace(",", "");
                Bundle bundle = new Bundle();
                // The currency code is fixed; it is not taken from the response.
                bundle.putString("currency", "INR");
                bundle.putString("item_id", itemId);
                bundle.putDouble("value", Double.parseDouble(price));
                AnalyticsEvents.logEvent(owner.getActivity(), "view_item", bundle);
            }

        } catch(Exception ex) {
            StringUtils.logException(ex, ex, "+===", "responseSuccess: ");
        }
    }

    /**
     * The error and failure callbacks do nothing, so the fragment keeps whatever it showed before.
     */
    @Override public void onError(String callback) {}

    @Override public void onFailure(JSONObject callback) {}
}
