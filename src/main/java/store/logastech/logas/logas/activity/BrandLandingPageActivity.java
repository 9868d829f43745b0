/*
 * Brand landing screen that loads a brand's tabs from a URL, hosts them in a view pager and sends
 * queued cart changes before leaving. onCreate binds views, reads the "linksend" extra into
 * linkSend and requests that URL with the cached user id, handing the response to
 * BrandListResponseCallback. setupTabs fills the tab layout and pager adapter from a brand list.
 * Product changes wait in the static cachedCartItems queue through queueCartItem; addProductToCart
 * posts that queue and, on success, removes what it sent and calls navigate with the caller's
 * action code. onResume refreshes the cart badge and AppConfig.primaryPrice from the stored user
 * config.
 */
package store.logastech.logas.logas.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.core.ApiUrls;
import app.core.AppConfig;
import app.adapters.TabPagerAdapter;
import app.analytics.AnalyticsEvents;
import app.dialog.CartActivity2;
import app.ui.handlers.BrandHomeClickListener;
import app.ui.handlers.BrandListResponseCallback;
import app.ui.handlers.BrandProductsClickListener;
import app.ui.handlers.BrandTabSelectedListener;
import app.network.CustomJsonRequest;
import app.network.HttpApiTask;
import app.network.ResultCallback;
import app.prefs.AppCacheHelper;
import app.slider.CustomSlider;
import app.brand.view.BrandFragment;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.HomeFeed.BrandModel;
import store.logastech.logas.logas.model.apimodel.ConfigModel;
import store.logastech.logas.logas.model.apimodel.LinkModel;

public class BrandLandingPageActivity extends CartActivity2 implements TabLayout.OnTabSelectedListener {

    /**
     * Static, so every instance and fragment shares one queue. A successful add-to-cart removes
     * the items it sent.
     */
    public static ArrayList<HashMap<String, String>> cachedCartItems = new ArrayList<>();

    /** Queues one product's change, in place of what was queued for that product before. */
    public static void queueCartItem(HashMap<String, String> item) {
        // Walks backwards so removing index i doesn't shift entries not yet checked. Example: a
        // queue [p1, p2] given a new p1 map drops index 0 and ends as [p2, p1-new]. The new item
        // must carry "product_id", since its value is dereferenced.
        for (int i = cachedCartItems.size() - 1; i >= 0; i--) {
            if (item.get("product_id").equals(cachedCartItems.get(i).get("product_id"))) cachedCartItems.remove(i);
        }
        cachedCartItems.add(item);
    }
    public ViewPager pager;
    public TabLayout tabLayout;
    ArrayList<String> titles = new ArrayList<>();

    public List<BrandModel.Listdata> brandList = new ArrayList<>();
    public TextView titleView;
    public ImageView shareView;
    public ImageView searchView;
    public BrandModel brandModel;
    public String userId;
    public LinearLayout tickerLayout;
    public RelativeLayout cartLayout;
    /**
     * Stays empty unless the intent carries a non-empty "linksend" extra.
     */
    public String linkSend = "";

    public Context context;


    public List<String> tabs = new ArrayList<>();

    public CustomSlider navigationHelper;


    /**
     * For each brand the toolbar title and the tabs field are overwritten, so both end up from the
     * last brand, while titles collects every brand's tab names. Example: brands with 2 and 3 tabs
     * give five titles and five added tabs, but tabs holds only the last three, which is the list
     * onBackPressed walks. The adapter's count is the layout's tab count, so tabs already present
     * are counted too.
     */
    public static void setupTabs(final BrandLandingPageActivity brandLandingPageActivity, ArrayList tabs) {
        ArrayList<String> titles = new ArrayList<>();

        for (int i = 0; i < tabs.size(); i++) {
            BrandModel.Listdata brand = (BrandModel.Listdata) tabs.get(i);

            String title = brand.title;
            brandLandingPageActivity.titleView.setText(title);
            brandLandingPageActivity.tabs = brand.tabs;

            for (int j = 0; j < brandLandingPageActivity.tabs.size(); j++) {
                String tab = brandLandingPageActivity.tabs.get(j);
                titles.add(tab);
                TabLayout tabLayout = brandLandingPageActivity.tabLayout;
                TabLayout.Tab addTab = tabLayout.newTab();
                addTab.setText(tab);
                // True only for the first tab added to an empty layout, so that tab alone starts
                // selected.
                boolean setSelected = tabLayout.getTabCount() == 0;
                tabLayout.addTab(addTab, setSelected);
            }
        }
        TabPagerAdapter adapter = new TabPagerAdapter(brandLandingPageActivity.getSupportFragmentManager(), brandLandingPageActivity.tabLayout.getTabCount(), titles);
        brandLandingPageActivity.pager.setAdapter(adapter);
        brandLandingPageActivity.pager.setOffscreenPageLimit(1);
        // Selection events go to BrandTabSelectedListener; this setter replaces any listener set
        // through it before.
        brandLandingPageActivity.tabLayout.setOnTabSelectedListener(new BrandTabSelectedListener(brandLandingPageActivity));

    }

