/*
 * Click handler for the plus button on one row of the multi-product list. It raises the row's
 * quantity by the product's step, capped at the maximum. It then refreshes the GST text and sends
 * the quantity with its tier price to the owning fragment's updateCart.
 */
package app.product.detail;

import android.view.View;

import app.util.StringUtils;
import app.util.AppUtils;
import store.logastech.logas.logas.model.apimodel.MultipleProductDetail;

public class MultiProductIncrementListener implements View.OnClickListener {

    public final ProductDetailFragment.ProductDetailAdapter adapterHolder;
    public final ProductDetailFragment.ProductDetailAdapter.ProductViewHolder viewHolder;
    public final MultipleProductDetail.Products product;

    public MultiProductIncrementListener(ProductDetailFragment.ProductDetailAdapter adapterHolder,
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
            String newQuantity;
            // Below the maximum the step is clamped; for example quantity 8, multi 5 and maximum
            // 10 give min(13, 10) = 10. At or above the maximum the field is set to the maximum
            // and a toast explains the limit.
            if (Integer.parseInt(quantity) < Integer.parseInt(product.maximum)) {
                newQuantity = String.valueOf(Math.min(Integer.parseInt(quantity) + Integer.parseInt(product.multi),
                        Integer.parseInt(product.maximum)));
                viewHolder.qtyText.setText(newQuantity);
            } else {
                newQuantity = product.maximum;
                viewHolder.qtyText.setText(product.maximum);
                AppUtils.showToast(adapterHolder.fragment.getActivity(),
                        StringUtils.newBuilder("Sorry, You can't add ")
                        .append(product.name)
                        .append(" product more than ")
                        .append(product.maximum)
                        .append(" quantity")
                        .toString());
            }

            // The cart is updated in both branches, even when the limit toast is shown; an empty
            // tier price falls back to acprice.
            String bulkPrice = adapterHolder.fragment.getPriceForQuantity(product.discounts, newQuantity);
            if (bulkPrice.isEmpty()) {
                bulkPrice = product.acprice;
            }

            viewHolder.gstText.setText(adapterHolder.fragment.getGstText(product, newQuantity));
            adapterHolder.fragment.updateCart(product.product_id, newQuantity, bulkPrice);
        }
    }
}
