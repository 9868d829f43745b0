/*
 * Turns the category response into the sub-category screen: it reads the first object of the
 * "category" array with Gson, sets the title, shows or hides the banner strip, and installs a
 * vertical CategoryAdapter over its sub_category list. Failure and error callbacks do nothing, so
 * the screen stays as onCreateView left it.
 */
package app.product.detail;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.GsonBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import app.network.ResultCallback;
import store.logastech.logas.logas.model.apimodel.MainFeedModel;

public class SubCategoryResponseListener implements ResultCallback {

    public final SubCategoryFragment fragment;

    public SubCategoryResponseListener(SubCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject result) {
        Log.e("responseSuccess: ",result+"==");
        try {
            JSONArray mainArray = result.getJSONArray("category");
            // An empty array, a missing key or a parse error throws here or below and is only
            // logged; any steps already done, such as the title, stay applied.
            JSONObject mainObject = mainArray.getJSONObject(0);
            GsonBuilder builder = new GsonBuilder();
            builder.serializeNulls();
            MainFeedModel.Category category = builder.create().fromJson(mainObject.toString(), MainFeedModel.Category.class);
            fragment.categoryTitle.setText(category.name);
            Log.e("Banner", category.banners.size() + "=============");
            // setupBanners runs only when there is at least one banner, and the container is
            // hidden otherwise.
            if(category.banners.size()>0) {
                fragment.bannerContainer.setVisibility(View.VISIBLE);
                fragment.setupBanners(category.banners);
            }else {
                fragment.bannerContainer.setVisibility(View.GONE);
            }
            LinearLayoutManager manager = new LinearLayoutManager(fragment.getActivity());
            fragment.subCategoryList.setLayoutManager(manager);
            fragment.subCategoryList.setItemAnimator(new DefaultItemAnimator());
            SubCategoryFragment.CategoryAdapter adapter = fragment.new CategoryAdapter(fragment.getActivity(), category.sub_category);
            fragment.subCategoryList.setAdapter(adapter);
        } catch (Exception e) {
            Log.e("ERROR", e+"==");
        }
    }

    @Override
    public void onFailure(JSONObject result) {

    }

    @Override
    public void onError(String message) {

    }
}
