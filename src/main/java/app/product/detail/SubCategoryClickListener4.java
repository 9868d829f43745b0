/*
 * Handles a tap on one sub-category row. When isHadChild is "1", it drills down inside the same
 * fragment. It records the selected id, shows the banner slider only if that sub-category has
 * banners, and replaces the list's adapter with one over its children. Any other row is saved to
 * the fragment's database as an ItemInfo. Its LinkModel is then stored as a flow value and
 * ProductActivity is started.
 */
package app.product.detail;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import java.util.Objects;

import app.data.model.ItemInfo;
import app.util.AppUtils;
import store.logastech.logas.logas.activity.ProductActivity;
import store.logastech.logas.logas.model.apimodel.LinkModel;
import store.logastech.logas.logas.model.apimodel.MainFeedModel;

public class SubCategoryClickListener4 implements View.OnClickListener {
    public final MainFeedModel.Category.SubCategory subCategory;
    public final SubCategoryFragment2.SubCategoryAdapter.SubCategoryViewHolder itemHolder;
    public final SubCategoryFragment2.SubCategoryAdapter owner;

    public SubCategoryClickListener4(SubCategoryFragment2.SubCategoryAdapter owner, MainFeedModel.Category.SubCategory subCategory, SubCategoryFragment2.SubCategoryAdapter.SubCategoryViewHolder holder) {
        this.owner = owner;
        this.subCategory = subCategory;
        this.itemHolder = holder;
    }

    @Override
    public void onClick(View v) {
        // isHadChild must be non-null, since equals is called on it here and again below.
        if (subCategory.isHadChild.equals("1")) {
            Log.e("checkSubCategorySelect", subCategory.category_id);
        }
        SubCategoryFragment2.SubCategoryAdapter adapter = owner;
        MainFeedModel.Category.SubCategory category = subCategory;
        SubCategoryFragment2 fragment = adapter.fragment;
        int itemIndex = SubCategoryFragment2.ZERO;
        Objects.requireNonNull(fragment);
        if (category.isHadChild.equals("1")) {
            //update selected sub category id
            fragment.selectedSubCategoryId = category.category_id;

            //show slider
            fragment.bannerSlider.setVisibility(View.GONE);
            // The slider is hidden just before this, so a child without banners does not keep
            // showing the previous banners.
            if (category.banners != null && category.banners.size() > 0) {
                fragment.bannerSlider.setVisibility(View.VISIBLE);
                fragment.loadBanners(category.banners, fragment.bannerSlider);
            }

            //update sub category
            fragment.subCategoryList.setAdapter(fragment.new SubCategoryAdapter(fragment.getActivity(), category.sub_cat));
        } else {
            //insert sub category in database
            ItemInfo item = new ItemInfo(fragment.category.category_id, category.name, category.image, category.link);
            fragment.database.itemInfoDao().insert(item);

            //open product activity
            AppUtils.putFlowValue(fragment.getActivity(), "fv_link_value", AppUtils.toJson(new LinkModel(category.name, category.category_id, category.link, "1")));
            fragment.startActivity(new Intent(fragment.getActivity(), ProductActivity.class));
        }
    }
}
