/*
 * Shows a list of products as cards, each with an add-to-cart control and a quantity field, and
 * sends quantity changes to a shared cart. onBindViewHolder rebuilds cartMap from every product's
 * cart_quantity, reloads cartCount, fills the card and points the holder's QuantityWatcher at the
 * bound product. Typed quantities go through QuantityWatcher. It rounds and caps entries of two or
 * more digits, updates the price text and the product's cart_quantity, and outside binding calls
 * updateCart with a tier price. updateCart adjusts cartMap and cartCount, queues the change
 * through BrandLandingPageActivity.queueCartItem and shows the count on the activity.
 */
package app.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.AppConfig;
import app.dialog.CartActivity2;
import app.util.AppUtils;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.activity.BrandLandingPageActivity;
import store.logastech.logas.logas.model.apimodel.ProductListModel;

public class CartProductAdapter extends RecyclerView.Adapter {
    /**
     * Indexed by bind position. For products with bulk prices, holds the min_qty of the bulk price
     * chosen by price_select_flag. Positions without bulk prices stay null.
     */
    public String[] minQuantities;
    public List<ProductListModel.Products> products;
    public Activity activity;
    /**
     * Indexed by bind position. Holds the bulk price index derived from price_select_flag, 0 when
     * the flag is empty or not positive.
     */
    public int[] selectedBulkIndex;
    /**
     * Default GST caption, used when neither the product nor a matching discount tier supplies its
     * own gsttext.
     */
    public String gstLabel = "( GST Included )";
    public String storeId;
    /**
     * Count kept as a string. updateCart parses it with Integer.parseInt, so it must hold a whole
     * number. It is reloaded from AppConfig.primaryPrice on every bind.
     */
    public String cartCount;
    /** cartMap holds only the ids currently counted in cartCount. It is rebuilt on every bind. */
    public HashMap<String, String> itemDetails = new HashMap<>();
    /**
     * Maps product id to a map holding product_id and quantity, plus price for entries added by
     * updateCart.
     */
    public HashMap<String, HashMap<String, String>> cartMap;
    
    
    
    /**
     * Holds the card views of one row. The visibilities, cart icon and cart text read at creation
     * are kept so that a recycled holder can be restored after it showed an out-of-stock or
     * variant-less product.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public ImageView productImage;
        public RelativeLayout parentLayout;
        public TextView productNameText, productPriceText, plusText, minusText;
        public EditText quantityInput;
        public TextView addCartText;
        public ImageView addCartIcon;
        public LinearLayout addCartLayout, quantityLayout;
        public QuantityWatcher quantityWatcher;
        public FrameLayout cartLayout;
        public TextView bulkPriceText, gstText;
        public TextView bottomText;
        public Drawable defaultCartIcon;
        public CharSequence defaultCartText;
        public int defaultBottomVisibility, defaultCartVisibility, defaultGstVisibility, defaultPriceVisibility;

        public ProductViewHolder(View view, QuantityWatcher quantityWatcher
        ) {
            super(view);
            cartLayout = view.findViewById(R.id.cart_ly);
            Button loadmore = view.findViewById(R.id.loadmore);
            productImage = view.findViewById(R.id.product_iv);
            parentLayout = view.findViewById(R.id.parent_ly);
            productNameText = view.findViewById(R.id.product_name_tv);
            productPriceText = view.findViewById(R.id.product_price_tv);
            plusText = view.findViewById(R.id.plus_tv);
            minusText = view.findViewById(R.id.minus_tv);
            quantityInput = view.findViewById(R.id.qty_et);
            addCartText = view.findViewById(R.id.add_cart_tv);
            addCartIcon = view.findViewById(R.id.add_cart_iv);
            addCartLayout = view.findViewById(R.id.add_cart_ly);
            RelativeLayout mainlayout = view.findViewById(R.id.mainlayout);
            quantityLayout = view.findViewById(R.id.qty_ly);
            bulkPriceText = view.findViewById(R.id.bulk_price_tv);
            gstText = view.findViewById(R.id.gst_tv);
            TextView bulkGstTxt = view.findViewById(R.id.bulk_gst_tv);
            bottomText = view.findViewById(R.id.bottom_tv);
            // These defaults come from the freshly inflated layout, before any bind changes them.
            // Bind restores them for in-stock products and for products whose Type2Variant is not
            // "-1".
            defaultCartIcon = addCartIcon.getDrawable();
            defaultCartText = addCartText.getText();
            defaultBottomVisibility = bottomText.getVisibility();
            defaultCartVisibility = cartLayout.getVisibility();
            defaultGstVisibility = gstText.getVisibility();
            defaultPriceVisibility = productPriceText.getVisibility();
            // One watcher per holder, attached once here. Bind then re-points its fields at
            // whichever product the holder now shows, instead of adding another listener.
            this.quantityWatcher = quantityWatcher;
            quantityInput.addTextChangedListener(quantityWatcher);
        }
    }

    /**
     * Reacts to edits of one holder's quantity field. Its product, views, position and unitPrice
     * are reassigned on every bind, so it always acts on the product currently bound to that
     * holder.
     */
    private class QuantityWatcher implements TextWatcher {