    /**
     * The cachedCartItems parameter shadows the static queue; the success path still removes the
     * sent items from the static queue.
     */
    public void addProductToCart(final Activity activity, String userId,
                                 final ArrayList<HashMap<String, String>> cachedCartItems,
                                 final int action, boolean enableProgress) {
        JSONArray cartItemsArray = null;
        try {
            // new JSONArray(Collection) turns each queued map into a JSON object; the whole array
            // is sent as the "quantity" parameter.
            cartItemsArray = new JSONArray(cachedCartItems);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("length", String.valueOf(cartItemsArray.length()));
        // An empty queue skips the request and navigates straight away.
        if (cartItemsArray.length() > 0) {
            AnalyticsEvents.sendCartEvent(this, true, cachedCartItems);
            ArrayList<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("customer_id", userId));
            params.add(new BasicNameValuePair("city_id", AppUtils.getStoredUserId()));
            params.add(new BasicNameValuePair("quantity", cartItemsArray.toString()));
            // Snapshot of what is sent: onSuccess removes only these maps, so items queued while
            // the request runs stay queued. removeAll compares map contents, so an identical map
            // queued later is removed too.
            final ArrayList<HashMap<String, String>> sentItems = new ArrayList<>(cachedCartItems);

            Log.e("addProductToCart: ", params.toString()+"====");

            Log.e("fragment", "brandfragment1");
            new HttpApiTask(activity, enableProgress, false, true, params, ApiUrls.ADD_TO_CART, new ResultCallback() {
                @Override
                public void onSuccess(JSONObject jsonResult) {
                    try {
                        // clear sent data
                        BrandLandingPageActivity.cachedCartItems.removeAll(sentItems);

                        int availability = -1;
                        if (jsonResult.has("availability")) {
                            availability = (jsonResult.getInt("availability"));
                        }

                        String errorMsg = "";
                        if (jsonResult.has("errormsg"))
                            errorMsg = jsonResult.getString("errormsg");

                        String CART_COUNT = "";
                        if (jsonResult.has("cart_quan"))
                            CART_COUNT = jsonResult.getString("cart_quan");
                        // placeholder holds the returned "cart_quan", or an empty string when the
                        // key is absent; the badge changes only for a non-empty value.
                        AppUtils.placeholder = CART_COUNT;
                        if (AppUtils.isNotEmpty(CART_COUNT)) {
                            setCartQuantity(AppUtils.placeholder);
                        }
                        // Reached only when parsing succeeds, and the sent items are already
                        // removed by then. onFailure and onError clear placeholder and don't
                        // navigate, so the user stays on this screen.
                        navigate(action);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(JSONObject jsonError) {
                    AppUtils.placeholder = "";
                    Log.e("failure", jsonError.toString());
                }

                @Override
                public void onError(String errorMsg) {
                    AppUtils.placeholder = "";
                    Log.e("failure", errorMsg);
                }
            });
        } else {
            navigate(action);
        }
    }

    /**
     * Action codes: 1 opens the cart, 2 runs the default back handling, 4 opens ProductActivity,
     * and 6 does nothing. Any other value, including 0 and 3, selects tab 1 on the MainActivity
     * held in MainActivity.currentActivity, if there is one.
     */
    public void navigate(int action) {
        if (action == 1) {
            startActivity(new Intent(this, CartActivity.class));
        } else if (action == 2) {
            super.onBackPressed();
        } else if (action == 4) {
            startActivity(new Intent(this, ProductActivity.class));
        } else if (action == 6) {

        } else {
            if (MainActivity.currentActivity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) MainActivity.currentActivity;
                mainActivity.selectTab(1);
            }
        }
    }

    /**
     * Each tab index is matched to the fragment at the same index in getFragments(), cast to
     * BrandFragment. The first fragment that is visible sends the shared queue with action 2.
     * If none is, the press has no effect. Any exception is only logged. With no tabs, the default
     * back handling runs directly.
     */
    @Override
    public void onBackPressed() {
        try {
            if (tabs != null && tabs.size() > 0) {
                for (int i = 0; i < tabs.size(); i++) {
                    BrandFragment yourFragment = (BrandFragment) getSupportFragmentManager().getFragments().get(i);
                    Log.e("fragment", yourFragment.toString());
                    if (yourFragment.isVisible()) {
                        Log.e("fragment", "brandfragment");
                        ((BrandLandingPageActivity) yourFragment.getActivity()).addProductToCart(yourFragment.getActivity(), yourFragment.userId, cachedCartItems, 2,true);
                        break;
                    }

                }
            } else {
                // With no tabs the queue is not sent.
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public LinkModel link;
    public String linkValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the connectivity check and toast in onResume.
        context = this;
        pager = findViewById(R.id.pager);
        cartLayout = findViewById(R.id.cart_ly);


        tabLayout = findViewById(R.id.tab);
        tabLayout.setupWithViewPager(pager);
        shareView = findViewById(R.id.share_iv);
        searchView = findViewById(R.id.search_iv);
        titleView = findViewById(R.id.toolbar_title_tv);
        tickerLayout = findViewById(R.id.ticker);
        shareView.setVisibility(View.GONE);
        navigationHelper = new CustomSlider(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        try {
            // Reads the stored "fv_link_value" through MainActivity.currentActivity. A parse failure is
            // only logged, and link keeps its previous value.
            linkValue = AppUtils.getFlowValue(MainActivity.currentActivity, "fv_link_value");
            if (AppUtils.isNotEmpty(linkValue)) {
                link = (LinkModel) AppUtils.fromJson(linkValue, LinkModel.class);
                String name = link.name;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The cached id is sent as "user_id" in the brand list request below.
        userId = AppCacheHelper.getCacheId(getApplicationContext());
        AppCacheHelper.getCacheDetail(getApplicationContext());

        // This local String shadows the link field, which keeps the LinkModel parsed above.
        String link = getIntent().getStringExtra("linksend");
        if (link != null) {
            if (!link.isEmpty()) {
                linkSend = link;
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        new CustomJsonRequest(this, true, true, 0, linkSend, params, new BrandListResponseCallback(this));


        searchView.setOnClickListener(new BrandHomeClickListener(this));

        cartLayout.setOnClickListener(new BrandProductsClickListener(this));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes directly, without sending cachedCartItems the way the back press does.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // finish doesn't end this method, so the config read below still runs when offline.
        if (!AppUtils.isNetworkConnected(context)) {
            Toast.makeText(context, "no_internet_connection_warning_server_error", Toast.LENGTH_SHORT).show();
            finish();
        }

        ConfigModel config = null;
        // The config is looked up through MainActivity.currentActivity with the cached user id.
        config = AppUtils.fetchUserConfig(MainActivity.currentActivity, AppCacheHelper.getCacheId(getApplicationContext()));

        // Both the badge and AppConfig.primaryPrice get config.cart_quantity, or "0" when the
        // config or its field is null. CartActivity.onCreate compares primaryPrice to "0" to hide
        // its clear button.
        String cartQuantity = "0";
        if (config != null && config.cart_quantity != null) {
            cartQuantity = config.cart_quantity;
        }
        setCartQuantity(cartQuantity);
        cartQuantity = "0";
        if (config != null) {
            if (config.cart_quantity != null) {
                cartQuantity = config.cart_quantity;
            }
        }
        AppConfig.primaryPrice = cartQuantity;
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab position is used directly as the pager page index.
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


}
