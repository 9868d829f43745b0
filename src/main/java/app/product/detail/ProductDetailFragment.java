/*
 * Shows a product-detail screen: it reads a stored link, fetches the product set from that URL,
 * and fills an image or video slider, category tabs, description, ticker, delivery note and a list
 * of product rows. Each row's quantity field is driven by a per-holder QuantityWatcher that rounds
 * and caps the typed value, reprices the row and pushes it into the cart through updateCart.
 * updateCart keeps two maps, cartItems and selectedItems, and the cartCount string in step, and
 * mirrors them onto ProductActivity. onCreateView must run before onResume, because onResume looks
 * up every view and loads the URL that onCreateView builds.
 */
package app.product.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.potyvideo.slider.library.Indicators.PagerIndicator;
import com.potyvideo.slider.library.SliderLayout;
import com.potyvideo.slider.library.SliderTypes.BaseSliderView;
import com.potyvideo.slider.library.SliderTypes.DefaultSliderView;
import com.potyvideo.slider.library.Tricks.ViewPagerEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import app.adapters.CategoryTabAdapter;
import app.network.ApiRequest;
import app.network.ResultCallback;
import app.prefs.AppCacheHelper;
import app.dialog.ViewUtils;
import app.slider.CustomSlider;
import app.util.AppUtils;

import static app.util.AppUtils.isNotEmpty;

import store.logastech.logas.logas.R;
import store.logastech.logas.logas.activity.ProductActivity;
import store.logastech.logas.logas.model.apimodel.LinkModel;
import store.logastech.logas.logas.model.apimodel.MultipleProductDetail;
import store.logastech.logas.logas.model.apimodel.ProductDetailModel;
import store.logastech.logas.logas.model.apimodel.Type2Model;

public class ProductDetailFragment extends Fragment implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener, CategoryTabAdapter.TabListener {
    /**
     * Serves both as a list index and as a visibility value; View.VISIBLE is 0, so
     * setVisibility(ZERO) shows a view.
     */
    public static final int ZERO = 0;
    public View rootView;
    public TextView noDataText;
    public TextView descriptionText;
    public CustomSlider tickerHelper;
    public TextView deliveryText;
    public RecyclerView categoryList;
    public RecyclerView productList;
    public LinearLayoutManager layoutManager;
    public ProductDetailAdapter productAdapter;
    public LayoutInflater inflater;
    public Type2Model detailModel;
    public SliderLayout imageSlider;
    public ImageView videoButton;

    public Dialog progressDialog;
    public LinearLayout checkoutLayout;
    public LinearLayout feedbackLayout;
    public LinearLayout continueLayout;
    public LinkModel linkModel;
    public LinearLayout tickerLayout;
    public RelativeLayout deliveryLayout;
    /**
     * productUrl is built once in onCreateView from the stored link plus user and city query
     * parameters; userId comes from AppCacheHelper.
     */
    public String productUrl, userId;
    /**
     * Holds the cart badge count as decimal text; updateCart parses it with Integer.parseInt, so
     * it must stay numeric.
     */
    public String cartCount;
    /**
     * Product id to the latest {product_id, quantity, price} entry for each change made on this
     * screen; its values are copied to ProductActivity.cartItems after every update.
     */
    public HashMap<String, HashMap<String, String>> cartItems;
    /**
     * Product ids already counted in cartCount: seeded from server cart quantities and changed by
     * updateCart, so adding to an id already present does not raise the count again.
     */
    public HashMap<String, HashMap<String, String>> selectedItems;
    /**
     * Scratch entry replaced with a new map on each use, so entries stored earlier in the maps are
     * never changed through it.
     */
    public HashMap<String, String> currentItem = new HashMap<>();
    /**
     * Passed to CategoryTabAdapter as the tab shown as selected when the tabs are built.
     */
    public int selectedTab = 0;
    /**
     * Fallback GST caption used by getGstText when neither the product nor any discount tier
     * supplies one.
     */
    public String gstLabel = "( GST Included )";

