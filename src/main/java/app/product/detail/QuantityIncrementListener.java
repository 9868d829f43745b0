/*
 * Click handler for the plus button on the single-product detail screen. It raises the quantity by
 * multi up to the maximum, then refreshes the GST text. It sends the quantity to updateCart with
 * its tier price, or with the base acprice when no tier matches.
 */
package app.product.detail;

import android.text.Html;
import android.view.View;

import app.util.StringUtils;
import app.util.AppUtils;

public class QuantityIncrementListener implements View.OnClickListener {
    public final ProductDetailFragment2 fragment;

    public QuantityIncrementListener(ProductDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String quantity = StringUtils.getText(fragment.quantityInput);
        if (AppUtils.isNotEmpty(quantity)) {
            String newQuantity;
            // For quantity 3, multi 2 and maximum 4 the result is min(5, 4) = 4; at or above the
            // maximum the field is reset to the maximum after a toast, and the cart is still
            // updated.
            if (Integer.parseInt(quantity) < Integer.parseInt(fragment.productDetail.maximum)) {
                newQuantity = String.valueOf(Math.min(Integer.parseInt(quantity) + Integer.parseInt(fragment.productDetail.multi), Integer.parseInt(fragment.productDetail.maximum)));
            } else {
                AppUtils.showToast(fragment.getActivity(),
                        StringUtils.newBuilder("Sorry, You can't add this product more than ")
                                .append(fragment.productDetail.maximum)
                                .append(" quantity")
                                .toString());
                newQuantity = fragment.productDetail.maximum;
            }
            fragment.quantityInput.setText(newQuantity);
            fragment.gstText.setText(Html.fromHtml(fragment.pickGstText(fragment.productDetail.discount_arr, newQuantity)));
            String acPrice = fragment.pickAcPrice(fragment.productDetail.discount_arr, newQuantity);
            fragment.updateCart(fragment.productDetail.product_id, newQuantity, acPrice.isEmpty() ? fragment.productDetail.acprice : acPrice);
        }
    }
}
