/*
 * Hosts a single fragment container (R.id.fragment_activity), a five-item tab bar of icon and
 * label pairs, a RecyclerView bottom menu and a left drawer list. onCreate binds the views and
 * requests user details through NavigationResponseCallback. It then either routes a stored deep
 * link to CommonWebViewActivity or ProductActivity, or opens the default tab, and finally wires
 * the click handlers and Firebase Remote Config. switchTab is the central path: it syncs the
 * cached cart, recolors the tab bar, replaces the container's fragment by a tab number from 1 to
 * 12 and records the change on the back stack. currentFragmentIndex stops repeat selections.
 * onResume and onBackPressed look up fragments by their simple class name tags to decide which tab
 * or action comes next.
 */
package store.logastech.logas.logas.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import app.core.ApiUrls;
import app.core.AppConfig;
import app.adapters.NavAdapter;
import app.analytics.AnalyticsEvents;
import app.dialog.AppPrefs;
import app.dialog.DialogFactory;
import app.ui.handlers.CartOpenClickListener;
import app.ui.handlers.FirstTabClickListener;
import app.ui.handlers.FourthTabClickListener;
import app.ui.handlers.MainActionClickListener;
import app.ui.handlers.MainExitAction;
import app.ui.handlers.MainResponseCallback;
import app.ui.handlers.NavigationResponseCallback;
import app.ui.handlers.NinthTabClickListener;
import app.ui.handlers.ReselectSecondTabClickListener;
import app.ui.handlers.SecondTabClickListener;
import app.ui.handlers.ThirdTabClickListener;
import app.ui.handlers.VersionConfigListener;
import app.handlers.PermissionDialogClickListener;
import app.network.CustomJsonRequest;
import app.network.HttpApiTask;
import app.prefs.AppCacheHelper;
import app.util.AppUtils;
import app.slider.CustomSlider;
import app.product.detail.BrandFragment;
import app.product.detail.CategoryFragment;
import app.product.detail.SubCategoryFragment;
import app.product.detail.SubCategoryFragment2;
import app.brand.view.HomeFeedFragment;
import app.brand.view.HomeFragment;
import app.brand.view.OfferFragment;
import app.brand.view.SearchFragment;
import app.brand.view.SupportFragment;
import app.brand.view.WebViewFragment;
import app.wallet.ui.WalletFragment;
import app.wallet.ui.WalletTermsFragment;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.NavigationModels;
import store.logastech.logas.logas.model.apimodel.LinkModel;

/**
 * Main activity with the bottom tabs and the navigation drawer.
 */
public class MainActivity extends AppCompatActivity implements NavAdapter.NavListener {


    public HashMap<String, String> params = new HashMap<>();
    /**
     * Assigned in onCreate and read through the activity by VersionConfigListener, which receives
     * this instance when the fetch completes.
     */
    public FirebaseRemoteConfig remoteConfig;

    public CustomSlider helper;

    public ImageView cartIcon;
    public TextView stagingAlertLabel, cartQuantityLabel;

    public NavigationModels navigationModels;
    public NavigationAdapter navigationAdapter;

    public DrawerLayout drawerLayout;
    public ListView leftDrawer;

    public LayoutInflater layoutInflater;

    /**
     * Static reference set to this instance at the start of onCreate; cart sync, the bottom grid
     * layout manager, the scan dialog and the rate-app callback all use it as their Activity or
     * Context, so it must be set before any of them run.
     */
    public static Activity currentActivity;

    public ImageView homeIcon;
    public ImageView searchIcon;
    public ImageView walletIcon;
    public ImageView offerIcon;
    public ImageView supportIcon;

    public TextView homeLabel;
    public TextView searchLabel;
    public TextView walletLabel;
    public TextView offerLabel;
    public TextView supportLabel;

    /**
     * Both are read from AppCacheHelper in onCreate; customerId also becomes the Crashlytics user
     * id and the login event's customer_id.
     */
    public String customerId;
    public String customerPhone;
    /**
     * Copy of AppConfig.lastError when a deep link is being routed in onCreate.
     */
    public String deepLinkUrl;
    /**
     * One-shot flag: set after onCreate starts another activity for a deep link, so onResume opens
     * the default tab once when the user comes back, instead of onCreate doing it.
     */
    public boolean needsRefresh = false;

    public LinearLayout offerLayout;
    public LinearLayout supportLayout;

    public LinearLayout homeLayout;
    public LinearLayout searchLayout;
    public LinearLayout walletLayout;
    public RecyclerView bottomRecycler;
    public LinearLayout extraMenuLayout;
    public LinearLayout tickerLayout;
    public ImageView homeSearchIcon;

