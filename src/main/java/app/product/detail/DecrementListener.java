/*
 * Click handler for the minus button on the single-product detail screen. It reads the quantity
 * field and then does one of two things. At or below the product minimum it removes the product
 * from the cart. Otherwise it steps down to a lower quantity and sends that quantity with its
 * price and GST text, using the fragment's updateCart, pickAcPrice and pickGstText.
 */
package app.product.detail;

import android.text.Html;
import android.view.View;

import app.util.StringUtils;
import app.util.AppUtils;
import store.logastech.logas.logas.model.apimodel.ProductDetailModel;

public class DecrementListener implements View.OnClickListener {
    public final ProductDetailFragment2 fragment;

    public DecrementListener(ProductDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String quantity = StringUtils.getText(fragment.quantityInput);

        if (AppUtils.isNotEmpty(quantity)) {
            // At or below the minimum the item is removed: the add-to-cart button comes back, and
            // updateCart gets quantity "-1" with price "0".
            if (Integer.parseInt(quantity) <= Integer.parseInt(fragment.productDetail.minimum)) {
                fragment.addCartLayout.setVisibility(View.VISIBLE);
                fragment.quantityLayout.setVisibility(View.GONE);
                fragment.updateCart(fragment.productDetail.product_id, "-1", "0");
                fragment.quantityInput.setText("0");
                fragment.gstText.setText(Html.fromHtml(fragment.pickGstText(fragment.productDetail.discount_arr, "0")));
            } else {
                // A discount list with only one entry counts as no discounts here, so the step
                // falls back to subtracting multi.
                boolean hasDiscount = fragment.productDetail.discount_arr != null && fragment.productDetail.discount_arr.size() > 1;
                StringUtils.appendAndLog(StringUtils.newBuilder("hasDiscount: "), hasDiscount ? "Yes" : "No", "minusCheck");

                String minusQty = fragment.productDetail.minimum;

                if (hasDiscount) {
                    // Takes the first tier whose quantity is strictly below the current one, so
                    // list order decides the result; with tiers 50, 20, 10 and quantity 20 the
                    // result is 10. If no tier is below, minusQty stays at the minimum.
                    for (int i = 0; i < fragment.productDetail.discount_arr.size(); i++) {
                        ProductDetailModel.Discount temp = fragment.productDetail.discount_arr.get(i);
                        StringBuilder builder = StringUtils.newBuilder("is: ");
                        StringUtils.appendAll(builder, temp.quantity, " < ", quantity, " = ");
                        StringUtils.appendAndLog(builder, Integer.parseInt(temp.quantity) < Integer.parseInt(quantity) ? "Yes" : "No", "minusCheck");
                        if (Integer.parseInt(temp.quantity) < Integer.parseInt(quantity)) {
                            minusQty = temp.quantity;
                            break;
                        }
                    }
                } else {
                    minusQty = String.valueOf(Integer.parseInt(quantity) - Integer.parseInt(fragment.productDetail.multi));
                }

                String bulkPrice = fragment.pickAcPrice(fragment.productDetail.discount_arr, minusQty);
                if (bulkPrice.isEmpty()) {
                    bulkPrice = fragment.productDetail.acprice;
                }
                fragment.quantityInput.setText(minusQty);
                fragment.gstText.setText(Html.fromHtml(fragment.pickGstText(fragment.productDetail.discount_arr, minusQty)));
                fragment.updateCart(fragment.productDetail.product_id, minusQty, bulkPrice);
            }
        }
    }
}
