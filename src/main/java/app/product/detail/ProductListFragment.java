/*
 * Shows a two-column grid of products loaded from a list URL and lets the user change cart
 * quantities on each row, keeping a local cart in step with ProductActivity. onResume finds the
 * views, reads the "fv_product_list" flow value into a LinkModel, builds listUrl and calls
 * loadProducts. loadProducts parses the JSON response with Gson, seeds selectedProducts from
 * server cart quantities and either creates ProductAdapter on a first load or grows the adapter's
 * arrays for an appended page. Plus, minus, add-to-cart and typed edits in a row all end in
 * updateCart, which changes cartItems, selectedProducts and the cartSize count shown in the
 * activity. listState holds the scroll position saved on a row tap, and it is restored after the
 * next first-load layout.
 */
package app.product.detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import app.core.ApiUrls;
import app.analytics.AnalyticsEvents;
import app.network.ApiRequest;
import app.network.ResultCallback;
import app.prefs.AppCacheHelper;
import app.slider.CustomSlider;
import app.util.AppUtils;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.activity.ProductActivity;
import store.logastech.logas.logas.model.apimodel.LinkModel;
import store.logastech.logas.logas.model.apimodel.ProductListModel;

public class ProductListFragment extends Fragment {
    /**
     * Fallback toolbar title used when a response has no title; onResume sets it from the link
     * name.
     */
    public String listTitle;
    public RecyclerView productList;
    /**
     * Holds every page loaded so far. A first load replaces it with a new list, and ProductAdapter
     * keeps this same list reference, so later pages appended here appear in the adapter.
     */
    public ArrayList<ProductListModel.Products> products;
    public LinearLayoutManager layoutManager;
    public ProductAdapter adapter;
    public LinearLayout sortLayout, filterLayout;
    public TextView noDataView;
    /**
     * One entry per product_id for every quantity change, removals ("-1") included; its values are
     * copied to ProductActivity.cartItems after each update.
     */
    public HashMap<String, HashMap<String, String>> cartItems;
    public boolean isLoaded = true;
    /**
     * Product ids already counted in cartSize. An id enters when first given a positive quantity
     * or when the server reports a non-"0" cart_quantity, and it leaves on a "-1" removal.
     */
    public HashMap<String, HashMap<String, String>> selectedProducts;
    public String listUrl;
    public String userId;
    /**
     * Static, so the last sort choice is shared by every instance of this fragment; it starts at
     * -1 before any sort is chosen.
     */
    public static int sortOption = -1;
    public ProductListModel listModel;
    public LinkModel link;
    /**
     * Scratch map that is rebuilt before each use, so each map stored in cartItems or
     * selectedProducts is a separate object.
     */
    public HashMap<String, String> currentItem = new HashMap<>();
    public String minPrice;
    public int pageIndex, pageSize, totalPages;
    public CustomSlider tickerView;
    public LinearLayout tickerLayout;
    public View rootView;
    /**
     * Number of distinct products in the cart, kept as a string; it comes from the server's
     * cart_size and is parsed and adjusted by updateCart.
     */
    public String cartSize;
    /**
     * Default tax text, used when a product has neither its own gsttext nor a matching discount
     * tier text.
     */
    public String gstLabel = "( GST Included )";
    /**
     * Layout manager state saved when a row is tapped; the global layout listener in loadProducts
     * restores it.
     */
    public Parcelable listState;
    public String currencyCode;

    public ProductListFragment() {
    }

