/*
 * Handles a tap on a category row: a row with children expands or collapses its nested grid, and a
 * leaf row opens the product list for its link. Expansion state lives in the model's is_selected
 * flag, so each tap flips it and the next tap does the opposite.
 */
package app.product.detail;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.prefs.AppUtils;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.ProductActivity;
import store.logastech.logas.logas.model.apimodel.LinkModel;
import store.logastech.logas.logas.model.apimodel.MainFeedModel;

public class SubCategoryClickListener implements View.OnClickListener {

    public final SubCategoryFragment.CategoryAdapter parentAdapter;
    public final MainFeedModel.Category.SubCategory subCategory;
    public final SubCategoryFragment.CategoryAdapter.CategoryHolder holder;

    public SubCategoryClickListener(SubCategoryFragment.CategoryAdapter parentAdapter, MainFeedModel.Category.SubCategory category, SubCategoryFragment.CategoryAdapter.CategoryHolder holder) {
        this.parentAdapter = parentAdapter;
        this.subCategory = category;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Log.e("onClick: ",subCategory.is_selected + "==");
        if (subCategory.isHadChild.equals("1")) {
            if(!subCategory.is_selected){
                holder.subList.setVisibility(View.VISIBLE);
                // A fresh SubCategoryAdapter over sub_cat is created on every expand; collapsing
                // only hides the list and leaves its adapter in place.
                holder.subList.setAdapter(parentAdapter.fragment.new SubCategoryAdapter(parentAdapter.fragment.getActivity(), subCategory.sub_cat));
                subCategory.setIs_selected(true);
            }else {
                holder.subList.setVisibility(View.GONE);
                subCategory.setIs_selected(false);
            }
        } else {
            // The link reaches ProductActivity only through the fv_link_value flow value, which is
            // written before the activity starts.
            AppUtils.putFlowValue(MainActivity.currentActivity, "fv_link_value", AppUtils.toJson(new LinkModel(subCategory.name, subCategory.link, "1")));
            parentAdapter.activity.startActivity(new Intent(parentAdapter.fragment.getActivity(), ProductActivity.class));
        }
    }
}
