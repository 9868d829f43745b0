/*
 * Builds a home screen from a server feed and reports device details. onCreateView reads the
 * cached customer id and telephone, builds a device report, shows a progress dialog and calls
 * fetchHomeData. On success, fetchHomeData stores the raw JSON text in AppConfig.countryTag and
 * calls checkAppVersion. checkAppVersion parses that text into homeFeed, then either opens
 * NewUpdateActivity and schedules ReloadRunnable or calls populateHome. populateHome shows feed
 * popups and dialogs, inflates one section view per feed entry into homeLayout, and sets up the
 * chat button and related preferences. The fragment is also the listener that replays the loyalty
 * image animation as many times as the feed asks.
 */
package app.brand.view;

import static app.util.AppUtils.applyStyle;
import static app.util.AppUtils.isNotEmpty;
import static app.util.AppUtils.parseGravity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.potyvideo.slider.library.Animations.DescriptionAnimation;
import com.potyvideo.slider.library.Indicators.PagerIndicator;
import com.potyvideo.slider.library.SliderLayout;
import com.potyvideo.slider.library.SliderTypes.BaseSliderView;
import com.potyvideo.slider.library.SliderTypes.DefaultSliderView;
import com.potyvideo.slider.library.Tricks.ViewPagerEx;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import app.core.ApiUrls;
import app.core.AppConfig;
import app.adapters.CartAdapter;
import app.adapters.HomeFeedAdapter;
import app.prefs.AppCacheHelper;
import app.util.AppUtils;
import app.prefs.SilentResponseCallback;
import app.prefs.PreferenceHelper;
import app.network.Condition;
import app.network.CustomJsonRequest;
import app.network.HttpApiTask;
import app.network.ResultCallback;
import app.dialog.DateUtils;
import app.dialog.DialogFactory;
import app.dialog.ViewUtils;
import store.logastech.logas.logas.App;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.activity.BadNetworkActivity;
import store.logastech.logas.logas.activity.NewUpdateActivity;
import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

/**
 * Fragment for the home feed. It is its own slider click, page change and animation listener, and
 * its public fields carry state between the network callbacks, the rendering code and those
 * listeners.
 */
public class HomeFragment extends Fragment implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener, Animation.AnimationListener {

    public View rootView;
    /**
     * Container for every feed section. It is emptied on each successful fetch and then refilled
     * by populateHome.
     */
    public LinearLayout homeLayout;
    /**
     * Reassigned by every grid and banner section, so after rendering it refers to the last such
     * section built.
     */
    public RecyclerView categoryRecyclerView;
    /**
     * Reassigned by grid and product_list sections; it ends up holding the manager of the last one
     * rendered.
     */
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Set only by grid sections. product_list sections use their own local CartAdapter.
     */
    public HomeFeedAdapter categoryAdapter;
    public SwipeRefreshLayout swipeRefreshLayout;

    public Activity activity;
    public Context context;
    /**
     * Parsed feed. It is null until checkAppVersion runs, and it is replaced on every successful
     * fetch.
     */
    public HomeFeedModel homeFeed;
    /**
     * Local time of the latest fetch request, in the form year-month-day, a literal T, then
     * hours:minutes:seconds with no zone. It is written to preferences only when the fetch
     * succeeds.
     */
    public String lastApiTime;
    public FloatingActionButton chatFab;
    public ImageView loyaltyImage;
    /**
     * Starts as the forward loyalty animation. onAnimationEnd swaps it for the reverse one after
     * the configured number of repeats.
     */
    public Animation loyaltyAnimation;
    /**
     * Shown in onCreateView. It is hidden on fetch failure or error, in the success handler's
     * catch, or 500 ms after populateHome finishes building the sections.
     */
    public Dialog progressDialog;
    /**
     * Read from the cache before any request. It is sent in the device report, in the home feed
     * request and to AppUtils.fetchUserConfig.
     */
    public String customerId;
    public String telephone;
    /**
     * The most recent popup-type dialog from showDialogs. Its button handler dismisses it through
     * this field.
     */
    public Dialog popupDialog;
    public static final int START_INDEX = 0;
    /**
     * Counts finished runs of the loyalty animation, including the reverse run. This class only
     * ever increments it.
     */
    public int animationRepeatCount = 0;
    /**
     * Index of the feed popup that showPopup displays. This class reads it but does not change it.
     */
    public int popupIndex = 0;
    /**
     * Position in events.dialog. The popup dialog's button advances it, so the dialogs are shown
     * one after another in list order.
     */
    public int dialogIndex = 0;

