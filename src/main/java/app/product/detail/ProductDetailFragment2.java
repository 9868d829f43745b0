/*
 * Shows one product's detail page and keeps a local view of the cart. onCreateView only inflates
 * the layout. onResume reads the cached user id and the stored link, looks up every view,
 * recreates the cart maps and starts an ApiRequest with a ProductDetailResponseListener.
 * bindProduct fills the page from a ProductDetailModel: slider, prices, stock state, tax text,
 * bulk tiers and the cart count. It needs the views, maps and defaultGstText set by onResume.
 * updateCart keeps cartItems, selectedProducts and the cartCount string in step and mirrors them
 * to ProductActivity.cartItems and its badge.
 */
package app.product.detail;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.potyvideo.slider.library.Indicators.PagerIndicator;
import com.potyvideo.slider.library.Animations.DescriptionAnimation;
import com.potyvideo.slider.library.SliderLayout;
import com.potyvideo.slider.library.SliderTypes.BaseSliderView;
import com.potyvideo.slider.library.SliderTypes.DefaultSliderView;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.AppConfig;
import app.network.ApiRequest;
import app.slider.CustomSlider;
import app.prefs.AppCacheHelper;
import app.util.AppUtils;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.activity.ProductActivity;
import store.logastech.logas.logas.model.apimodel.LinkModel;
import store.logastech.logas.logas.model.apimodel.ProductDetailModel;

public class ProductDetailFragment2 extends Fragment {
    public TextView countryText, gstText, productNameText, modelText, descriptionText, marketValueText, minQtyText, minusButton, plusButton, totalPerPcText, warrantyText, addCartText, hurryText, deliveryTitle;
    public LinearLayout mrpLayout, addCartLayout, quantityLayout, tickerLayout, warrantyLayout, feedbackLayout, checkoutLayout, continueLayout, bulkListLayout, bulkContainer;
    public CustomSlider helper;
    public EditText quantityInput;
    public SliderLayout imageSlider;
    /**
     * cartCount is kept as text and is parsed and rewritten on every cart change; minQty holds the
     * selected bulk tier's min_qty text.
     */
    public String userId, linkUrl, minQty, cartCount, defaultGstText;
    public ProductDetailModel productDetail;
    /**
     * Index into productDetail.bulk_prices of the tier drawn with the selected mark; bindProduct
     * and showBulkPrices change it.
     */
    public int selectedBulkIndex = DEFAULT_INDEX;
    /**
     * cartItems keeps the latest change for every product id touched here, including removals sent
     * as quantity "-1"; selectedProducts keeps only the ids currently counted in cartCount.
     */
    public HashMap<String, HashMap<String, String>> cartItems, selectedProducts;
    public HashMap<String, String> currentCartItem;
    public static final int DEFAULT_INDEX = 0;
    public LinkModel link;
    public ImageView videoPlayButton;
    public CardView hurryCard, deliveryCard;
    public View rootView;
    /**
     * Held so a later onResume can detach this watcher before it attaches a new one.
     */
    private QuantityTextWatcher quantityWatcher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("view", "FragmentSingleProductDetail");
        View view = inflater.inflate(R.layout.fragment_single_product_detail, container, false);
        // Kept because every view lookup happens in onResume, not here.
        rootView = view;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // With no cached id, userId keeps its earlier value, which is null on the first resume
            // and is then concatenated into the URL as that text.
            if (AppUtils.isNotEmpty(AppCacheHelper.getCacheId(requireContext()))) {
                userId = AppCacheHelper.getCacheId(requireContext());
            }

