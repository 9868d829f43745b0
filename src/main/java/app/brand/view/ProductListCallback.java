/*
 * Handles the product list response. It parses the JSON with Gson, replaces the products of the
 * currently selected brand entry, and rebinds the whole brand list. Error and failure responses
 * are ignored, so the current list stays as it is.
 */
package app.brand.view;

import java.util.ArrayList;

import org.json.JSONObject;

import app.network.ResultCallback;
import store.logastech.logas.logas.model.apimodel.ProductListModel;

/** Handles product list API callback. */
public class ProductListCallback implements ResultCallback {
    public final BrandFragment fragment;

    public ProductListCallback(BrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject result) {
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        builder.serializeNulls();
        ProductListModel productList = builder.create()
                .fromJson(result.toString(), ProductListModel.class);
        // A new list replaces the old one before adding, so products from an earlier load are
        // dropped, not appended; selectedIndex must be a valid index into mainDataList.
        fragment.mainDataList.get(fragment.selectedIndex).products.produc =
                new ArrayList<>();
        fragment.mainDataList.get(fragment.selectedIndex).products.produc
                .addAll(productList.products);
        fragment.bindBrandData(fragment.mainDataList);
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onFailure(JSONObject result) {
    }
}