    public NavAdapter bottomAdapter;

    /**
     * Selected index handed to each new NavAdapter; onBackPressed resets it to 0 (search case) or
     * to initialTab before rebuilding the bottom menu.
     */
    public int currentMenu = 0;

    /**
     * navItems is the drawer list re-bound by setCartQuantity; rootMenuItems is the list
     * onBackPressed uses to rebuild the bottom menu.
     */
    public List<NavigationModels.ShowData> navItems =new ArrayList<>();
    public List<NavigationModels.ShowData> rootMenuItems =new ArrayList<>();
    /**
     * Starts at 1, the home tab number, because openDefaultTab may place HomeFragment through
     * showHomeFragment, which bypasses switchTab; a later selectTab(1) is then treated as a repeat
     * and ignored.
     */
    public int currentFragmentIndex=1;

    /**
     * Only logged by switchTab; no shown branch depends on it.
     */
    public Boolean tabChanged=false;



    /**
     * An empty list leaves the recycler's visibility and adapter unchanged. Otherwise the grid
     * span equals the item count, so every item sits in one row (4 items give 4 columns). A new
     * NavAdapter is built on each call with the current currentMenu, and this activity becomes its
     * NavListener.
     */
    public final void setupBottomRecycler(List<NavigationModels.ShowData> items){
        if (items.size()>0){
            bottomRecycler.setVisibility(View.VISIBLE);
            GridLayoutManager layoutManager= new GridLayoutManager(currentActivity, items.size());
            bottomRecycler.setLayoutManager(layoutManager);
            bottomAdapter= new NavAdapter(items, currentMenu);
            bottomRecycler.setAdapter(bottomAdapter);
            bottomAdapter.listener = this;
        }
    }


    /**
     * Uses add rather than replace and no back stack entry, and it colors only the home tab
     * without resetting the others, so it suits an empty container such as on first launch or the
     * onResume fallback.
     */
    public final void showHomeFragment(){

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction2 = fm.beginTransaction();
        fragmentTransaction2.add(R.id.fragment_activity, new HomeFragment(),
                HomeFragment.class.getSimpleName());
        fragmentTransaction2.commit();
        homeIcon.setColorFilter(AppConfig.violetColor, PorterDuff.Mode.SRC_IN);
        homeLabel.setTextColor(AppConfig.violetColor);

    }


