/*
 * Text watcher for the single-product quantity field. It corrects typed values, updates the
 * per-piece price and GST labels, and refreshes the bulk-price list. When the quantity controls
 * are showing, it also sends the quantity to the cart. Corrections are written back into
 * quantityInput with setText; if this watcher is attached to that field, that call runs it again
 * with the corrected text.
 */
package app.product.detail;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

import java.util.ArrayList;

import app.core.AppConfig;
import app.util.AppUtils;
import store.logastech.logas.logas.model.apimodel.ProductDetailModel;

public class QuantityTextWatcher implements TextWatcher {
    public final ProductDetailFragment2 fragment;

    public QuantityTextWatcher(ProductDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String quantity = s.toString();

        if (AppUtils.isNotEmpty(quantity)) {

            // Input of one character is left as typed; longer input is rounded down to a multiple
            // of multi and capped at maximum, for example 27 with multi 5 becomes 25.
            if (quantity.length() > 1) {

                if (Integer.parseInt(quantity) % Integer.parseInt(fragment.productDetail.multi) != 0) {
                    fragment.quantityInput.setText(quantity = "" + (Integer.parseInt(quantity) -
                            (Integer.parseInt(quantity) % Integer.parseInt(fragment.productDetail.multi))));
                }

                if (Integer.parseInt(quantity) > Integer.parseInt(fragment.productDetail.maximum)) {
                    fragment.quantityInput.setText(quantity = fragment.productDetail.maximum);
                }
            }

            ArrayList<ProductDetailModel.Discount> discounts = fragment.productDetail.discount_arr;

            String discountPrice = "";

            // first discount whose quantity is reached
            for (int i = 0; i < discounts.size(); i++) {
                // Tiers are checked in list order, so they must be sorted from highest quantity
                // down for the largest reached tier to be picked.
                if (Integer.parseInt(quantity) >= Integer.parseInt(discounts.get(i).quantity)) {
                    discountPrice = discounts.get(i).price;
                    break;
                }
            }


            String bulk_price = discountPrice == null ? "" : discountPrice;

            String acPrice = fragment.pickAcPrice(fragment.productDetail.discount_arr, quantity);

            if (acPrice.isEmpty()) {
                acPrice = fragment.productDetail.acprice;
            }

            StringBuilder sb = new StringBuilder();
            // With no tier price, the label shows the base acprice after a rupee sign; a tier
            // price is shown as stored.
            if (!AppUtils.isNotEmpty(bulk_price)) {
                boolean autoUpdateEnabled = AppConfig.autoUpdateEnabled;
                bulk_price = "₹ " + fragment.productDetail.acprice;
            }
            String price = sb.append(bulk_price)
                    .append(" ")
                    .append(fragment.productDetail.packaging)
                    .toString();

            fragment.totalPerPcText.setText(price);
            fragment.gstText.setText(Html.fromHtml(fragment.pickGstText(fragment.productDetail.discount_arr, quantity)));

            fragment.showBulkPrices();

            // View.VISIBLE is 0, so the cart is updated only while the add-to-cart button is not
            // visible and the quantity controls are in use.
            if (Integer.valueOf(fragment.addCartLayout.getVisibility()) != 0) {
                fragment.updateCart(fragment.productDetail.product_id, quantity, acPrice);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {}
}