        private ProductListModel.Products product;

        private EditText quantityInput;
        private TextView priceText;
        private int position;

        /**
         * Price shown while the quantity is below the product minimum: the first bulk price if the
         * product has bulk prices, else product.price.
         */
        private String unitPrice;
        /**
         * True only while onBindViewHolder sets the quantity text. That stops the programmatic
         * setText from being sent to the cart as if the user had typed it.
         */
        private boolean binding;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String txt = s.toString();
            Log.e("onTextChanged: ", txt);
            if (app.util.AppUtils.isNotEmpty(txt)) {
                // The field must hold digits only, and product.multi must be numeric:
                // Integer.parseInt throws otherwise, and nothing here catches it. An empty field
                // is skipped by the check above.
                int intQty = Integer.parseInt(txt);
                int multi = Integer.parseInt(product.multi);
                // Single-digit entries skip both the pack-size rounding and the maximum cap.
                if (txt.length() > 1) {
                    // Round down to a multiple of the product's pack size
                    if (multi != 1) {
                        int mod = intQty % multi;
                        if (mod != 0) {
                            String sub = "" + (intQty - mod);
                            // setText fires onTextChanged again with the rounded text, so the
                            // nested call does the rest of the work and this call returns.
                            // Example: multi 6 and entry "14" give mod 2, so "12" is set, and the
                            // nested call continues with 12.
                            quantityInput.setText(txt = sub);
                            return;
                        }
                    }
                    if (intQty > Integer.parseInt(product.maximum)) {
                        // Same re-entry as above. Example: maximum "50" and entry "80" set "50",
                        // and the nested call then updates the cart and the price.
                        quantityInput.setText(txt = product.maximum);
                        return;
                    }
                }
                // The entry, as rounded above, reaches updateCart when it is at least the
                // minimum and is not set by bind. The price sent is the acprice of the first
                // matching discount tier, else the product's acprice.
                if (!binding && Integer.parseInt(txt) >= Integer.parseInt(product.minimum)) {
                    String discountPrice1 = getDiscountedPrice(CartProductAdapter.this, product.discounts, txt);
                    if (discountPrice1.isEmpty()) {
                        discountPrice1 = product.acprice;
                    }

                    updateCart(CartProductAdapter.this, product.product_id, txt, discountPrice1);
                }
                // Below the minimum the card shows unitPrice. At or above it, the price of the
                // first discount tier the quantity meets is shown, else product.price. Example:
                // tiers with quantities 10 then 5 and entry 7 skip the first tier and show the
                // second tier's price.
                String dPrice = unitPrice;
                if (intQty >= Integer.parseInt(product.minimum)) {
                    String discountPrice = "";
                    for (int i = 0; product.discounts != null && i < product.discounts.size(); i++) {
                        if (Integer.parseInt(txt) >= Integer.parseInt(product.discounts.get(i).quantity)) {
                            discountPrice = product.discounts.get(i).price;
                            break;
                        }
                    }
                    if (discountPrice == null) {
                        discountPrice = "";
                    }
                    Log.e("discountPrice", discountPrice);
                    if (app.util.AppUtils.isNotEmpty(discountPrice)) {
                        dPrice = discountPrice;
                    }else {
                        dPrice = product.price;
                    }
                    Log.e("discountText", dPrice);
                }
                priceText.setText(new StringBuilder().append(dPrice).append(" ").append(product.packaging).toString());
                // Writing the entry back lets later binds and the cartMap rebuild see the quantity
                // the user typed.
                products.get(position).setCart_quantity(txt);
            }
        }


        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * The arrays are sized once from the list length here and indexed by bind position. The
     * recyclerView argument is not stored.
     */
    public CartProductAdapter(Activity activity, List<ProductListModel.Products> products, RecyclerView recyclerView) {
        this.activity = activity;
        this.products = products;
        this.selectedBulkIndex = new int[products.size()];
        this.minQuantities = new String[products.size()];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ProductViewHolder productViewHolder = new ProductViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_premium_brands, viewGroup, false), new QuantityWatcher());
        return productViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int viewType) {
        ProductViewHolder productViewHolder = (ProductViewHolder) viewHolder;
        // Rebuilt from scratch on each bind. cartMap gets every product whose cart_quantity is not
        // "0", so cart_quantity must be non-null. What updateCart queued in the shared
        // cachedCartItems list stays there until it is sent.
        cartMap = new HashMap<>();
        // Collect the products that are already in the cart
        for (int i = 0; i < products.size(); i++) {
            // A cart_quantity of "0" means the product is not in the cart. Any other value,
            // negative ones included, counts as in the cart.
            if (!products.get(i).cart_quantity.equals("0")) {
                itemDetails = new HashMap<>();
                Log.e("product_id", products.get(i).product_id);
                Log.e("quantity", products.get(i).cart_quantity);
                itemDetails.put("product_id", products.get(i).product_id);
                itemDetails.put("quantity", products.get(i).cart_quantity);
                cartMap.put(products.get(i).product_id, itemDetails);
            }

        }
        Log.e("adddedProduct", String.valueOf(cartMap));

        ProductListModel.Products product = products.get(viewType);
        final ProductListModel.Products products1;
        this.storeId = AppUtils.getStoredPhone();
        products1 = this.products.get(viewType);
        this.cartCount = AppConfig.primaryPrice;

        // A Type2Variant of "-1" hides the cart controls, GST text and price and shows the bottom
        // text instead. The else branch restores the defaults captured at holder creation, because
        // the holder may be reused from such a product.
        if (products.get(viewType).Type2Variant.equals("-1")) {
            productViewHolder.bottomText.setVisibility(View.VISIBLE);
            productViewHolder.cartLayout.setVisibility(View.GONE);
            productViewHolder.gstText.setVisibility(View.GONE);
            productViewHolder.productPriceText.setVisibility(View.GONE);

        } else {
            productViewHolder.bottomText.setVisibility(productViewHolder.defaultBottomVisibility);
            productViewHolder.cartLayout.setVisibility(productViewHolder.defaultCartVisibility);
            productViewHolder.gstText.setVisibility(productViewHolder.defaultGstVisibility);
            productViewHolder.productPriceText.setVisibility(productViewHolder.defaultPriceVisibility);
        }

        Glide.with(activity).load(products.get(viewType).thumb).error(R.drawable.logas_place_holder).into(productViewHolder.productImage);
        productViewHolder.productNameText.setText(products.get(viewType).name);
        productViewHolder.productPriceText.setText(products.get(viewType).price);

        productViewHolder.quantityInput.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // A positive cart quantity selects the matching GST tier. Otherwise "0" is passed, so only
        // tiers with quantity 0 or less can match.
        String gstText = getGstText(product, Integer.parseInt(products.get(viewType).cart_quantity) > 0 ? products.get(viewType).cart_quantity : "0");
        productViewHolder.gstText.setText(gstText);
        QuantityWatcher quantityWatcher = productViewHolder.quantityWatcher;
        EditText editText = productViewHolder.quantityInput;
        TextView textView = productViewHolder.productPriceText;
        // Position comes from the holder, not from the bound index, and the watcher writes
        // cart_quantity back to the product at this position.
        quantityWatcher.position = productViewHolder.getAdapterPosition();
        quantityWatcher.product = product;
        quantityWatcher.quantityInput = editText;
        quantityWatcher.priceText = textView;
        quantityWatcher.unitPrice = product.bulk_prices != null && product.bulk_prices.size() > 0 ? product.bulk_prices.get(0).price : product.price;

        // The setText calls between here and the reset below update the display and cart_quantity
        // without reaching updateCart.
        quantityWatcher.binding = true;
        if (Integer.parseInt(products1.cart_quantity) > 0) {
            productViewHolder.quantityLayout.setVisibility(View.VISIBLE);
            productViewHolder.addCartLayout.setVisibility(View.GONE);
            productViewHolder.quantityInput.setText(products1.cart_quantity);
        } else {
            productViewHolder.quantityLayout.setVisibility(View.GONE);
            productViewHolder.addCartLayout.setVisibility(View.VISIBLE);

        }

        // Missing quantity, cart_quantity or minimum count as 0. Example: stock "5" with minimum
        // "10" fails the check below and marks the card out of stock.
        int availableProduct = product.quantity != null ? Integer.parseInt(product.quantity) : 0;
        int cartProductQty = product.cart_quantity != null ? Integer.parseInt(product.cart_quantity) : 0;
        int stockCount = product.minimum != null ? Integer.parseInt(product.minimum) : 0;
        if (app.util.AppUtils.isNotEmpty(product.discount)) {
            productViewHolder.bulkPriceText.setText(Html.fromHtml(product.discount));
            productViewHolder.bulkPriceText.setVisibility(View.VISIBLE);
        } else {
            productViewHolder.bulkPriceText.setVisibility(View.GONE);
        }
        if (availableProduct > 0 && availableProduct >= stockCount) {
            productViewHolder.addCartLayout.setEnabled(true);
            productViewHolder.addCartLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_violat));
            productViewHolder.addCartText.setText(productViewHolder.defaultCartText);
            productViewHolder.addCartIcon.setImageDrawable(productViewHolder.defaultCartIcon);
            if (cartProductQty > 0) {
                productViewHolder.quantityLayout.setVisibility(View.VISIBLE);
                productViewHolder.addCartLayout.setVisibility(View.GONE);
                // Set quantity to edit text
                productViewHolder.quantityInput.setText(products.get(productViewHolder.getAdapterPosition()).cart_quantity);
            } else {
                productViewHolder.quantityLayout.setVisibility(View.GONE);
                productViewHolder.addCartLayout.setVisibility(View.VISIBLE);
            }
        } else {
            productViewHolder.quantityLayout.setVisibility(View.GONE);
            productViewHolder.addCartLayout.setVisibility(View.VISIBLE);
            productViewHolder.addCartLayout.setEnabled(false);
            productViewHolder.addCartLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_grey));
            productViewHolder.addCartText.setText("OUT OF STOCK");
            // Before Lollipop the alert icon is not set, so the icon keeps whatever the holder
            // last showed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                productViewHolder.addCartIcon.setImageDrawable(activity.getDrawable(R.drawable.alert));
            }

        }
        quantityWatcher.binding = false;

        // The price select flag, when set, is the index of the selected bulk price
        if (products1.bulk_prices != null && products1.bulk_prices.size() > 0) {
            // Example: flag "2" selects bulk_prices[2], and its min_qty is stored for this
            // position. The flag must be below the bulk price count.
            selectedBulkIndex[viewType] = app.util.AppUtils.isNotEmpty(products1.price_select_flag)
                    && Integer.parseInt(products1.price_select_flag) > 0 ? Integer.parseInt(products1.price_select_flag)
                    : 0;
            minQuantities[viewType] = products1.bulk_prices.get(selectedBulkIndex[viewType]).min_qty;
        }

        // New listeners on every bind, each given the product bound now, so a recycled holder
        // never acts on the product it showed before.
        productViewHolder.parentLayout.setOnClickListener(new BrandLinkClickListener(this, product));
        productViewHolder.minusText.setOnClickListener(new CartQuantityDecrementListener(this, productViewHolder, product));
        productViewHolder.plusText.setOnClickListener(new PlusClickListener(this, productViewHolder, product));

        productViewHolder.addCartLayout.setOnClickListener(new BulkSelectClickListener(this, viewType, product, productViewHolder));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Starts from gstLabel, replaced by the product's own gsttext when present. Then the first
     * discount tier, in list order, that productQty meets and that has non-empty gsttext wins.
     * productQty and each tier quantity must be numeric.
     */
    public String getGstText(ProductListModel.Products products, String productQty) {
        String gstText = gstLabel;
        if (products != null) {
            if (app.util.AppUtils.isNotEmpty(products.gsttext)) {
                gstText = products.gsttext;
            }
            if (products.discounts != null && products.discounts.size() > 0) {
                for (int i = 0; i < products.discounts.size(); i++) {
                    ProductListModel.Products.Discounts discounts = products.discounts.get(i);
                    int productCount = Integer.parseInt(productQty);
                    int discountCount = Integer.parseInt(discounts.quantity);
                    Log.e("gstTxtChk", productCount >= discountCount ? "yes" : "no");
                    Log.e("gstTxtChk", app.util.AppUtils.isNotEmpty(discounts.gsttext) ? "yes" : "no");
                    if (Integer.parseInt(productQty) >= Integer.parseInt(discounts.quantity) && app.util.AppUtils.isNotEmpty(discounts.gsttext)) {
                        gstText = discounts.gsttext;
                        break;
                    }
                }
            }
        }
        Log.e("gstTxt", gstText);
        return gstText;

    }

    /**
     * Returns the acprice of the first tier, in list order, whose quantity the given qty meets.
     * Returns "" when no tier matches, the list is null, or the matched acprice is null, and
     * callers then fall back to the product's acprice.
     */
    public static String getDiscountedPrice(CartProductAdapter priceCartAdapter, ArrayList<ProductListModel.Products.Discounts> discountsPriceField, String qty) {
        String discountPrice = "";
        for (int i = 0; discountsPriceField != null && i < discountsPriceField.size(); i++) {
            if (Integer.parseInt(qty) >= Integer.parseInt(discountsPriceField.get(i).quantity)) {
                discountPrice = discountsPriceField.get(i).acprice;
                break;
            }
        }
        return discountPrice != null ? discountPrice : "";
    }

    /**
     * Every change, a removal with quantity "-1" too, is queued in cachedCartItems. A new id is
     * added to cartMap and raises cartCount by 1. Quantity "-1" for a counted id lowers it by 1
     * and drops the id from cartMap. Any exception is printed and swallowed, including a failed
     * cast of the activity.
     */
    public static void updateCart(CartProductAdapter priceCartAdapter, String id, String quantity, String subtotal) {
        try {
            Log.e("addtocart", id + " " + quantity + " " + subtotal);
            // A fresh map on every call, so entries already queued or stored in cartMap are not
            // changed.
            priceCartAdapter.itemDetails = new HashMap<String, String>();
            priceCartAdapter.itemDetails.put("product_id", id);
            priceCartAdapter.itemDetails.put("quantity", quantity);
            priceCartAdapter.itemDetails.put("price", subtotal);

            // An id already counted, sent with any quantity other than "-1", is only queued and
            // leaves cartCount unchanged. Example: id present and quantity "4" queues {product_id,
            // 4, price} with no count change.
            if (priceCartAdapter.cartMap.containsKey(id)) {
                if (quantity.equals("-1")) {
                    Log.e("addtocart123", priceCartAdapter.cartCount = "" + (Integer.parseInt(priceCartAdapter.cartCount) - Integer.parseInt("1")));
                    priceCartAdapter.cartMap.remove(id);
                }
            } else {
                priceCartAdapter.cartMap.put(id, priceCartAdapter.itemDetails);
                Log.e("addtocart12", priceCartAdapter.cartCount = "" + (Integer.parseInt(priceCartAdapter.cartCount) + Integer.parseInt("1")));

            }


            // Queued after the count update, so the removal entry with quantity "-1" is queued
            // too.
            BrandLandingPageActivity.queueCartItem(priceCartAdapter.itemDetails);

            ((CartActivity2) priceCartAdapter.activity).setCartQuantity(priceCartAdapter.cartCount + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