    /**
     * Each call rebuilds currentItem and picks one of four cases based on whether productId is
     * already in selectedProducts and whether quantity is "-1" (the removal marker). cartSize
     * counts products, not units: it rises by exactly 1 on a first positive add and falls by 1 on
     * removal. For example, cartSize "3" with a new product at quantity "5" becomes "4", and a
     * later "-1" for that product brings it back to "3". Changing an existing product from "5" to
     * "10" only overwrites its cartItems entry. Any exception, such as a non-numeric cartSize, is
     * printed and discarded.
     */
    public void updateCart(String productId, String quantity, String price) {
        try {
            currentItem = new HashMap<>();
            currentItem.put("product_id", productId);
            currentItem.put("quantity", quantity);
            currentItem.put("price", price);
            int itemQuantity = 1;
            if (selectedProducts.containsKey(productId)) {
                if (quantity.equals("-1")) {
                    cartSize = String.valueOf(Integer.parseInt(cartSize) - Integer.parseInt(String.valueOf(1)));
                    cartItems.put(productId, currentItem);
                    selectedProducts.remove(productId);
                } else {
                    cartItems.put(productId, currentItem);
                }
            } else if (quantity.equals("-1")) {
                cartItems.put(productId, currentItem);
            } else {
                cartItems.put(productId, currentItem);
                selectedProducts.put(productId, currentItem);
                cartSize = String.valueOf(Integer.parseInt(cartSize) + Integer.parseInt(String.valueOf(itemQuantity)));
            }
            // The whole map is republished each time, so the activity sees every product touched,
            // removals included.
            ProductActivity.cartItems = new ArrayList<>(cartItems.values());
            ((ProductActivity) getActivity()).cartQtyText.setText(cartSize + "");        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts from the product's gsttext or the default label, then scans the discount tiers in
     * list order and takes the gsttext of the first tier whose quantity cartQuantity reaches. For
     * example, with tiers [10, 5] and cartQuantity "7", the tier for 10 is skipped and the tier
     * for 5 is used. A reached tier with empty gsttext does not stop the scan. Non-numeric input
     * makes Integer.parseInt throw NumberFormatException to the caller.
     */
    public String getGstText(ProductListModel.Products product, String cartQuantity) {
        String gstText = gstLabel;
        if (product != null) {
            if (AppUtils.isNotEmpty(product.gsttext)) {
                gstText = product.gsttext;
            }
            if (product.discounts != null && product.discounts.size() > 0) {
                for (int i = 0; i < product.discounts.size(); i++) {
                    ProductListModel.Products.Discounts discount = product.discounts.get(i);
                    String qty = discount.quantity;
                    String discountText = discount.gsttext;
                    Log.e("gstTxtChk", Integer.parseInt(cartQuantity) >= Integer.parseInt(qty) ? "yes" : "no");
                    Log.e("gstTxtChk", AppUtils.isNotEmpty(discountText) ? "yes" : "no");
                    if (Integer.parseInt(cartQuantity) >= Integer.parseInt(qty) && AppUtils.isNotEmpty(discountText)) {
                        gstText = discountText;
                        break;
                    }
                }
            }
        }
        Log.e("gstTxt", gstText);
        return gstText;
    }


    /**
     * Uses the same first-match rule as getGstText, so tier order decides which price applies. It
     * returns "" when no tier is reached or the matched acprice is null, and callers then fall
     * back to product.acprice. A null discounts list is treated as having no tiers.
     */
    public String getAcPrice(ArrayList<ProductListModel.Products.Discounts> discounts, String quantity) {
        String acPrice = "";
        for (int i = 0; discounts != null && i < discounts.size(); i++) {
            if (Integer.parseInt(quantity) >= Integer.parseInt(discounts.get(i).quantity)) {
                acPrice = discounts.get(i).acprice;
                break;
            }
        }
        return acPrice != null ? acPrice : "";
    }

    /**
     * On a first load the product list is replaced before the request is sent; otherwise the new
     * page's products are appended to the existing list.
     */
    public void loadProducts(String url, Boolean isFirstLoad) {
        Log.e("getProductLists: ", url);
        HashMap<String, String> params = new HashMap<>();
        if (isFirstLoad) {
            products = new ArrayList<>();
        }
        new ApiRequest(getActivity(), true, true, 0, url, params, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    isLoaded = true;
                    GsonBuilder builder = new GsonBuilder();
                    builder.serializeNulls();
                    Gson gson = builder.create();
                    // The response maps directly onto ProductListModel; fields absent from the
                    // JSON stay null in the model.
                    listModel = gson.fromJson(result.toString(), ProductListModel.class);
                    // The ticker is shown only when the response carries items; an empty ticker
                    // does not hide a layout that is already visible.
                    if (listModel.getTicker() != null && listModel.getTicker().size() > 0) {
                        tickerLayout.setVisibility(View.VISIBLE);
                        tickerView.showSlider(getActivity(), tickerLayout, listModel.getTicker());
                    }
                    if (AppUtils.isNotEmpty(listModel.title)) {
                        app.util.AppUtils.setupTitleToolbar(getActivity(), listModel.title);
                    } else {
                        app.util.AppUtils.setupTitleToolbar(getActivity(), listTitle);
                    }
                    // The server's cart_size replaces any count updateCart has built locally.
                    cartSize = listModel.cart_size;
                    ((ProductActivity) getActivity()).cartQtyText.setText(cartSize);
                    // Products already in the server cart are marked as selected so that the next
                    // updateCart for them does not add to cartSize again. For example, product "7"
                    // with cart_quantity "2" goes into selectedProducts, and a later plus tap
                    // leaves cartSize unchanged.
                    for (int i = 0; i < listModel.products.size(); i++) {
                        if (!listModel.products.get(i).cart_quantity.equals("0")) {
                            currentItem = new HashMap<>();
                            currentItem.put("product_id", listModel.products.get(i).product_id);
                            currentItem.put("quantity", listModel.products.get(i).cart_quantity);
                            selectedProducts.put(listModel.products.get(i).product_id, currentItem);
                        }
                    }
                    products.addAll(listModel.products);

                    // A first load builds a new adapter over the shared list and decides between
                    // the list and the empty-state view.
                    if (isFirstLoad) {
                        Log.e("responseSuccess: ", "q");
                        if (products.size() > 0) {
                            noDataView.setVisibility(View.GONE);
                            productList.setVisibility(View.VISIBLE);
                        } else {
                            noDataView.setVisibility(View.VISIBLE);
                            productList.setVisibility(View.GONE);
                        }
                        minPrice = listModel.minprice;
                        adapter = new ProductAdapter(getActivity(), products);
                        productList.setAdapter(adapter);
                        // The scroll state can only be applied once the new adapter has been laid
                        // out; the listener removes itself after one call, so later layouts do not
                        // jump back to the saved position.
                        productList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Request for the restore of the RecyclerView scroll state
                                productList.getLayoutManager().onRestoreInstanceState(listState);

                                // Once we restore the scroll state, we unregister this onGlobalListener
                                productList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
                        adapter.notifyDataSetChanged();
                    } else {
                        Log.e("responseSuccess: ", "qr");
                        int[] quantityList = new int[products.size()];
                        String[] priceList = new String[products.size()];
                        System.arraycopy(adapter.quantities, 0, adapter.quantities, 0, adapter.quantities.length);
                        System.arraycopy(adapter.prices, 0, priceList, 0, adapter.prices.length);
                        adapter.quantities = quantityList;
                        adapter.prices = priceList;
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("responseSuccess: ", e + "===");
                }
            }

            // Failure and error responses leave the list and views as they were.
            @Override
            public void onFailure(JSONObject result) {
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    /**
     * All three indicators are hidden first, so at most one is visible afterwards. Values 1, 3 and
     * 4 reload from the first page with sort parameters appended to listUrl using "&", the same
     * way onResume appends user_id and city_id. Any other value, such as 2, hides the indicators
     * and stores sortOption without a reload.
     */
    public void setSortSelection(int value, ImageView sortByAsc, ImageView sortByLowToHigh,
                                 ImageView sortByHighToLow) {
        sortByAsc.setVisibility(View.INVISIBLE);
        sortByLowToHigh.setVisibility(View.INVISIBLE);
        sortByHighToLow.setVisibility(View.INVISIBLE);
        sortOption = value;
        switch (value) {
            case 1:
                sortByAsc.setVisibility(View.VISIBLE);
                loadProducts(listUrl + "&sort=New&order=ASC", true);
                break;
            case 3:
                sortByLowToHigh.setVisibility(View.VISIBLE);
                loadProducts(listUrl + "&sort=p.price&order=ASC", true);
                break;
            case 4:
                sortByHighToLow.setVisibility(View.VISIBLE);
                loadProducts(listUrl + "&sort=p.price&order=DESC", true);
                break;
        }
    }

    /**
     * Only inflates and keeps the root view; view lookup and loading are done in onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_list, container, false);
        this.rootView = rootView;
        return rootView;
    }

    /**
     * Runs on every resume, so returning from another screen resets the products, cart maps and
     * adapter, reloads the list from the first page and then restores listState.
     */
    @Override
    public void onResume() {
        super.onResume();
        View rootView = this.rootView;
        products = new ArrayList<>();
        cartItems = new HashMap<>();
        selectedProducts = new HashMap<>();
        productList = rootView.findViewById(R.id.product_list_rv);
        sortLayout = rootView.findViewById(R.id.sort_ly);
        filterLayout = rootView.findViewById(R.id.filter_ly);
        TextView sortExistView = rootView.findViewById(R.id.sort_exist_iv);
        noDataView = rootView.findViewById(R.id.no_data_tv);
        // Two columns; both row types take one cell each.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        productList.setLayoutManager(layoutManager);
        productList.setItemAnimator(new DefaultItemAnimator());
        tickerLayout = rootView.findViewById(R.id.ticker);
        tickerView = new CustomSlider(getActivity());

        try {
            // userId is set only when the cache holds a non-empty id; otherwise it keeps its
            // earlier value.
            if (AppUtils.isNotEmpty(AppCacheHelper.getCacheId(requireContext()))) {
                userId = AppCacheHelper.getCacheId(requireContext());
            }
            // The flow value is a JSON LinkModel describing the list to show; it also supplies the
            // id and name logged with the "view_item_list" analytics event.
            String fvBrand = app.util.AppUtils.getFlowValue(getActivity(), "fv_product_list");
            if (AppUtils.isNotEmpty(fvBrand)) {
                link = app.util.AppUtils.fromJson(fvBrand, LinkModel.class);
                Log.e("getIntents: ", link.link + "====");
                Bundle bundle = new Bundle();
                bundle.putString("item_list_id", link.id);
                bundle.putString("item_list_name", link.name);
                AnalyticsEvents.logEvent(getActivity(), "view_item_list", bundle);
                if (AppUtils.isNotEmpty(link.link)) {
                    // The list URL is the link plus user_id and a city_id taken from
                    // AppUtils.getStoredUserId().
                    listUrl = link.link + "&user_id=" + userId + "&city_id=" + app.util.AppUtils.getStoredUserId();
                    listTitle = link.name;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without a resolved URL no request is made and the list stays empty.
        if (AppUtils.isNotEmpty(listUrl)) {
            loadProducts(listUrl, true);
        }

        // Each listener is given this fragment so it can call back into it.
        sortLayout.setOnClickListener(new FilterSortClickListener(this));
        filterLayout.setOnClickListener(new FilterPopupClickListener(this));
        productList.addOnScrollListener(new BrandScrollListener(this));
    }

    /**
     * Binds two row types and keeps two arrays per position. quantities holds the selected bulk
     * price index, and prices holds that tier's min_qty, which add-to-cart uses as the starting
     * quantity. Both arrays are sized when the adapter is created, and loadProducts replaces them
     * when a page is appended.
     */
    public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<ProductListModel.Products> products;
        public Activity context;
        public int[] quantities;
        public String[] prices;
        public LayoutInflater inflater;

        public ProductAdapter(Activity context, ArrayList<ProductListModel.Products> products) {
            this.context = context;
            this.inflater = this.context.getLayoutInflater();
            this.products = products;
            quantities = new int[products.size()];
            prices = new String[products.size()];
        }

        @Override
        public int getItemCount() {
            return products.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Type2Variant is "0" for a single product and "-1" for a grouped entry; a non-numeric
            // value throws here.
            return Integer.parseInt(products.get(position).Type2Variant);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
            final ProductListModel.Products product = products.get(position);
            // Only the "0" and "-1" variants are bound; any other variant leaves the recycled
            // holder unchanged.
            switch (product.Type2Variant) {
                case "0":
                    final SingleProductViewHolder singleProductViewHolder = (SingleProductViewHolder) rawHolder;
                    String displayPrice;
                    // The first bulk price, when present, is shown instead of the plain price.
                    if (product.bulk_prices != null && product.bulk_prices.size() > 0) {
                        displayPrice = product.bulk_prices.get(0).price;
                    } else {
                        displayPrice = product.price;
                    }
                    // A missing stock, cart quantity or minimum counts as 0 for the checks below.
                    int quantity = 0;
                    if (product.quantity != null) {
                        quantity = Integer.parseInt(product.quantity);
                    }
                    int cartQuantity = 0;
                    if (product.cart_quantity != null) {
                        cartQuantity = Integer.parseInt(product.cart_quantity);
                    }
                    int min_qty = 0;
                    if (product.minimum != null) {
                        min_qty = Integer.parseInt(product.minimum);
                    }
                    app.util.AppUtils.loadImage(product.thumb, singleProductViewHolder.imageView, 0, 0);
                    singleProductViewHolder.nameView.setText(product.name);
                    singleProductViewHolder.productPriceView.setText(displayPrice + " " + product.packaging);
                    singleProductViewHolder.quantityEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    // A positive cart quantity picks the matching tier text; otherwise "0" is
                    // used.
                    singleProductViewHolder.gstView.setText(getGstText(product, Integer.parseInt(product.cart_quantity) > 0 ? product.cart_quantity : "0"));
                    // Holders are recycled, so the holder's single watcher is pointed at this
                    // row's position and product on each bind.
                    singleProductViewHolder.quantityWatcher.updateWatcher(singleProductViewHolder.getAdapterPosition(), product, singleProductViewHolder.quantityEdit, singleProductViewHolder.productPriceView);
                    String[] quantity1 = new String[1];
                    quantity1[0] = "quantity: " + String.valueOf(quantity);
                    Log.e("productDetail", quantity1[0]);
                    String[] mult = new String[1];
                    mult[0] = "min_qty: " + String.valueOf(min_qty);
                    Log.e("productDetail", mult[0]);
                    String[] cart_qty = new String[1];
                    cart_qty[0] = "cart_qty: " + String.valueOf(cartQuantity);
                    Log.e("productDetail", cart_qty[0]);
                    // A row is addable only with positive stock that is at least the minimum
                    // order; for example, stock 3 with minimum 5 shows as out of stock. The label
                    // and icon captured at holder creation are put back because a recycled holder
                    // may still show the out-of-stock text.
                    if (quantity > 0 && quantity >= min_qty) {
                        singleProductViewHolder.addCartLayout.setEnabled(true);
                        singleProductViewHolder.addCartLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_violat));
                        singleProductViewHolder.addCartText.setText(singleProductViewHolder.addCartLabel);
                        singleProductViewHolder.addCartIcon.setImageDrawable(singleProductViewHolder.addCartDrawable);
                        if (cartQuantity > 0) {
                            singleProductViewHolder.quantityLayout.setVisibility(View.VISIBLE);
                            singleProductViewHolder.addCartLayout.setVisibility(View.GONE);
                            // The field stays non-focusable until the user taps it (see the click
                            // handler in SingleProductViewHolder). The setText call still triggers
                            // QuantityWatcher, which skips updateCart while binding.
                            singleProductViewHolder.quantityEdit.setFocusable(false);
                            singleProductViewHolder.quantityWatcher.binding = true;
                            singleProductViewHolder.quantityEdit.setText(products.get(singleProductViewHolder.getAdapterPosition()).cart_quantity);
                            singleProductViewHolder.quantityWatcher.binding = false;
                        } else {
                            singleProductViewHolder.quantityLayout.setVisibility(View.GONE);
                            singleProductViewHolder.addCartLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        singleProductViewHolder.quantityLayout.setVisibility(View.GONE);
                        singleProductViewHolder.addCartLayout.setVisibility(View.VISIBLE);
                        singleProductViewHolder.addCartLayout.setEnabled(false);
                        singleProductViewHolder.addCartLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.text_darkgrey));
                        singleProductViewHolder.addCartText.setText(R.string.prod_out_of_stock);
                        singleProductViewHolder.addCartIcon.setImageDrawable(context.getDrawable(R.drawable.alert));
                    }
                    if (AppUtils.isNotEmpty(product.discount)) {
                        singleProductViewHolder.bulkPriceView.setText(product.discount);
                        singleProductViewHolder.bulkPriceView.setVisibility(View.VISIBLE);
                    } else {
                        singleProductViewHolder.bulkPriceView.setVisibility(View.GONE);
                    }
                    ArrayList<ProductListModel.Products.Bulk_prices> bulk_prices = product.bulk_prices;
                    Log.e("bulkcheck", "position: " + position);
                    Log.e("bulkcheck", "avail: " + quantities.length);
                    Log.e("bulkcheck", "has: " + (bulk_prices != null && bulk_prices.size() > 0 ? "yes" : "no"));
                    // A positive price_select_flag selects that bulk tier, and otherwise the first
                    // tier is used. For example, flag "1" stores bulk_prices[1].min_qty in
                    // prices[position].
                    if (bulk_prices != null && bulk_prices.size() > 0) {
                        quantities[position] = AppUtils.isNotEmpty(product.price_select_flag) && Integer.parseInt(product.price_select_flag) > 0 ? Integer.parseInt(product.price_select_flag) : 0;
                        prices[position] = bulk_prices.get(quantities[position]).min_qty;
                    }

                    // At or below the minimum, the product is removed with the "-1" marker and
                    // price "0", and the add button comes back. With more than one discount tier,
                    // the quantity steps down to the first tier threshold strictly below it, or to
                    // the minimum if none is lower: tiers [20, 10] turn 15 into 10, and 8 (minimum
                    // 5) into 5. With zero or one tier it subtracts multi, so 12 with multi 6
                    // becomes 6. An empty field does nothing.
                    singleProductViewHolder.minusButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final String quantity = singleProductViewHolder.quantityEdit.getText().toString();

                            if (AppUtils.isNotEmpty(quantity)) {
                                String currentQuantity;
                                String acPrice;
                                if (Integer.parseInt(quantity) <= Integer.parseInt(product.minimum)) {
                                    currentQuantity = "-1";
                                    acPrice = "0";
                                    singleProductViewHolder.addCartLayout.setVisibility(View.VISIBLE);
                                    singleProductViewHolder.quantityLayout.setVisibility(View.GONE);
                                } else {
                                    Log.e("minusCheck", "hasDiscount: " + (product.discounts != null && product.discounts.size() > 1 ? "Yes" : "No"));
                                    if (product.discounts != null && product.discounts.size() > 1) {
                                        currentQuantity = product.minimum;
                                        for (int i = 0; i < product.discounts.size(); i++) {
                                            final ProductListModel.Products.Discounts discount = product.discounts.get(i);
                                            final String[] qtyChk = new String[1];
                                            qtyChk[0] = "is: " + discount.quantity + " < " + quantity + " = " + (Integer.parseInt(discount.quantity) < Integer.parseInt(quantity) ? "Yes" : "No");
                                            Log.e("minusCheck", qtyChk[0]);
                                            if (Integer.parseInt(discount.quantity) < Integer.parseInt(quantity)) {
                                                currentQuantity = discount.quantity;
                                                break;
                                            }
                                        }
                                    } else {
                                        currentQuantity = String.valueOf(Integer.parseInt(quantity) - Integer.parseInt(product.multi));
                                    }

                                    // The tier price for the new quantity is used when one is
                                    // reached; otherwise the product's acprice is used.
                                    acPrice = getAcPrice(product.discounts, currentQuantity);
                                    if (acPrice.isEmpty()) {
                                        acPrice = product.acprice;
                                    }
                                }

                                // Setting the field non-focusable again means the next tap on it
                                // reopens the keyboard through the holder's click handler.
                                singleProductViewHolder.quantityEdit.setFocusable(false);
                                singleProductViewHolder.quantityEdit.setText(currentQuantity);
                                singleProductViewHolder.gstView.setText(getGstText(product, currentQuantity));
                                updateCart(product.product_id, currentQuantity, acPrice);
                            }
                        }
                    });

                    // Below the maximum, multi is added and the result is capped at the maximum,
                    // so 8 with multi 5 and maximum 10 gives 10. At or above the maximum, the
                    // value is set to the maximum and a toast is shown. An empty field is left as
                    // it is.
                    singleProductViewHolder.plusButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final String quantity = singleProductViewHolder.quantityEdit.getText().toString();

                            String currentQuantity = quantity;
                            if (AppUtils.isNotEmpty(currentQuantity)) {
                                if (Integer.parseInt(currentQuantity) < Integer.parseInt(product.maximum)) {
                                    currentQuantity = String.valueOf(Math.min(
                                            Integer.parseInt(currentQuantity) + Integer.parseInt(product.multi),
                                            Integer.parseInt(product.maximum)));
                                } else {
                                    currentQuantity = product.maximum;
                                    AppUtils.showToast(getActivity(), "Sorry, You can't add " + product.name + " more than " + product.maximum + " quantity");
                                }
                                singleProductViewHolder.quantityEdit.setFocusable(false);
                                singleProductViewHolder.quantityEdit.setText(currentQuantity);
                                String acPrice = getAcPrice(product.discounts, currentQuantity);
                                if (acPrice.isEmpty()) {
                                    acPrice = product.acprice;
                                }
                                updateCart(product.product_id, currentQuantity, acPrice);
                                singleProductViewHolder.gstView.setText(getGstText(product, currentQuantity));
                            }
                        }
                    });

