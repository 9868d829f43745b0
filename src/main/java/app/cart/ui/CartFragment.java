/*
 * Shows the user's cart and walks it to checkout. On resume it requests the delivery address, the
 * cart contents and a quantity update, and parses each JSON reply with Gson into CartAddressModel
 * or CartProductModel. The replies fill the active-product list, the out-of-stock block, the
 * totals, the ticker and the event banner. Each row's QuantityWatcher stores edits in cartUpdates,
 * keyed by product name, and switches the bottom bar to "UPDATE CART". continueCheckout then
 * either sends those edits through updateCart, asks for a usable address, or stores the cart and
 * address as flow values and opens the next checkout step. The cartLoading and addressLoading
 * flags keep requests of the same kind from overlapping, and the static helpers take the fragment
 * as an argument and change its views.
 */
package app.cart.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import app.util.StringUtils;
import app.core.ApiUrls;
import app.core.AppConfig;
import app.adapters.DialogPagerAdapter;
import app.adapters.PrimePagerAdapter;
import app.analytics.AnalyticsEvents;
import app.checkout.payment.CheckoutFragment;
import app.dialog.DialogFactory;
import app.dialog.ViewUtils;
import app.network.HttpApiTask;
import app.network.ResultCallback;
import app.order.returns.OrderDetailFragment;
import app.prefs.AppCacheHelper;
import app.prefs.AppUtils;
import app.slider.AutoSlideTask;
import app.slider.CustomSlider;

import store.logastech.logas.logas.R;
import store.logastech.logas.logas.activity.CartActivity;
import store.logastech.logas.logas.activity.LandingScreen;
import store.logastech.logas.logas.activity.PaymerntScreen;
import store.logastech.logas.logas.model.apimodel.CartAddressModel;
import store.logastech.logas.logas.model.apimodel.CartProductModel;
import store.logastech.logas.logas.model.apimodel.CartProductModel.Products;

/**
 * Implements DeliveryListener so DeliveryTimelineFragment can call back into this fragment. The
 * GoogleApiClient connection callbacks below have empty bodies, so connection events change no
 * state here.
 */
