/*
 * Handles a tap on one bulk-price tier of a product row. It copies the tier's minimum quantity
 * into the row's quantity field. It then asks the owning fragment for the discount price at that
 * quantity and passes the product id, quantity and price to the fragment's updateCart.
 */
package app.product.detail;

import android.view.View;

import store.logastech.logas.logas.model.apimodel.MultipleProductDetail;

public class BulkPriceClickListener2 implements View.OnClickListener {
    public final ProductDetailFragment.ProductDetailAdapter parentHolder;
    public final MultipleProductDetail.Products.Bulk_prices bulkPrice;
    public final ProductDetailFragment.ProductDetailAdapter.ProductViewHolder holder;
    public final MultipleProductDetail.Products product;

    public BulkPriceClickListener2(ProductDetailFragment.ProductDetailAdapter parentHolder, MultipleProductDetail.Products.Bulk_prices bulkPrice, ProductDetailFragment.ProductDetailAdapter.ProductViewHolder holder, MultipleProductDetail.Products product) {
        this.parentHolder = parentHolder;
        this.bulkPrice = bulkPrice;
        this.holder = holder;
        this.product = product;
    }

    @Override public void onClick(View v)
    {
        String minQty = bulkPrice.min_qty;
        holder.qtyText.setText(minQty);
        final String priceForQty = parentHolder.fragment.getPriceForQuantity(product.discounts, minQty);
        // When the discount lookup returns an empty string, the product's own acprice is sent
        // instead.
        final String price = priceForQty.isEmpty() ? product.acprice : priceForQty;
        parentHolder.fragment.updateCart(product.product_id, minQty, price);
    }
}
