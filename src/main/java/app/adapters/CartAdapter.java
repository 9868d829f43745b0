/*
 * Displays a list of products with add-to-cart and quantity controls, and turns quantity edits
 * into cart updates. Each row holder owns one QtyTextWatcher, made with the holder and attached
 * once, and onBindViewHolder points that watcher at the row's product, views and unit price. Bind
 * sets the binding flag around its own setText calls so that those calls skip updateCart. The
 * static updateCart records entries in cartQuantities, adjusts cartCount, queues the entry through
 * BrandLandingPageActivity.queueCartItem and pushes the count to the hosting MainActivity.
 * findPrice, findAcPrice and getGstText pick values from the product's discount tiers.
 */
package app.adapters;

import static app.util.AppUtils.isNotEmpty;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.AppConfig;
import app.util.AppUtils;
import app.util.StringUtils;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.activity.BrandLandingPageActivity;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.model.apimodel.ProductListModel;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartViewHolder> {
    public Activity activity;
    public List<ProductListModel.Products> products;
    /**
     * Holds one entry per product position and is sized from products at construction.
     * onBindViewHolder fills it with the min_qty of the selected bulk tier, so bound positions
     * must stay below the list's original size.
     */
    public String[] bulkMinQty;
    /**
     * Scratch map that is replaced for each entry built in onBindViewHolder and updateCart. The
     * map that updateCart stores in cartQuantities is the same object it queues.
     */
    public HashMap<String, String> currentItem = new HashMap<>();
    /**
     * cartCount holds integer text: bind resets it from AppConfig.primaryPrice, and updateCart
     * parses it, adds or subtracts one and writes it back as text.
     */
    public String userId,cartCount,gstLabel="( GST Included )";
    /**
     * Holds the chosen bulk-tier index for each position, sized once like bulkMinQty.
     */
    public int[] selectedBulkIndex;
    /**
     * Maps product_id to a map of product_id and quantity, which also has price when updateCart
     * adds it. It stays null until the first bind, so updateCart throws if it runs earlier; the
     * exception is caught and printed.
     */
    public HashMap<String, HashMap<String,String>> cartQuantities;

    static {
        new ArrayList<>();
    }

    public CartAdapter(Activity activity, List<ProductListModel.Products> products, RecyclerView recyclerView){
        this.activity = activity;
        this.products = products;
        selectedBulkIndex =new int[products.size()];
        bulkMinQty =new String[products.size()];
    }
    @NonNull
    @Override
    public CartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = StringUtils.inflate(parent, R.layout.addtocart, parent, false);
        // Each holder gets a new watcher, and the holder attaches it only once, so bind changes
        // the watcher's fields instead of adding listeners and recycled rows never stack watchers.
        return new CartViewHolder(itemView, new QtyTextWatcher());
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull CartViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        // Each bind rebuilds cartQuantities from products. What updateCart queued in the shared
        // cachedCartItems list stays there until it is sent.
        cartQuantities = new HashMap<>();
        // Only products whose cart_quantity is not the text "0" are recorded. cart_quantity must
        // be non-null here, and numeric for the parses below.
        for (int j=0;j<products.size();j++){
            if(!products.get(j).cart_quantity.equals("0")) {
                currentItem = new HashMap<>();
                currentItem.put("product_id", products.get(j).product_id);
                currentItem.put("quantity", products.get(j).cart_quantity);
                cartQuantities.put(products.get(j).product_id, currentItem);
            }
        }
        ProductListModel.Products currentProduct = products.get(position);
        userId = AppUtils.getStoredPhone();
        ProductListModel.Products product = products.get(position);
        Log.e("cart_count",products.get(position).prod_quantity+" ");
        cartCount = AppConfig.primaryPrice;
        Glide.with(activity).load(products.get(position).thumb).error(R.drawable.logas_place_holder).into(viewHolder.productImage);
        viewHolder.productName.setText(products.get(position).name);
        viewHolder.productPrice.setText(products.get(position).price);
        viewHolder.qtyEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // This stays "0" unless the cart quantity is positive, and it only picks the GST text.
        String cartQty = "0";
        if(Integer.parseInt(products.get(position).cart_quantity)>0){
            cartQty = products.get(position).cart_quantity;
        }
        viewHolder.gstText.setText(getGstText(product,cartQty));
        QtyTextWatcher qtyTextWatcher =  viewHolder.qtyWatcher;
        // The watcher takes the holder's adapter position, not the bind argument, and uses it when
        // it writes cart_quantity back.
        int pos = viewHolder.getAdapterPosition();
        EditText qtyEditText = viewHolder.qtyEditText;
        TextView productPrice = viewHolder.productPrice;
        qtyTextWatcher.position = pos;
        qtyTextWatcher.product = product;
        qtyTextWatcher.qtyEdit = qtyEditText;
        qtyTextWatcher.priceView = productPrice;
        ArrayList<ProductListModel.Products.Bulk_prices> bulkPrices = product.bulk_prices;
        // This is the price shown while the typed quantity is below the minimum: the first bulk
        // tier's price, or product.price when there are no bulk tiers.
        qtyTextWatcher.unitPrice = bulkPrices!=null && bulkPrices.size()>0 ?product.bulk_prices.get(0).price:product.price;
        // While this is true, the setText calls below still run the watcher's rounding, price
        // display and cart_quantity write, but they skip updateCart.
        qtyTextWatcher.binding = true;
        if(Integer.parseInt(currentProduct.cart_quantity)>0){
            viewHolder.qtyLayout.setVisibility(View.VISIBLE);
            viewHolder.addCartLayout.setVisibility(View.GONE);
            viewHolder.qtyEditText.setText(currentProduct.cart_quantity);
        }
        else {
            viewHolder.qtyLayout.setVisibility(View.GONE);
            viewHolder.addCartLayout.setVisibility(View.VISIBLE);
        }
        int quantity = 0;
        if(product.quantity!=null) quantity = Integer.parseInt(product.quantity);
        int cart_quantity = 0;
        if(product.cart_quantity!=null) cart_quantity = Integer.parseInt(product.cart_quantity);
        int minQuantity = 0;
        if(product.minimum!=null) minQuantity = Integer.parseInt(product.minimum);
        if(AppUtils.isNotEmpty(product.discount)){
            viewHolder.bulkPriceText.setText(Html.fromHtml(product.discount));
            viewHolder.bulkPriceText.setVisibility(View.VISIBLE);
        }
        else{
            viewHolder.bulkPriceText.setVisibility(View.GONE);
        }
        // A recycled holder may still carry out-of-stock styling from an earlier row. The enabled
        // state, colour, text and icon are therefore reset to the holder's cached defaults before
        // the checks below.
        viewHolder.addCartLayout.setEnabled(true);
        viewHolder.addCartLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_violat));
        viewHolder.addCartText.setText(viewHolder.defaultAddCartText);
        viewHolder.addCartIcon.setImageDrawable(viewHolder.defaultAddCartIcon);
        // The stock check overrides the cart-quantity branch. With quantity 3 and minimum 5, the
        // row is greyed, disabled and labelled OUT OF STOCK even if the product is already in the
        // cart. A null quantity or minimum counts as 0.
        if(quantity<=0 || quantity<minQuantity){
            viewHolder.qtyLayout.setVisibility(View.GONE);
            viewHolder.addCartLayout.setVisibility(View.VISIBLE);
            viewHolder.addCartLayout.setEnabled(false);
            viewHolder.addCartLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_grey));
            viewHolder.addCartText.setText("OUT OF STOCK");
            // Activity.getDrawable(int) exists only from API 21, so older devices keep the default
            // icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                viewHolder.addCartIcon.setImageDrawable(activity.getDrawable(R.drawable.alert));
            }
        } else if(cart_quantity>0){
            viewHolder.qtyLayout.setVisibility(View.VISIBLE);
            viewHolder.addCartLayout.setVisibility(View.GONE);
            viewHolder.qtyEditText.setText(products.get(viewHolder.getAdapterPosition()).cart_quantity);
        }
        else {
            viewHolder.qtyLayout.setVisibility(View.GONE);
            viewHolder.addCartLayout.setVisibility(View.VISIBLE);
        }
        qtyTextWatcher.binding = false;
        ArrayList<ProductListModel.Products.Bulk_prices> bulkPrice = currentProduct.bulk_prices;
        if(bulkPrice!=null && bulkPrice.size()>0){
            // A positive price_select_flag picks the bulk tier; otherwise tier 0 is used. For
            // example, flag "2" reads bulkPrice.get(2).min_qty, so the flag must be a valid index
            // into bulk_prices.
            selectedBulkIndex[position] = isNotEmpty(currentProduct.price_select_flag) && Integer.parseInt(currentProduct.price_select_flag)>0?Integer.parseInt(currentProduct.price_select_flag):0;
            bulkMinQty[position] = bulkPrice.get(selectedBulkIndex[position]).min_qty;
        }
        // Copies the quantity text now shown in the row into prod_quantity.
        products.get(position).setProd_quantity(viewHolder.qtyEditText.getText().toString());
        // The listeners are made again on every bind so that each captures this row's position and
        // product.
        viewHolder.parentLayout.setOnClickListener(new ProductItemClickListener(this, position, currentProduct));
        viewHolder.minusButton.setOnClickListener(new ProductQuantityDecrementListener(this, viewHolder, position, currentProduct));
        viewHolder.plusButton.setOnClickListener(new ProductQuantityIncrementListener(this, viewHolder, position, currentProduct));
        viewHolder.addCartLayout.setOnClickListener(new AddToCartClickListener(this, position, currentProduct, viewHolder));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Looks up the row's views once. It keeps the add-cart label and icon as first inflated so
     * bind can restore them after out-of-stock styling.
     */
    public class CartViewHolder extends RecyclerView.ViewHolder{
        public ImageView productImage,addCartIcon;
        public RelativeLayout parentLayout;
        public TextView productName,productPrice,plusButton,minusButton,addCartText,bulkPriceText, gstText;
        public EditText qtyEditText;
        public LinearLayout addCartLayout,qtyLayout;
        public QtyTextWatcher qtyWatcher;
        private CharSequence defaultAddCartText;
        private Drawable defaultAddCartIcon;
        public CartViewHolder(@NonNull View view, QtyTextWatcher qtyWatcher) {
            super(view);
            FrameLayout cartLayout = view.findViewById(R.id.cart_ly);
            Button loadMore = view.findViewById(R.id.loadmore);
            productImage = view.findViewById(R.id.product_iv);
            parentLayout = view.findViewById(R.id.parent_ly);
            productName = view.findViewById(R.id.product_name_tv);
            productPrice = view.findViewById(R.id.product_price_tv);
            plusButton = view.findViewById(R.id.plus_tv);
            minusButton = view.findViewById(R.id.minus_tv);
            qtyEditText = view.findViewById(R.id.qty_et);
            addCartText = view.findViewById(R.id.add_cart_tv);
            addCartIcon = view.findViewById(R.id.add_cart_iv);
            addCartLayout = view.findViewById(R.id.add_cart_ly);
            defaultAddCartText = addCartText.getText();
            defaultAddCartIcon = addCartIcon.getDrawable();
            RelativeLayout mainLayout = view.findViewById(R.id.mainlayout);
            qtyLayout = view.findViewById(R.id.qty_ly);
            bulkPriceText = view.findViewById(R.id.bulk_price_tv);
            gstText = view.findViewById(R.id.gst_tv);
            TextView bulkGstText = view.findViewById(R.id.bulk_gst_tv);
            this.qtyWatcher = qtyWatcher;
            qtyEditText.addTextChangedListener(this.qtyWatcher);
        }
    }

    /**
     * Each holder has one of these watchers, and onBindViewHolder rewrites its fields on every
     * bind. Only onTextChanged does anything.
     */
    public class QtyTextWatcher implements TextWatcher {
        public int position;
        public ProductListModel.Products product;
        public EditText qtyEdit;
        public TextView priceView;
        public String unitPrice;
        public boolean binding;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void afterTextChanged(Editable s) {
        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Empty text does nothing. Any other text must be digits, because it is parsed
            // directly, and product.multi must parse and be nonzero when the remainder is taken.
            String qty = charSequence.toString();
            if(isNotEmpty(qty)){
                int value = Integer.parseInt(qty);
                int multiValue = Integer.parseInt(product.multi);
                // Only input of two or more characters is rounded down to a multiple of multi and
                // clamped to maximum. For example, 17 with multi 5 becomes 15. The rounded value is
                // what reaches the cart once it is at least the minimum.
                if(qty.length()>1) {
                    int remainder = value % multiValue;
                    if(remainder!=0 && multiValue!=1){
                        // setText calls onTextChanged again with the rounded text, and that inner
                        // pass updates the cart and the price. The return stops the outer pass
                        // from acting on the unrounded value.
                        qtyEdit.setText(qty = (value - remainder)+"");
                        return;
                    }
                    // For example, with maximum 50 a typed 60 is replaced by 50 through the same
                    // repeated call. Input of a single digit skips both the rounding and this
                    // clamp.
                    if(value>Integer.parseInt(product.maximum)){
                        qtyEdit.setText(qty = product.maximum);
                        return;
                    }
                }
                // The empty statement means nothing is sent while binding or below the minimum.
                // Otherwise the matching tier's acprice goes to updateCart, or product.acprice
                // when no tier matches.
                if(binding || Integer.parseInt(qty)<Integer.parseInt(product.minimum));
                else{
                    String acPrice = findAcPrice(CartAdapter.this, product.discounts,qty);
                    String price = acPrice.isEmpty()?product.acprice:acPrice;
                    updateCart(CartAdapter.this, product.product_id, qty, price);
                }
                // Below the minimum, the shown price is unitPrice. At or above it, the price is
                // the first matching discount tier's price, or product.price if none matches, and
                // the packaging text follows it.
                String price = unitPrice;
                if(value>=Integer.parseInt(product.minimum)){
                    String p = findPrice(product.discounts,qty);
                    if(isNotEmpty(p))price = p;
                    else price = product.price;
                }
                priceView.setText(StringUtils.joinBuilder(price," ").append(product.packaging).toString());
                // The typed quantity is written to the model even below the minimum or while
                // binding, so a later bind shows it in the input.
                products.get(position).setCart_quantity(qty);
            }
        }
    }

   /**
    * Scans the tiers in list order and returns the price of the first tier whose quantity is at
    * most the given one. It returns "" if no tier matches or that price is null. Order matters:
    * with tiers [10→A, 20→B], a quantity of 25 returns A.
    */
   private String findPrice(ArrayList<ProductListModel.Products.Discounts> discounts, String quantity){
        String price = "";
        for(int i =0;discounts!=null && i<discounts.size();i++){
            if(Integer.parseInt(quantity)>=Integer.parseInt(discounts.get(i).quantity)){
                price = discounts.get(i).price;
                break;
            }
        }
        return price != null ? price : "";
    }
   /**
    * Uses the same first-match scan as findPrice, but returns the tier's acprice. It returns ""
    * when no tier matches or the acprice is null.
    */
   public static String findAcPrice(CartAdapter adapter, ArrayList<ProductListModel.Products.Discounts> discounts, String quantity){
        String price = "";
        for(int i =0;discounts!=null && i<discounts.size();i++){
            if(Integer.parseInt(quantity)>=Integer.parseInt(discounts.get(i).quantity)){
                price = discounts.get(i).acprice;
                break;
            }
        }
        return price != null ? price : "";
    }

    /**
     * Every change is queued in cachedCartItems. For a product already in the cart, "-1"
     * decrements cartCount and drops it from cartQuantities. A product not yet in the cart is
     * added to cartQuantities and increments cartCount.
     * Any exception is printed and stops the remaining steps.
     */
    public static void updateCart(CartAdapter adapter, String productId, String quantity,String price){
        try{
            adapter.currentItem = new HashMap<>();
            adapter.currentItem.put("product_id",productId);
            adapter.currentItem.put("quantity",quantity);
            adapter.currentItem.put("price",price);
            // A product already in the cart with any quantity other than "-1" keeps its old map
            // entry and the count stays the same; the change is only queued.
            if(adapter.cartQuantities.containsKey(productId)){
                if(quantity.equals("-1")){
                    adapter.cartCount=(Integer.parseInt(adapter.cartCount)-Integer.parseInt("1"))+"";
                    adapter.cartQuantities.remove(productId);
                }
            }
            else {
                adapter.cartQuantities.put(productId,adapter.currentItem);
                // For example, when a new product is added, cartCount "3" becomes "4".
                adapter.cartCount=(Integer.parseInt(adapter.cartCount)+Integer.parseInt("1"))+"";
            }
            // The entry is queued before the badge update. If adapter.activity is not a
            // MainActivity, the cast throws after queueing and only the badge update is lost.
            BrandLandingPageActivity.queueCartItem(adapter.currentItem);
            ((MainActivity) adapter.activity).setCartQuantity(adapter.cartCount+"");
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Starts from gstLabel and replaces it with product.gsttext when that is non-empty. The first
     * discount tier, in list order, whose quantity is at most cartQtyStr and whose gsttext is
     * non-empty then overrides both. With "0" only tiers of quantity 0 or less can match, and
     * cartQtyStr must be numeric.
     */
    public String getGstText(ProductListModel.Products product,String cartQtyStr){
        String gstText = gstLabel;
        if(product!=null){
            if(isNotEmpty(product.gsttext))gstText = product.gsttext;
            ArrayList<ProductListModel.Products.Discounts> discounts = product.discounts;
            if(discounts!=null && discounts.size()>0){
                for(int i =0;i<product.discounts.size();i++){
                    ProductListModel.Products.Discounts discount = product.discounts.get(i);
                    if(Integer.parseInt(cartQtyStr)>=Integer.parseInt(discount.quantity) && isNotEmpty(discount.gsttext)){
                        return discount.gsttext;
                    }
                }
                return gstText;
            }
        }
        return gstText;
    }
}
