/*
 * Handles a tap on a top-level sub-category row. For items whose isHadChild is "1" it logs the
 * category id. Every tap then goes to CategoryAdapter.handleOnClick with the item and its view
 * holder, which expands the row or opens the product list.
 */
package app.product.detail;

import android.util.Log;
import android.view.View;

import store.logastech.logas.logas.model.apimodel.MainFeedModel;

public class SubCategoryClickListener3  implements View.OnClickListener {
    public final SubCategoryFragment2.CategoryAdapter categoryAdapter;
    public final MainFeedModel.Category.SubCategory subCategory;
    public final SubCategoryFragment2.CategoryAdapter.CategoryViewHolder holder;

    public SubCategoryClickListener3(SubCategoryFragment2.CategoryAdapter categoryAdapter, MainFeedModel.Category.SubCategory subCategory, SubCategoryFragment2.CategoryAdapter.CategoryViewHolder holder) {
        this.categoryAdapter = categoryAdapter;
        this.subCategory = subCategory;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (subCategory.isHadChild.equals("1")) {
            Log.e("checkCategorySelect", subCategory.category_id);
        }

        categoryAdapter.handleOnClick(subCategory, holder);
    }
}
