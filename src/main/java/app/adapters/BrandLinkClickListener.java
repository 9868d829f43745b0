package app.adapters;

import android.view.View;

import app.util.AppUtils;
import app.core.ApiUrls;
import store.logastech.logas.logas.activity.BrandLandingPageActivity;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.model.apimodel.LinkModel;
import store.logastech.logas.logas.model.apimodel.ProductListModel;

/**
 * Stores the product detail link, then hands the queued cart items to the activity with action 4,
 * which opens ProductActivity once they are sent.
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
        // The link is saved under "fv_link_value" before the cart is sent.
        AppUtils.putFlowValue(MainActivity.currentActivity, "fv_link_value", AppUtils.toJson(new LinkModel(product.name,
                ApiUrls.PRODUCT_DETAIL_URL + "product_id=" + product.product_id, "2")));
        ((BrandLandingPageActivity) adapter.activity).addProductToCart(adapter.activity, adapter.storeId, BrandLandingPageActivity.cachedCartItems, 4, true);
    }
}
