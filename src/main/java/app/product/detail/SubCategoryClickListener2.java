/*
 * Click handler for a subcategory tile. A subcategory with children replaces the list's adapter
 * with one over those children. A leaf stores its name and link as LinkModel JSON under
 * "fv_link_value" and starts ProductActivity.
 */
package app.product.detail;

import android.content.Intent;
import android.view.View;

import app.prefs.AppUtils;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.ProductActivity;
import store.logastech.logas.logas.model.apimodel.LinkModel;
import store.logastech.logas.logas.model.apimodel.MainFeedModel;

public class SubCategoryClickListener2 implements View.OnClickListener {
    public final SubCategoryFragment.SubCategoryAdapter holder;
    public final MainFeedModel.Category.SubCategory subCategory;

    public SubCategoryClickListener2(SubCategoryFragment.SubCategoryAdapter categoryAdapter, MainFeedModel.Category.SubCategory subCategory) {
        this.holder = categoryAdapter;
        this.subCategory = subCategory;
    }

    @Override
    public void onClick(View view) {
        // Only the exact string "1" marks a parent; any other value is treated as a leaf. Moving
        // into the children stays in the same fragment, so no activity is started.
        if (this.subCategory.isHadChild.equals("1")) {
            SubCategoryFragment fragment = holder.fragment;
            fragment.subCategoryList.setAdapter(fragment.new SubCategoryAdapter(holder.fragment.getActivity(),subCategory.sub_cat));
            return;
        }
        AppUtils.putFlowValue(MainActivity.currentActivity, "fv_link_value", AppUtils.toJson(new LinkModel(subCategory.name, subCategory.link, "1")));
        holder.activity.startActivity(new Intent(holder.fragment.getActivity(), ProductActivity.class));
    }
}
