/*
 * Shows product list, detail and slider pages chosen from a deep-link value, and batches
 * add-to-cart items in the static cartItems list until they are posted. onCreate parses the stored
 * link value into a LinkModel. Its go_to_product picks the first page, and the raw value is saved
 * as that page's flow value. addProductToCart posts the pending items, updates the cart badge from
 * the response and then runs handleResultAction, so each caller chooses the next step by action
 * code. Back presses from the list or detail pages, and every pause, flush pending items this way.
 */
package store.logastech.logas.logas.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.core.ApiUrls;
import app.core.AppConfig;
import app.analytics.AnalyticsEvents;
import app.base.BaseActivity;
import app.dialog.AppPrefs;
import app.ui.handlers.ProductActionListener;
import app.ui.handlers.ProductOptionListener;
import app.ui.handlers.ProductShareListener;
import app.network.HttpApiTask;
import app.network.ResultCallback;
import app.util.AppUtils;
import app.content.ProductSliderFragment;
import app.product.detail.ProductDetailFragment;
import app.product.detail.ProductDetailFragment2;
import app.product.detail.ProductListFragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.apimodel.LinkModel;

public class ProductActivity extends BaseActivity {
    public ImageView shareButton, searchButton;
    public TextView cartQtyText;
    public RelativeLayout cartLayout;
    /**
     * Static and set only when onCreate parses a link value, so they keep the last link's name and
     * URL across instances.
     */
    public static String linkName="", linkMessage="", linkUrl="";
    public String linkValue;
    /**
     * Shared by all instances. After a successful add-to-cart response the items that request
     * carried are removed from it, so items sent once are not sent again.
     */
    public static ArrayList<HashMap<String, String>> cartItems = new ArrayList<>();
    /**
     * Per-instance store behind putFlowValues and getFlowValues; a key never put reads as null.
     */
    public HashMap<String, String> flowValues = new HashMap<>() ;
    public LinkModel linkModel;

    @Override
    public void putFlowValues(String key, String values){
        flowValues.put(key,values);
    }

    @Override
    public String getFlowValues(String key){
        return flowValues.get(key);
    }