    /**
     * cart syncer to inventory
     *
     * @param activity Activity
     * @param phone    String
     * @param cartList ArrayList
     */
    public void syncCart(Activity activity, String phone, ArrayList cartList, boolean showPrg) {

        // The raw list is wrapped in a JSONArray; if that throws, jsArray stays null.
        JSONArray jsArray = null;
        try {
            jsArray = new JSONArray(cartList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("cartlength", String.valueOf(jsArray.length()));

        // An empty cart sends nothing; only a non-empty cart fires the analytics cart event and
        // the request.
        if (jsArray.length() > 0) {
            AnalyticsEvents.sendCartEvent(this, true, cartList);
            AppConfig.debugMode = true;
            ArrayList params = new ArrayList<>();
            // The phone argument is sent under customer_id and the stored user id under city_id,
            // with the whole cart as a JSON string under quantity.
            params.add(new BasicNameValuePair("customer_id", phone));
            params.add(new BasicNameValuePair("city_id", AppUtils.getStoredUserId()));
            params.add(new BasicNameValuePair("quantity", jsArray.toString()));

            // The task object is not kept; its response is handled by MainResponseCallback bound
            // to this activity, and showPrg is passed through as the progress flag.
            new HttpApiTask(activity, showPrg, false, true, params, ApiUrls.cartSyncUrl, new MainResponseCallback(this));
        }
    }


    /**
     * Drawer rows call this before running their action, so a tap on an open drawer closes it
     * first.
     */
    public void toggleDrawer() {
        // The drawer is looked up by gravity GravityCompat.START. A layout without a drawer on
        // that edge throws IllegalArgumentException.
        if(this.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            this.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            this.drawerLayout.openDrawer(GravityCompat.START);
        }
    }


    /**
     * draw navigation options to drawer menu
     * @param items List
     */
    public void setNavigationItems(List<NavigationModels.ShowData> items) {

        try {
            // A fresh adapter is built on every call over the given list, using the application
            // context for Glide loads.
            NavigationAdapter navigationAdapter = new NavigationAdapter(this.getApplicationContext(), items);
            this.navigationAdapter = navigationAdapter;
            this.leftDrawer.setAdapter(this.navigationAdapter);
            this.navigationAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A non-empty AppPrefs.pendingWebUrl sends the user to tab 2 through switchTab (cart sync,
     * replace, back stack entry); otherwise HomeFragment is added directly with no sync and no
     * back stack entry.
     */
    public void openDefaultTab() {
        Log.e("webviewissue", String.valueOf(AppUtils.isNotEmpty(AppPrefs.pendingWebUrl)));
        if (AppUtils.isNotEmpty(AppPrefs.pendingWebUrl)){
            selectTab(2);
        }
        else{
            showHomeFragment();
        }

    }


    /**
     * set the cart quantity counter
     *
     * @param counter String
     */
    public void setCartQuantity(String counter) {
        // The counter is stored in AppConfig.primaryPrice and shown on the cart badge, then the
        // drawer is rebuilt from navItems so its rows are drawn again.
        AppConfig.primaryPrice = counter;
        cartQuantityLabel.setText(counter);
        setNavigationItems(navItems);
    }



    /**
     * select Tab From Any Fragment
     *
     * @param position The position of the tab.
     */
    public void selectTab(int position) {
        // Always passes reselected=false, so asking for the tab already shown only syncs the cart
        // and logs.
        Log.e("backpress","4"+position);
        switchTab(position,false);
    }

    /**
     * @param position The position of the tab.
     *                 handle the click events on the tabs.
     */
    public void switchTab(int position, Boolean reselected) {

        FragmentManager fm = getSupportFragmentManager(); //SupportFragmentManager

        FragmentTransaction fragmentTransaction2 = fm.beginTransaction();

        // The cart sync runs on every call, before the index check, even when no fragment ends up
        // replaced.
        syncCart(currentActivity, AppUtils.getStoredPhone(), BrandLandingPageActivity.cachedCartItems, true);
        Log.e("setUpFooterTabs: ",position+"---"+currentFragmentIndex+tabChanged);
        // Proceeds when the tab differs or a reselect is forced; e.g. currentFragmentIndex 1 and
        // position 1 with reselected false reaches the "added_failed" log.
        if(position!=currentFragmentIndex||reselected){
            // The direction picks the animation pair: 1 to 3 gives isNext true, so
            // fragmententering_oncreate is used for enter and exit; 3 to 1 uses
            // fragmententering_onfinish for both.
            Boolean isNext=currentFragmentIndex<position;
            // The index is updated before the switch, so a position with no case still becomes
            // current and commits a transaction holding only a back stack entry.
            currentFragmentIndex=position;

            // Reselects skip the custom animation and swap the fragment in place.
            if (!reselected){
                fragmentTransaction2.setCustomAnimations(isNext?R.anim.fragmententering_oncreate:R.anim.fragmententering_onfinish, isNext?R.anim.fragmententering_oncreate:R.anim.fragmententering_onfinish);
            }


            // Set all tabs to inactive state by default

            homeIcon.setColorFilter(AppConfig.titleGreyColor, PorterDuff.Mode.SRC_IN);
            // All five tabs are greyed first so that exactly the one chosen below, if any, ends
            // violet.
            searchIcon.setColorFilter(AppConfig.titleGreyColor, PorterDuff.Mode.SRC_IN);
            walletIcon.setColorFilter(AppConfig.titleGreyColor, PorterDuff.Mode.SRC_IN);
            offerIcon.setColorFilter(AppConfig.titleGreyColor, PorterDuff.Mode.SRC_IN);
            supportIcon.setColorFilter(AppConfig.titleGreyColor, PorterDuff.Mode.SRC_IN);

            homeLabel.setTextColor(AppConfig.titleGreyColor);
            offerLabel.setTextColor(AppConfig.titleGreyColor);
            walletLabel.setTextColor(AppConfig.titleGreyColor);
            searchLabel.setTextColor(AppConfig.titleGreyColor);
            supportLabel.setTextColor(AppConfig.titleGreyColor);

            // Tabs 1 and 5 to 8 light the home tab, 2 search, 3 offers, 4 support and 10 wallet;
            // 9, 11 and 12 leave every tab grey.
            switch (position) {
                case 1:
                    homeIcon.setColorFilter(AppConfig.violetColor, PorterDuff.Mode.SRC_IN);
                    homeLabel.setTextColor(AppConfig.violetColor);
                    Fragment fragment = new HomeFragment();
                    fragmentTransaction2.replace(R.id.fragment_activity, fragment, HomeFragment.class.getSimpleName());
                    break;

                case 2:
                    if (AppUtils.isNotEmpty(AppPrefs.pendingWebUrl)){
                        homeIcon.setColorFilter(AppConfig.titleGreyColor, PorterDuff.Mode.SRC_IN);
                        homeLabel.setTextColor(AppConfig.titleGreyColor);
                    }
                    searchIcon.setColorFilter(AppConfig.violetColor, PorterDuff.Mode.SRC_IN);
                    searchLabel.setTextColor(AppConfig.violetColor);
                    // Kept in the searchFragment field so onActivityResult can hand speech results
                    // to this instance without a tag lookup.
                    searchFragment = new SearchFragment();
                    fragmentTransaction2.replace(R.id.fragment_activity, searchFragment, SearchFragment.class.getSimpleName());
                    break;

                case 3:
                    offerIcon.setColorFilter(AppConfig.violetColor, PorterDuff.Mode.SRC_IN);
                    offerLabel.setTextColor(AppConfig.violetColor);


                    Fragment offerFragment = new OfferFragment();

                    fragmentTransaction2.replace(R.id.fragment_activity, offerFragment, OfferFragment.class.getSimpleName());
                    break;

                case 4:

                    supportIcon.setColorFilter(AppConfig.violetColor, PorterDuff.Mode.SRC_IN);
                    supportLabel.setTextColor(AppConfig.violetColor);

                    fragmentTransaction2.replace(R.id.fragment_activity, new SupportFragment(), SupportFragment.class.getSimpleName());

                    break;
                case 5:
                    homeIcon.setColorFilter(AppConfig.violetColor, PorterDuff.Mode.SRC_IN);
                    homeLabel.setTextColor(AppConfig.violetColor);
                    SubCategoryFragment2 subCategoryFragment2 = new SubCategoryFragment2();
                    fragmentTransaction2.replace(R.id.fragment_activity, subCategoryFragment2, SubCategoryFragment2.class.getSimpleName());
                    break;
                case 6:

                    homeIcon.setColorFilter(AppConfig.violetColor, PorterDuff.Mode.SRC_IN);
                    homeLabel.setTextColor(AppConfig.violetColor);
                    CategoryFragment categoryFragment = new CategoryFragment();
                    fragmentTransaction2.replace(R.id.fragment_activity, categoryFragment, CategoryFragment.class.getSimpleName());

                    break;
                case 7:
                    homeIcon.setColorFilter(AppConfig.violetColor, PorterDuff.Mode.SRC_IN);
                    homeLabel.setTextColor(AppConfig.violetColor);
                    BrandFragment brandFragment=new BrandFragment();
                    fragmentTransaction2.replace(R.id.fragment_activity, brandFragment, BrandFragment.class.getSimpleName());
                    break;
                case 8:
                    homeIcon.setColorFilter(AppConfig.violetColor, PorterDuff.Mode.SRC_IN);
                    homeLabel.setTextColor(AppConfig.violetColor);
                    SubCategoryFragment subcategoryfragment = new SubCategoryFragment();
                    fragmentTransaction2.replace(R.id.fragment_activity, subcategoryfragment, SubCategoryFragment.class.getSimpleName());

                    break;
                case 9:
                    // Tabs 9 and 10 both set AppConfig.localeTag to "home" before showing their
                    // wallet fragment.
                    AppConfig.localeTag="home";
                    fragmentTransaction2.replace(R.id.fragment_activity, new WalletFragment(),WalletFragment.class.getSimpleName());


                    break;

                case 10:
                    walletIcon.setColorFilter(AppConfig.violetColor, PorterDuff.Mode.SRC_IN);
                    walletLabel.setTextColor(AppConfig.violetColor);
                    AppConfig.localeTag="home";

                    fragmentTransaction2.replace(R.id.fragment_activity, new WalletTermsFragment(),WalletTermsFragment.class.getSimpleName());

                    break;

                case 11:
                    WebViewFragment webViewFragment = new WebViewFragment();
                    fragmentTransaction2.replace(R.id.fragment_activity, webViewFragment, WebViewFragment.class.getSimpleName());

                    break;

                case 12:
                    HomeFeedFragment homeFeedFragment = new HomeFeedFragment();
                    fragmentTransaction2.replace(R.id.fragment_activity, homeFeedFragment, HomeFeedFragment.class.getSimpleName());
                    break;

            }

            // Every switch is pushed, so the default back handling in onBackPressed pops back to
            // the previous tab's fragment.
            fragmentTransaction2.addToBackStack(null);
            fragmentTransaction2.commit();
        }else{
            Log.e("fragment ", "added_failed");
        }


    }



    /**
     * Three independent result paths: scanner results via ZXing, speech results under request code
     * 100, and request code 1, which is checked after the if/else chain and not as part of it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner's request code (IntentIntegrator.REQUEST_CODE) is read as a scan
        // result. A non-OK result has no contents. Any other code gives null, so the speech branch
        // can run.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null) {
            // process received data
            if (scanResult.getContents() == null) {
                Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Scanned: " + scanResult.getContents(), Toast.LENGTH_LONG).show();

                // A successful scan toasts the contents and shows the scratch card layout in a
                // cancellable alert dialog built on currentActivity.
                View view = currentActivity.getLayoutInflater().inflate(R.layout.scartch_card, null);

                AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setView(view);
                builder.setCancelable(true);
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ArrayList<String> thingsYouSaid = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                Log.e("onActivityResult()",thingsYouSaid+"====");

                // Prefers the fragment kept by switchTab, falling back to a lookup by its
                // class-name tag.
                SearchFragment fragment = searchFragment != null ? searchFragment
                        : (SearchFragment) getSupportFragmentManager().findFragmentByTag(SearchFragment.class.getSimpleName());
                // Only the first recognition result is used, trimmed and lowercased; e.g. "  Rice
                // " becomes "rice", which fills the search box and submits the search.
                String spokenText = thingsYouSaid.get(0).trim().toLowerCase();
                if (AppUtils.isNotEmpty(spokenText)) {
                    fragment.searchEditText.setText(spokenText);
                    fragment.submitSearch();
                }
            }
        }

            // Any result code other than RESULT_OK for request 1 shows a failure dialog whose
            // button calls AppUtils.rateApp with currentActivity.
            if (requestCode == 1) {
                if (resultCode != RESULT_OK) {
                    DialogFactory.showCommonDialog(this, getResources().getDrawable(R.drawable.ic_update_fail), "Failed", "Sorry App download is Failed", "Try Later", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtils.rateApp(currentActivity);
                        }
                    });
                }
            }

    }

    /**
     * Inner (non-static) adapter so its rows can use the activity's layoutInflater,
     * getApplicationContext and toggleDrawer; each item's layout string picks the row type.
     */
    public class NavigationAdapter extends BaseAdapter {
        public Context context;
        public List<NavigationModels.ShowData> items;

        public NavigationAdapter(Context context, List<NavigationModels.ShowData> items) {

            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            // The count follows the list it was given, held by reference, so changes to that list
            // show on the next redraw.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
           // convertView is returned unchanged only when position is out of range; every row type
           // inflates a new view.
           View view = convertView;
                if (position < items.size()){
                   final NavigationModels.ShowData sData = items.get(position);
                    // Matching is case-insensitive; any layout value other than profile, footer or
                    // divider becomes a normal menu row.
                    switch (sData.layout.toLowerCase()){

                        case "profile": {
                        view= layoutInflater.inflate(R.layout.item_header_navigation, null);
                        TextView shopName= view.findViewById(R.id.shop_name_tv);
                        TextView customerName= view.findViewById(R.id.customer_name_tv);
                        TextView cityName= view.findViewById(R.id.city_tv);
                        // The cache is loaded before each field read; shop and city names come
                        // from the loaded cache (null when no cache), the customer line from
                        // getCacheCode, and empty values leave the layout's own text.
                        AppCacheHelper.loadCache(getApplicationContext());
                        String shopNameStr = AppCacheHelper.cache==null?null:AppCacheHelper.cache.shopName;
                        String customerNameStr = AppCacheHelper.getCacheCode(getApplicationContext());
                        AppCacheHelper.loadCache(getApplicationContext());
                        String cityNameStr = AppCacheHelper.cache==null?null:AppCacheHelper.cache.cityName;

                        if (AppUtils.isNotEmpty(shopNameStr))
                            shopName.setText(shopNameStr);

                        if (AppUtils.isNotEmpty(customerNameStr))
                            customerName.setText(customerNameStr);

                        if (AppUtils.isNotEmpty(cityNameStr))
                            cityName.setText(cityNameStr);

                        break;
                    }

                    case "footer": {

                        view = layoutInflater.inflate(R.layout.item_app_version, null);
                        TextView appVersion = view.findViewById(R.id.app_version_tv);
                        // Shows the app version and, when tapped, toggles the drawer and runs the
                        // item's action only if it has a param.
                        appVersion.setText("Example Store. v" + AppUtils.getAppVersion(MainActivity.this));
                        appVersion.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toggleDrawer();
                                if (sData.param!=null) {
                                    DialogFactory.handleAction(MainActivity.this, sData.target, sData.param.link, sData.title);
                                }
                            }
                        });
                        break;
                    }

                    case "divider": {

                        // Divider rows get no text and no click handler.
                        view = layoutInflater.inflate(R.layout.item_content_divider, null);
                        break;
                    }

                    default: {
                        view = layoutInflater.inflate(R.layout.item_content_navigation, null);
                        ImageView icon = view.findViewById(R.id.iv);
                        ImageView newimage = view.findViewById(R.id.new_im);

                        TextView title = view.findViewById(R.id.nav_title_tv);

                        title.setText(sData.title);

                        // The icon is loaded only for a non-empty URL, with the store placeholder
                        // while it loads; otherwise the layout's own image stays.
                        if (AppUtils.isNotEmpty(sData.icon))
                        ((RequestBuilder) Glide.with(context)
                                .load(sData.icon)
                                .placeholder(R.drawable.logas_place_holder))
                                .into(icon);

                        String nav_newimage_id= sData.nav_newimage_id;
                        // A second optional image, loaded the same way into new_im.
                        if (nav_newimage_id != null && AppUtils.isNotEmpty(nav_newimage_id)){
                            ((RequestBuilder) Glide.with(context)
                                    .load(sData.nav_newimage_id)
                                    .placeholder(R.drawable.logas_place_holder))
                                    .into(newimage);

                        }



                            // The tap toggles the drawer, which closes it since it is open, then
                            // passes target, link and title to DialogFactory.handleAction; rows
                            // without a param only toggle the drawer.
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    toggleDrawer();

                                    if (sData.param!=null) {
                                        DialogFactory.handleAction(MainActivity.this, sData.target, sData.param.link, sData.title);
                                    }
                                }
                            });
                            break;
                        }
                    }
                }
            return view;
        }
    }

    /**
     * Set only by switchTab's case 2 and read by the speech branch of onActivityResult.
     */
    public SearchFragment searchFragment;



    /**
     * The extra menu is hidden on every back press, then the first visible match among home,
     * SubCategoryFragment2 and search decides the action; other screens get default handling.
     */
    @Override
    public void onBackPressed() {

        try {
            extraMenuLayout.setVisibility(View.GONE);

            HomeFragment firstFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
            SearchFragment searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentByTag(SearchFragment.class.getSimpleName());
            SubCategoryFragment2 fourthFragment = (SubCategoryFragment2) getSupportFragmentManager().findFragmentByTag(SubCategoryFragment2.class.getSimpleName());

            // On the home screen back does not pop: the cart is synced and an exit confirmation is
            // shown, with MainExitAction as the confirm action.
            if (firstFragment != null && firstFragment.isVisible()) {
                syncCart(currentActivity, AppUtils.getStoredPhone(), BrandLandingPageActivity.cachedCartItems, true);
                DialogFactory.showBottomDialogWithAction(currentActivity, "Example Store", "Are you sure to exit the app ?", "Yes", new MainExitAction(this));
            }else if (fourthFragment != null && fourthFragment.isVisible()) {
                // SubCategoryFragment2 gets first chance; only when it returns false does the
                // default back run.
                if (!fourthFragment.handleBackPressed()){
                    // falls back to the default back handling
                    super.onBackPressed();
                }
            }

            else if (searchFragment != null && searchFragment.isVisible()) {
                // From search, back leads to the home tab through selectTab(1) with the root menu
                // at index 0, not by popping the back stack.
                currentMenu=0;
                setupBottomRecycler(rootMenuItems);
                selectTab(1);
            } else{
                Log.e("!23456","4");
                // Otherwise the root menu is rebuilt at initialTab and the default handling pops
                // the last tab switch, or finishes the activity when the stack is empty.
                currentMenu=initialTab;
                setupBottomRecycler(rootMenuItems);
                // falls back to the default back handling
                super.onBackPressed();

            }

        }catch(Exception e){
            // Any failure above is swallowed, so that back press has no effect.
            e.printStackTrace();
        }

    }

    /**
     * Value that currentMenu is reset to when back falls through to default handling.
     */
    public int initialTab;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must be set before anything below that uses currentActivity, including the tab and cart
        // calls.
        currentActivity = MainActivity.this;
        layoutInflater = getLayoutInflater();

        homeLayout = findViewById(R.id.home_ly);
        searchLayout = findViewById(R.id.search_ly);
        walletLayout = findViewById(R.id.wallet_ly);
        offerLayout = findViewById(R.id.offer_ly);
        supportLayout = findViewById(R.id.support_ly);

        homeIcon = findViewById(R.id.home_iv);
        searchIcon = findViewById(R.id.search_iv);
        walletIcon = findViewById(R.id.wallet_iv);
        offerIcon = findViewById(R.id.offer_iv);
        supportIcon = findViewById(R.id.support_iv);


        homeLabel = findViewById(R.id.home_tv);
        searchLabel = findViewById(R.id.search_tv);
        walletLabel = findViewById(R.id.wallet_tv);
        offerLabel = findViewById(R.id.offer_tv);
        supportLabel = findViewById(R.id.support_tv);

        drawerLayout =  findViewById(R.id.drawer_layout);
        leftDrawer =  findViewById(R.id.left_drawer);

        cartIcon =  findViewById(R.id.cart_iv);
        stagingAlertLabel =  findViewById(R.id.staging_alert_tv);
        cartQuantityLabel =  findViewById(R.id.cart_qty_tv);
        homeSearchIcon=findViewById(R.id.home_search_iv);
        bottomRecycler=findViewById(R.id.bottomrec);
        extraMenuLayout=findViewById(R.id.extramenu);
        tickerLayout=findViewById(R.id.ticker);
        helper=new CustomSlider(this);


        // Posts the cached user id as user_id to the user details URL; the response is handled by
        // NavigationResponseCallback.
        HashMap<String, String> tempPostData= new HashMap<>();
        tempPostData.put("user_id", AppCacheHelper.getCacheId(getApplicationContext()));

        new CustomJsonRequest(this, true, true, 0, ApiUrls.userDetailsUrl, tempPostData, new NavigationResponseCallback(this));

        try {
            // Deep link routing happens only when AppConfig.hasCart is true and
            // AppConfig.lastError holds a value; every other case opens the default tab now.
            if (AppConfig.hasCart){

                if (AppConfig.lastError!=null && AppUtils.isNotEmpty(AppConfig.lastError)){
                    deepLinkUrl=AppConfig.lastError;
                    String url=deepLinkUrl.toString();
                    // The link is split at the first "+": e.g. "abc?type_2+XYZ" gives calledUrl
                    // "abc?type_2+" and "XYZ" goes to decryptAes. With no "+", indexOf is -1, so
                    // calledUrl is empty and the whole string is decrypted.
                    String calledUrl=url.substring(0,url.indexOf("+")+1);
                    String urlParam= AppUtils.decryptAes(url.substring(url.indexOf("+")+1));
                    // Each type marker, "+" included, is swapped for a route prefix ending in "&",
                    // so the decrypted part is appended as further query parameters.
                    if (calledUrl.contains("type_1+")){
                        calledUrl = calledUrl.replace("type_1+","route=restapi/product/category_prod_v1/typeone_v2&");
                    }else if (calledUrl.contains("type_2+")){
                        calledUrl = calledUrl.replace("type_2+","route=restapi/product/product_v1/product_v2&");
                    }else if (calledUrl.contains("type_3+")){
                        calledUrl = calledUrl.replace("type_3+","route=restapi/product/category_prod_v1/getProdTypeTwo_v2&");
                    }else if (calledUrl.contains("type_4+")){
                        calledUrl = calledUrl.replace("type_4+","route=restapi/product/search_v1/searchall_v2&");
                    }


                    String prodUrl=calledUrl+urlParam;
                    // Any URL containing "subdomains" opens in CommonWebViewActivity with an empty
                    // toolbar title instead of the product screen.
                    if (prodUrl.toLowerCase().contains("subdomains")) {
                        Intent intent = new Intent(currentActivity, CommonWebViewActivity.class).putExtra("web_url", prodUrl).putExtra("toolbar_title", "");
                        currentActivity.startActivity(intent);
                    }else {
                        // The product_v1 route gives module "2" (type_2), getprodtypetwo_v2 gives
                        // "3" (type_3), and anything else, such as type_1 or type_4, gives "1".
                        String module=prodUrl.toLowerCase().contains("/product/product_v1/")?"2":prodUrl.toLowerCase().contains("getprodtypetwo_v2")?"3":"1";
                        Log.e("deeplinking_url", prodUrl);
                        // The link is stored as a JSON LinkModel under the flow key fv_link_value
                        // before ProductActivity starts.
                        AppUtils.putFlowValue(this, "fv_link_value", AppUtils.toJson(new LinkModel("",prodUrl,module)));
                        startActivity(new Intent(MainActivity.this, ProductActivity.class));
                    }

                    // The default tab is deferred: onResume opens it once this activity returns to
                    // the foreground.
                    needsRefresh = true;
                }else {

                    openDefaultTab();
                }
            }else{

                openDefaultTab();
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        try {

            customerId = AppCacheHelper.getCacheId(getApplicationContext());
            customerPhone = AppCacheHelper.getCacheDetail(getApplicationContext());

            Log.e("found_user", "customer_id: " + customerId + ", phone: " + customerPhone);

            // The Crashlytics user id and the login event, with method "session", both carry the
            // cached customer id.
            FirebaseCrashlytics.getInstance().setUserId(customerId);


            Bundle loginEvent = new Bundle();
            loginEvent.putString("customer_id", customerId);
            loginEvent.putString("method", "session");
            AnalyticsEvents.logEvent(this,"login", loginEvent);
            // The staging label is visible only while ApiUrls.stagingMode is on.
            stagingAlertLabel.setVisibility(ApiUrls.stagingMode ? View.VISIBLE : View.GONE);
        }catch (Exception e){
            e.printStackTrace();

        }

        // Each tab handler receives this activity; the home search icon uses a reselect handler
        // bound to the same search tab.
        homeLayout.setOnClickListener(new FirstTabClickListener(this));
        searchLayout.setOnClickListener(new SecondTabClickListener(this));
        walletLayout.setOnClickListener(new NinthTabClickListener(this));
        homeSearchIcon.setOnClickListener(new ReselectSecondTabClickListener(this));


        offerLayout.setOnClickListener(new ThirdTabClickListener(this));
        supportLayout.setOnClickListener(new FourthTabClickListener(this));

        findViewById(R.id.burger_menu).setOnClickListener(new MainActionClickListener(this));
        cartIcon.setOnClickListener(new CartOpenClickListener(this));
        remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings.Builder remoteConfigSettingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // The fetch interval comes from Remote Config's own current value; a zero or negative
        // value falls back to 1800 seconds (30 minutes).
        long minimumFetchInterval = remoteConfig.getLong("minimumFetchInterval");
        remoteConfigSettingsBuilder.setMinimumFetchIntervalInSeconds(minimumFetchInterval <= 0L ? 1800L : minimumFetchInterval);
        FirebaseRemoteConfigSettings remoteConfigSettings = remoteConfigSettingsBuilder.build();
        // applies the settings on the remote config executor
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings);
        // Settings and defaults are applied asynchronously and are not awaited before
        // fetchAndActivate starts.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // The fetch result goes to VersionConfigListener, which receives this activity.
        remoteConfig.fetchAndActivate().addOnCompleteListener(new VersionConfigListener(this));

    }


    /**
     * Only request code 1 is handled: a grant shows a toast, and a denial or an empty result shows
     * a location dialog whose "Setting" button uses PermissionDialogClickListener.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AppUtils.showToast(this,"Permission Granted");
                } else {

                    DialogFactory.showBottomDialogWithAction(this, "Location Permission","We need your permission for Delivery Purpose","Setting", new PermissionDialogClickListener(this));
                }

            }

        }

    }
    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before openDefaultTab, so the default tab opens only on the first
        // resume after a deep link.
        if (needsRefresh) {
            needsRefresh = false;
            openDefaultTab();
        }


        // Without a cart and with a pending web URL, the home fragment is placed on resume when
        // the container holds no fragment.
        if (!AppConfig.hasCart && AppUtils.isNotEmpty(AppPrefs.pendingWebUrl)
                && getSupportFragmentManager().findFragmentById(R.id.fragment_activity) == null){

            showHomeFragment();

        }

        // Maps the visible fragment to its tab number (home 1, offers 3, search 2, support 4, feed
        // 12, web view 11) so the tab bar matches what is shown.
        HomeFragment frag1 = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
        OfferFragment frag2 = (OfferFragment) getSupportFragmentManager().findFragmentByTag(OfferFragment.class.getSimpleName());
        HomeFeedFragment frag3 = (HomeFeedFragment) getSupportFragmentManager().findFragmentByTag(HomeFeedFragment.class.getSimpleName());
        WebViewFragment frag4 = (WebViewFragment) getSupportFragmentManager().findFragmentByTag(WebViewFragment.class.getSimpleName());
        SearchFragment frag5 = (SearchFragment) getSupportFragmentManager().findFragmentByTag(SearchFragment.class.getSimpleName());
        SupportFragment frag6 = (SupportFragment) getSupportFragmentManager().findFragmentByTag(SupportFragment.class.getSimpleName());

        // Because selectTab ignores the current index, this only acts when the index differs: e.g.
        // index 4 while OfferFragment is visible calls selectTab(3), which replaces it with a new
        // OfferFragment. The cart sync in switchTab runs either way.
        if (frag1 != null && frag1.isVisible()) {
            selectTab(1);
        } else if (frag2 != null && frag2.isVisible()) {
            selectTab(3);
        } else if (frag5 != null && frag5.isVisible()) {
            selectTab(2);
        } else if (frag6 != null && frag6.isVisible()) {
            selectTab(4);
        }else if (frag3 != null && frag3.isVisible()) {
            selectTab(12);
        } else if (frag4 != null && frag4.isVisible()) {
            selectTab(11);
        }
    }

}
