/*
 * Handles a tap on one brand tile: it reports a promotion view for the brand, then either opens
 * the product list for the brand's link or hands the brand's category id to the main activity's
 * tab. The choice rests on the brand's isHadChild flag.
 */
package app.product.detail;

import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsEvents;
import app.prefs.AppUtils;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.ProductActivity;
import store.logastech.logas.logas.model.apimodel.LinkModel;
import store.logastech.logas.logas.model.apimodel.MainFeedModel;

public class BrandClickListener implements View.OnClickListener {

    public final BrandFragment.BrandAdapter adapter;
    public final MainFeedModel.Brands brand;

    public BrandClickListener(BrandFragment.BrandAdapter adapter, MainFeedModel.Brands brand) {
        this.adapter = adapter;
        this.brand = brand;
    }

    @Override
    public void onClick(View v) {
        AnalyticsEvents.sendPromotionView(adapter.fragment.getActivity(), "PopularBrands", brand.name, brand.category_id, "", "");
        // Only the exact string "0" leads to ProductActivity; any other value takes the tab
        // branch, which casts adapter.activity to MainActivity.
        if (brand.isHadChild.equals("0")) {
            AppUtils.putFlowValue(MainActivity.currentActivity, "fv_link_value", AppUtils.toJson(new LinkModel(brand.name, brand.link, "1")));
            adapter.activity.startActivity(new Intent(MainActivity.currentActivity, ProductActivity.class));
        } else {
            AppUtils.putFlowValue(adapter.activity, "fv_category_id", brand.category_id);
            ((MainActivity) adapter.activity).selectTab(8);
        }
    }
}
