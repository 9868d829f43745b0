/*
 * Click handler for the minus button on one row of the multi-product list. It follows the
 * single-product decrement, but works on the row's view holder and product. At or below the
 * minimum it removes the item. Otherwise it steps down and sends the new quantity and price
 * through the owning fragment's updateCart.
 */
package app.product.detail;

import android.view.View;

import app.util.StringUtils;
import app.util.AppUtils;
import store.logastech.logas.logas.model.apimodel.MultipleProductDetail;

public class MultiProductDecrementListener implements View.OnClickListener {

    public final ProductDetailFragment.ProductDetailAdapter adapterHolder;
    public final ProductDetailFragment.ProductDetailAdapter.ProductViewHolder viewHolder;
    public final MultipleProductDetail.Products product;

    public MultiProductDecrementListener(ProductDetailFragment.ProductDetailAdapter adapterHolder,
                                         ProductDetailFragment.ProductDetailAdapter.ProductViewHolder viewHolder,
                                         MultipleProductDetail.Products product) {
        this.adapterHolder = adapterHolder;
        this.viewHolder = viewHolder;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        String quantity = StringUtils.getText(viewHolder.qtyText);

        if (AppUtils.isNotEmpty(quantity)) {
            // Removal sends quantity "-1" and price "0" and switches the row back to its
            // add-to-cart button.
            if (Integer.parseInt(quantity) <= Integer.parseInt(product.minimum)) {
                viewHolder.addCartLayout.setVisibility(View.VISIBLE);
                viewHolder.qtyLayout.setVisibility(View.GONE);
                adapterHolder.fragment.updateCart(product.product_id, "-1", "0");
                viewHolder.qtyText.setText("0");
                viewHolder.gstText.setText(adapterHolder.fragment.getGstText(product, "0"));
            } else {
                String newQuantity = product.minimum;
                // Unlike the single-product screen, one discount tier is enough to use tier
                // stepping. The first tier strictly below the current quantity wins; for tiers 24,
                // 12, 6 and quantity 12 the new quantity is 6, and with no such tier it stays at
                // the minimum.
                if (product.discounts != null && product.discounts.size() > 0) {
                    MultipleProductDetail.Products.Discounts dis = null;
                    for (int i = 0; i < product.discounts.size(); i++) {
                        dis = product.discounts.get(i);
                        if (Integer.parseInt(dis.quantity) < Integer.parseInt(quantity)) {
                            newQuantity = dis.quantity;
                            break;
                        }
                    }
                } else {
                    newQuantity = String.valueOf(Integer.parseInt(quantity) - Integer.parseInt(product.multi));
                }

                // An empty price from getPriceForQuantity falls back to the product's acprice.
                String bulkPrice = adapterHolder.fragment.getPriceForQuantity(product.discounts, newQuantity);
                if (bulkPrice.isEmpty()) {
                    bulkPrice = product.acprice;
                }
                viewHolder.qtyText.setText(newQuantity);
                viewHolder.gstText.setText(adapterHolder.fragment.getGstText(product, newQuantity));
                adapterHolder.fragment.updateCart(product.product_id, newQuantity, bulkPrice);
            }
        }
    }
}