    /**
     * Posts the given items as a JSON array in the quantity parameter. On success it removes those
     * items from the shared list, stores the returned cart count, and runs actionCode. actionCode
     * also runs at once when nothing is pending. On failure or error it does not run, and only the
     * stored cart quantity is cleared. Example: back from the list passes 2, so the page pops only
     * after success; onPause passes 6, which has no follow-up.
     */
    public void addProductToCart(Activity context, String customerId, ArrayList<HashMap<String, String>> cartItems, int actionCode, boolean showDialog){
        JSONArray cartArray = null;
        try{
            // Each map becomes one JSON object, so two pending items give a two-element array.
            cartArray = new JSONArray(cartItems);
        }catch (Exception e){
            e.printStackTrace();
        }

        if (cartArray.length() > 0) {

            ArrayList<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("customer_id", customerId));
            params.add(new BasicNameValuePair("city_id", AppUtils.getCityId()));
            params.add(new BasicNameValuePair("quantity", cartArray.toString()));
            // Snapshot taken before the request, so removeAll later drops only entries equal to
            // one of these and keeps items added while the request runs unless they match a sent
            // item.
            final ArrayList<HashMap<String, String>> sentItems = new ArrayList<>(cartItems);

            Log.e("addProductToCart: ", params.toString()+"====" );

            AnalyticsEvents.sendCartEvent(ProductActivity.this, true, cartItems);

            ResultCallback callback = new ResultCallback() {

                @Override
                public void onSuccess(JSONObject response) {
                    try {
                        // Sent items are removed first, so they go even if a later read throws.
                        ProductActivity.cartItems.removeAll(sentItems);
                        String cartQuantity ="" ;

                        if (response.has("availability")) response.getInt("availability");

                        if (response.has("errormsg")) response.getString("errormsg");

                        // A response without cart_quan yields an empty count, which clears the
                        // stored quantity and leaves the badge showing its old text.
                        if (response.has("cart_quan")) cartQuantity = response.getString("cart_quan");

                        AppUtils.cartQuantity = cartQuantity;

                        if (app.util.AppUtils.isNotEmpty(cartQuantity)) {
                            cartQtyText.setText(AppUtils.cartQuantity);
                        }
                        handleResultAction(actionCode);

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(JSONObject response) {
                    AppUtils.cartQuantity = "";
                }

                @Override
                public void onError(String message) {
                    AppUtils.cartQuantity = "";
                }
            };


            new HttpApiTask(context, showDialog, false, true, params, ApiUrls.addToCartUrl, callback);
        }
        else{
            // Nothing is pending, so the follow-up runs without any request.
            handleResultAction(actionCode);
        }
    }


    /**
     * Replaces the container with the list (1), multi-product detail (2), single-product detail
     * (3) or slider (4) page. Each page is tagged by class name so onBackPressed can find it, and
     * each switch joins the back stack. It uses commit, so calling it after state is saved throws
     * IllegalStateException.
     */
    public void gotoFragment(int position){
        Log.e("gotoFrag", position+"++++++" );

        FragmentTransaction fragTrans = getSupportFragmentManager().beginTransaction();
        fragTrans.setCustomAnimations(R.anim.fragmententering_oncreate,R.anim.fragmentleaveing_oncreate);

        switch (position){
            case 1:
                fragTrans.replace(R.id.fragment_activity, new ProductListFragment(), ProductListFragment.class.getSimpleName());
                break;

            case 2:
                fragTrans.replace(R.id.fragment_activity, new ProductDetailFragment(), ProductDetailFragment.class.getSimpleName());
                break;
            case 3:
                Log.e("gotoFrag", position+"++++++" );
                fragTrans.replace(R.id.fragment_activity, new ProductDetailFragment2(), ProductDetailFragment2.class.getSimpleName());
                break;
            case 4:
                fragTrans.replace(R.id.fragment_activity, new ProductSliderFragment(), ProductSliderFragment.class.getSimpleName());
                break;
        }

        fragTrans.addToBackStack(null);
        fragTrans.commit();
    }

    /**
     * Maps action codes to the next step: 1 opens the cart, 2 runs default back, 5 and 4 open
     * detail pages 2 and 3, and 7 sets the home flag, opens MainActivity and finishes. Any other
     * code, such as 6 from onPause, does nothing. Code 2 calls the superclass directly, so it does
     * not re-enter this class's onBackPressed and flush again.
     */
    public void handleResultAction(int actionCode){
        switch (actionCode){
            case 1:
                startActivity(new Intent(ProductActivity.this, CartActivity.class));
                break;

            case 2:
                super.onBackPressed();
                break;

            case 5:
                gotoFragment(2);
                break;

            case 4:
                gotoFragment(3);
                break;
            case 7:
                AppPrefs.homeFlag = "1";
                startActivity(new Intent(ProductActivity.this, MainActivity.class));
                finish();
                break;
        }
    }
    
    /**
     * Each page check has its own try block, so a failure in one does not stop the rest. From the
     * list or either detail page, back goes through addProductToCart with code 2. The page is left
     * only when the flush succeeds or nothing is pending; after a failed request it stays. The
     * slider page pops at once. If none of these pages is visible, back does nothing.
     */
    @Override
    public void onBackPressed() {
        try {
            ProductListFragment productListFragment = (ProductListFragment) getSupportFragmentManager().findFragmentByTag(ProductListFragment.class.getSimpleName());
            if (productListFragment != null && productListFragment.isVisible()) {
                ProductActivity context = (ProductActivity) productListFragment.getActivity();
                context.addProductToCart(productListFragment.getActivity(), productListFragment.userId, ProductActivity.cartItems, 2, true);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        try {
            ProductDetailFragment2 productDetailsFragment = (ProductDetailFragment2) getSupportFragmentManager().findFragmentByTag(ProductDetailFragment2.class.getSimpleName());
            if (productDetailsFragment != null && productDetailsFragment.isVisible()) {
                ProductActivity context = (ProductActivity) productDetailsFragment.getActivity();
                context.addProductToCart(productDetailsFragment.getActivity(), productDetailsFragment.userId, ProductActivity.cartItems, 2, true);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        try {
            ProductDetailFragment productDetailsFragment = (ProductDetailFragment) getSupportFragmentManager().findFragmentByTag(ProductDetailFragment.class.getSimpleName());
            if (productDetailsFragment != null && productDetailsFragment.isVisible()) {
                ProductActivity context = (ProductActivity) productDetailsFragment.getActivity();
                context.addProductToCart(productDetailsFragment.getActivity(), productDetailsFragment.userId, ProductActivity.cartItems, 2, true);
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        try {
            ProductSliderFragment sliderFragment = (ProductSliderFragment) getSupportFragmentManager().findFragmentByTag(ProductSliderFragment.class.getSimpleName());
            if (sliderFragment!=null && sliderFragment.isVisible()){
                super.onBackPressed();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_product);

        try {
            // The link value is read through MainActivity.currentActivity rather than this
            // activity.
            linkValue  =  AppUtils.getFlowValue(MainActivity.currentActivity, "fv_link_value");
            if (app.util.AppUtils.isNotEmpty(linkValue)) {
                // If parsing throws, the catch leaves linkModel null, so no start page is added
                // below.
                linkModel = (LinkModel) AppUtils.fromJson(linkValue, LinkModel.class);

                linkName = linkModel.name;
                linkMessage = "Click below link. View More Product.";
                linkUrl = linkModel.link;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        cartQtyText = findViewById(R.id.cart_qty_tv);
        cartLayout = findViewById(R.id.cart_ly);
        shareButton = findViewById(R.id.share_iv);
        searchButton = findViewById(R.id.search_iv);



        FragmentManager fragMgr = getSupportFragmentManager();
        FragmentTransaction fragTrans = fragMgr.beginTransaction();

        AppConfig.hasCart =false;
        boolean autoUpdate = AppConfig.autoUpdateEnabled;

        // go_to_product "1" opens the list, "3" the multi-product detail, and any other non-empty
        // value the single-product detail. Each stores linkValue under its own flow key for that
        // page. A null model or an empty go_to_product adds nothing, and the empty transaction is
        // still committed.
        if(linkModel!=null) {
            if (linkModel.go_to_product != null && app.util.AppUtils.isNotEmpty(linkModel.go_to_product)) {
                Log.e("go_to_product", linkModel.go_to_product);
                if (linkModel.go_to_product.equals("1")) {


                    Log.e("go_to_product", "FragmentProductList");
                    AppUtils.putFlowValue(ProductActivity.this, "fv_product_list", linkValue);
                    fragTrans.add(R.id.fragment_activity, new ProductListFragment(), ProductListFragment.class.getSimpleName());
                } else if (linkModel.go_to_product.equals("3")) {

                    Log.e("go_to_product", "FragmentMultipleProductDetail");
                    AppUtils.putFlowValue(ProductActivity.this, "fv_multi_product_details", linkValue);

                    fragTrans.add(R.id.fragment_activity, new ProductDetailFragment(), ProductDetailFragment.class.getSimpleName());

                } else {
                    Log.e("go_to_product", "FragmentSingleProductDetail");
                    AppUtils.putFlowValue(ProductActivity.this, "fv_singal_product_details", linkValue);
                    fragTrans.add(R.id.fragment_activity, new ProductDetailFragment2(), ProductDetailFragment2.class.getSimpleName());
                }
            }
        }
        fragTrans.commit();
        cartLayout.setOnClickListener(new ProductActionListener(ProductActivity.this));
        shareButton.setOnClickListener(new ProductShareListener(ProductActivity.this));
        searchButton.setOnClickListener(new ProductOptionListener(ProductActivity.this));
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Flushes pending items on every pause with no dialog and code 6, which triggers no
            // follow-up. The customer id comes from AppUtils here, while back presses use the
            // visible fragment's userId.
            addProductToCart(ProductActivity.this, AppUtils.getCustomerId(), cartItems, 6, false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
