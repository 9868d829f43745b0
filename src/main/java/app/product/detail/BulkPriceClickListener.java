/*
 * Click handler for one bulk-price row on the single-product detail screen: it puts that tier's
 * minimum quantity into the quantity field and sends that quantity to the cart with the matching
 * price.
 */
package app.product.detail;

import android.util.Log;
import android.view.View;

import store.logastech.logas.logas.model.apimodel.ProductDetailModel;

public class BulkPriceClickListener implements View.OnClickListener {
    public final ProductDetailFragment2 fragment2;
    public final ProductDetailModel.Bulk_prices bulk_price;

    public BulkPriceClickListener(ProductDetailFragment2 fragment2, ProductDetailModel.Bulk_prices bulk_price) {
        this.fragment2 = fragment2;
        this.bulk_price = bulk_price;
    }

    @Override
    public void onClick(View view) {
        String bulkPrice = bulk_price.min_qty;

        Log.e("bulk position", bulkPrice);

        fragment2.quantityInput.setText(bulkPrice);

        // pickAcPrice gives an empty string when no discount matches this quantity; the product's
        // base acprice is then used, so updateCart is not sent an empty price.
        String acPrice = fragment2.pickAcPrice(fragment2.productDetail.discount_arr, bulkPrice);
        if (acPrice.isEmpty()) {
            acPrice = fragment2.productDetail.acprice;
        }

        fragment2.updateCart(fragment2.productDetail.product_id, bulkPrice, acPrice);
    }
}
