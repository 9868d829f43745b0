/*
 * Handles a tap on a category card by storing a JSON flow value through AppUtils.putFlowValue and
 * then moving the user on. When the adapter's categoryKey is not "more..", a category with
 * sub-categories opens MainActivity tab 5, and one without is saved to search history and opens
 * ProductActivity. With "more..", the whole feed is stored and tab 6 is selected. The tab paths
 * cast the adapter's activity to MainActivity, so it must be one.
 */
package app.adapters;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.prefs.AppUtils;
import app.data.model.ItemInfo;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.ProductActivity;
import store.logastech.logas.logas.model.apimodel.LinkModel;
import store.logastech.logas.logas.model.apimodel.MainFeedModel;

public class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final MainFeedModel.Category category;

    public CategoryClickListener(CategoryAdapter adapter, MainFeedModel.Category category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View v) {

        if (!adapter.categoryKey.equals("more..")) {
            // sub_category must be non-null here; an empty list takes the product path.
            if(category.sub_category.size()>0){
                Log.e("CategoryRecycleView","FragmentProductCategory");
                AppUtils.putFlowValue(adapter.activity, "fv_sub_category_details",AppUtils.toJson(category));
                ((MainActivity) adapter.activity).switchTab(5,true);
            }else{
                Log.e("CategoryRecycleView","ProductActivity");

                ItemInfo item=new ItemInfo(category.name,category.image,category.link);
                adapter.database.searchHistoryDao().insert(item);

                LinkModel linkModel= new LinkModel(category.name,category.link,"1");
                // Each flow value is written before the tab change or activity start that follows
                // it.
                AppUtils.putFlowValue(adapter.activity,"fv_link_value",AppUtils.toJson(linkModel));
                adapter.activity.startActivity(new Intent(adapter.activity, ProductActivity.class));
            }
        }else{
            Log.e("CategoryRecycleView","other");

            AppUtils.putFlowValue(MainActivity.currentActivity, "fv_category_details", AppUtils.toJson(adapter.feed));
            ((MainActivity) adapter.activity).selectTab(6);
        }
    }
}
