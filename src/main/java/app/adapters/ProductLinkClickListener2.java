/*
 * Switches the product detail screen to the product in a tapped category tab. The tab's link is
 * used as the product id. The adapter's listener must be a ProductDetailFragment hosted in a
 * ProductActivity, or the casts throw ClassCastException. The steps run in order: record the
 * selected tab, call addProductToCart with the activity's static cart items, then load the new
 * product and set up categories from the fragment's detailModel.
 */
package app.adapters;

import android.view.View;

import app.product.detail.ProductDetailFragment;
import store.logastech.logas.logas.activity.ProductActivity;

public class ProductLinkClickListener2 implements View.OnClickListener {
   
    public final int position;
    public final CategoryTabAdapter holder;

    public ProductLinkClickListener2(CategoryTabAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CategoryTabAdapter.TabListener listener = holder.listener;
        // The tab is looked up by the position captured when the listener was made.
        String productUrl = holder.tabs.get(position).getLink();
        final int position1 = position;
        String productId = productUrl;

                // This cast fails at runtime if the listener is not this fragment type.
                ProductDetailFragment productDetailFragment = (ProductDetailFragment) listener;

                productDetailFragment.selectedTab = position1;
                ((ProductActivity) productDetailFragment.getActivity())
                        .addProductToCart(
                                productDetailFragment.getActivity(),
                                productDetailFragment.userId,
                                ProductActivity.cartItems,
                                6,
                                false);

                productDetailFragment.productUrl = productId;
                // setupCategories gets detailModel right after this call returns, so it uses
                // whatever model the fragment holds at that point.
                productDetailFragment.loadProductDetail(productId);
                productDetailFragment.setupCategories(productDetailFragment.detailModel);
            }

        }