                    // The first add uses the selected bulk tier's min_qty when set, and otherwise
                    // the product minimum; position is the one captured at bind time.
                    singleProductViewHolder.addCartLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String quantity = AppUtils.isNotEmpty(prices[position]) ? prices[position] : product.minimum;
                            Log.e("bulkselect", "position: " + position);
                            Log.e("bulkselect", "quantity: " + quantity);
                            singleProductViewHolder.quantityLayout.setVisibility(View.VISIBLE);
                            singleProductViewHolder.addCartLayout.setVisibility(View.GONE);
                            singleProductViewHolder.quantityEdit.setFocusable(false);
                            singleProductViewHolder.quantityEdit.setText(quantity);
                            updateCart(product.product_id, quantity, product.acprice);
                        }
                    });

                    // Saves the scroll position for the return trip, stores the detail link as a
                    // flow value and hands the current cart items to the activity.
                    singleProductViewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listState = productList.getLayoutManager().onSaveInstanceState();
                            app.util.AppUtils.putFlowValue(getActivity(), "fv_singal_product_details", app.util.AppUtils.toJson(new LinkModel(product.name, ApiUrls.PRODUCT_DETAIL_URL + "product_id=" + product.product_id, "2")));
                            ((ProductActivity) getActivity()).addProductToCart(getActivity(), userId, ProductActivity.cartItems, 4, true);
                        }
                    });
                    break;
                // Grouped entries have no quantity controls; a tap stores the entry's href under
                // its own flow key and hands the cart to the activity with code 5.
                case "-1":
                    MultipleProductViewHolder multipleProductViewHolder = (MultipleProductViewHolder) rawHolder;
                    app.util.AppUtils.loadImage(product.thumb, multipleProductViewHolder.thumbView, 0, 0);
                    multipleProductViewHolder.titleView.setText(product.name);
                    multipleProductViewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listState = productList.getLayoutManager().onSaveInstanceState();
                            app.util.AppUtils.putFlowValue(getActivity(), "fv_multi_product_details", app.util.AppUtils.toJson(new LinkModel(product.name, product.href, "3")));
                            ((ProductActivity) getActivity()).addProductToCart(getActivity(), userId, ProductActivity.cartItems, 5, true);
                        }
                    });
                    break;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 0 gets a single-product holder with its own new QuantityWatcher; every
            // other type gets the grouped holder.
            if (String.valueOf(viewType).equals("0"))
                return new SingleProductViewHolder(inflater.inflate(R.layout.item_single_product, parent, false), new QuantityWatcher());
            else
                return new MultipleProductViewHolder(inflater.inflate(R.layout.item_multiple_products, parent, false));
        }

        public class SingleProductViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView, addCartIcon;
            public RelativeLayout parentLayout;
            public TextView nameView, productPriceView, plusButton, gstView, minusButton, addCartText, bulkPriceView;
            public QuantityWatcher quantityWatcher;
            public EditText quantityEdit;
            public LinearLayout addCartLayout, quantityLayout;
            public CharSequence addCartLabel;
            public Drawable addCartDrawable;

            public SingleProductViewHolder(View v, QuantityWatcher quantityWatcher) {
                super(v);
                imageView = v.findViewById(R.id.product_iv);
                parentLayout = v.findViewById(R.id.parent_ly);
                nameView = v.findViewById(R.id.product_name_tv);
                productPriceView = v.findViewById(R.id.product_price_tv);
                plusButton = v.findViewById(R.id.plus_tv);
                minusButton = v.findViewById(R.id.minus_tv);
                quantityEdit = v.findViewById(R.id.qty_et);
                addCartLayout = v.findViewById(R.id.add_cart_ly);
                addCartText = v.findViewById(R.id.add_cart_tv);
                addCartIcon = v.findViewById(R.id.add_cart_iv);
                // The layout's default label and icon are captured before any bind changes them,
                // so in-stock rows can restore them.
                addCartLabel = addCartText.getText();
                addCartDrawable = addCartIcon.getDrawable();
                quantityLayout = v.findViewById(R.id.qty_ly);
                bulkPriceView = v.findViewById(R.id.bulk_price_tv);
                gstView = v.findViewById(R.id.gst_tv);
                TextView bulkGst = v.findViewById(R.id.bulk_gst_tv);
                this.quantityWatcher = quantityWatcher;
                // The watcher is attached once for the holder's lifetime; onBindViewHolder only
                // retargets it.
                this.quantityEdit.addTextChangedListener(quantityWatcher);
                // The field is kept non-focusable after programmatic changes, so the first tap
                // turns on focus and shows the keyboard; later taps, while it is focusable, do
                // nothing here.
                quantityEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("editText", "hasFocusable: " + (quantityEdit.hasFocusable() ? "Yes" : "No"));
                        if (!quantityEdit.hasFocusable()) {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            quantityEdit.setFocusableInTouchMode(true);
                            quantityEdit.setFocusable(true);
                            quantityEdit.requestFocus();
                            imm.showSoftInput(quantityEdit, 0);
                        }
                    }
                });
            }
        }

        public class MultipleProductViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbView;
            public LinearLayout parentLayout;
            public TextView titleView;

            public MultipleProductViewHolder(View v) {
                super(v);
                thumbView = v.findViewById(R.id.product_iv);
                parentLayout = v.findViewById(R.id.parent_ly);
                titleView = v.findViewById(R.id.title_tv);
            }
        }

        /**
         * Fires for typing and for every programmatic setText on the field, so each of those also
         * updates the cart, except the setText made while binding a row.
         */
        public class QuantityWatcher implements TextWatcher {
            /**
             * Adapter position of the bound row, used to write the typed quantity back into
             * products.
             */
            public int position;
            public ProductListModel.Products product;
            public TextView priceView;
            public EditText quantityInput;
            /**
             * Default display price, shown while the typed quantity is below the minimum.
             */
            public String price;
            /**
             * Set only around the bind-time setText so that call does not reach updateCart.
             */
            public boolean binding;

            /**
             * Picks the same display price as onBindViewHolder so the price view can be reset to
             * it.
             */
            void updateWatcher(int position, ProductListModel.Products product, EditText quantityInput, TextView priceView) {
                this.position = position;
                this.product = product;
                this.quantityInput = quantityInput;
                this.priceView = priceView;
                String displayPrice;
                if (product.bulk_prices != null && product.bulk_prices.size() > 0) {
                    displayPrice = product.bulk_prices.get(0).price;
                } else {
                    displayPrice = product.price;
                }
                price = displayPrice;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String quantity = charSequence.toString();
                Log.e("onTextChanged: ", quantity);
                String currentQuantity = quantity;
                Log.e("textchange", String.valueOf(AppUtils.isNotEmpty(currentQuantity)));
                if (AppUtils.isNotEmpty(currentQuantity)) {
                    int current = Integer.parseInt(currentQuantity);
                    int mult = Integer.parseInt(product.multi);
                    if (currentQuantity.length() > 1) {
                        if (mult != 1 && current % mult != 0) {
                            int diff = current - current % mult;
                            quantityInput.setText(currentQuantity = "" + diff);
                            return;
                        }
                        if (current > Integer.parseInt(product.maximum)) {
                            currentQuantity = product.maximum;
                            quantityInput.setText(currentQuantity);
                            AppUtils.showToast(getActivity(), "Sorry, You can't add " + product.name + " more than " + product.maximum + " quantity");
                            return;
                        }
                        String acPrice = getAcPrice(product.discounts, currentQuantity);
                        if (acPrice.isEmpty()) {
                            acPrice = product.acprice;
                        }
                        if (!binding) {
                            updateCart(product.product_id, currentQuantity, acPrice);
                        }
                    } else {
                        if (!binding && current >= Integer.parseInt(product.minimum)) {
                            String acPrice = getAcPrice(product.discounts, currentQuantity);
                            if (acPrice.isEmpty()) {
                                acPrice = product.acprice;
                            }
                            updateCart(product.product_id, currentQuantity, acPrice);
                        }
                    }

                    String discountText = price;
                    if (current >= Integer.parseInt(product.minimum)) {
                        String discountPrice = getDiscountText(product.discounts, quantity);
                        Log.e("discountPrice", discountPrice);
                        if (AppUtils.isNotEmpty(discountPrice)) {
                            discountText = discountPrice;
                        } else {
                            discountText = product.price;
                        }
                        Log.e("discountText", discountText);
                    }
                    discountText = discountText + " " + product.packaging;
                    priceView.setText(discountText);
                    // Writing the value back into the model lets a later rebind show the typed
                    // quantity.
                    products.get(position).setCart_quantity(currentQuantity);
                }
            }

            /**
             * Same first-match tier rule as getAcPrice, but it returns the tier's display price
             * instead of its acprice.
             */
            private String getDiscountText(ArrayList<ProductListModel.Products.Discounts> discounts, String value) {
                String discount = "";
                for (int i = 0; discounts != null && i < discounts.size(); i++) {
                    if (Integer.parseInt(value) >= Integer.parseInt(discounts.get(i).quantity)) {
                        discount = discounts.get(i).price;
                        break;
                    }
                }
                return discount != null ? discount : "";
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        }
    }
}