public class CartFragment extends Fragment implements DeliveryTimelineFragment.DeliveryListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Static, so it is shared by every instance. Each successful loadCart replaces it with the
     * latest response's totals_arr.
     */
    public static ArrayList<CartProductModel.Totals> totals = new ArrayList<>();
    /**
     * Groups digits in threes and always prints two decimals, for example 1234.5 becomes
     * "1,234.50". Because the integer part uses only '#', 0.5 prints as ".50" with no leading
     * zero.
     */
    public static DecimalFormat priceFormat = new DecimalFormat("###,###,###.00");

    /**
     * Flags for requests in flight. loadCart and loadAddress skip their call while the matching
     * flag is set, and the response callbacks clear it.
     */
    public boolean cartLoading, addressLoading;

    /**
     * checkoutGroup and checkOutGroup are different groups. checkOutGroup is the one that
     * showMinimumAlert and hideMinimumAlert show and hide around the minimum-order message.
     */
    public Group emptyCartGroup, deliveryGroup, addAddressGroup, checkoutGroup,checkOutGroup, priceDetailsGroup;
    public TextView userName, userAddress, cartCount, cartTotal, totalValidation;
    public LinearLayout inactiveLayout, totalLayout,stickyBanner,primeLayout;
    public View orderTotalView;
    public TextView totalAmount;
    public MaterialButton checkoutButton, editAddressButton, addAddressButton,emptyCartButton;
    public RecyclerView cartRecycler, categoryRecycler;
    public RecyclerView.LayoutManager layoutManager, horizontalLayoutManager;

    public CartProductModel cartModel;
    public ArrayList<Products> cartProducts,inactiveProducts;

    public CartItemAdapter cartAdapter;

    public CartAddressModel addressModel;

    public LocationManager locationManager;
    public NestedScrollView nestedScroll;
    /**
     * Maps a product name to a {cart_id, quantity} map. QuantityWatcher fills it, updateCart sends
     * its values, and a successful update or prepareUI replaces it with an empty map.
     */
    public HashMap<String, HashMap<String, String>> cartUpdates;
    /**
     * Holds the entry most recently built by QuantityWatcher. A new map is made for each edit, so
     * the entries stored in cartUpdates never share one map.
     */
    public HashMap<String, String> pendingQuantities;
    public BottomSheetDialog dialog;
    /**
     * Set by the first quantity edit that differs from the loaded value, and cleared when
     * updateCart succeeds. While it is true, continueCheckout sends the update instead of moving
     * to checkout.
     */
    public boolean updatePending = false;
    public LayoutInflater inflater;
    public View rootView;

    public boolean gpsEnabled;

    // scroll tracking of the cart list
    public int visibleItemCount, totalItemCount, pastVisibleItems;
    public boolean loading = true;

    /**
     * Set by any differing quantity edit and cleared in continueCheckout's second branch. While it
     * is set, continueCheckout skips the delivery-timeline popup.
     */
    public boolean quantityChanged = false;

    /**
     * Ends in a space, and most callers add another " ", so displayed prices read as the symbol
     * followed by two spaces.
     */
    public String currencySymbol = "\u20b9 ";

    //Ticker
    public ViewPager tickerPager;

    // dialog
    public DeliveryTimelineFragment deliveryTimelineDialog;
    public int selectedTab = 0;

    //for ticker slider
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }

        @Override
        public void onPageSelected(int i) {

        }
    };

    public CartEvents host;

    /**
     * The no-argument constructor lets Android recreate the fragment. In that case host stays
     * null.
     */
    public CartFragment() {
    }

    /**
     * Only this constructor sets host.
     */
    public CartFragment(CartEvents host) {
        this.host = host;
    }

    @Override
    public void onConnected(Bundle savedInstanceState) {

    }

    /**
     * Builds the "view_cart" analytics event from cartModel. Each product in products_arr becomes
     * a map of id, quantity and aprice, and each map is then copied into a Bundle. The event
     * carries currency "INR", the numeric order_total as its value, and the bundles under "items".
     * It runs after every cart load and every update, and on every accepted quantity keystroke.
     */
    public static void sendViewCartEvent(CartFragment cartFragment) {
        Log.e("cartanalytics", "in");
        ArrayList<HashMap<String, String>> items = new ArrayList<>();
        HashMap<String, String> item;
        ArrayList<Products> cartItems = cartFragment.cartModel.products_arr;
        if (cartItems != null) {
            if (cartItems.size() > 0) {
                for (int i = 0; i < cartItems.size(); i++) {
                    Products cartItem = cartItems.get(i);
                    item = new HashMap<>();
                    item.put("product_id", cartItem.id);
                    item.put("quantity", cartItem.quantity);
                    item.put("price", cartItem.aprice);
                    items.add(item);
                }
            }
        }
        // A null or non-numeric order_total throws here. Every caller in this file calls this
        // inside a try block, so the event is then simply not sent.
        Double value = Double.parseDouble(cartFragment.cartModel.order_total);
        // Starts as an empty array so that "items" is present even for an empty cart. For a cart
        // with three products it is replaced by an array of three bundles.
        Bundle[] itemBundles = new Bundle[0];
        if (items.size() > 0) {
            itemBundles = new Bundle[items.size()];
            for (int i = 0; i < items.size(); i++) {
                HashMap<String, String> entry = items.get(i);
                Bundle itemBundle = new Bundle();
                // All three keys are always put. These checks skip only null values, so a product
                // with a null aprice gives a bundle with item_id and quantity but no price.
                if (entry.containsKey("product_id") && entry.get("product_id") != null) {
                    itemBundle.putString("item_id", entry.get("product_id"));
                }
                if (entry.containsKey("quantity") && entry.get("quantity") != null) {
                    itemBundle.putString("quantity", entry.get("quantity"));
                }
                if (entry.containsKey("price") && entry.get("price") != null) {
                    itemBundle.putString("price", entry.get("price"));
                }
                itemBundles[i] = itemBundle;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("currency", "INR");
        bundle.putDouble("value", value);
        bundle.putParcelableArray("items", itemBundles);
        AnalyticsEvents.logEvent(cartFragment.getActivity(), "view_cart", bundle);
    }

    /**
     * Inflates the layout, asks for fine location if it is not granted, binds the views through
     * prepareUI, and then attaches the click and scroll listeners. No data is loaded here;
     * onResume starts the requests.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_user_cart, container, false);

        // Both branches of the rationale check make the same request, with request code 1, and no
        // rationale text is shown in between.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {

                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);

            } else {

                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        }

        // Must run before the lines below, because it assigns cartRecycler, orderTotalView and the
        // buttons that the listeners are attached to.
        prepareUI();

        // CartItemAdapter.onCreateViewHolder inflates rows with this field, so it must be set
        // before any adapter is attached to the list.
        this.inflater = getLayoutInflater();
        layoutManager = new LinearLayoutManager(getActivity());
        cartRecycler.setLayoutManager(layoutManager);
        StringUtils.setupRecycler(cartRecycler);

        orderTotalView.setOnClickListener(new ScrollToTopClickListener(this));

        checkoutButton.setOnClickListener(new RefreshClickListener(this));

        addAddressButton.setOnClickListener(new LocationClickListener(this));

        editAddressButton.setOnClickListener(new PayNowClickListener(this));

        emptyCartButton.setOnClickListener(new OpenMainClickListener(this));

        cartRecycler.addOnScrollListener(new CartScrollListener(this));

        // A constraint Group only lists view ids. Every view it references gets its own listener,
        // so a tap anywhere in the add-address block has the same effect.
        for (int i : addAddressGroup.getReferencedIds()) {
            rootView.findViewById(i).setOnClickListener(new ProceedAddressClickListener(this));
        }
        return rootView;
    }

    /**
     * Runs on every return to the screen, in this order: the address request, the cart request
     * (which asks for the address again once the cart arrives), and updateCart. updateCart runs
     * even when cartUpdates is empty, and then sends "[]".
     */
    @Override
    public void onResume() {
        super.onResume();
        loadAddress(AppUtils.getStoredPhone());
        loadCart(true);
        updateCart(null, getActivity());
    }

    /**
     * Binds every view field from rootView and resets cartProducts and cartUpdates. Recreating the
     * view therefore drops any quantity edits that were never sent. It also sets the toolbar title
     * to "My Cart".
     */
    public void prepareUI() {
        nestedScroll = rootView.findViewById(R.id.nestedLayout);
        emptyCartGroup = rootView.findViewById(R.id.emptyCart);
        deliveryGroup = rootView.findViewById(R.id.deliveryGroup);
        addAddressGroup = rootView.findViewById(R.id.addNewAddressGroup);
        checkoutGroup = rootView.findViewById(R.id.checkoutTab);
        checkOutGroup = rootView.findViewById(R.id.checkOutGroup);
        priceDetailsGroup = rootView.findViewById(R.id.priceDetailsGroup);
        userName = rootView.findViewById(R.id.textViewUserName);
        userAddress = rootView.findViewById(R.id.textViewUserAddress);
        editAddressButton = rootView.findViewById(R.id.buttonEditChangeAddress);


        addAddressButton = rootView.findViewById(R.id.buttonAddNewAddress);
        cartCount = rootView.findViewById(R.id.textViewCardCount);
        cartTotal = rootView.findViewById(R.id.textViewCardTotal);
        totalValidation = rootView.findViewById(R.id.total_validation);
        cartRecycler = rootView.findViewById(R.id.cart_rv);
        inactiveLayout = rootView.findViewById(R.id.inactive);
        totalLayout = rootView.findViewById(R.id.dynamic_total_layout);
        orderTotalView = rootView.findViewById(R.id.viewOrderTotal);
        totalAmount = rootView.findViewById(R.id.textViewTotalAmount);
        checkoutButton = rootView.findViewById(R.id.buttonCheckout);
        emptyCartButton = rootView.findViewById(R.id.buttonEmptyCart);
        stickyBanner = rootView.findViewById(R.id.stickyBanner);
        TextView stickyBannerTitle = rootView.findViewById(R.id.stickyBannerTitle);
        primeLayout = rootView.findViewById(R.id.prime);
        totalValidation = rootView.findViewById(R.id.total_validation);



        cartProducts = new ArrayList<>();
        cartUpdates = new HashMap<>();
        AppUtils.setupToolbar(getActivity(), "My Cart");
    }
    /**
     * Posts the cart request unless one is already in flight. The "city_id" parameter carries
     * AppUtils.getStoredUserId(), and the two wallet parameters carry the current AppConfig
     * values. On success it rebuilds the whole cart view from the response.
     */
    public void loadCart(boolean withAddress) {
        if (!cartLoading) {

            ArrayList<NameValuePair> param = new ArrayList<>();
            param.add(new BasicNameValuePair("city_id", AppUtils.getStoredUserId()));
            param.add(new BasicNameValuePair("rewards_applied_wallet", AppConfig.tertiaryPrice));
            param.add(new BasicNameValuePair("logas_applied_wallet", AppConfig.secondaryPrice));

            new HttpApiTask(getActivity(), true, true, true, param, ApiUrls.CART, new ResultCallback() {
                @Override
                public void onSuccess(JSONObject result) {

                    // The flag is cleared before parsing, so an exception further down still
                    // allows the next onResume to load the cart again.
                    cartLoading = false;
                    Log.e("responseSuccess: ", result + "====");
                    // Fresh lists for each response, so products from an earlier load never add up
                    // with the new ones.
                    cartProducts = new ArrayList<>();
                    inactiveProducts = new ArrayList<>();

                    try {
                        boolean isActive = false;
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        gsonBuilder.serializeNulls();
                        Gson gson = gsonBuilder.create();
                        cartModel = gson.fromJson(result.toString(), CartProductModel.class);

                        // ticker
                        if(cartModel.getTicker()!=null && cartModel.getTicker().size()>0){
                            // The ticker appears only when the response holds at least one ticker
                            // entry. Otherwise primeLayout is hidden, so an old ticker does not
                            // stay on screen.
                            showTicker(CartFragment.this,cartModel.getTicker());
                        }
                        else {
                            primeLayout.setVisibility(View.GONE);
                        }

                        // The banner slider is built only when events and their dialog list exist
                        // and the list is not empty. Otherwise the sticky banner is hidden.
                        if(cartModel.getEvents()!=null && cartModel.getEvents().getDialog() !=null && cartModel.getEvents().getDialog().size()>0){
                            showEventDialogs(CartFragment.this);
                        }
                        else {
                            stickyBanner.setVisibility(View.GONE);
                        }


                        // Replaces the shared static list with this response's totals.
                        totals = cartModel.totals_arr;

                        Log.e("cart12345", String.valueOf(app.util.AppUtils.isNotEmpty(cartModel.minimum_alert_message)));
                        // The alert needs both a non-empty message and at least one active
                        // product. A cart holding only out-of-stock items therefore keeps checkout
                        // enabled through hideMinimumAlert.
                        if(app.util.AppUtils.isNotEmpty(cartModel.minimum_alert_message) && cartModel.products_arr!=null && cartModel.products_arr.size()>0) {
                            showMinimumAlert(CartFragment.this);
                        }
                        else {
                            hideMinimumAlert(CartFragment.this);
                        }

                        // The cart counts as non-empty if it has active or inactive products. With
                        // 0 active and 2 out-of-stock items, the cart layout is still shown rather
                        // than the empty-cart view.
                        if (cartModel.products_arr.size() > 0) {
                            isActive = true;

                        }
                        else if (cartModel.inactive_product.size() > 0) {
                            isActive = true;

                        }
                        if (isActive) {
                            emptyCartGroup.setVisibility(View.GONE);
                            nestedScroll.setVisibility(View.VISIBLE);
                            checkoutGroup.setVisibility(View.VISIBLE);
                            cartRecycler.setVisibility(View.VISIBLE);
                            priceDetailsGroup.setVisibility(View.VISIBLE);
                            inactiveLayout.setVisibility(View.VISIBLE);
                            Log.e("cartCheck","active products : " + cartModel.products_arr.size() + cartModel.show_payment_method+cartModel.validate_payment_method);
                            Log.e("cartCheck", "inactive products : " + cartModel.inactive_product.size());
                            // Counts only active products. With 3 active and 2 out-of-stock items,
                            // it shows "Items ( 3 )".
                            cartCount.setText("Items " + "( " + cartModel.products_arr.size() + " )");

                            cartTotal.setText("Clear All");

                            Log.e("responseSuccess: ", cartModel.totals_arr + "+==");
                            // For an order_total of "1234.5", this shows the currency symbol, two
                            // spaces, then "1,234.50".
                            totalAmount
                                    .setText(currencySymbol + " " + priceFormat.format(Double.parseDouble(cartModel.order_total)));
                            AppUtils.addTotalViews(getActivity(),cartModel.totals_arr, totalLayout);

                            // The list's children are cleared, and a new adapter is attached below
                            // whenever active products exist.
                            cartRecycler.removeAllViews();
                            // When only out-of-stock products remain, the active list, the
                            // checkout tab and the price details are hidden, leaving just the
                            // out-of-stock block.
                            if (cartModel.products_arr != null && cartModel.products_arr.size() > 0) {

                                cartProducts.addAll(cartModel.products_arr);
                                cartAdapter = new CartItemAdapter(getActivity(), cartProducts);
                                cartRecycler.setAdapter(cartAdapter);
                            } else {
                                cartRecycler.setVisibility(View.GONE);
                                checkoutGroup.setVisibility(View.GONE);
                                priceDetailsGroup.setVisibility(View.GONE);
                            }

                            // showInactiveProducts appends a newly inflated block each time it
                            // runs, so the old block has to be removed first.
                            inactiveLayout.removeAllViews();

                            if (cartModel.inactive_product != null && cartModel.inactive_product.size() > 0) {
                                inactiveProducts.addAll(cartModel.inactive_product);
                                if(inactiveProducts.size()>0){
                                    showInactiveProducts(CartFragment.this,inactiveProducts);
                                }

                            } else {
                                inactiveLayout.setVisibility(View.GONE);
                            }

                            // onResume passes true, so the address is requested again after the
                            // cart arrives. loadAddress skips the request while addressLoading is
                            // still set from the onResume call.
                            if (withAddress)
                                loadAddress(AppUtils.getStoredPhone());

                        } else {
                            // Empty cart: the empty view replaces the list, and the shared
                            // AppConfig wallet values are reset to "0" and the mode and status to
                            // "1".
                            emptyCartGroup.setVisibility(View.VISIBLE);
                            nestedScroll.setVisibility(View.GONE);
                            checkoutGroup.setVisibility(View.GONE);

                            AppConfig.secondaryPrice="0";
                            AppConfig.tertiaryPrice="0";
                            AppConfig.defaultStatus="1";
                            AppConfig.defaultMode="1";
                            isActive=false;


                        }

                        // cart icon enable / disable
                        ((CartActivity)getActivity()).clearLayout.setVisibility(isActive ? View.VISIBLE : View.GONE);
                        // Sent after every successful load, including an empty cart, where items
                        // is an empty array.
                        sendViewCartEvent(CartFragment.this);
                    } catch (Exception e) {
                        // Any parse or view error in the success path is only printed. Views that
                        // were already updated keep their new state, and the rest keep the old
                        // one.
                        e.printStackTrace();
                    }

                }

                // Failure and error only clear the flag, so the next onResume can try again. The
                // views keep their previous content.
                @Override
                public void onFailure(JSONObject result) {
                    cartLoading = false;
                }

                @Override
                public void onError(String error) {
                    cartLoading = false;
                }
            });

            // Set after the request object is created. Until one of the three callbacks clears it,
            // later loadCart calls do nothing.
            cartLoading = true;
        }
    }

    /**
     * Replaces primeLayout's content with a newly inflated slider, pages the tickers through
     * PrimePagerAdapter, and starts a new thread running AutoScrollTask for each call. The Handler
     * is created with no arguments, so it is bound to the Looper of the calling thread, and work
     * posted to it runs there.
     */
    public static void showTicker(CartFragment cartFragment, List tickers){
        cartFragment.primeLayout.setVisibility(View.VISIBLE);
        cartFragment.primeLayout.removeAllViews();
        View view = ((LayoutInflater) cartFragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_slider, null);

        cartFragment.primeLayout.addView(view);

        Handler handler = new Handler();
        cartFragment.tickerPager = view.findViewById(R.id.idViewPager);
        PrimePagerAdapter adapter = new PrimePagerAdapter(cartFragment.getActivity(), tickers);
        cartFragment.tickerPager.setAdapter(adapter);

        tickers.size();

        // auto slide the ticker pages
        Thread thread = new Thread(new AutoScrollTask(cartFragment, tickers, handler));
        thread.start();

        cartFragment.tickerPager.addOnPageChangeListener(cartFragment.pageChangeListener);

    }

    /**
     * Same structure as showTicker, but the pager belongs to a new CustomSlider and pages the
     * event dialogs through DialogPagerAdapter. It reads the dialogs from cartFragment.cartModel,
     * so the cart model must already be parsed.
     */
    public static void showEventDialogs(CartFragment cartFragment){
        cartFragment.stickyBanner.setVisibility(View.VISIBLE);
        cartFragment.stickyBanner.removeAllViews();
        CustomSlider customSlider = new CustomSlider(cartFragment.getActivity());
        Activity activity = cartFragment.getActivity();
        LinearLayout bannerLayout = cartFragment.stickyBanner;
        ArrayList<CartProductModel.Dialog> dialogs = cartFragment.cartModel.getEvents().getDialog();
        View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_slider, null);
        bannerLayout.addView(view);

        Handler handler = new Handler();
        customSlider.pager = view.findViewById(R.id.idViewPager);
        DialogPagerAdapter adapter = new DialogPagerAdapter(activity, dialogs);
        customSlider.pager.setAdapter(adapter);
        new Thread(new AutoSlideTask(customSlider, dialogs, handler)).start();
        customSlider.pager.addOnPageChangeListener(customSlider.pageListener);
    }

    /**
     * Shows the server's minimum-order message, disables checkout and gives the button the lighter
     * tint. A quantity edit in QuantityWatcher enables the button again.
     */
    public static void showMinimumAlert(CartFragment cartFragment){
        cartFragment.checkOutGroup.setVisibility(View.VISIBLE);
        cartFragment.totalValidation.setText(cartFragment.cartModel.minimum_alert_message);
        cartFragment.checkoutButton.setEnabled(false);
        cartFragment.checkoutButton.setBackgroundTintList(cartFragment.getActivity().getResources().getColorStateList(R.color.lite_violat));

    }

    /**
     * Reverses showMinimumAlert: enables checkout, restores the normal tint and hides the message
     * group.
     */
    public static void hideMinimumAlert(CartFragment cartFragment){
        cartFragment.checkoutButton.setEnabled(true);
        cartFragment.checkoutButton.setBackgroundTintList(cartFragment.getActivity().getResources().getColorStateList(R.color.color_violat));
        cartFragment.checkOutGroup.setVisibility(View.GONE);
    }

    /**
     * Appends one inflated block to inactiveLayout, so callers clear the layout first, as loadCart
     * does. The title is hidden and the description shows the count, for example "Out Of Stock ( 2
     * )" for two items.
     */
    public static void showInactiveProducts(CartFragment cartFragment,ArrayList<Products> inactiveProducts){

        View view = ((LayoutInflater) cartFragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.home_category_recyclerview, null);
        cartFragment.inactiveLayout.addView(view);
        RelativeLayout llrelative = view.findViewById(R.id.llrelative);
        LinearLayout llMainLayout = view.findViewById(R.id.llMainlayout);
        LinearLayout llContents = view.findViewById(R.id.llContents);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvDescription = view.findViewById(R.id.tvDescription);
        CardView cvViewAll = view.findViewById(R.id.cvViewAll);
        RelativeLayout llContent = view.findViewById(R.id.llContent);
        TextView btnTitle = view.findViewById(R.id.btnTitle);
        cartFragment.categoryRecycler = view.findViewById(R.id.rv_horizental_category);
        llrelative.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);
        tvDescription.setVisibility(View.VISIBLE);
        tvDescription.setText("Out Of Stock ( "+inactiveProducts.size() +" )");


        cartFragment.categoryRecycler.setHasFixedSize(true);
        // The list is laid out vertically, whatever the field's name.
        cartFragment.horizontalLayoutManager = new LinearLayoutManager(cartFragment.getContext(), LinearLayoutManager.VERTICAL, false);
        StringUtils.setupRecycler(cartFragment.categoryRecycler);
        cartFragment.categoryRecycler.setLayoutManager(cartFragment.horizontalLayoutManager);
        // OutOfStockAdapter is a non-static inner class, so it needs the cartFragment.new syntax
        // to bind it to this fragment instance.
        OutOfStockAdapter productAdapter = cartFragment.new OutOfStockAdapter(cartFragment.getActivity(), inactiveProducts);
        cartFragment.categoryRecycler.setAdapter(productAdapter);
    }


    /**
     * Builds a list with one map of id, quantity and aprice, or an empty list when updatedItem is
     * null. It passes that list to AnalyticsEvents.sendCartEvent with false.
     */
    public static void sendRemoveFromCartEvent(CartFragment cartFragment, Products updatedItem) {
        Log.e("cartanalytics", "in");
        ArrayList<HashMap<String, String>> items = new ArrayList<>();
        if (updatedItem != null) {
            HashMap<String, String> item = new HashMap<>();
            item.put("product_id", updatedItem.id);
            item.put("quantity", updatedItem.quantity);
            item.put("price", updatedItem.aprice);
            items.add(item);
        }
        AnalyticsEvents.sendCartEvent(cartFragment.getActivity(), false, items);
    }

    @Override
    public void onConnectionSuspended(int result) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult googleAccount) {

    }

    /**
     * Adapter for active cart rows. It shares the cartProducts list object, and it uses the
     * fragment's inflater, checkout button, cartUpdates and price views, so edits in any row
     * change fragment-wide state.
     */
    public class CartItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final CartFragment cartFragment = CartFragment.this;
        public Activity activity;
        public ArrayList<Products> products;

        public CartItemAdapter(Activity context, ArrayList<Products> products) {
            this.activity = context;
            this.products = products;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_user_cart, parent, false);
            QuantityWatcher watcher = new QuantityWatcher();
            return new CartItemViewHolder(view, watcher);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
            CartItemViewHolder holder = (CartItemViewHolder) holder1;
            final Products product = products.get(holder.getAdapterPosition());

            StringUtils.logDebug(new StringBuilder().append(product.aprice), product.quantity, "onBindViewHolder: ");

            // Shows the expected-delivery line only for products whose show_delivery_timline is
            // true.
            if(products.get(position).show_delivery_timline){
                holder.deliveryLayout.setVisibility(View.VISIBLE);
                holder.expectedDelivery.setText(products.get(position).delivery_days);

            }

            holder.productName.setText(product.name);

            getActivity();

            AppUtils.loadImage(product.thumb, holder.productImage, 0, 0);
            holder.totalPrice.setText(product.total);
            StringUtils.setFormattedText(new StringBuilder().append(currencySymbol).append(" "), product.aprice, " per pc", holder.perPiecePrice);
            // The watcher must point at this row's product before setText below fires it.
            // Otherwise the loaded quantity would be compared against the previous product bound
            // to this holder, and a spurious update could be recorded.
            QuantityWatcher watcher = holder.watcher;
            watcher.position = holder.getAdapterPosition();
            watcher.product = product;
            watcher.quantityField = holder.quantityInput;
            watcher.totalView = holder.totalPrice;
            watcher.perPieceView = holder.perPiecePrice;
            // This setText runs onTextChanged with the loaded quantity, which takes the
            // "unchanged" path. That path removes any pending entry for this product name,
            // recalculates the price views and sends a view_cart event. Rebinding a row therefore
            // resets its field to the loaded quantity.
            holder.quantityInput.setText(product.quantity);
            // The reward badge is shown only when rewards_avail is "1", and its image comes from
            // AppConfig.pendingMessage.
            if (product.rewards_avail != null && product.rewards_avail.equals("1")) {
                holder.rewardLayout.setVisibility(View.VISIBLE);
                getActivity();
                AppUtils.loadImage(AppConfig.pendingMessage, holder.rewardBadge, 0, 0);
            }


            holder.productName.setOnClickListener(new ProductInfoClickListener(this,product));


            holder.productImage.setOnClickListener(new ProductInfoClickListenerAlt(this,product));


            holder.deleteButton.setOnClickListener(new RemoveItemClickListener(this,product, holder));


            holder.minusButton.setOnClickListener(new QuantityMinusClickListener(this,holder, product));


            holder.plusButton.setOnClickListener(new QuantityIncrementListener(this,holder, product));
        }

        @Override
        public int getItemCount() {
            return products.size();
        }

        /**
         * Looks up the row's views once per holder and attaches the given watcher to the quantity
         * field.
         */
        public class CartItemViewHolder extends RecyclerView.ViewHolder {

            public ImageView productImage, rewardBadge, deleteButton;
            public TextView perPiecePrice, totalPrice, productName,expectedDelivery;

            public EditText quantityInput;
            public TextView plusButton, minusButton;

            public LinearLayout rewardLayout,deliveryLayout;
            public QuantityWatcher watcher;

            public CartItemViewHolder(View item, QuantityWatcher watcher) {
                super(item);
                this.productImage = itemView.findViewById(R.id.product_image_iv);
                this.rewardBadge = itemView.findViewById(R.id.badge_reward_iv);
                this.deleteButton = itemView.findViewById(R.id.delete_iv);
                this.perPiecePrice = itemView.findViewById(R.id.total_per_pc_tv);
                this.totalPrice = itemView.findViewById(R.id.total_tv);
                LinearLayout totalLayout = itemView.findViewById(R.id.total);
                this.productName = itemView.findViewById(R.id.product_name_tv);
                this.quantityInput = itemView.findViewById(R.id.qty_et);
                this.plusButton = itemView.findViewById(R.id.plus_tv);
                this.minusButton = itemView.findViewById(R.id.minus_tv);
                this.rewardLayout = itemView.findViewById(R.id.badge_reward_lv);
                this.deliveryLayout = itemView.findViewById(R.id.del_exp);
                this.expectedDelivery = itemView.findViewById(R.id.expe_del);
                this.watcher = watcher;
                quantityInput.addTextChangedListener(watcher);
            }
        }

        /**
         * Recalculates prices and records pending edits as the user types a quantity. Its fields
         * are reassigned on every bind, so it always acts on the product currently shown in its
         * row.
         */
        public class QuantityWatcher implements TextWatcher {
            public int position;
            public Products product;
            public EditText quantityField;
            public TextView totalView, perPieceView;

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            /**
             * Empty text does nothing, so a cleared field leaves any earlier entry in cartUpdates.
             * Non-numeric text makes parseDouble throw, and the outer catch only logs it.
             * Otherwise the value is clamped to the range from minimum to maximum, recorded or
             * dropped, and then priced using the discount tiers.
             */
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String edtxt = charSequence.toString();
                try {
                    if (app.util.AppUtils.isNotEmpty(edtxt)) {

                        // Above the maximum: with a maximum of "10" and typed "15", a toast is
                        // shown and the field is reset to "10". That setText runs this method
                        // again with "10", and then this call continues with edtxt set to "10".
                        if (Double.parseDouble(product.maximum) < Double.parseDouble(edtxt)) {
                            app.util.AppUtils.showToast(getActivity(), "Sorry, You can't add " + product.name + " more than " + product.maximum + " quantity");
                            edtxt = product.maximum;
                            this.quantityField.setText(edtxt);
                        }
                        else if (Double.parseDouble(product.minimum) > Double.parseDouble(edtxt)) {
                            // Below the minimum: with a minimum of "1" and typed "0", the
                            // remove-item dialog opens and the field is reset to "1". The remove
                            // request goes out only if the user confirms in that dialog.
                            showRemoveItemDialog(null, activity, product.name, product.cart_id, position, "Remove Item", "Are you sure want to remove ");

                            edtxt = product.minimum;
                            this.quantityField.setText(edtxt);
                        }
                        // Entries are keyed by product name, so repeated edits of one product keep
                        // only the latest quantity. Retyping the loaded quantity removes any
                        // earlier entry for that name.
                        if (!edtxt.equals(product.quantity)) {
                            // A new map per edit, so the entry already stored for another product
                            // is not overwritten.
                            pendingQuantities = new HashMap<>();
                            pendingQuantities.put("cart_id", product.cart_id);
                            pendingQuantities.put("quantity", edtxt);
                            cartUpdates.put(product.name, pendingQuantities);
                            // Any differing edit enables checkout and restores its tint, even if
                            // the minimum-order alert disabled it. It also hides the price details
                            // and shows "UPDATE CART" in both the total and the button until
                            // updateCart succeeds.
                            checkoutButton.setEnabled(true);
                            quantityChanged = true;
                            checkoutButton.setBackgroundTintList(getActivity().getResources().getColorStateList(R.color.color_violat));

                            priceDetailsGroup.setVisibility(View.GONE);

                            totalAmount.setText("UPDATE CART");
                            checkoutButton.setText("UPDATE CART");
                            updatePending = true;

                        } else {
                            // Typing the loaded quantity back in removes the pending entry. The
                            // button text and updatePending stay as they were.
                            cartUpdates.remove(product.name);
                        }

                        try {
                                Log.e("cartQuantity", edtxt);
                                // The tiers are searched in list order. The first tier whose
                                // quantity is no more than the typed amount wins, so the order of
                                // discounts decides the price. With tiers 10 at 90, 5 at 95 and 1
                                // at 100, typing 7 picks 95. If the same tiers were listed
                                // ascending, typing 7 would pick 100 from the tier for 1.
                                String aprice = product.aprice;
                                Log.e("cartQuantity", "discount int : " + aprice);
                                Double intQuantity = Double.parseDouble(edtxt);
                                ArrayList<Products.Discounts> discounts = product.discounts;

                                // price of the first tier whose quantity is reached
                                String priceCorrect = "";
                                for (int i = 0; i < discounts.size(); i++) {
                                    // Integer.valueOf rejects decimals, so "1.5" passes the Double
                                    // checks above but throws here. The inner catch then leaves
                                    // both price views unchanged.
                                    if (Integer.valueOf(edtxt) >= Integer.valueOf(discounts.get(i).quantity)) {
                                        priceCorrect = discounts.get(i).price;
                                        break;
                                    }
                                }
                                // A tier can carry a null price from the JSON. Turning it into ""
                                // makes the non-empty check below choose the base-price path.
                                if (priceCorrect == null) {
                                    priceCorrect = "";
                                }
                                Log.e("cartQuantity", "discount found: " + priceCorrect + " " + aprice);
                                Log.e("condition", String.valueOf(app.util.AppUtils.isNotEmpty(priceCorrect) && product.discounts.size() > 1));

                                String dprice;
                                // The tier path needs a tier price and at least two tiers. A
                                // product with one tier, or with no tier reached, always uses
                                // aprice for both the unit price and the per-piece text.
                                if (app.util.AppUtils.isNotEmpty(priceCorrect) && product.discounts.size()>1) {
                                    // unit price of the first reached tier that has a discounted price
                                    String discount = "";
                                    // Looks for the first reached tier that has a non-null acprice
                                    // and strips its commas. If no reached tier has one, dprice is
                                    // "", parseDouble below throws, and the price views keep their
                                    // old text.
                                    for (Products.Discounts tier : product.discounts) {
                                        if (Integer.parseInt(edtxt) >= Integer.parseInt(tier.quantity) && tier.acprice != null) {
                                            discount = tier.acprice;
                                            break;
                                        }
                                    }
                                    dprice = discount.replace(",", "");
                                    Log.e("cartQuantity", "discount int : " + dprice);
                                }
                                else {
                                    dprice = product.aprice;
                                    priceCorrect = aprice;
                                }

                                Log.e("cartQuantity", "discount found condition: " + dprice);

                                // Removes the currency symbol (with its trailing space) and
                                // commas. For example, the symbol followed by "1,050" becomes
                                // "1050" before parsing.
                                if (app.util.AppUtils.isNotEmpty(dprice)) {
                                    dprice = dprice.replace(currencySymbol, "").replace(",", "");
                                    Log.e("cartQuantity", "discount int1 : " + dprice);
                                }

                                Log.e("cartQuantity", "price: d" + dprice + " " + intQuantity);
                                // Computes unit price times quantity. For example, 95 × 7 gives
                                // 665.0, which the total view shows as "665.00".
                                Double total = Double.parseDouble(dprice) * intQuantity;


                                Log.e("cartQuantity", String.valueOf(priceCorrect));
                                Log.e("cartQuantity", String.valueOf(total));

                                // The per-piece text shows the tier's price string as received,
                                // while the total uses the acprice value. The two can differ when
                                // a tier's price and acprice differ.
                                perPieceView.setText(currencySymbol + " " + priceCorrect + " per pc");
                                totalView.setText(currencySymbol + " " + priceFormat.format(total));

                        } catch (Exception e) {
                            Log.e("onTextChanged: ", e+"===");
                            e.printStackTrace();
                        }

                        // Runs on every accepted keystroke. It reports cartModel's server total,
                        // not the total just computed here.
                        sendViewCartEvent(CartFragment.this);
                    }
                } catch (Exception e) {
                    // Catches parse errors from the clamping checks and anything thrown outside
                    // the inner pricing block, and only logs them.
                    StringUtils.logException(e, e, "++", "onTextChanged: ");
                }
            }
        }
    }


    /**
     * Sends every pending edit as a JSON array of {cart_id, quantity} objects. With no edits the
     * array is "[]", and the call still runs, for example on every onResume.
     */
    public void updateCart(final ProgressDialog pDialog, final Activity activity) {

        JSONArray updateCartData = null;
        // Both wallet values are reset before the parameters are built, so the update request
        // always sends "0" for both wallets and leaves them at "0" for later requests.
        AppConfig.secondaryPrice="0";
        AppConfig.tertiaryPrice="0";
        AppConfig.defaultMode="1";
        try {
            // The values of cartUpdates become a JSON array of objects. For example,
            // {"Rice":{"cart_id":"12","quantity":"3"}} is sent as
            // [{"cart_id":"12","quantity":"3"}]. The order of entries follows HashMap iteration
            // order.
            ArrayList<HashMap<String, String>> pendingUpdates = new ArrayList<>(cartUpdates.values());
            updateCartData = new JSONArray(pendingUpdates);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("updateCartData: ", updateCartData.toString() + "====");
        JSONArray finalUpdateCartData = updateCartData;
        ArrayList<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("quantity", finalUpdateCartData.toString()));
        param.add(new BasicNameValuePair("city_id", AppUtils.getStoredUserId()));
        param.add(new BasicNameValuePair("rewards_applied_wallet", AppConfig.tertiaryPrice));
        param.add(new BasicNameValuePair("logas_applied_wallet", AppConfig.secondaryPrice));
        Log.e("param", param + "");
        // The response has the same shape as the cart response, so success rebuilds the active
        // list and totals from it. The out-of-stock block and the event banner are not touched
        // here.
        new HttpApiTask(activity, true, true, true, param, ApiUrls.UPDATE_CART, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                cartProducts = new ArrayList<>();
                try {
                    ViewUtils.hideProgressDialog((ProgressDialog) null);
                    // Ends update mode. Replacing cartUpdates also drops any entry typed while
                    // this request was in flight.
                    updatePending = false;
                    checkoutButton.setText("Checkout");
                    cartUpdates = new HashMap<>();
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.serializeNulls();
                    Gson gson = gsonBuilder.create();
                    cartModel = gson.fromJson(result.toString(), CartProductModel.class);
                    cartCount.setText("Items " + "( " + cartModel.products_arr.size() + " )");

                    totalAmount
                            .setText(currencySymbol + " " + priceFormat.format(Double.parseDouble(cartModel.order_total)));
                    // The price details were hidden on the first edit, and here they are shown
                    // again with the new totals.
                    priceDetailsGroup.setVisibility(View.VISIBLE);
                    AppUtils.addTotalViews(getActivity(),cartModel.totals_arr, totalLayout);

                    Log.e("cart123456", String.valueOf(app.util.AppUtils.isNotEmpty(cartModel.minimum_alert_message)));
                    if(app.util.AppUtils.isNotEmpty(cartModel.minimum_alert_message) && cartModel.products_arr!=null && cartModel.products_arr.size()>0) {
                        showMinimumAlert(CartFragment.this);
                    }
                    else {
                        hideMinimumAlert(CartFragment.this);
                    }


                    // The ticker is rebuilt only when the list is not empty. Unlike loadCart, an
                    // empty list leaves the current ticker layout as it is.
                    if(cartModel.getTicker()!=null && cartModel.getTicker().size()>0){
                        showTicker(CartFragment.this,cartModel.getTicker());
                    }

                    cartProducts.addAll(cartModel.products_arr);
                    // The new adapter rebinds every row. As each row binds, its watcher sees the
                    // loaded quantity and sends one view_cart event, on top of the one sent below.
                    cartAdapter = new CartItemAdapter(getActivity(), cartProducts);

                    cartRecycler.setAdapter(cartAdapter);
                    AppConfig.defaultStatus="1";
                    sendViewCartEvent(CartFragment.this);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On error or failure, updatePending and cartUpdates stay set. The button keeps
            // "UPDATE CART", and the next checkout tap sends the same edits again.
            @Override
            public void onError(String error) {
                Log.e("responseFailure: ", error + "====");
            }

            @Override
            public void onFailure(JSONObject result) {

            }

        });
    }

    /**
     * Requests the delivery address for the given customer_id. A reply with approved equal to "0"
     * ends the session and opens LandingScreen. A reply with retrievedaddress equal to 1 shows the
     * delivery block, and any other reply shows the add-address block.
     */
    public void loadAddress(String phoneNumber) {

        if (!addressLoading) {
            ArrayList<NameValuePair> param = new ArrayList<>();

            param.add(new BasicNameValuePair("customer_id", phoneNumber));
            param.add(new BasicNameValuePair("city_id", AppUtils.getStoredUserId()));

            new HttpApiTask(getActivity(), true, true, true, param, ApiUrls.ADDRESS,
                    new ResultCallback() {
                        @Override
                        public void onSuccess(JSONObject result) {
                            addressLoading = false;

                            Log.e("res address", result + "===");


                            GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.serializeNulls();
                            Gson gson = gsonBuilder.create();
                            addressModel = gson.fromJson(result.toString(), CartAddressModel.class);


                            // This equals call and the later parseInt run outside any try, so a
                            // reply missing approved or holding a non-numeric address_count throws
                            // out of the callback.
                            if (addressModel.approved.equals("0")) {
                                AppUtils.clearUserSession();
                                Intent i = new Intent(getActivity(), LandingScreen.class);
                                startActivity(i);
                                getActivity().finish();
                            }
                            else if (addressModel.retrievedaddress == 1) {
                                addAddressGroup.setVisibility(View.GONE);

                                deliveryGroup.setVisibility(View.VISIBLE);

                                // The name line is filled only when the cached code is non-empty.
                                // Otherwise it keeps its previous text.
                                if (app.util.AppUtils.isNotEmpty(AppCacheHelper.getCacheCode(requireContext()))) {
                                    userName.setText(AppCacheHelper.getCacheCode(requireContext()));
                                }
                                // The address is built from its parts only when the street and
                                // area are both present. The builder holds "street, area, city,
                                // district, state- ", which is passed to formatAddress with the
                                // postcode and ".". Otherwise address_1 is shown as it is.
                                if (addressModel.addresses.shop_no_street_name != null && addressModel.addresses.area != null) {


                                    userAddress.setText(StringUtils.formatAddress(new StringBuilder().append(addressModel.addresses.shop_no_street_name).append(", ").append(addressModel.addresses.area).append(", ")
                                                .append(addressModel.addresses.city).append(", ").append(addressModel.addresses.district).append(", ").append(addressModel.addresses.state).append("- "),addressModel.addresses.postcode, ".")  );

                                } else {

                                    userAddress.setText(addressModel.addresses.address_1);


                                }


                                // address_count is parsed as an integer. A count of "2" or more
                                // hides the add-address button, and "1" shows it.
                                if (Integer.parseInt(addressModel.address_count) >= 2) {
                                    addAddressButton.setVisibility(View.GONE);
                                } else {
                                    addAddressButton.setVisibility(View.VISIBLE);
                                }

                            } else {
                                addAddressGroup.setVisibility(View.VISIBLE);
                                deliveryGroup.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(JSONObject result) {
                            addressLoading = false;
                        }

                        @Override
                        public void onError(String error) {
                            addressLoading = false;
                        }
                    });
        }
        // Set after the block whether or not a request was started here. A call made while a
        // request is in flight therefore leaves the flag set.
        addressLoading = true;
    }


    /**
     * Adapter for the out-of-stock rows built by showInactiveProducts. Its rows show name, image,
     * per-piece price and the status message, and have delete, name and image listeners, but no
     * quantity field.
     */
    public class OutOfStockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final CartFragment cartFragment = CartFragment.this;
        public Activity activity;
        public List<Products> products;

        public OutOfStockAdapter(Activity activity, List<Products> models) {
            this.activity = activity;
            this.products = models;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = StringUtils.inflateLayout(parent, R.layout.user_cart, parent, false);
            return new OutOfStockViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
            OutOfStockViewHolder holder = (OutOfStockViewHolder) holder1;
            final Products product = products.get(holder.getAdapterPosition());

            holder.productName.setText(product.name);
            AppUtils.loadImage(product.thumb, holder.productImage, 0, 0);

            // Uses the same symbol as currencySymbol, written as its own literal.
            StringUtils.setFormattedText(new StringBuilder().append("\u20b9 ").append(" "), product.aprice, " per pc", holder.pricePerPiece);

            // status_message is rendered as HTML, so markup in it shows as styled text.
            holder.outOfStockLabel.setText(Html.fromHtml(product.status_message));
            holder.deleteButton.setOnClickListener(new RemoveCartItemListener(this,product, holder));


            holder.productName.setOnClickListener(new ProductLinkClickListener(this,product));


            holder.productImage.setOnClickListener(new ProductInfoClickListener2(this,product));
        }

        @Override
        public int getItemCount() {
            return products.size();
        }

        public class OutOfStockViewHolder extends RecyclerView.ViewHolder {
            public ImageView productImage, deleteButton;
            public TextView pricePerPiece, productName, outOfStockLabel;

            public OutOfStockViewHolder(View item) {
                super(item);
                this.deleteButton = itemView.findViewById(R.id.delete_iv);
                this.pricePerPiece = itemView.findViewById(R.id.total_per_pc_tv);
                this.productName = itemView.findViewById(R.id.product_name_tv);
                this.productImage = itemView.findViewById(R.id.product_image_iv);
                this.outOfStockLabel = itemView.findViewById(R.id.outofstock);
            }
        }
    }


    /**
     * Runs when the user chooses to go ahead with checkout. If the server asks for the
     * delivery-timeline popup and no quantity changed, only the popup is shown. Otherwise pending
     * edits are sent first, and the user must tap again once the update succeeds. After that, a
     * missing address opens an add prompt, an incomplete one opens an edit prompt, and a complete
     * one starts checkout through the new or the old flow chosen by the server.
     */
    public final void continueCheckout() {

        if(cartModel.getShowDeliveryTimelinePopup() && !quantityChanged){
            quantityChanged = false;
            // Uses only the first entry of the popup list, and gives the dialog a reference back
            // to this fragment through adapterHolder.
            deliveryTimelineDialog = new DeliveryTimelineFragment(cartModel.getDeliveryTimelinePopup().get(0).getDelivery());
            deliveryTimelineDialog.show(getActivity().getSupportFragmentManager(), "delivery_timeline");
            deliveryTimelineDialog.adapterHolder = this;
        } else {
            quantityChanged = false;
            try {
                // When edits are pending, this call only sends them and does not go on to
                // checkout.
                if (updatePending) {
                    updateCart(null, getActivity());

                } else {

                    // The add-address prompt needs address_count to be "0" and addrcount to differ
                    // from the literal string "null".
                    if (addressModel.address_count.equals("0") && !addressModel.addrcount.equals("null")) {
                        try {
                            dialog = DialogFactory.showBottomDialogWithAction(getActivity(), "Alert ",
                                    "Please add your delivery address to checkout.", "Add", new CartAddressAction(this));
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.e("Checkout", "Lat: " + addressModel.addresses.lat);
                        Log.e("Checkout", "Lng: " + addressModel.addresses.lng);
                        // All six address fields must be non-null and non-empty. For example, an
                        // address with an empty postcode gets the edit prompt instead of checkout.
                        if (addressModel.addresses != null && addressModel.addresses.address_1 != null
                                && app.util.AppUtils.isNotEmpty(addressModel.addresses.address_1)
                                && addressModel.addresses.shop_no_street_name != null && app.util.AppUtils.isNotEmpty(addressModel.addresses.shop_no_street_name)
                                && addressModel.addresses.city != null && app.util.AppUtils.isNotEmpty(addressModel.addresses.city)
                                && addressModel.addresses.state != null && app.util.AppUtils.isNotEmpty(addressModel.addresses.state)
                                && addressModel.addresses.postcode != null && app.util.AppUtils.isNotEmpty(addressModel.addresses.postcode)
                                && addressModel.addresses.area != null && app.util.AppUtils.isNotEmpty(addressModel.addresses.area)
                        ) {
                            // New flow: resets the CheckoutFragment payment statics and the
                            // pending order id to "0", stores the cart model as JSON, then opens
                            // PaymerntScreen.
                            if(cartModel.getNew_checkout()) {
                                CheckoutFragment.rupifiAmount = "0";
                                CheckoutFragment.paymentId = "0";
                                CheckoutFragment.logasAppliedWallet = "0";
                                CheckoutFragment.rewardsAppliedWallet = "0";
                                OrderDetailFragment.pendingOrderId = "0";
                                CheckoutFragment.rupifiBackPressed = false;
                                AppUtils.putFlowValue(getActivity(), "fv_place_checkout", "1");
                                AppUtils.putFlowValue(getActivity(), "fv_session_details", AppUtils.toJson(cartModel));
                                Intent i = new Intent(getActivity(), PaymerntScreen.class);
                                getActivity().startActivity(i);
                            }
                            else {
                                // Old flow: stores the address and cart models as JSON flow
                                // values, then switches CartActivity to its fragment at index 2.
                                AppUtils.putFlowValue(getActivity(), "fv_order_delivery_address", AppUtils.toJson(addressModel));
                                AppUtils.putFlowValue(getActivity(), "fv_order_total_details", AppUtils.toJson(cartModel));
                                ((CartActivity) getActivity()).gotoFragment(2);
                            }
                        } else {
                            try {
                                dialog = DialogFactory.showBottomDialogWithAction(getActivity(), "Alert - Invalid Address !!!",
                                        "Selected address is invalid / incomplete. <br/> Please edit or change address ", "Edit", new EditAddressAction(this));
                                dialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            } catch (Exception e) {
                Log.e("Error FOR CHECKOUT", "==" + e);
            }
            // Clears the offer-dialog flow value on every path except the popup branch, including
            // the update-only path and after a caught exception.
            AppUtils.putFlowValue(getActivity(), "fv_show_offer_dialog", "");
        }

    }

    /**
     * Reads whether the GPS provider is on into gpsEnabled and keeps the LocationManager in a
     * field.
     */
    public void checkGpsEnabled() {
        locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Builds a bottom sheet asking to remove one product, for example: Are you sure want to remove
     * "Rice" from cart ? Confirming resets the shared AppConfig wallet and mode values, then posts
     * cart_id to REMOVE_CART_ITEM. The sheet is handed to ProgressResponseListener instead of
     * being dismissed here. Cancel only dismisses the sheet.
     */
    public void showRemoveItemDialog(ProgressDialog progressDialog, final Activity activity,final String productName, final String cartId, final int position, String title, String message) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.common_bottom_dialog, null);
        bottomSheetDialog.setContentView(view);
        TextView title_msg = view.findViewById(R.id.title_content_tv);
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView submit_tv = view.findViewById(R.id.submit_tv);
        ImageView cancel_iv = view.findViewById(R.id.cancel_iv);
        title_tv.setText(title);


        title_msg.setText(message + "\"" + productName + "\"" + " from cart ?");

        submit_tv.setText("Remove");
        submit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConfig.secondaryPrice="0";
                AppConfig.tertiaryPrice="0";
                AppConfig.defaultStatus="1";
                AppConfig.defaultMode="1";
                ArrayList<NameValuePair> param = new ArrayList<>();

                param.add(new BasicNameValuePair("cart_id", cartId));

                new HttpApiTask(activity, true, true, true, param, ApiUrls.REMOVE_CART_ITEM,
                        new ProgressResponseListener(CartFragment.this, null, bottomSheetDialog));
            }
        });
        cancel_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.show();
    }

}
