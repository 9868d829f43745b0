package app.adapters;

import android.view.View;

import app.prefs.PrefUtils;
import app.core.ApiUrls;
import store.logastech.logas.logas.activity.BrandLandingPageActivity;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.model.apimodel.LinkModel;
import store.logastech.logas.logas.model.apimodel.ProductListModel;

/**
 * Stores the product detail link and records the click; unlike ProductItemClickListener it starts
 * no activity here.
 */
public class BrandLinkClickListener implements View.OnClickListener {
    public final CartProductAdapter adapter;
    public final ProductListModel.Products product;

    public BrandLinkClickListener(CartProductAdapter adapter, ProductListModel.Products product) {
        this.adapter = adapter;
        this.product = product;
    }
    @Override
    public void onClick(View v) {
        // The link is saved under "fv_link_value" before the click is recorded.
        PrefUtils.putFlowValue(MainActivity.currentActivity, "fv_link_value", PrefUtils.toJson(new LinkModel(product.name,
                ApiUrls.PRODUCT_DETAIL_URL + "product_id=" + product.product_id, "2")));
        ((BrandLandingPageActivity) adapter.activity).recordClick(adapter.activity, adapter.storeId, BrandLandingPageActivity.pageName, 4, true);
    }
}