            // If reading or parsing the link throws, the catch prints it and linkUrl keeps its
            // earlier value, so on a first resume no request is made below.
            String linkData = AppUtils.getFlowValue(getActivity(), "fv_singal_product_details");
            if (AppUtils.isNotEmpty(linkData)) {
                link = (LinkModel) AppUtils.fromJson(linkData, LinkModel.class);
                linkUrl = link.link + "&user_id=" + userId + "&city_id=" + AppUtils.getStoredUserId();
                AppUtils.setupTitleToolbar(getActivity(), link.name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Views are looked up again on every resume from the view inflated in onCreateView.
        View view = rootView;
        //init view
        imageSlider = view.findViewById(R.id.imageSlider);
        productNameText = view.findViewById(R.id.product_name_tv);
        modelText = view.findViewById(R.id.product_model_tv);
        descriptionText = view.findViewById(R.id.description_tv);
        bulkContainer = view.findViewById(R.id.bulk_cont_ly);
        TextView mrpText = view.findViewById(R.id.mrp_tv);
        mrpLayout = view.findViewById(R.id.mrp_ly);
        videoPlayButton = view.findViewById(R.id.videoplaybutton);
        marketValueText = view.findViewById(R.id.market_value_tv);
        minQtyText = view.findViewById(R.id.min_qty_tv);
        totalPerPcText = view.findViewById(R.id.total_per_pc_tv);
        minusButton = view.findViewById(R.id.minus_tv);
        plusButton = view.findViewById(R.id.plus_tv);
        TextView totalText = view.findViewById(R.id.total_tv);
        ImageView shareIcon = view.findViewById(R.id.share_iv);
        TextView discountText = view.findViewById(R.id.discount_tv);
        warrantyText = view.findViewById(R.id.warranty_tv);
        bulkListLayout = view.findViewById(R.id.bulk_list_ly);
        LinearLayout bulkPriceLayout = view.findViewById(R.id.bulk_price_ly);
        warrantyLayout = view.findViewById(R.id.warranty_ly);
        LinearLayout proceedLayout = view.findViewById(R.id.proceed_ly);
        continueLayout = view.findViewById(R.id.continue_ly);
        checkoutLayout = view.findViewById(R.id.checkout_ly);
        addCartLayout = view.findViewById(R.id.add_cart_ly);
        addCartText = view.findViewById(R.id.add_cart_tv);
        quantityLayout = view.findViewById(R.id.qty_ly);
        quantityInput = view.findViewById(R.id.qty_et);
        tickerLayout = view.findViewById(R.id.ticker);
        countryText = view.findViewById(R.id.country_tv);
        gstText = view.findViewById(R.id.gst_txt_tv);
        feedbackLayout = view.findViewById(R.id.feedback_ly);
        deliveryTitle = view.findViewById(R.id.del_title);
        CardView feedbackCard = view.findViewById(R.id.feedback_cv);
        ScrollView productScroll = view.findViewById(R.id.product_sv);
        hurryCard = view.findViewById(R.id.hurryfew);
        hurryText = view.findViewById(R.id.hurry);
        deliveryCard = view.findViewById(R.id.del_ly);

        helper = new CustomSlider(getActivity());
        // The maps are recreated on each resume, so earlier selections are dropped until
        // bindProduct registers the product already in the cart.
        cartItems = new HashMap<>();
        selectedProducts = new HashMap<>();

        // Strikes through the market value so it reads as the price before discount.
        marketValueText.setPaintFlags(marketValueText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Taken before any binding so pickGstText can fall back to the layout's original text.
        defaultGstText = gstText.getText().toString().trim();
        //load products
        if (AppUtils.isNotEmpty(linkUrl)) {
            Log.e("getProductLists: ", linkUrl + "===");
            // The URL is passed both to the request and to its listener; nothing is requested when
            // no link was found.
            new ApiRequest(getActivity(), true, true, 0, linkUrl, new HashMap<String, String>(), new ProductDetailResponseListener(this, linkUrl));
        }

        // add event
        if (quantityWatcher != null) {
            quantityInput.removeTextChangedListener(quantityWatcher);
        }
        quantityWatcher = new QuantityTextWatcher(this);
        quantityInput.addTextChangedListener(quantityWatcher);
        plusButton.setOnClickListener(new QuantityIncrementListener(this));
        minusButton.setOnClickListener(new DecrementListener(this));
        addCartLayout.setOnClickListener(new ResetQuantityListener(this));
        continueLayout.setOnClickListener(new ProductActionListenerTwo(this));
        checkoutLayout.setOnClickListener(new ProductActionListenerOne(this));
        feedbackLayout.setOnClickListener(new ProductQueryClickListener(this));

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
    }

    //update cart
    public void updateCart(String id, String value, String price) {
        try {
            currentCartItem = new HashMap<>();
            currentCartItem.put("product_id", id);
            currentCartItem.put("quantity", value);
            currentCartItem.put("price", price);

            // Only ids already in selectedProducts can be removed. For example, with cartCount
            // "5", a new id with "2" is added to both maps and gives "6". The same id later with
            // "-1" gives "5", stays in cartItems with "-1" and leaves selectedProducts. Any other
            // value for a known id only replaces its cartItems entry. An unknown id sent with "-1"
            // is treated as new and adds one.
            if (selectedProducts.containsKey(id)) {
                if (value.equals("-1")) {
                    cartCount = "" + (Integer.parseInt(cartCount) - 1);
                    cartItems.put(id, currentCartItem);
                    selectedProducts.remove(id);
                } else {
                    cartItems.put(id, currentCartItem);
                }
            } else {
                cartItems.put(id, currentCartItem);
                selectedProducts.put(id, currentCartItem);
                cartCount = "" + (Integer.parseInt(cartCount) + 1);
            }
            // The activity's list is replaced by a fresh list of every cartItems entry, and its
            // badge shows the new count.
            ProductActivity.cartItems = new ArrayList<>(cartItems.values());
            ((ProductActivity) getActivity()).cartQtyText.setText(cartCount + "");
        } catch (Exception e) {
            // A non-numeric cartCount or a host that is not ProductActivity ends up here; only the
            // stack trace is printed, and maps already changed stay changed.
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    //pick gst text
    public String pickGstText(ArrayList<ProductDetailModel.Discount> discount_arr, String value) {
        // Starts from the product's gsttext_new, or the layout default when that is empty, then
        // takes the first discount in list order whose quantity is at most value and which has its
        // own text. With tiers 10 then 5 and value "7", the 5 tier's text wins.
        String text = AppUtils.isNotEmpty(productDetail.gsttext_new) ? productDetail.gsttext_new : defaultGstText;
        for (int i = 0; i < discount_arr.size(); i++) {
            ProductDetailModel.Discount discount = discount_arr.get(i);
            Log.e("gstTxtChk", (Integer.parseInt(value) >= Integer.parseInt(discount.quantity)) ? "yes" : "no");
            Log.e("gstTxtChk", AppUtils.isNotEmpty(discount.gsttext_new) ? "yes" : "no");
            // Non-numeric value or quantity throws NumberFormatException to the caller; a tier
            // with empty text is skipped even when its quantity matches.
            if (Integer.parseInt(value) >= Integer.parseInt(discount.quantity) && AppUtils.isNotEmpty(discount.gsttext_new)) {
                text = discount.gsttext_new;
                break;
            }
        }
        Log.e("gstTxt", text);
        return text;
    }

    //calculate price
    public String pickAcPrice(ArrayList<ProductDetailModel.Discount> discount_arr, String value) {
        // The first tier in list order with quantity at most value gives the price; an empty list,
        // no match or a null acprice all return "".
        String price = "";
        int i = 0;
        while (i < discount_arr.size()) {
            if (Integer.parseInt(value) >= Integer.parseInt(discount_arr.get(i).quantity)) {
                price = discount_arr.get(i).acprice;
                break;
            }
            i++;
        }
        return price != null ? price : "";
    }

    //show bulk price list
    public final void showBulkPrices() {
        // Empty input counts as 0, which skips tier selection and keeps the current
        // selectedBulkIndex.
        int qty = Integer.parseInt(!AppUtils.isNotEmpty(quantityInput.getText().toString()) ? "0" : quantityInput.getText().toString());
        ArrayList<ProductDetailModel.Bulk_prices> allBulkPrices = productDetail.bulk_prices;
        if (allBulkPrices.size() > 0) {
            if (qty > 0) {
                for (int i = 0; i < allBulkPrices.size(); i++) {
                    ProductDetailModel.Bulk_prices data = allBulkPrices.get(i);
                    // The first tier in list order whose min_qty is at most qty wins; with tiers
                    // 50, 10, 1 and qty 12, index 1 is selected and minQty becomes "10".
                    if (qty >= Integer.parseInt(data.min_qty)) {
                        selectedBulkIndex = i;
                        minQty = data.min_qty;
                        break;
                    }
                }
            }
            Log.e("bulk position", String.valueOf(selectedBulkIndex));
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            ArrayList<ProductDetailModel.Bulk_prices> bulkPrices = productDetail.bulk_prices;
            // Old rows are removed so each call rebuilds the list instead of appending a second
            // copy.
            if (bulkListLayout.getChildCount() > 0) {
                bulkListLayout.removeAllViews();
            }
            Log.e("generating bulk", String.valueOf(bulkPrices.size()));
            if (bulkPrices.size() > 0) {
                for (int i = 0; i < bulkPrices.size(); i++) {
                    ProductDetailModel.Bulk_prices data = bulkPrices.get(i);
                    Log.e("generating bulk", data.title);
                    View view = layoutInflater.inflate(R.layout.item_bulk_price_list, bulkListLayout, false);
                    bulkListLayout.addView(view);
                    LinearLayout parentLayout = view.findViewById(R.id.parent_ll);
                    TextView priceTitleTextView = view.findViewById(R.id.price_txt);
                    TextView minQtyTextView = view.findViewById(R.id.min_qty);
                    TextView priceText = view.findViewById(R.id.price_amt);
                    ImageView checkedImageView = view.findViewById(R.id.checked);
                    // Only the row at selectedBulkIndex gets the on mark.
                    checkedImageView.setImageResource(selectedBulkIndex == i ? R.drawable.selected_on : R.drawable.selected_off);
                    priceTitleTextView.setText(data.title);
                    minQtyTextView.setText(new StringBuilder().append("( MIN QTY : ").append(data.min_qty).append(" )").toString());
                    priceText.setText(data.price);
                    // Each row's listener carries its own tier data.
                    parentLayout.setOnClickListener(new BulkPriceClickListener(this, data));
                }
            }
        }
    }

    //bind product  data
    public void bindProduct(ProductDetailModel productDetail, String callUrl) {
        // Missing counts default to 0; a non-numeric string throws NumberFormatException out of
        // this method before anything is bound.
        int quantity = productDetail.quantity != null ? Integer.parseInt(productDetail.quantity) : 0;
        int cartQty = productDetail.cartquantity != null ? Integer.parseInt(productDetail.cartquantity) : 0;
        int minQty = productDetail.minimum != null ? Integer.parseInt(productDetail.minimum) : 0;
        Log.e("productDetail", new StringBuilder("quantity: ").append(String.valueOf(quantity)).toString());
        Log.e("productDetail", "min_qty: " + String.valueOf(minQty));
        Log.e("productDetail", "cart_qty: " + String.valueOf(cartQty));

        // Share data for the activity: the product title, a fixed message and the URL this detail
        // was loaded from.
        ProductActivity.linkName = productDetail.heading_title;
        ProductActivity.linkMessage = "Click below link. View More Product.";
        ProductActivity.linkUrl = callUrl;
        AppUtils.setupTitleToolbar(getActivity(), productDetail.heading_title);

        boolean isCartAdded = false;
        //setup images
        ArrayList<ProductDetailModel.Images> imageList = productDetail.image_arr;
        // Old slides are cleared so binding again does not duplicate images.
        imageSlider.removeAllSliders();
        for (int i = 0; i < imageList.size(); i++) {
            ProductDetailModel.Images image = imageList.get(i);
            DefaultSliderView slide = new DefaultSliderView(getActivity());
            slide.image(image.popup);
            slide.setScaleType(BaseSliderView.ScaleType.FitCenterCrop);
            slide.setOnSliderClickListener(new ImageClickHandler(this, image, productDetail));
            // attach the slide to the slider's adapter and refresh it
            imageSlider.addSlider(slide);
        }
        imageSlider.addOnPageChangeListener(new ImageSelectListener(this, imageList));
        imageSlider.setCustomIndicator((PagerIndicator) rootView.findViewById(R.id.sliderindicator));
        imageSlider.setPresetTransformer(SliderLayout.Transformer.Default);
        imageSlider.setCustomAnimation(new DescriptionAnimation());
        // Slides advance every 4000 milliseconds.
        imageSlider.setDuration(4000);

        //setup texts
        productNameText.setText(productDetail.heading_title);
        modelText.setText(productDetail.model);
        descriptionText.setText(Html.fromHtml(productDetail.description));
        minQtyText.setText(new StringBuilder("( MIN QTY : ").append(productDetail.minimum).append(" )").toString());

        boolean autoUpdateEnabled = AppConfig.autoUpdateEnabled;
        totalPerPcText.setText(new StringBuilder().append("\u20B9 ").append(productDetail.acprice).append(" ").append(productDetail.packaging).toString());

        if (AppUtils.isNotEmpty(productDetail.mrp)) {
            mrpLayout.setVisibility(View.VISIBLE);
            marketValueText.setText(productDetail.mrp);
        }
        if (AppUtils.isNotEmpty(productDetail.country)) {
            countryText.setText(productDetail.country);
        }

        //setup cart
        if (quantity > 0 && quantity >= minQty) {
            if (cartQty > 0) {
                quantityInput.setText(productDetail.cartquantity);
                quantityLayout.setVisibility(View.VISIBLE);
                addCartLayout.setVisibility(View.GONE);
                isCartAdded = true;
                currentCartItem = new HashMap<>();
                currentCartItem.put("product_id", productDetail.product_id);
                currentCartItem.put("quantity", productDetail.cartquantity);
                // Registers the product already in the cart so a later updateCart for it does not
                // add one to the count again.
                selectedProducts.put(productDetail.product_id, currentCartItem);
            } else {
                quantityLayout.setVisibility(View.GONE);
                addCartLayout.setVisibility(View.VISIBLE);
            }
        } else {
            quantityLayout.setVisibility(View.GONE);
            addCartLayout.setVisibility(View.VISIBLE);
            addCartLayout.setEnabled(false);
            addCartLayout.setBackgroundColor(addCartLayout.getResources().getColor(R.color.text_darkgrey));
            addCartText.setText(R.string.prod_out_of_stock);
        }

        //setup gst text
        gstText.setText(Html.fromHtml(pickGstText(productDetail.discount_arr, cartQty > 0 ? productDetail.cartquantity : "0")));

        //setup hurry text
        if (productDetail.hurry_text_view) {
            hurryCard.setVisibility(View.VISIBLE);
            hurryText.setText(Html.fromHtml(productDetail.hurry_text));
        } else {
            hurryCard.setVisibility(View.GONE);
        }

        //setup delivery text
        if (productDetail.show_delivery_timline) {
            deliveryCard.setVisibility(View.VISIBLE);
            deliveryTitle.setText(Html.fromHtml(productDetail.delivery_days));
        }

        //setup warranty text
        if (AppUtils.isNotEmpty(productDetail.warranty_flag) && AppUtils.isNotEmpty(productDetail.warranty) && productDetail.warranty_flag.equals("1")) {
            warrantyLayout.setVisibility(View.VISIBLE);
            warrantyText.setText(productDetail.warranty);
        } else {
            warrantyLayout.setVisibility(View.GONE);
        }


        //setup bulk price list
        ArrayList<ProductDetailModel.Bulk_prices> bulkPrices = productDetail.bulk_prices;
        if (bulkPrices.size() > 0) {
            // A positive price_select_flag picks the starting tier, otherwise tier 0; a flag not
            // below the list size throws IndexOutOfBoundsException on the next line.
            selectedBulkIndex = AppUtils.isNotEmpty(productDetail.price_select_flag) && Integer.parseInt(productDetail.price_select_flag) > 0 ? Integer.parseInt(productDetail.price_select_flag) : 0;
            this.minQty = bulkPrices.get(selectedBulkIndex).min_qty;
            // Two or more tiers show the selectable list; a single tier hides the list and shows
            // the plain minimum text instead.
            if (bulkPrices.size() > 1) {
                showBulkPrices();
                // The quantity is preset to the tier minimum only when nothing is in the cart, so
                // an existing cart quantity set above is kept.
                if (!isCartAdded) {
                    // setText fires the QuantityTextWatcher attached in onResume.
                    quantityInput.setText(this.minQty);
                }
                // Padding values are raw pixels, not density-scaled.
                bulkContainer.setPadding(10, 20, 20, 5);
            } else {
                bulkListLayout.setVisibility(View.GONE);
                // Colour 0 is fully transparent, so the container shows no background.
                bulkContainer.setBackgroundColor(0);
                minQtyText.setVisibility(View.VISIBLE);
            }
        }

        //setup cart count
        cartCount = productDetail.allcartquantity;
        ((ProductActivity) getActivity()).cartQtyText.setText(cartCount);
    }

}