    public ProductDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("view", "FragmentMultipleProductDetail");
        rootView = inflater.inflate(R.layout.fragment_product_detail, container, false);
        userId = AppCacheHelper.getCacheId(requireContext());
        String linkJson = AppUtils.getFlowValue(getActivity(), "fv_multi_product_details");
        progressDialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.common_progress_bar, null);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        progressDialog.setCancelable(false);
        progressDialog.setContentView(view);

        // When a link is stored under "fv_multi_product_details", it is parsed into LinkModel, and
        // its name and URL go to the toolbar title and to ProductActivity's static linkName,
        // linkMessage and linkUrl fields.
        if (isNotEmpty(linkJson)) {
            linkModel = (LinkModel) AppUtils.fromJson(linkJson ,LinkModel.class);
            // city_id is taken from AppUtils.getStoredUserId() as it stands; for example a link
            // ending in "?id=7" becomes "...?id=7&user_id=<cache id>&city_id=<stored id>".
            productUrl = linkModel.link + "&user_id=" + userId + "&city_id=" + AppUtils.getStoredUserId();
            AppUtils.setupTitleToolbar(getActivity(), linkModel.name);
            ProductActivity.linkName = linkModel.name;
            ProductActivity.linkMessage = "Click below link. View More Product.";
            ProductActivity.linkUrl = productUrl;
        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        View view = rootView;
        inflater = getLayoutInflater();
        imageSlider = view.findViewById(R.id.imageSlider);
        descriptionText = view.findViewById(R.id.description_tv);
        TextView moreText = view.findViewById(R.id.more_tv);
        productList = view.findViewById(R.id.product_rv);
        TextView continueText = view.findViewById(R.id.continue_tv);
        continueLayout = view.findViewById(R.id.continue_ly);
        checkoutLayout = view.findViewById(R.id.checkout_ly);
        feedbackLayout = view.findViewById(R.id.feedback_ly);
        CardView feedbackCard = view.findViewById(R.id.feedback_cv);
        videoButton = view.findViewById(R.id.videoplaybutton);
        categoryList = view.findViewById(R.id.category_iv);
        noDataText = view.findViewById(R.id.no_data);
        tickerLayout = view.findViewById(R.id.ticker);
        tickerHelper = new CustomSlider(getActivity());
        deliveryLayout = view.findViewById(R.id.del_ly);
        deliveryText = view.findViewById(R.id.del_title);
        // Both maps start empty here; loadProductDetail then refills selectedItems from the
        // server's cart quantities.
        cartItems = new HashMap<>();
        selectedItems = new HashMap<>();
        layoutManager = new LinearLayoutManager(getActivity());
        productList.setLayoutManager(layoutManager);
        productList.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off on the product list.
        productList.setNestedScrollingEnabled(false);
        loadProductDetail(productUrl);
        continueLayout.setOnClickListener(new BackPressClickListener(this));
        checkoutLayout.setOnClickListener(new ActivityLaunchListener(this));
        feedbackLayout.setOnClickListener(new CategoryNavListener(this));
    }

    /**
     * Sends a request to url with no extra parameters and, on success, parses the reply into
     * detailModel with Gson and builds every section from it; the failure and error callbacks do
     * nothing.
     */
    public void loadProductDetail(String url) {
        Log.e("getProductDetail: ", productUrl + "===");
        HashMap<String, String> params = new HashMap<>();
        new ApiRequest(getActivity(),true,true, 0, url,params, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                Log.e("responseSuccess: ", response + "++=");
                try {
                    GsonBuilder builder = new GsonBuilder();
                    builder.serializeNulls();

                    Gson gson = builder.create();
                    detailModel = gson.fromJson(response.toString(), Type2Model.class);
                    // Every product whose cart_quantity is not "0" is marked as already selected,
                    // so a later updateCart for it keeps cartCount unchanged instead of adding
                    // one.
                    for (int j = 0; j < detailModel.getProducts().size(); j++) {
                        if (!detailModel.getProducts().get(j).getCart_quantity().equals("0")) {
                            currentItem = new HashMap<>();
                            currentItem.put("product_id", detailModel.getProducts().get(j).getProduct_id());
                            currentItem.put("quantity", detailModel.getProducts().get(j).getCart_quantity());
                            selectedItems.put(detailModel.getProducts().get(j).getProduct_id(), currentItem);

                        }
                    }

                    // The slider is built from image_arr and the tabs from the tab list; the
                    // description is only set when it is non-null and non-empty, and it is
                    // rendered from HTML.
                    addHomeSlider(detailModel.image_arr);
                    setupCategories(detailModel);
                    if (detailModel.getAlldescription() != null && isNotEmpty(detailModel.getAlldescription()))
                        descriptionText.setText(Html.fromHtml(detailModel.getAlldescription()));
                    AppUtils.setupTitleToolbar(getActivity(), detailModel.getTitle());
                    if (detailModel.getTicker() != null && detailModel.getTicker().size() > 0) {
                        tickerLayout.setVisibility(ZERO);
                        tickerHelper.showSlider(getActivity(), tickerLayout, detailModel.getTicker());
                    }
                    if (detailModel.getTicker() != null && detailModel.getTicker().size() > 0) {
                        tickerLayout.setVisibility(ZERO);
                        tickerHelper.showSlider(getActivity(), tickerLayout, detailModel.getTicker());
                    }
                    // The model-level delivery line is shown first; the block below overrides its
                    // text with the first product's delivery_days when that product has them and
                    // its own show flag is set.
                    if (detailModel.isShow_delivery_timline()) {
                        deliveryLayout.setVisibility(ZERO);
                        deliveryText.setText(Html.fromHtml(detailModel.getDelivery_days()));
                    }
                    if (detailModel.getProducts() != null && detailModel.getProducts().size() > 0) {
                        if (detailModel.getProducts().get(ZERO).delivery_days != null)
                            if (detailModel.getProducts().get(ZERO).show_delivery_timline) {
                                deliveryLayout.setVisibility(ZERO);
                                deliveryText.setText(Html.fromHtml(detailModel.getProducts().get(ZERO).delivery_days));
                            }
                    }
                    // The count comes from the server's cart size, and this fragment's cartCount
                    // starts from it so updateCart can add or subtract one at a time.
                    cartCount = String.valueOf(detailModel.getCartSize());//cart check and pass
                    ((ProductActivity) getActivity()).cartQtyText.setText(cartCount);//update in product activity
                    // An empty or missing product list shows the no-data text and hides the list
                    // instead of creating an adapter.
                    if (detailModel.getProducts() != null && detailModel.getProducts().size() > 0) {
                        productList.setVisibility(ZERO);
                        productAdapter = new ProductDetailAdapter(getActivity(), detailModel.getProducts());
                        productList.setAdapter(productAdapter);
                    } else {
                        noDataText.setVisibility(ZERO);
                        productList.setVisibility(View.GONE);
                    }
                    // The progress dialog is dismissed on the list's first layout pass after the
                    // adapter is set; the listener then removes itself, so it runs only once per
                    // load.
                    productList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            ViewUtils.dismissDialog(progressDialog);
                            productList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(JSONObject response) {
            }

            @Override
            public void onError(String error) {
            }
        });
    }


    /**
     * Required by ViewPagerEx.OnPageChangeListener; the slider's page changes are handled by the
     * listener added in addHomeSlider.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int i) {

    }


    /**
     * Required by the slider click interface; each slide gets its own click listener in
     * addHomeSlider.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    /**
     * Shows the tabs in a horizontal grid whose span is the number of rows: 1 to 4 tabs give one
     * row, 5 or more give two, so 6 tabs lay out as two rows of three. With no tabs the list is
     * hidden.
     */
    public final void setupCategories(Type2Model detailModel) {
        if (detailModel.getTab() != null && detailModel.getTab().size() > ZERO) {
            int span = detailModel.getTab().size() <= 4 ? 1 : 2;
            LinearLayoutManager linearLayoutManager =
                    new GridLayoutManager(getActivity(), span);
            categoryList.setVisibility(ZERO);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            categoryList.setLayoutManager(linearLayoutManager);
            // The adapter receives the current selectedTab and the server's selected and default
            // colors; the listener is attached right after the adapter is set on the list.
            CategoryTabAdapter categoryTabAdapter = new CategoryTabAdapter(getActivity(), detailModel.getTab(), selectedTab, detailModel.getSelected_color(), detailModel.getDefault_color());
            categoryList.setAdapter(categoryTabAdapter);
            categoryTabAdapter.listener = this;

        } else {
            categoryList.setVisibility(View.GONE);
        }

    }

    /**
     * Rebuilds the slider from images: one slide per entry showing its popup image, with a click
     * that either plays the entry's video in a dialog or opens the zoom screen for its image.
     */
    public void addHomeSlider(final ArrayList<ProductDetailModel.Images> images) {
        Log.e("addHomeSlider: ", images.size() + "+===");
        // Existing slides are cleared first, so a reload on resume replaces the slides instead of
        // appending to them.
        imageSlider.removeAllSliders();
        for (int i = 0; i < images.size(); i++) {
            DefaultSliderView textSliderView = new DefaultSliderView(getActivity());
            textSliderView.image(images.get(i).popup);
            textSliderView.setScaleType(BaseSliderView.ScaleType.FitCenterCrop);
            // Each click listener captures its own index, so clicking slide 2 reads images.get(2)
            // rather than the loop's final index.
            final int position = i;
            textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {
                    // A non-empty video field takes priority over the popup image.
                    if (isNotEmpty(images.get(position).video)) {
                        try {
                            final Dialog dialogView = new Dialog(getActivity());
                            dialogView.setContentView(R.layout.popup_video_dialog);
                            WebView webView = dialogView.findViewById(R.id.video_view);
                            LinearLayout canceltext = dialogView.findViewById(R.id.cancel_ll);
                            TextView viewmore = dialogView.findViewById(R.id.viewmore);
                            LinearLayout knowmorelayout = dialogView.findViewById(R.id.knowmorelayout);
                            webView.requestFocus();
                            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
                            webView.getSettings().setLightTouchEnabled(true);
                            webView.getSettings().setDomStorageEnabled(true);
                            webView.getSettings().setJavaScriptEnabled(true);
                            webView.getSettings().setGeolocationEnabled(true);
                            webView.setSoundEffectsEnabled(true);
                            webView.setWebViewClient(new ProductWebViewClient(ProductDetailFragment.this));
                            final String videoUrl = images.get(position).video;
                            // URLs containing "youtube" are wrapped in a full-size iframe inside
                            // an inline HTML page, with the URL HTML-escaped; any other URL is
                            // loaded directly into the WebView.
                            if (videoUrl.contains("youtube")) {
                                String vehicleSounds = "<html><body style='padding:0;margin:0'> <iframe class=\"youtube-player\" type=\"text/html\" " +
                                        "width=\"100%\" height=\"100%\" " + "src=\"" + TextUtils.htmlEncode(videoUrl) + "\" frameborder=\"0\"" + "></body></html>";

                                webView.loadData(vehicleSounds, "text/html", "utf-8");
                            } else {
                                webView.loadUrl(videoUrl);
                            }
                            dialogView.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            dialogView.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            // The dialog cannot be dismissed by back or an outside tap; it closes
                            // only through the listener set on cancel_ll.
                            dialogView.setCancelable(false);
                            dialogView.show();
                            canceltext.setOnClickListener(new DialogCancelListener(ProductDetailFragment.this, dialogView));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (isNotEmpty(images.get(position).popup)) {
                        AppUtils.putFlowValue(getActivity(), "fv_zoom_image_flow", "0");
                        AppUtils.putFlowValue(getActivity(), "fv_zoom_slider_image", AppUtils.toJson(detailModel));
                        ((ProductActivity) getActivity()).gotoFragment(4);
                    }

                }


            });


            imageSlider.addSlider(textSliderView);

        }
        // The video button is shown only while the current page's image entry has a video.
        imageSlider.addOnPageChangeListener(new ViewPagerEx.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                videoButton.setVisibility(isNotEmpty(images.get(position).video) ? android.view.View.VISIBLE : android.view.View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        imageSlider.setPresetTransformer(SliderLayout.Transformer.Default);
        imageSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        imageSlider.setCustomIndicator((PagerIndicator) rootView.findViewById(R.id.sliderindicator));
        imageSlider.setDuration(4000);
    }

    /**
     * Records a quantity change for productId in cartItems and adjusts the badge count by at most
     * one. A new id is added to selectedItems and raises the count, for example "3" to "4";
     * quantity "-1" for a selected id removes it and lowers the count, "3" to "2"; any other
     * change to a selected id only replaces its cartItems entry.
     */
    public void updateCart(String productId, String quantity, String price) {
        try {
            currentItem = new HashMap<>();
            currentItem.put("product_id", productId);
            currentItem.put("quantity", quantity);
            currentItem.put("price", price);
            if (selectedItems.containsKey(productId)) {
                // The "-1" entry is still written to cartItems, so the mirrored list carries the
                // removal along with the product id.
                if (quantity.equals("-1")) {
                    String qtyStr = "1";
                    cartCount = "" + (Integer.parseInt(cartCount) - Integer.parseInt(qtyStr));
                    cartItems.put(productId, currentItem);
                    selectedItems.remove(productId);
                } else {
                    cartItems.put(productId, currentItem);
                }
            } else {
                cartItems.put(productId, currentItem);
                selectedItems.put(productId, currentItem);
                String qtyStr = "1";
                cartCount = "" + (Integer.parseInt(cartCount) + Integer.parseInt(qtyStr));
            }
            // ProductActivity receives a new list of every entry recorded on this screen, followed
            // by the updated badge text.
            ProductActivity.cartItems = new ArrayList<>(cartItems.values());
            ((ProductActivity) getActivity()).cartQtyText.setText("" + cartCount);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Picks the GST caption for a product at addedQty: gstLabel by default, the product's gsttext
     * when set, and then the gsttext of the first discount tier whose quantity addedQty reaches.
     * The list order decides the winner; with tiers of quantity 10 and 5 and addedQty "7", the 10
     * tier fails and the 5 tier's text is used. addedQty and every tier quantity must parse as
     * integers.
     */
    public String getGstText(MultipleProductDetail.Products product, String addedQty) {
        String gstTxt = gstLabel;
        if (product != null) {

            if (AppUtils.isNotEmpty(product.gsttext))
                gstTxt = product.gsttext;

            if (product.discounts != null) {
                if (product.discounts.size() > 0) {
                    for (int i = 0; i < product.discounts.size(); i++) {
                        MultipleProductDetail.Products.Discounts discount = product.discounts.get(i);
                        Log.e("gstTxtChk", addedQty + " >= " + discount.quantity);
                        Log.e("gstTxtChk", (Integer.parseInt(addedQty) >= Integer.parseInt(discount.quantity)) ? "yes" : "no");
                        Log.e("gstTxtChk", (AppUtils.isNotEmpty(discount.gsttext)) ? "yes" : "no");
                        // Tiers without their own gsttext are skipped even when the quantity
                        // qualifies, so the search goes on to later tiers.
                        if (Integer.parseInt(addedQty) >= Integer.parseInt(discount.quantity) && isNotEmpty(discount.gsttext)) {
                            gstTxt = discount.gsttext;
                            break;
                        }
                    }
                }
            }

        }
        Log.e("gstTxt", gstTxt);
        return gstTxt;
    }

    /**
     * Returns the acprice of the first discount tier whose quantity the given quantity reaches, or
     * "" when discounts is null, no tier qualifies, or the matched acprice is null. For example,
     * tiers of 50 and 10 with quantity "20" give the 10 tier's acprice.
     */
    public String getPriceForQuantity(ArrayList<MultipleProductDetail.Products.Discounts> discounts, String quantity) {
        String price = "";
        for (int i = 0; discounts != null && i < discounts.size(); i++) {
            if (Integer.valueOf(quantity) >= Integer.valueOf(discounts.get(i).quantity)) {
                price = discounts.get(i).acprice;
                break;
            }
        }

        return price != null ? price : "";
    }

    /**
     * Binds one row per product; rows with at least two bulk price tiers use the bulk layout, and
     * others use the single layout.
     */
    public class ProductDetailAdapter extends RecyclerView.Adapter {
        // Enclosing fragment, used by the click listeners.
        public final ProductDetailFragment fragment = ProductDetailFragment.this;
        public Activity activity;
        public List<MultipleProductDetail.Products> products;
        /**
         * The three arrays are indexed by adapter position and sized to products when the adapter
         * is created, so the product list must keep its size for this adapter's lifetime.
         */
        public int selectedBulkIndex[];
        public String minQtys[];
        /**
         * 1 for a row using the bulk layout, 0 otherwise; it is written by getItemViewType and
         * read by onBindViewHolder and the watcher.
         */
        public int bulkEnabled[];

        public ProductDetailAdapter(Activity activity, List<MultipleProductDetail.Products> products) {
            this.activity = activity;
            this.products = products;
            selectedBulkIndex = new int[products.size()];
            minQtys = new String[products.size()];
            bulkEnabled = new int[products.size()];
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case 1: {
                    view = inflater.inflate(R.layout.item_each_product_detail, parent, false);
                    break;
                }
                default: {
                    view = inflater.inflate(R.layout.item_each_product_single_detail, parent, false);
                    break;
                }
            }

            return new ProductViewHolder(view, new QuantityWatcher());

        }


        @Override
        public int getItemViewType(int position) {
            ArrayList<MultipleProductDetail.Products.Bulk_prices> bulkPricesList = products.get(position).bulk_prices;
            bulkEnabled[position] = bulkPricesList == null || bulkPricesList.size() <= 1 ? 0 : 1;
            return bulkEnabled[position];
        }


        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            MultipleProductDetail.Products product = products.get(position);
            boolean isBulk = bulkEnabled[position] == 1;
            boolean viewTypeExist = false;
            // Missing stock, cart or minimum values count as 0; non-null values must be numeric
            // text or parseInt throws.
            int quantity = product.getQuantity() != null ? Integer.parseInt(product.getQuantity()) : 0;
            int cartQuantity = product.getCart_quantity() != null ? Integer.parseInt(product.getCart_quantity()) : 0;
            int minQty = product.getMinimum() != null ? Integer.parseInt(product.getMinimum()) : 0;
            productViewHolder.nameText.setText(product.getName());
            productViewHolder.modelText.setText(product.getModel());
            productViewHolder.marketValueText.setText("");
            productViewHolder.totalPerPcText.setText("\u20b9 " + product.acprice + " " + product.packaging);
            productViewHolder.minQtyText.setText("( MIN QTY: " + product.minimum + " )");
            productViewHolder.qtyText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            // The shared watcher is pointed at this row's position, product and views before any
            // text is set, so edits made during binding are applied to the right product.
            productViewHolder.quantityWatcher.setPosition(productViewHolder.getAdapterPosition());
            productViewHolder.quantityWatcher.setProduct(product);
            productViewHolder.quantityWatcher.setQuantityEdit(productViewHolder.qtyText);
            productViewHolder.quantityWatcher.setTotalText(productViewHolder.totalPerPcText);
            productViewHolder.quantityWatcher.setHolder(productViewHolder);

            if (isNotEmpty(product.mrp)) {
                productViewHolder.mrpLayout.setVisibility(View.VISIBLE);
                productViewHolder.marketValueText.setText(product.mrp);
            }
            // The row is in stock only when quantity is positive and at least the minimum; for
            // example stock 5 with minimum 10 shows the out-of-stock state.
            if (quantity > 0 && quantity >= minQty) {
                productViewHolder.addCartLayout.setEnabled(true);
                // Defaults captured when the holder was created are restored here, because a
                // recycled holder may still carry the grey out-of-stock look; newDrawable gives
                // each bind its own background instance.
                productViewHolder.addCartLayout.setBackground(productViewHolder.defaultCartBackground != null ? productViewHolder.defaultCartBackground.newDrawable() : null);
                productViewHolder.addCartText.setText(productViewHolder.defaultCartText);
                productViewHolder.addCartIcon.setImageDrawable(productViewHolder.defaultCartIcon);
                if (cartQuantity > 0) {
                    viewTypeExist = true;
                    // binding is raised around this setText so the watcher reprices and stores the
                    // value but does not send it to updateCart.
                    productViewHolder.quantityWatcher.binding = true;
                    productViewHolder.qtyText.setText(products.get(productViewHolder.getAdapterPosition()).getCart_quantity());
                    productViewHolder.quantityWatcher.binding = false;
                    productViewHolder.qtyLayout.setVisibility(android.view.View.VISIBLE);
                    productViewHolder.addCartLayout.setVisibility(View.GONE);
                } else {
                    productViewHolder.qtyLayout.setVisibility(View.GONE);
                    productViewHolder.addCartLayout.setVisibility(View.VISIBLE);
                }

            }
            else {
                // Out of stock: the add button stays visible but disabled, grey, with the
                // out-of-stock text and alert icon, and the quantity controls are hidden.
                productViewHolder.qtyLayout.setVisibility(View.GONE);
                productViewHolder.addCartLayout.setVisibility(View.VISIBLE);
                productViewHolder.addCartLayout.setEnabled(false);
                productViewHolder.addCartLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.text_darkgrey));
                productViewHolder.addCartText.setText(R.string.prod_out_of_stock);
                productViewHolder.addCartIcon.setImageDrawable(activity.getDrawable(R.drawable.alert));

            }
            // The GST caption is computed for the current cart quantity, or for "0" when the
            // product is not in the cart.
            productViewHolder.gstText.setText(getGstText(product, Integer.parseInt(product.cart_quantity) > 0 ? products.get(productViewHolder.getAdapterPosition()).getCart_quantity() : "0"));
            // The warranty line appears only when the flag is exactly "1" and a message exists;
            // otherwise it is hidden, which also clears it on recycled holders.
            if (isNotEmpty(product.warranty_flag) && isNotEmpty(product.warranty_message) && product.warranty_flag.equals("1")) {
                productViewHolder.warrantyLayout.setVisibility(View.VISIBLE);
                productViewHolder.warrantyText.setText(product.warranty_message);
            } else productViewHolder.warrantyLayout.setVisibility(View.GONE);

            ArrayList<MultipleProductDetail.Products.Bulk_prices> bulkPrices = product.bulk_prices;

            if (isBulk && bulkPrices.size() > 0) {
                // The initially selected tier comes from a positive price_select_flag, else tier
                // 0; with flag "2" the starting minimum is the third tier's min_qty.
                selectedBulkIndex[position] = isNotEmpty(product.price_select_flag) && Integer.parseInt(product.price_select_flag) > 0
                        ? Integer.parseInt(product.price_select_flag) : 0;
                minQtys[position] = bulkPrices.get(selectedBulkIndex[position]).min_qty;

                // Rows that reach this check already have at least two tiers, because
                // getItemViewType only marks those as bulk.
                if (bulkPrices.size() > 1) {
                    // The minimum bulk quantity is filled in only for products not already in the
                    // cart, so an existing cart quantity is not overwritten. The watcher is detached
                    // for this setText so that displaying the row does not change the cart.
                    if (!viewTypeExist) {
                        productViewHolder.qtyText.removeTextChangedListener(productViewHolder.quantityWatcher);
                        productViewHolder.qtyText.setText(minQtys[position]);
                        productViewHolder.qtyText.addTextChangedListener(productViewHolder.quantityWatcher);
                    }
                    setupBulkList(product, productViewHolder, position);
                    productViewHolder.bulkContainer.setPadding(10, 20, 20, 5);
                } else {
                    productViewHolder.bulkListLayout.setVisibility(android.view.View.GONE);
                    productViewHolder.bulkContainer.setBackgroundColor(Color.TRANSPARENT);
                    productViewHolder.minQtyText.setVisibility(android.view.View.VISIBLE);
                }
            }

            // Each bind attaches new listeners holding this adapter, the holder and the product,
            // replacing the ones from any earlier bind of the holder.
            productViewHolder.minusButton.setOnClickListener(new MultiProductDecrementListener(this, productViewHolder, product));

            productViewHolder.plusButton.setOnClickListener(new MultiProductIncrementListener(this, productViewHolder, product));

            productViewHolder.addCartLayout.setOnClickListener(new MultiProductResetListener(this, position, product, productViewHolder));
        }

        @Override
        public int getItemCount() {
            return products.size();

        }

        /**
         * Selects the tier that matches the row's current quantity field and redraws the tier list
         * with a check on that tier. The search takes the first tier whose min_qty the quantity
         * reaches, so order matters; with min_qty 100, 50 and 10 and a quantity of 60, tier 1 is
         * selected. An empty field counts as 0, and with no match the selection falls back to tier
         * 0.
         */
        public final void setupBulkList(MultipleProductDetail.Products product, ProductViewHolder productViewHolder, int position) {
            ArrayList<MultipleProductDetail.Products.Bulk_prices> bulkPriceList = product.bulk_prices;
            String qtyStr = productViewHolder.qtyText.getText().toString();
            int qty = Integer.parseInt(isNotEmpty(qtyStr) ? qtyStr : "0");
            if (bulkPriceList.size() > 0) {
                selectedBulkIndex[position] = 0;
                if (qty >= 0) {
                    for (int i = 0; i < bulkPriceList.size(); i++) {
                        MultipleProductDetail.Products.Bulk_prices bulkPrice = bulkPriceList.get(i);
                        if (qty >= Integer.parseInt(bulkPrice.min_qty)) {
                            selectedBulkIndex[position] = i;
                            minQtys[position] = bulkPrice.min_qty;
                            break;
                        }
                    }
                }
                LayoutInflater layoutInflater = LayoutInflater.from(getContext());


                ArrayList<MultipleProductDetail.Products.Bulk_prices> bulkPriceListDisplay = product.bulk_prices;
                // Old tier views are removed before new ones are inflated, so repeated calls from
                // the watcher do not stack duplicate tiers.
                if (productViewHolder.bulkListLayout.getChildCount() > 0) {
                    productViewHolder.bulkListLayout.removeAllViews();
                }
                if (bulkPriceListDisplay.size() > 1) {
                    for (int i = 0; i < bulkPriceListDisplay.size(); i++) {

                        MultipleProductDetail.Products.Bulk_prices bulkPrice = bulkPriceListDisplay.get(i);

                        View bulkView = layoutInflater.inflate(R.layout.item_bulk_price_list, productViewHolder.bulkListLayout, false);
                        productViewHolder.bulkListLayout.addView(bulkView);
                        // While the tier list is shown, the row's own minimum-quantity label is
                        // hidden, since each tier shows its own minimum.
                        productViewHolder.minQtyText.setVisibility(View.GONE);
                        final LinearLayout parentLayout = bulkView.findViewById(R.id.parent_ll);
                        final TextView title = bulkView.findViewById(R.id.price_txt);
                        TextView minQtyTxt = bulkView.findViewById(R.id.min_qty);
                        final TextView priceTxt = bulkView.findViewById(R.id.price_amt);
                        ImageView checkIcon = bulkView.findViewById(R.id.checked);
                        // Only the selected tier gets the "on" check image; every other tier gets
                        // the "off" image.
                        checkIcon.setImageResource((selectedBulkIndex[position] == i) ? R.drawable.selected_on : R.drawable.selected_off);
                        title.setText(bulkPrice.title);
                        minQtyTxt.setText("( MIN QTY : " + bulkPrice.min_qty + " )");
                        priceTxt.setText(bulkPrice.price);
                        parentLayout.setOnClickListener(new BulkPriceClickListener2(this, bulkPrice, productViewHolder, product));
                    }
                }
            }
        }

        /**
         * Holds one row's views plus the add-to-cart button's default text, icon and background,
         * captured at inflation so binds can restore them.
         */
        public class ProductViewHolder extends RecyclerView.ViewHolder {
            public TextView modelText;
            public TextView nameText;
            public TextView minQtyText;
            public TextView totalPerPcText;
            public LinearLayout bulkContainer;
            public LinearLayout mrpLayout;
            public TextView marketValueText;
            public TextView plusButton;
            public TextView minusButton;
            public EditText qtyText;
            public LinearLayout bulkListLayout;
            public LinearLayout warrantyLayout;
            public TextView warrantyText;
            public LinearLayout addCartLayout;
            public LinearLayout qtyLayout;
            public TextView gstText;
            public TextView addCartText;
            public ImageView addCartIcon;
            public CharSequence defaultCartText;
            public Drawable defaultCartIcon;
            public Drawable.ConstantState defaultCartBackground;


            public QuantityWatcher quantityWatcher;

            public ProductViewHolder(@NonNull View itemView, QuantityWatcher quantityWatcher) {
                super(itemView);
                modelText = itemView.findViewById(R.id.product_model_tv);
                nameText = itemView.findViewById(R.id.product_name_tv);
                minQtyText = itemView.findViewById(R.id.min_qty_tv);
                totalPerPcText = itemView.findViewById(R.id.total_per_pc_tv);
                bulkContainer = itemView.findViewById(R.id.bulk_cont_ly);
                TextView mrpText = itemView.findViewById(R.id.mrp_tv);
                mrpLayout = itemView.findViewById(R.id.mrp_ly);
                marketValueText = itemView.findViewById(R.id.market_value_tv);
                plusButton = itemView.findViewById(R.id.plus_tv);
                minusButton = itemView.findViewById(R.id.minus_tv);
                qtyText = itemView.findViewById(R.id.qty_et);
                TextView discountText = itemView.findViewById(R.id.discount_tv);
                bulkListLayout = itemView.findViewById(R.id.bulk_list_ly);
                LinearLayout bulkPriceLayout = itemView.findViewById(R.id.bulk_price_ll);
                warrantyText = itemView.findViewById(R.id.warranty_tv);
                warrantyLayout = itemView.findViewById(R.id.warranty_ly);
                addCartText = itemView.findViewById(R.id.add_cart_tv);
                addCartIcon = itemView.findViewById(R.id.add_cart_iv);
                addCartLayout = itemView.findViewById(R.id.add_cart_ly);
                qtyLayout = itemView.findViewById(R.id.qty_ly);
                gstText = itemView.findViewById(R.id.gst_txt_tv);
                // Captured before any bind changes these views, so they keep the layout's own
                // add-to-cart appearance.
                defaultCartText = addCartText.getText();
                defaultCartIcon = addCartIcon.getDrawable();
                defaultCartBackground = addCartLayout.getBackground() != null ? addCartLayout.getBackground().getConstantState() : null;
                this.quantityWatcher = quantityWatcher;
                // The watcher is attached once per holder; bind only re-targets it, except for the
                // bulk minimum setText, which detaches it briefly.
                qtyText.addTextChangedListener(quantityWatcher);

            }
        }

        /**
         * Reacts to edits in one row's quantity field; its position, product, views and holder are
         * reset on each bind, and binding suppresses cart updates while bind writes the field.
         */
        public class QuantityWatcher implements TextWatcher {
            public int position;
            public MultipleProductDetail.Products product;
            public EditText quantityEdit;
            public TextView totalText;
            public ProductViewHolder holder;
            /**
             * True only while onBindViewHolder sets the field from the stored cart quantity.
             */
            public boolean binding;

            public void setPosition(int position) {
                this.position = position;
            }

            public void setProduct(MultipleProductDetail.Products product) {
                this.product = product;
            }

            public void setQuantityEdit(EditText quantityEdit) {
                this.quantityEdit = quantityEdit;
            }

            public void setTotalText(TextView totalText) {
                this.totalText = totalText;
            }

            public void setHolder(ProductViewHolder holder) {
                this.holder = holder;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String quantity = s.toString();
                if (isNotEmpty(quantity)) {
                    // Values of one digit skip both the multiple rounding and the maximum cap.
                    if (quantity.length() > 1) {
                        // round down to a multiple of product.multi and cap at product.maximum
                        if (Integer.parseInt(quantity) % Integer.parseInt(product.multi) != ZERO) {
                            // Setting the rounded text calls this method again with the new value;
                            // the return stops the stale value from being used. With multi 5, "23"
                            // becomes 23 - 3 = 20, and "20" then runs through the rest of the
                            // method.
                            quantityEdit.setText(quantity = Integer.valueOf(quantity) - Integer.parseInt(quantity) % Integer.parseInt(product.multi) + "");
                            return;
                        }
                        // After rounding, a value above maximum is replaced by maximum and
                        // processed on that call; with maximum 50, "60" becomes "50".
                        if (((Integer.valueOf(quantity)) > (Integer.valueOf(product.maximum)))) {
                            quantityEdit.setText(quantity = product.maximum);
                            return;
                        }
                    }
                    ArrayList<MultipleProductDetail.Products.Discounts> discounts = product.discounts;
                    String productPrice = "";
                    // The row's price text is the display price of the first discount tier the
                    // quantity reaches; with no tier it is the rupee sign plus acprice.
                    for (int i = 0; discounts != null && i < discounts.size(); i++) {
                        if (Integer.valueOf(quantity) >= Integer.valueOf(discounts.get(i).quantity)) {
                            productPrice = discounts.get(i).price;
                            break;
                        }
                    }
                    if (!isNotEmpty(productPrice))
                        productPrice = "\u20b9 " + product.acprice;
                    totalText.setText(productPrice + " " + product.packaging);
                    // The product is looked up by the watcher's stored position, so that position
                    // must match the bound product.
                    products.get(position).setCart_quantity(quantity);
                    // Only bulk rows redraw the tier list, so the check mark follows the quantity
                    // as it is typed.
                    if (bulkEnabled[position] == 1) {
                        setupBulkList(product, holder, position);
                    }
                    // The quantity, as rounded above, reaches the cart once it is at least the
                    // minimum and not set by bind, priced as the plus button prices it.
                    if (!binding && Integer.parseInt(quantity) >= Integer.parseInt(product.minimum)) {
                        String bulkPrice = getPriceForQuantity(product.discounts, quantity);
                        updateCart(product.product_id, quantity, bulkPrice.isEmpty() ? product.acprice : bulkPrice);
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        }


    }
}
