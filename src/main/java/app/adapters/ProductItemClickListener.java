/*
 * Opens a cart row's product when it is tapped. After the cached cart is synced, a row carrying
 * both a target and a link goes to DialogFactory.handleAction. Otherwise a product-detail link
 * built from the product id is stored as the "fv_link_value" flow value, and ProductActivity is
 * started.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import app.core.ApiUrls;
import app.dialog.DialogFactory;
import app.util.AppUtils;
import store.logastech.logas.logas.activity.BrandLandingPageActivity;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.ProductActivity;
import store.logastech.logas.logas.model.apimodel.LinkModel;
import store.logastech.logas.logas.model.apimodel.ProductListModel;

public class ProductItemClickListener implements View.OnClickListener {
    public final CartAdapter adapter;
    public final int position;
    public final ProductListModel.Products product;

    public ProductItemClickListener(CartAdapter adapter, int position, ProductListModel.Products product) {
        this.adapter = adapter;
        this.position = position;
        this.product = product;
    }

    /**
     * The pending cart is synced before either branch, and the activity must be a MainActivity for
     * that cast.
     */
    @Override
    public void onClick(View v) {
        ((MainActivity)adapter.activity).syncCart(adapter.activity, adapter.userId, BrandLandingPageActivity.cachedCartItems, true);
        // Target and link are read from adapter.products at this position, while the fallback uses
        // the product passed in. Both must be non-null and non-empty, or the fallback is taken.
        if (adapter.products.get(position).target != null && AppUtils.isNotEmpty(adapter.products.get(position).target)
                && adapter.products.get(position).link != null && AppUtils.isNotEmpty(adapter.products.get(position).link)) {
            DialogFactory.handleAction(adapter.activity, adapter.products.get(position).target,
                    adapter.products.get(position).link, adapter.products.get(position).name);
        } else {
            // The stored link's third field is "2", the same value BrandLinkClickListener stores
            // for product-detail links.
            AppUtils.putFlowValue(MainActivity.currentActivity, "fv_link_value", AppUtils.toJson(new LinkModel(product.name,
                    ApiUrls.PRODUCT_DETAIL_URL + "product_id=" + product.product_id, "2")));
            adapter.activity.startActivity(new Intent(adapter.activity, ProductActivity.class));
        }
    }
}
