/*
 * Click handler for a row's add-to-cart button in the multi-product list: it shows the quantity
 * controls, sets the starting quantity and adds the product to the cart at its base acprice.
 */
package app.product.detail;

import android.view.View;

import app.util.AppUtils;
import store.logastech.logas.logas.model.apimodel.MultipleProductDetail;

public class MultiProductResetListener implements View.OnClickListener {

    public final ProductDetailFragment.ProductDetailAdapter adapter;
    public final ProductDetailFragment.ProductDetailAdapter.ProductViewHolder viewHolder;
    public final MultipleProductDetail.Products product;
    /**
     * Index of this row in adapter.minQtys; it must be a valid index into that array or the lookup
     * throws.
     */
    public final int position;

    public MultiProductResetListener(ProductDetailFragment.ProductDetailAdapter adapter,
                                     int position,
                                     MultipleProductDetail.Products product,
                                     ProductDetailFragment.ProductDetailAdapter.ProductViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.product = product;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        // Try to get min qty from adapter, fallback to product default
        String minQty = AppUtils.isNotEmpty(adapter.minQtys[position]) ? adapter.minQtys[position] : product.minimum;

        // The price sent is always the base acprice, not a tier price, even if minQty reaches a
        // discount tier.
        viewHolder.qtyLayout.setVisibility(View.VISIBLE);
        viewHolder.addCartLayout.setVisibility(View.GONE);
        viewHolder.qtyText.setText(minQty);
        adapter.fragment.updateCart(product.product_id, minQty, product.acprice);
    }
}