    /**
     * Inflates the layout, sends the device report, shows the progress dialog and starts the first
     * feed fetch. The returned view is attached by the fragment manager, which is why attachToRoot
     * is false.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stays false unless Firebase returns a non-empty push token below.
        boolean hasPushToken = false;
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Both fields hold the host activity. getActivity returns null if the fragment is not
        // attached.
        activity = getActivity();
        context = getActivity();


        homeLayout = rootView.findViewById(R.id.home_layout);
        swipeRefreshLayout = rootView.findViewById(R.id.swipelayout); // initiate SwipeRefreshLayout

        chatFab = rootView.findViewById(R.id.chat_fab);
        loyaltyImage = rootView.findViewById(R.id.loyalty_image);

        // The listener receives this fragment.
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));

        // The device report and fetchHomeData below send these values, so they must be set
        // before either.
        customerId = AppCacheHelper.getCacheId(requireContext());
        telephone = AppCacheHelper.getCacheDetail(requireContext());

        // Report device details to the server
        ArrayList deviceParams = new ArrayList();
        try {
            deviceParams.add(new BasicNameValuePair("customer_id", customerId));
            deviceParams.add(new BasicNameValuePair("telephone", telephone));
            deviceParams.add(new BasicNameValuePair("device_type", "Android"));
            deviceParams.add(new BasicNameValuePair("device_type", "Android"));
            deviceParams.add(new BasicNameValuePair("device_user_type", "Demo Client"));
            deviceParams.add(new BasicNameValuePair("device_manufacturer", Build.MANUFACTURER));
            deviceParams.add(new BasicNameValuePair("device_model", Build.MODEL));

            // Find the front-facing camera, -1 if there is none
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int frontCameraId = -1;
            for (int cameraId = 0; cameraId < Camera.getNumberOfCameras(); cameraId++) {
                Camera.getCameraInfo(cameraId, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    frontCameraId = cameraId;
                    break;
                }
            }
            deviceParams.add(new BasicNameValuePair("has_front_camera", frontCameraId == -1 ? "false" : "true"));

            // Screen size is cached in static AppUtils fields and measured only while the cached
            // width is zero. One getSize call fills both width and height, using the display's
            // app-usable size in pixels.
            if (AppUtils.screenWidth == 0) {
                Display display = ((WindowManager) App.appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                AppUtils.screenWidth = size.x;
                AppUtils.screenHeight = size.y;
            }
            deviceParams.add(new BasicNameValuePair("device_resolution_width", AppUtils.screenWidth + ""));
            // Covers the case where the width was cached earlier but the height is still zero. It
            // remeasures both values from the display.
            if (AppUtils.screenHeight == 0) {
                Display display = ((WindowManager) App.appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                AppUtils.screenWidth = size.x;
                AppUtils.screenHeight = size.y;
            }
            deviceParams.add(new BasicNameValuePair("device_resolution_height", AppUtils.screenHeight + ""));
            deviceParams.add(new BasicNameValuePair("device_os_name", AppUtils.getOsName()));
            deviceParams.add(new BasicNameValuePair("device_os_version", "" + Build.VERSION.SDK_INT));
            // versionName and versionCode are read from the package manager. Prefixing an empty
            // string turns each into text; versionCode is the legacy int field.
            deviceParams.add(new BasicNameValuePair("app_version", "" + App.appContext.getPackageManager().getPackageInfo(App.appContext.getPackageName(), 0).versionName));
            deviceParams.add(new BasicNameValuePair("app_build_no", "" + App.appContext.getPackageManager().getPackageInfo(App.appContext.getPackageName(), 0).versionCode));

            boolean hasDeviceId = false;
            // Reads Settings.Secure.ANDROID_ID by its key string. A null or empty value is left
            // out of the report and leaves hasDeviceId false.
            String deviceId = Settings.Secure.getString(App.appContext.getContentResolver(), "android_id");
            if (deviceId != null && !deviceId.equals("")) {
                deviceParams.add(new BasicNameValuePair("device_identifier", deviceId));
                hasDeviceId = true;
            }
            // The Firebase instance-id token can be null before one has been issued, and
            // isNotEmpty screens out both null and empty.
            String pushToken = FirebaseInstanceId.getInstance(FirebaseApp.getInstance()).getToken();
            if (isNotEmpty(pushToken)) {
                deviceParams.add(new BasicNameValuePair("device_push_token", pushToken));
                hasPushToken = true;
            }
            // The HttpApiTask for the report is created only when both the device id and the push
            // token are present. Otherwise nothing is sent on this pass. Its result goes to
            // SilentResponseCallback and is not kept here.
            if (hasDeviceId && hasPushToken) {
                Boolean show = Boolean.FALSE;
                new HttpApiTask(activity, show, show, true, deviceParams, ApiUrls.deviceInfoUrl, new SilentResponseCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Shown before the fetch so the user sees progress until the sections are built or the
        // request fails.
        progressDialog = ViewUtils.showProgressDialog(activity);

        lastApiTime = DateUtils.formatCalendar(Calendar.getInstance(), "yyyy-MM-dd'T'HH:mm:ss");

        // Starts the asynchronous feed request. The view is returned right away and the sections
        // are added later in the callback.
        fetchHomeData();

        return rootView;
    }

    /**
     * Requests the home feed for customerId, sending user_id both in the URL query and in the
     * params map. It is called from onCreateView, from onResume after a session expiry, and
     * through the refresh listener.
     */
    public final void fetchHomeData() {
        // The timestamp is taken when the request starts. It is saved as LAST_HOME_API_TIME only
        // after a successful response.
        lastApiTime = DateUtils.formatCalendar(Calendar.getInstance(), "yyyy-MM-dd'T'HH:mm:ss");

        Boolean show = true;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", customerId);
        new CustomJsonRequest(getActivity(), show, show, 1, ApiUrls.homeFeedUrl + "&user_id=" + customerId, params,
                new ResultCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                        try {

                            // Stops the pull-to-refresh spinner and clears the old sections before
                            // they are rebuilt. Without the clear, a refresh would stack a second
                            // copy of every section.
                            swipeRefreshLayout.setRefreshing(false);
                            homeLayout.removeAllViews();

                            // checkAppVersion reads the feed from this static field rather than
                            // from a parameter, so this assignment must happen before that call.
                            AppConfig.countryTag = jsonObject.toString();
                            PreferenceHelper.putValue("LAST_HOME_API_TIME", lastApiTime);
                            AppUtils.fetchUserConfig(activity, customerId);
                            // Parsing and all of the section rendering run inside this try block.
                            // A parse error, a bad colour string or a missing field therefore ends
                            // up in the catch below, which hides the progress dialog.
                            checkAppVersion(HomeFragment.this);

                        } catch (Exception e) {
                            e.printStackTrace();
                            if (progressDialog != null) ViewUtils.hideProgressDialog(progressDialog);
                        }

                    }

                    @Override
                    public void onFailure(JSONObject jsonObject) {
                        // Failure path: stops the spinner, hides the dialog and logs the server's
                        // JSON. The existing sections are left on screen.
                        swipeRefreshLayout.setRefreshing(false);
                        if (progressDialog != null) ViewUtils.hideProgressDialog(progressDialog);
                        Log.e("failure", jsonObject.toString());
                    }

                    @Override
                    public void onError(String volleyError) {
                        // The error arrives as a String, so toString returns the same text.
                        swipeRefreshLayout.setRefreshing(false);
                        if (progressDialog != null) ViewUtils.hideProgressDialog(progressDialog);
                        Log.e("failure", volleyError.toString());
                    }
                });
    }

    /**
     * Parses AppConfig.countryTag into homeFeed and decides whether to show the update screen.
     * Versions are compared only while AppConfig.debugEnabled is true and the feed carries a
     * non-empty update.android.version. The comparison walks the dot-separated numbers over the
     * shorter length. For example, 1.4.2 against 1.5 gives 1=1, then 4<5, so shouldUpdate is true.
     * 2.0 against 1.9 stops at 2>1 with false, and 1.4 against 1.4.1 compares only two parts and
     * stays false.
     */
    public static void checkAppVersion(final HomeFragment homeFragment) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        Gson gson = gsonBuilder.create();
        // Clearing homeFeed first means that if fromJson throws, homeFeed is left null rather than
        // holding the previous feed.
        homeFragment.homeFeed = null;
        homeFragment.homeFeed = gson.fromJson(AppConfig.countryTag, HomeFeedModel.class);
        boolean shouldUpdate = false;
        if (AppConfig.debugEnabled && homeFragment.homeFeed != null && homeFragment.homeFeed.events != null && homeFragment.homeFeed.events.update != null && homeFragment.homeFeed.events.update.android != null) {
            if (homeFragment.homeFeed.events.update.android.version != null && !homeFragment.homeFeed.events.update.android.version.isEmpty()) {
                String versionLatest = homeFragment.homeFeed.events.update.android.version;
                String versionCurrent = AppUtils.getAppVersion(homeFragment.activity);
                Log.e("checkAppVersion", versionCurrent + " > " + versionLatest);
                // Each part must be a plain integer. Integer.parseInt throws NumberFormatException
                // on anything else, and that exception reaches the catch in fetchHomeData's
                // success handler.
                String[] arrDeviceVersion = versionCurrent.split("\\."); // Device version
                String[] arrUpdateVersion = versionLatest.split("\\."); // Latest version
                int count = Math.min(arrDeviceVersion.length, arrUpdateVersion.length);
                for (int i = 0; i < count; i++) {
                    int deviceVersion = Integer.parseInt(arrDeviceVersion[i]);
                    int updateVersion = Integer.parseInt(arrUpdateVersion[i]);
                    StringBuilder stringBuilder = new StringBuilder();
                    Log.e("versionPreCheck", stringBuilder.append(deviceVersion).append(" > ").append(updateVersion).append(deviceVersion > updateVersion ? "yes" : "no").toString());
                    // A higher installed part means the app is newer, so the loop stops with
                    // shouldUpdate still false.
                    if (deviceVersion > updateVersion) {
                        break;
                    } else {
                        // An equal part resets the flag and moves on to the next part. A lower
                        // part sets the flag and ends the loop.
                        shouldUpdate = false;
                        if (deviceVersion < updateVersion) {
                            shouldUpdate = true;
                        }
                        stringBuilder = new StringBuilder();
                        Log.e("versionPostCheck", stringBuilder.append(deviceVersion).append(" < ").append(updateVersion).append(shouldUpdate ? "yes" : "no").toString());
                        if (shouldUpdate) {
                            break;
                        }
                    }
                }
            }
        }
        // On update, debugEnabled is cleared so later parses in this process skip the comparison
        // and do not reopen the update screen. Every field of update.android is passed to
        // NewUpdateActivity.
        if (shouldUpdate) {
            AppConfig.debugEnabled = false;
            HomeFeedModel.Android android = homeFragment.homeFeed.events.update.android;
            homeFragment.startActivity(new Intent(homeFragment.activity, NewUpdateActivity.class)
                    .putExtra("version", android.version)
                    .putExtra("title", android.title)
                    .putExtra("message", android.message)
                    .putExtra("image", android.image)
                    .putExtra("force", android.force)
            );
            // The no-argument Handler uses the current thread's looper, which is the main thread
            // in this callback. ReloadRunnable runs after 1000 ms, and populateHome is not called
            // on this path.
            new Handler().postDelayed(new ReloadRunnable(homeFragment), 1000L);
            return;
        }

        homeFragment.populateHome();
    }

    /**
     * Renders homeFeed. When the feed is null, it opens BadNetworkActivity instead. Otherwise it
     * shows popups and dialogs first, then adds the section views in feed order, then schedules
     * hiding the progress dialog and applies the chat, loan and reward settings.
     */
    public final void populateHome() {
        if (homeFeed != null) {
            showPopup();
            showDialogs();
            // When the feed has an animation entry, the loyalty image is loaded with Glide and
            // given a click listener. Its animation is started with this fragment as listener, so
            // onAnimationEnd can replay it.
            if (homeFeed.events != null && homeFeed.events.animation != null) {


                loyaltyAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.loyaltyanimation);
                loyaltyAnimation.setAnimationListener(this);
                Glide.with(getActivity()).load(homeFeed.events.animation.image).into(loyaltyImage);
                loyaltyImage.setOnClickListener(new PopupClickListener2(this));
                loyaltyImage.startAnimation(loyaltyAnimation);
            } else {

                loyaltyImage.setVisibility(View.GONE);
            }

            // Each entry is dispatched on its layout string. "slider" and "grid" match ignoring
            // case, any layout ending in "banner" matches case-sensitively, and "product_list"
            // must match exactly. Entries with any other layout add nothing. The listdata list and
            // every layout value must be non-null.
            for (int i = 0; i < homeFeed.listdata.size(); i++) {

                HomeFeedModel.Listdata listdata = homeFeed.listdata.get(i);

                if (listdata.layout.equalsIgnoreCase("slider")) {

                    // Inflated without a parent, so the XML layout attributes on the root are not
                    // applied before addView.
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view = inflater.inflate(R.layout.home_slider_banner, null);
                    homeLayout.addView(view);

                    // dp values become pixels as value * density + 0.5 and are then truncated. At
                    // density 2.75, 10 dp gives 27.5 + 0.5 = 28 px.
                    float scale = getActivity().getResources().getDisplayMetrics().density;

                    int height = listdata.style.height;
                    // This height goes through applyDimension with no rounding and is truncated
                    // when assigned below. At density 2.75, 180 dp gives 495 px.
                    float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, listdata.style.height, getActivity().getResources().getDisplayMetrics());
                    // A missing width becomes 0, which later means MATCH_PARENT.
                    int width = listdata.style.width != null ? (int) (listdata.style.width * scale + 0.5f) : 0;

                    RelativeLayout headerLayout = view.findViewById(R.id.llrelative);
                    TextView tvTitle = view.findViewById(R.id.tvTitle);
                    RelativeLayout buttonLayout = view.findViewById(R.id.llContent);
                    TextView btnTitle = view.findViewById(R.id.btnTitle);
                    SliderLayout sliderLayout = view.findViewById(R.id.imageSlider);
                    RelativeLayout sliderMainLayout = view.findViewById(R.id.slider_layout);
                    PagerIndicator indicator = view.findViewById(R.id.sliderindicator);

                    RelativeLayout llayout = view.findViewById(R.id.llayout);
                    ImageView videoplaybutton = view.findViewById(R.id.videoplaybutton);
                    sliderLayout.removeAllSliders();

                    // These are llayout's own params object, changed in place. The new margins,
                    // height and width take effect on the next layout pass.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llayout.getLayoutParams();
                    RelativeLayout.LayoutParams layoutParamsmain = (RelativeLayout.LayoutParams) llayout.getLayoutParams();
                    // The header row shows if either the header flag or the title flag is set.
                    if (listdata.show.header || listdata.show.title) {
                        headerLayout.setVisibility(View.VISIBLE);
                        tvTitle.setText(listdata.title);
                        if (isNotEmpty(listdata.style.textcolor)) {
                            tvTitle.setTextColor(Color.parseColor(listdata.style.textcolor));
                        }
                    }

                    // show.button is a Boolean, so the null check keeps a missing flag from
                    // failing on unboxing.
                    if (listdata.show.button != null && listdata.show.button) {
                        if (listdata.button != null) {
                            // applyStyle runs first, and the explicit bgcolor and textcolor then
                            // override whatever it set. Color.parseColor throws
                            // IllegalArgumentException on an unparsable string.
                            applyStyle(activity, buttonLayout, listdata.button.style);
                            if (listdata.button.style.bgcolor != null) {
                                buttonLayout.setBackgroundColor(Color.parseColor(listdata.button.style.bgcolor));
                            }
                            if (listdata.button.style.textcolor != null) {
                                btnTitle.setTextColor(Color.parseColor(listdata.button.style.textcolor));
                            }
                            buttonLayout.setVisibility(View.VISIBLE);
                            headerLayout.setVisibility(View.VISIBLE);
                            btnTitle.setText(listdata.button.title);
                        }
                    }
                    // The click listener is attached whether or not the button was made visible
                    // above.
                    buttonLayout.setOnClickListener(new BannerButtonClickListener(this, listdata));

                    applyStyle(activity, headerLayout, listdata.style.header);

                    // Padding is resolved per side. A positive "all" wins on every side; otherwise
                    // each side uses its own value, and a null counts as 0. With all=8, every side
                    // is 8 dp. With all=0, left=4 and the rest null, the result is 4 on the left
                    // and 0 elsewhere. The starting values of 1 are overwritten on every path.
                    if (listdata.style.padding != null) {
                        int all = 1;
                        all = listdata.style.padding.all != null ? listdata.style.padding.all : 0;
                        int left = 1;
                        int right = 1;
                        int top = 1;
                        int bottom = 1;

                        if (all > 0) {
                            left = all;
                        } else {
                            left = listdata.style.padding.left != null ? listdata.style.padding.left : 0;
                        }
                        if (all > 0) {
                            right = all;
                        } else {
                            right = listdata.style.padding.right != null ? listdata.style.padding.right : 0;
                        }
                        if (all > 0) {
                            top = all;
                        } else {
                            top = listdata.style.padding.top != null ? listdata.style.padding.top : 0;
                        }
                        if (all > 0) {
                            bottom = all;
                        } else {
                            bottom = listdata.style.padding.bottom != null ? listdata.style.padding.bottom : 0;
                        }


                        llayout.setPadding((int) (left * scale + 0.5f), (int) (top * scale + 0.5f), (int) (right * scale + 0.5f), (int) (bottom * scale + 0.5f));
                    }

                    // Margins are resolved with the same "all" versus per-side rule as padding,
                    // converted to pixels and set on llayout's params.
                    if (listdata.style.margin != null) {

                        int all = 1;
                        all = listdata.style.margin.all != null ? listdata.style.margin.all : 0;
                        int left = 0;
                        int right = 0;
                        int top = 0;
                        int bottom = 0;
                        if (all > 0) {
                            left = all;
                        } else {
                            left = listdata.style.margin.left != null ? listdata.style.margin.left : 0;
                        }
                        if (all > 0) {
                            right = all;
                        } else {
                            right = listdata.style.margin.right != null ? listdata.style.margin.right : 0;
                        }
                        if (all > 0) {
                            top = all;
                        } else {
                            top = listdata.style.margin.top != null ? listdata.style.margin.top : 0;
                        }
                        if (all > 0) {
                            bottom = all;
                        } else {
                            bottom = listdata.style.margin.bottom != null ? listdata.style.margin.bottom : 0;
                        }
                        layoutParams.setMargins((int) (left * scale + 0.5f), (int) (top * scale + 0.5f), (int) (right * scale + 0.5f), (int) (bottom * scale + 0.5f));

                    }

                    if (listdata.style.bgcolor != null) {
                        sliderMainLayout.setBackgroundColor(Color.parseColor(listdata.style.bgcolor));
                    }

                    // The slider height comes from the dp height computed above. The margin block
                    // that follows sets the same margins again from the same fields.
                    layoutParams.height = (int) pixels;
                    if (listdata.style.margin != null) {

                        int all = 1;
                        all = listdata.style.margin.all != null ? listdata.style.margin.all : 0;
                        int left = 0;
                        int right = 0;
                        int top = 0;
                        int bottom = 0;
                        if (all > 0) {
                            left = all;
                        } else {
                            left = listdata.style.margin.left != null ? listdata.style.margin.left : 0;
                        }
                        if (all > 0) {
                            right = all;
                        } else {
                            right = listdata.style.margin.right != null ? listdata.style.margin.right : 0;
                        }
                        if (all > 0) {
                            top = all;
                        } else {
                            top = listdata.style.margin.top != null ? listdata.style.margin.top : 0;
                        }
                        if (all > 0) {
                            bottom = all;
                        } else {
                            bottom = listdata.style.margin.bottom != null ? listdata.style.margin.bottom : 0;
                        }


                        layoutParams.setMargins((int) (left * scale + 0.5f), (int) (top * scale + 0.5f), (int) (right * scale + 0.5f), (int) (bottom * scale + 0.5f));

                    }

                    // A width of 0, which happens when style.width is absent, stretches the slider
                    // to its parent.
                    if (width == 0) {
                        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;

                    } else {
                        layoutParams.width = width;
                    }
                    // One slide is added per data item. An empty data list leaves the slider with
                    // no slides.
                    int dataLength = listdata.data.size();
                    for (int sliderNumber = 0; sliderNumber < dataLength; sliderNumber++) {
                        final HomeFeedModel.MainData slider = listdata.data.get(sliderNumber);

                        // The slide uses the shared Picasso instance. Its image URL, error
                        // placeholder and Fit scaling are set on the slide view itself.
                        Picasso creator = Picasso.get();
                        creator.load(slider.image).error(R.drawable.logas_place_holder);
                        BaseSliderView sliderView = new DefaultSliderView(activity);
                        sliderView.setPicasso(creator);
                        sliderView.image(slider.image);
                        sliderView.error(R.drawable.logas_place_holder);
                        sliderView.setScaleType(BaseSliderView.ScaleType.Fit);
                        // Each slide's click listener receives both the section and that slide's
                        // item.
                        sliderView.setOnSliderClickListener(new BannerActionListener(this, listdata, slider));
                        // Register the slide with the slider's adapter and refresh it
                        sliderLayout.addSlider(sliderView);

                    }

                    // Configured after all slides are added: the page listener gets the play
                    // button and section, and the slider gets a centre-bottom indicator and a 5000
                    // ms duration.
                    sliderLayout.addOnPageChangeListener(new BannerPageChangeListener(this, videoplaybutton, listdata));
                    sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
                    sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                    sliderLayout.setCustomIndicator(indicator);
                    sliderLayout.setCustomAnimation(new DescriptionAnimation());
                    sliderLayout.setDuration(5000);
                    // Skips the rest of the dispatch chain for this entry.
                    continue;
                }

                // Grid section: a header, an optional button and a RecyclerView of listdata.data
                // served by HomeFeedAdapter.
                if (homeFeed.listdata.get(i).layout.equalsIgnoreCase("grid")) {
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view = inflater.inflate(R.layout.home_category_recyclerview, null);
                    homeLayout.addView(view);

                    RelativeLayout headerlayout = view.findViewById(R.id.llrelative);
                    LinearLayout llMainlayout = view.findViewById(R.id.llMainlayout);
                    LinearLayout llContents = view.findViewById(R.id.llContents);
                    TextView tvTitle = view.findViewById(R.id.tvTitle);
                    TextView tvDescription = view.findViewById(R.id.tvDescription);
                    CardView cvViewAll = view.findViewById(R.id.cvViewAll);
                    RelativeLayout llContent = view.findViewById(R.id.llContent);
                    TextView btnTitle = view.findViewById(R.id.btnTitle);
                    categoryRecyclerView = view.findViewById(R.id.rv_horizental_category);
                    // llMainlayout's params object is changed in place by the margin block below.
                    LinearLayout.LayoutParams llMainlayoutParams = (LinearLayout.LayoutParams) llMainlayout.getLayoutParams();

                    if (listdata.show.header || listdata.show.title) {

                        headerlayout.setVisibility(View.VISIBLE);
                        tvTitle.setText(listdata.title);
                        if (isNotEmpty(listdata.style.textcolor)) {
                            tvTitle.setTextColor(Color.parseColor(listdata.style.textcolor));

                        }
                    }
                    // The button is styled, shown and given the title. Explicit colours override
                    // applyStyle, and a text colour also sets the text size to 20 sp.
                    if (listdata.show.button != null && listdata.show.button) {
                        if (listdata.button != null) {
                            applyStyle(activity, llContent, listdata.button.style);
                            headerlayout.setVisibility(View.VISIBLE);
                            llContent.setVisibility(View.VISIBLE);
                            btnTitle.setText(listdata.button.title);
                            if (listdata.button.style.bgcolor != null) {
                                llContent.setBackgroundColor(Color.parseColor(listdata.button.style.bgcolor));
                            }
                            if (listdata.button.style.textcolor != null) {
                                btnTitle.setTextColor(Color.parseColor(listdata.button.style.textcolor));
                                btnTitle.setTextSize(20);
                            }

                        }
                    }

                    float scale = getContext().getResources().getDisplayMetrics().density;
                    HomeFeedModel.Padding padding = listdata.style.padding;
                    // The title colour and alignment are applied here whatever the header flags
                    // are. Alignment defaults to "left" when style.textalign is absent.
                    if (isNotEmpty(listdata.style.textcolor)) {
                        tvTitle.setTextColor(Color.parseColor(listdata.style.textcolor));

                    }
                    tvTitle.setGravity(parseGravity(listdata.style.textalign != null ? listdata.style.textalign : "left"));
                    // The background bitmap arrives asynchronously through BackgroundBitmapTarget,
                    // while bgcolor is set straight away.
                    if (listdata.style.bgimage != null) {
                        RequestBuilder<Bitmap> requestBuilder = Glide.with(getActivity()).asBitmap();
                        requestBuilder.load(listdata.style.bgimage);
                        requestBuilder.into(new BackgroundBitmapTarget(this, llMainlayout));
                    }
                    if (listdata.style.bgcolor != null) {
                        llMainlayout.setBackgroundColor(Color.parseColor(listdata.style.bgcolor));
                    }

                    // Same padding rule as the slider: a positive "all" on every side, otherwise
                    // each side's own value or 0.
                    if (listdata.style.padding != null) {
                        int all = 1;
                        all = listdata.style.padding.all != null ? listdata.style.padding.all : 0;
                        int top = 0;
                        int bottom = 0;
                        int left = 0;
                        int right = 0;
                        if (all > 0) {
                            left = all;
                        } else {
                            left = listdata.style.padding.left != null ? listdata.style.padding.left : 0;
                        }
                        if (all > 0) {
                            right = all;
                        } else {
                            right = listdata.style.padding.right != null ? listdata.style.padding.right : 0;
                        }
                        if (all > 0) {
                            top = all;
                        } else {
                            top = listdata.style.padding.top != null ? listdata.style.padding.top : 0;
                        }
                        if (all > 0) {
                            bottom = all;
                        } else {
                            bottom = listdata.style.padding.bottom != null ? listdata.style.padding.bottom : 0;
                        }


                        llMainlayout.setPadding((int) (left * scale + 0.5f), (int) (top * scale + 0.5f), (int) (right * scale + 0.5f), (int) (bottom * scale + 0.5f));
                    }

                    // Same margin rule, applied to llMainlayout's params.
                    if (listdata.style.margin != null) {

                        int all = 1;
                        all = listdata.style.margin.all != null ? listdata.style.margin.all : 0;
                        int left = 0;
                        int right = 0;
                        int top = 0;
                        int bottom = 0;
                        if (all > 0) {
                            left = all;
                        } else {
                            left = listdata.style.margin.left != null ? listdata.style.margin.left : 0;
                        }
                        if (all > 0) {
                            right = all;
                        } else {
                            right = listdata.style.margin.right != null ? listdata.style.margin.right : 0;
                        }
                        if (all > 0) {
                            top = all;
                        } else {
                            top = listdata.style.margin.top != null ? listdata.style.margin.top : 0;
                        }
                        if (all > 0) {
                            bottom = all;
                        } else {
                            bottom = listdata.style.margin.bottom != null ? listdata.style.margin.bottom : 0;
                        }

                        llMainlayoutParams.setMargins((int) (left * scale + 0.5f), (int) (top * scale + 0.5f), (int) (right * scale + 0.5f), (int) (bottom * scale + 0.5f));
                    }
                    // The button listener is attached even when show.button leaves the button
                    // hidden.
                    llContent.setOnClickListener(new ButtonClickListener(this, listdata));


                    // The orientation must match "vertical" exactly. Only the GridLayoutManager is
                    // installed on the list: with listdata.columns as span it scrolls vertically,
                    // for example 3 items per row. Any other orientation gives a horizontal grid
                    // with listdata.rows rows, such as 2 rows scrolling sideways.
                    if (listdata.orientation.equals("vertical")) {
                        categoryRecyclerView.setHasFixedSize(true);
                        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

                        layoutManager = new GridLayoutManager(activity, listdata.columns);
                        categoryRecyclerView.setLayoutManager(layoutManager);

                        // The adapter receives both the items and the whole section entry.
                        categoryAdapter = new HomeFeedAdapter(context, listdata.data, listdata);
                        categoryRecyclerView.setAdapter(categoryAdapter);
                    } else {
                        categoryRecyclerView.setHasFixedSize(true);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, listdata.rows, GridLayoutManager.HORIZONTAL, false);
                        categoryRecyclerView.setLayoutManager(gridLayoutManager);

                        categoryAdapter = new HomeFeedAdapter(context, listdata.data, listdata);
                        categoryRecyclerView.setAdapter(categoryAdapter);
                    }

                } else if (homeFeed.listdata.get(i).layout.endsWith("banner")) {

                    // Banner section: reuses the grid layout but hides the list and the header and
                    // shows only the cvBanner card with one image. The button here is looked up by
                    // the rllContent id.
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view = inflater.inflate(R.layout.home_category_recyclerview, null);
                    homeLayout.addView(view);

                    RelativeLayout headerlayout = view.findViewById(R.id.llrelative);
                    LinearLayout llMainlayout = view.findViewById(R.id.llMainlayout);
                    LinearLayout llContents = view.findViewById(R.id.llContents);
                    TextView tvTitle = view.findViewById(R.id.tvTitle);
                    TextView tvDescription = view.findViewById(R.id.tvDescription);
                    CardView cvViewAll = view.findViewById(R.id.cvViewAll);
                    RelativeLayout llContent = view.findViewById(R.id.rllContent);
                    TextView btnTitle = view.findViewById(R.id.btnTitle);
                    categoryRecyclerView = view.findViewById(R.id.rv_horizental_category);
                    TextView tvTitleTop = view.findViewById(R.id.tvTitle);

                    CardView cvBanner = view.findViewById(R.id.cvBannerImage);

                    ImageView categoryImage = view.findViewById(R.id.categoryImage);
                    ImageView videoplaybutton = view.findViewById(R.id.videoplaybutton);
                    categoryRecyclerView.setVisibility(View.GONE);
                    headerlayout.setVisibility(View.GONE);

                    float scale = getContext().getResources().getDisplayMetrics().density;
                    // The image height is rounded from dp. The width is applied only when
                    // style.width is present and positive, so otherwise the XML width stays.
                    int height = (int) (listdata.style.height * scale + 0.5f);
                    int width = listdata.style.width != null ? (int) (listdata.style.width * scale + 0.5f) : 0;
                    // requestLayout is queued before the params are changed. The new height and
                    // width are read when that layout pass runs on the UI thread.
                    categoryImage.requestLayout();
                    categoryImage.getLayoutParams().height = height;
                    if (width > 0) {
                        categoryImage.getLayoutParams().width = width;
                    }

                    // Same padding rule as the other sections.
                    if (listdata.style.padding != null) {
                        int all = 1;
                        all = listdata.style.padding.all != null ? listdata.style.padding.all : 0;
                        int top = 0;
                        int bottom = 0;
                        int left = 0;
                        int right = 0;
                        if (all > 0) {
                            left = all;
                        } else {
                            left = listdata.style.padding.left != null ? listdata.style.padding.left : 0;
                        }
                        if (all > 0) {
                            right = all;
                        } else {
                            right = listdata.style.padding.right != null ? listdata.style.padding.right : 0;
                        }
                        if (all > 0) {
                            top = all;
                        } else {
                            top = listdata.style.padding.top != null ? listdata.style.padding.top : 0;
                        }
                        if (all > 0) {
                            bottom = all;
                        } else {
                            bottom = listdata.style.padding.bottom != null ? listdata.style.padding.bottom : 0;
                        }


                        llMainlayout.setPadding((int) (left * scale + 0.5f), (int) (top * scale + 0.5f), (int) (right * scale + 0.5f), (int) (bottom * scale + 0.5f));
                    }
                    // Same margin rule, read from a fresh cast of llMainlayout's params.
                    if (listdata.style.margin != null) {

                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llMainlayout.getLayoutParams();
                        int all = 1;
                        all = listdata.style.margin.all != null ? listdata.style.margin.all : 0;
                        int left = 0;
                        int right = 0;
                        int top = 0;
                        int bottom = 0;
                        if (all > 0) {
                            left = all;
                        } else {
                            left = listdata.style.margin.left != null ? listdata.style.margin.left : 0;
                        }
                        if (all > 0) {
                            right = all;
                        } else {
                            right = listdata.style.margin.right != null ? listdata.style.margin.right : 0;
                        }
                        if (all > 0) {
                            top = all;
                        } else {
                            top = listdata.style.margin.top != null ? listdata.style.margin.top : 0;
                        }
                        if (all > 0) {
                            bottom = all;
                        } else {
                            bottom = listdata.style.margin.bottom != null ? listdata.style.margin.bottom : 0;
                        }

                        layoutParams.setMargins((int) (left * scale + 0.5f), (int) (top * scale + 0.5f), (int) (right * scale + 0.5f), (int) (bottom * scale + 0.5f));
                    }

                    // The play overlay appears only when the section has a video with a non-null
                    // path.
                    if (listdata.video != null && listdata.video.path != null) {
                        videoplaybutton.setVisibility(View.VISIBLE);
                    } else {
                        videoplaybutton.setVisibility(View.GONE);
                    }
                    categoryImage.setMaxHeight(height);
                    cvBanner.setVisibility(View.VISIBLE);
                    // Glide loads listdata.image into the banner. The click listener receives the
                    // whole section.
                    Glide.with(activity).load(listdata.image).into(categoryImage);
                    categoryImage.setOnClickListener(new FeedItemClickListener(this, listdata));

                } else if (homeFeed.listdata.get(i).layout.equals("product_list")) {

                    // Product list section: built like a grid, but the list shows
                    // listdata.products.produc through CartAdapter in a local RecyclerView.
                    // categoryRecyclerView and categoryAdapter are left alone; layoutManager is
                    // reassigned.
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view = inflater.inflate(R.layout.home_category_recyclerview, null);
                    homeLayout.addView(view);


                    RelativeLayout headerlayout = view.findViewById(R.id.llrelative);
                    LinearLayout llMainlayout = view.findViewById(R.id.llMainlayout);
                    LinearLayout llContents = view.findViewById(R.id.llContents);
                    TextView tvTitle = view.findViewById(R.id.tvTitle);
                    TextView tvDescription = view.findViewById(R.id.tvDescription);
                    CardView cvViewAll = view.findViewById(R.id.cvViewAll);
                    RelativeLayout llContent = view.findViewById(R.id.llContent);
                    TextView btnTitle = view.findViewById(R.id.btnTitle);
                    RecyclerView recyclerView = view.findViewById(R.id.rv_horizental_category);
                    LinearLayout.LayoutParams llMainlayoutParams = (LinearLayout.LayoutParams) llMainlayout.getLayoutParams();


                    if (listdata.show.header || listdata.show.title) {

                        headerlayout.setVisibility(View.VISIBLE);
                        tvTitle.setText(listdata.title);
                        if (isNotEmpty(listdata.style.textcolor)) {
                            tvTitle.setTextColor(Color.parseColor(listdata.style.textcolor));

                        }
                    }
                    // Same button handling as the grid section, including the 20 sp text when a
                    // text colour is given.
                    if (listdata.show.button != null && listdata.show.button) {
                        if (listdata.button != null) {
                            applyStyle(activity, llContent, listdata.button.style);
                            headerlayout.setVisibility(View.VISIBLE);

                            llContent.setVisibility(View.VISIBLE);
                            btnTitle.setText(listdata.button.title);
                            if (listdata.button.style.bgcolor != null) {
                                llContent.setBackgroundColor(Color.parseColor(listdata.button.style.bgcolor));
                            }
                            if (listdata.button.style.textcolor != null) {
                                btnTitle.setTextColor(Color.parseColor(listdata.button.style.textcolor));
                                btnTitle.setTextSize(20);
                            }

                        }
                    }
                    float scale = getContext().getResources().getDisplayMetrics().density;
                    HomeFeedModel.Padding padding = listdata.style.padding;
                    if (isNotEmpty(listdata.style.textcolor)) {
                        tvTitle.setTextColor(Color.parseColor(listdata.style.textcolor));

                    }
                    tvTitle.setGravity(parseGravity(listdata.style.textalign != null ? listdata.style.textalign : "left"));
                    // Here the background bitmap goes to BackgroundImageTarget rather than
                    // BackgroundBitmapTarget.
                    if (listdata.style.bgimage != null) {
                        RequestBuilder<Bitmap> requestBuilder = Glide.with(getActivity()).asBitmap();
                        requestBuilder.load(listdata.style.bgimage);
                        requestBuilder.into(new BackgroundImageTarget(this, llMainlayout));
                    }
                    if (listdata.style.bgcolor != null) {
                        llMainlayout.setBackgroundColor(Color.parseColor(listdata.style.bgcolor));
                    }

                    // Same padding and margin rules as the other sections.
                    if (listdata.style.padding != null) {
                        int all = 1;
                        all = listdata.style.padding.all != null ? listdata.style.padding.all : 0;
                        int top = 0;
                        int bottom = 0;
                        int left = 0;
                        int right = 0;
                        if (all > 0) {
                            left = all;
                        } else {
                            left = listdata.style.padding.left != null ? listdata.style.padding.left : 0;
                        }
                        if (all > 0) {
                            right = all;
                        } else {
                            right = listdata.style.padding.right != null ? listdata.style.padding.right : 0;
                        }
                        if (all > 0) {
                            top = all;
                        } else {
                            top = listdata.style.padding.top != null ? listdata.style.padding.top : 0;
                        }
                        if (all > 0) {
                            bottom = all;
                        } else {
                            bottom = listdata.style.padding.bottom != null ? listdata.style.padding.bottom : 0;
                        }


                        llMainlayout.setPadding((int) (left * scale + 0.5f), (int) (top * scale + 0.5f), (int) (right * scale + 0.5f), (int) (bottom * scale + 0.5f));
                    }

                    if (listdata.style.margin != null) {

                        int all = 1;
                        all = listdata.style.margin.all != null ? listdata.style.margin.all : 0;
                        int left = 0;
                        int right = 0;
                        int top = 0;
                        int bottom = 0;
                        if (all > 0) {
                            left = all;
                        } else {
                            left = listdata.style.margin.left != null ? listdata.style.margin.left : 0;
                        }
                        if (all > 0) {
                            right = all;
                        } else {
                            right = listdata.style.margin.right != null ? listdata.style.margin.right : 0;
                        }
                        if (all > 0) {
                            top = all;
                        } else {
                            top = listdata.style.margin.top != null ? listdata.style.margin.top : 0;
                        }
                        if (all > 0) {
                            bottom = all;
                        } else {
                            bottom = listdata.style.margin.bottom != null ? listdata.style.margin.bottom : 0;
                        }

                        llMainlayoutParams.setMargins((int) (left * scale + 0.5f), (int) (top * scale + 0.5f), (int) (right * scale + 0.5f), (int) (bottom * scale + 0.5f));
                    }

                    // The button in this section uses ButtonClickListener2.
                    llContent.setOnClickListener(new ButtonClickListener2(this, listdata));

                    // Same orientation rule as the grid: an exact "vertical" gives a column-count
                    // grid; anything else gives a horizontal grid with rows as span.
                    if (listdata.orientation.equals("vertical")) {
                        recyclerView.setHasFixedSize(true);
                        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

                        layoutManager = new GridLayoutManager(activity, listdata.columns);
                        recyclerView.setLayoutManager(layoutManager);


                        // listdata.products must be non-null. The adapter also receives the
                        // RecyclerView it fills.
                        CartAdapter categoryAdapter = new CartAdapter(getActivity(), listdata.products.produc, recyclerView);
                        recyclerView.setAdapter(categoryAdapter);
                    } else {

                        recyclerView.setHasFixedSize(true);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, listdata.rows, GridLayoutManager.HORIZONTAL, false);
                        recyclerView.setLayoutManager(gridLayoutManager);


                        CartAdapter categoryAdapter = new CartAdapter(getActivity(), listdata.products.produc, recyclerView);
                        recyclerView.setAdapter(categoryAdapter);

                    }

                }

            }

            // Posted on the main thread, so the dialog closes about 500 ms after the sections were
            // added.
            if (progressDialog != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtils.hideProgressDialog(progressDialog);
                    }
                }, 500);
            }

            // Chat shows only when enabled is exactly true. The chat URL is stored under
            // LOGAS_CHAT_SUPPORT and AppConfig.fvStorageKey is set. Otherwise the stored value
            // becomes the literal "Empty" and the button is hidden.
            if (homeFeed.events != null && homeFeed.events.chat != null && homeFeed.events.chat.enabled != null && homeFeed.events.chat.enabled) {
                AppConfig.fvStorageKey = "CHAT_VIEW";
                PreferenceHelper.putValue("LOGAS_CHAT_SUPPORT", homeFeed.events.chat.chatUrl);
                chatFab.setVisibility(View.VISIBLE);
                chatFab.setOnClickListener(new WebViewClickListener(this));


            } else {
                PreferenceHelper.putValue("LOGAS_CHAT_SUPPORT", "Empty");
                chatFab.setVisibility(View.GONE);
            }
            // Written only when both enabled and loanUrl are present. The stored value is the URL
            // when enabled and "Empty" when not. If either is missing, the earlier stored value
            // stays.
            if (homeFeed.events != null && homeFeed.events.applyLoan != null && homeFeed.events.applyLoan.enabled != null && homeFeed.events.applyLoan.loanUrl != null) {
                PreferenceHelper.putValue("LOGAS_APPLY_LOAN", homeFeed.events.applyLoan.enabled ? homeFeed.events.applyLoan.loanUrl : "Empty");
            }
            if (homeFeed.settings != null && homeFeed.settings.images != null) {
                if (homeFeed.settings.images.logas_cash != null) {
                    if (AppConfig.autoUpdateEnabled) { }
                }
                // The rewards image value is copied into AppConfig.pendingMessage.
                if (homeFeed.settings.images.logas_rewards != null) {
                    AppConfig.pendingMessage = homeFeed.settings.images.logas_rewards;

                }

            }

        } else {
            // A null feed sends the user to BadNetworkActivity with a fixed title and message.
            // Finishing the host activity keeps Back from returning to an empty home screen.
            activity.startActivity(new Intent(activity, BadNetworkActivity.class)
                    .putExtra("title", "No Internet Connection")
                    .putExtra("message", "Cannot connect to Internet...Please check your connection!")
            );
            activity.finish();
        }
    }

    /**
     * Shows the events.dialog entry at dialogIndex, if one exists. A "popup" entry opens an image
     * dialog whose button dismisses it, advances dialogIndex and calls this method again, chaining
     * the dialogs in order. A "bottom" entry opens a bottom dialog without advancing the index.
     * Any other type shows nothing. dialogIndex is not reset, so a later populateHome carries on
     * from the same position.
     */
    public final void showDialogs() {
        if (homeFeed.events != null && homeFeed.events.dialog != null && dialogIndex < homeFeed.events.dialog.size()) {
            final HomeFeedModel.Dialog dialogT = homeFeed.events.dialog.get(dialogIndex);
            if (dialogT.type.equals("popup")) {
                popupDialog = DialogFactory.showImageDialog(activity,
                        dialogT.image,
                        dialogT.title,
                        dialogT.content,
                        dialogT.btnname,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The field was assigned when showImageDialog returned, before any
                                // tap is possible, so it refers to this dialog.
                                popupDialog.dismiss();
                                dialogIndex++;
                                showDialogs();
                            }
                        }
                );
            } else if (dialogT.type.equals("bottom")) {
                DialogFactory.showBottomDialogWithAction(activity,
                        dialogT.title,
                        dialogT.content,
                        dialogT.btnname,
                        new Condition() {
                            @Override
                            public boolean isSatisfied() {
                                // Always false for the bottom dialog's condition.
                                return false;
                            }
                        }
                );
            }
        }

    }

    /**
     * Shows the events.popup entry at popupIndex while AppConfig.autoUpdateEnabled is set. An
     * empty or exhausted list clears that flag, so later calls return at once. Image popups are
     * rate-limited per image URL using the counters in saveBannerState. Video popups are shown
     * every time.
     */
    public final void showPopup() {
        if (!AppConfig.autoUpdateEnabled) return;

        if (homeFeed.events == null) return;
        if (homeFeed.events.popup == null) return;
        if (!(homeFeed.events.popup.size() > 0 && popupIndex < homeFeed.events.popup.size())) {
            AppConfig.autoUpdateEnabled = false;
            return;
        }

        final HomeFeedModel.Popup popup = homeFeed.events.popup.get(popupIndex);
        if (popup.video == null) {
            // The image URL serves as the popup's identity: a new URL restarts the count at 1.
            String hash = popup.image;
            FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

            // Read right after the asynchronous defaults request. When no value is available yet,
            // getLong returns 0, so a stored count of 0 or more falls through to the 24-hour
            // check.
            long theMaxCountInOneDay = firebaseRemoteConfig.getLong("showHomeDialogMaxCountInOneDay");
            boolean canShow = false;

            String hash1 = PreferenceHelper.getString2("banner_url");
            if (hash1 != null && !hash1.isEmpty() && hash1.equals(hash)) {
                // The count is read straight from the SharedPreferences file named after the
                // package. The -5 default marks a missing count, which is treated as a first show.
                int count = App.appContext.getSharedPreferences(
                        App.appContext.getPackageName(), Context.MODE_PRIVATE).getInt("banner_times", -5);
                if (count < 0) {
                    saveBannerState(1, hash);
                    canShow = true;
                } else if ((long) count < theMaxCountInOneDay) {
                    saveBannerState(count + 1, hash);
                    canShow = true;
                } else {
                    // one day = 86400000 milliseconds
                    long savedTime = App.appContext.getSharedPreferences(
                            App.appContext.getPackageName(), Context.MODE_PRIVATE).getLong("banner_last_time", -1L);
                    // The time is measured from the last show, because saveBannerState refreshes
                    // banner_last_time on every display. A missing time reads as -1, which gives a
                    // huge interval, so the popup shows.
                    long interval = System.currentTimeMillis() - savedTime;
                    // 86,400,000 ms is 24 hours. Once that has passed, the count restarts at 1 and
                    // the popup is shown.
                    if (interval >= 86400000) {
                        saveBannerState(1, hash);
                        canShow = true;
                    }
                }
            } else {
                saveBannerState(1, hash);
                canShow = true;
            }

            if (!canShow) return;

            // Show Banner
            try {
                // The image dialog fills the screen on a transparent background and closes on Back
                // or an outside tap. It is shown before the image has loaded.
                final Dialog dialog = new Dialog(activity);
                dialog.setContentView(R.layout.popup_image_dialog);
                ImageView image_dialog = dialog.findViewById(R.id.popup_iv);
                LinearLayout cancel = dialog.findViewById(R.id.cancel_ll);

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                try {
                    // Picasso resizes to 600 px wide, and the 0 height keeps the aspect ratio. The
                    // cancel view becomes visible only if setting up the load does not throw.
                    RequestCreator requestCreator = Picasso.get().load(popup.image);
                    requestCreator.error(R.drawable.logas_place_holder);
                    requestCreator.resize(600, 0);
                    requestCreator.into(image_dialog, null);
                    cancel.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    Log.e("setImageFromUrl: ", e + "+===");
                    e.printStackTrace();
                }
                image_dialog.setOnClickListener(new PopupImageClickListener(this, popup));
                cancel.setOnClickListener(new DialogCloseClickListener(this, dialog));

            } catch (Exception e2) {
                e2.printStackTrace();
            }

        } else {
            // The video dialog uses a WebView with JavaScript and DOM storage enabled. Its Chrome
            // client receives this fragment.
            try {
                final Dialog dialog = new Dialog(activity);
                dialog.setContentView(R.layout.popup_video_dialog);
                WebView video_view = dialog.findViewById(R.id.video_view);
                LinearLayout cancel = dialog.findViewById(R.id.cancel_ll);
                LinearLayout knowmorelayout = dialog.findViewById(R.id.knowmorelayout);
                TextView knowmorebtntext = dialog.findViewById(R.id.viewmore);
                LinearLayout knowmorelayout1 = dialog.findViewById(R.id.knowmorelayout);

                video_view.requestFocus();
                video_view.getSettings().setPluginState(WebSettings.PluginState.ON);

                video_view.getSettings().setLightTouchEnabled(true);
                video_view.getSettings().setDomStorageEnabled(true);
                video_view.getSettings().setJavaScriptEnabled(true);
                video_view.getSettings().setGeolocationEnabled(true);
                video_view.setSoundEffectsEnabled(true);

                video_view.setWebChromeClient(new WebChromeHandler(this));
                // A URL containing "youtube" is wrapped in an iframe page. htmlEncode escapes
                // quotes in the URL so they cannot break out of the src attribute. Any other URL
                // is loaded directly.
                if (popup.video.contains("youtube")) {
                    String frameVideo = "<html><body style='padding:0;margin:0'> <iframe class=\"youtube-player\" type=\"text/html\" width=\"100%\" height=\"100%\" src=\"" + TextUtils.htmlEncode(popup.video) + "\" frameborder=\"0\"></body></html>";
                    video_view.loadData(frameVideo, "text/html", "utf-8");
                } else {
                    video_view.loadUrl(popup.video);
                }

                // popup.param must be non-null. knowmorelayout and knowmorelayout1 are looked up
                // by the same id and so refer to one view.
                if (isNotEmpty(popup.param.link)) {
                    knowmorelayout1.setVisibility(View.VISIBLE);
                    knowmorelayout.setOnClickListener(new PopupClickListener(this, popup));
                }
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Back and outside taps do not close this dialog, so its cancel view's listener is
                // the way out.
                dialog.setCancelable(false);
                dialog.show();
                cancel.setOnClickListener(new DialogRetryClickListener(this, dialog));


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Records the shown image URL, its show count and the current time in milliseconds. showPopup
     * calls it on every image display.
     */
    public final void saveBannerState(int times, String theImageUrl) {
        PreferenceHelper.putValue("banner_url", theImageUrl);
        PreferenceHelper.putValue("banner_times", times);
        PreferenceHelper.putValue("banner_last_time", System.currentTimeMillis());
    }

    /**
     * Reloads the user configuration on every resume. When a session expiry has been flagged, it
     * starts a new feed fetch and clears the flag at once, without waiting for the response.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppUtils.fetchUserConfig(activity, customerId);

        if (AppConfig.sessionExpired) {
            fetchHomeData();

            AppConfig.sessionExpired = false;
        }
    }

    //overriding slider click handler
    @Override
    public void onSliderClick(BaseSliderView slider) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Only logs the selected slide position.
     */
    @Override
    public void onPageSelected(int position) {

        Log.e("Sliderposition", String.valueOf(position));
    }


    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Replays the loyalty animation. While the count is at most the feed's duration, the forward
     * animation restarts. At duration + 1 the reverse animation plays once, and after that nothing
     * restarts. With a duration of 3, the forward animation runs four times in all, then the
     * reverse once, then it stops.
     */
    @Override
    public void onAnimationEnd(Animation animation) {

        animationRepeatCount++;

        // A refreshed feed may have no animation entry. The repeats then stop here.
        if (homeFeed == null || homeFeed.events == null || homeFeed.events.animation == null) {
            return;
        }
        if (animationRepeatCount <= homeFeed.events.animation.duration) {
            loyaltyImage.startAnimation(loyaltyAnimation);
        } else if (animationRepeatCount <= homeFeed.events.animation.duration + 1) {

            // The reverse animation gets this fragment as listener too, so its end also increments
            // the count. That is what stops the cycle.
            loyaltyAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.loyaltyanimationreverse);
            loyaltyAnimation.setAnimationListener(this);
            loyaltyImage.startAnimation(loyaltyAnimation);
        }


    }


    @Override
    public void onAnimationRepeat(Animation animation) {

    }


}
