/*
 * Builds a category screen from a JSON feed fetched from the URL passed in the "Type" extra.
 * onCreate wires the views and listeners and calls loadCategories, which sends the cached user id
 * as user_id. On success it stores the response text in AppConfig.filterQuery, clears
 * categoryLayout and calls populateSections. That method parses the text with Gson into
 * homeFeedModel and appends one inflated sub_category_recyclerview block per listdata entry:
 * "grid" and "banner" are built inline, "list" and "slider" by addListSection and
 * addSliderSection, and other layouts are skipped. Feed sizes are dp values turned into pixels
 * with the display density.
 */
package store.logastech.logas.logas.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import com.potyvideo.slider.library.Animations.DescriptionAnimation;
import com.potyvideo.slider.library.Indicators.PagerIndicator;
import com.potyvideo.slider.library.SliderLayout;
import com.potyvideo.slider.library.SliderTypes.BaseSliderView;
import com.potyvideo.slider.library.SliderTypes.DefaultSliderView;
import com.potyvideo.slider.library.Tricks.ViewPagerEx;

import app.core.AppConfig;
import app.base.BaseActivity;
import app.adapters.HomeFeedAdapter;
import app.adapters.SubCategoryAdapter;
import app.ui.handlers.BannerClickListener;
import app.ui.handlers.CategoryBackgroundTarget;
import app.ui.handlers.CategoryButtonClickListener;
import app.ui.handlers.CategoryCartClickListener;
import app.ui.handlers.CategoryHomeListener;
import app.ui.handlers.CategoryItemClickListener;
import app.ui.handlers.CategoryRefreshListener;
import app.ui.handlers.ResumeRunnable;
import app.ui.handlers.SliderPageListener;
import app.network.CustomJsonRequest;
import app.network.ResultCallback;
import app.prefs.AppCacheHelper;
import app.util.AppUtils;
import app.slider.CustomSlider;
import app.dialog.ViewUtils;

import java.util.HashMap;

import org.json.JSONObject;

import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;
import store.logastech.logas.logas.model.apimodel.ConfigModel;

/**
 * Registers as slider click and page-change listener, but its own callbacks do nothing; slide
 * clicks and page changes go to BannerClickListener and SliderPageListener.
 */
public class CategoryActivity extends BaseActivity implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {
    public static final int value = 0;
    /**
     * Raw "Type" extra; it is used as the request URL by loadCategories, both on create and when
     * refreshing.
     */
    public String type;
    public String userId, title;
    public Activity activity;
    public LinearLayout categoryLayout;
    /**
     * Shared by every section: each grid, list or slider section overwrites layoutManager and
     * recyclerView, so after a build they hold the values from the last section that set them.
     */
    public RecyclerView.LayoutManager layoutManager;
    public ImageView shareButton, searchButton;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Built once in onCreate and reused; it is only asked to show slides when the feed's ticker
     * list is non-empty.
     */
    public CustomSlider tickerHelper;
    public SubCategoryAdapter subCategoryAdapter;
    public RecyclerView recyclerView;
    /**
     * Replaced by each grid or banner-style grid section, so it points at the adapter of the last
     * such section.
     */
    public HomeFeedAdapter homeFeedAdapter;
    public TextView cartQuantityText;
    public RelativeLayout cartLayout;
    public LinearLayout tickerLayout;
    /**
     * Result of the latest parse in populateSections; a successful refresh replaces it.
     */
    public HomeFeedModel homeFeedModel;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        // A missing "Title" extra leaves title null, and it is passed to the toolbar setup as is.
        Intent intent = this.getIntent();
        type = intent.getStringExtra("Type");
        title=intent.getStringExtra("Title");
        int utilsValue = ViewUtils.value;
        // Called right after setContentView so the entering animation applies to this activity's
        // opening transition.
        overridePendingTransition(R.anim.activityentering_oncreate,R.anim.activityleaveing_oncreate);

        activity = this;
        // Read once here; every request from loadCategories, including pull-to-refresh, sends this
        // value as user_id.
        userId = AppCacheHelper.getCacheId(getApplicationContext());
        categoryLayout = findViewById(R.id.category_layout);
        LinearLayout home = findViewById(R.id.home_ly);
        cartQuantityText = findViewById(R.id.cart_qty_tv);
        cartLayout = findViewById(R.id.cart_ly);
        shareButton = findViewById(R.id.share_iv);
        searchButton = findViewById(R.id.search_iv);
        swipeRefresh = findViewById(R.id.cateswipelayout);
        tickerLayout = findViewById(R.id.ticker);
        tickerHelper = new CustomSlider(activity);


        AppUtils.setupTitleToolbar(activity, title);
        // The share button in the shared toolbar layout is not used on this screen.
        shareButton.setVisibility(View.GONE);
        // Pull-to-refresh is handled by CategoryRefreshListener; loadCategories turns the spinner
        // off on success, failure and error alike.
        swipeRefresh.setOnRefreshListener(new CategoryRefreshListener(this));
        // Runs after every view lookup above because the callbacks touch swipeRefresh and
        // categoryLayout.
        loadCategories(type);
        cartLayout.setOnClickListener(new CategoryCartClickListener(this));
        // The search icon gets CategoryHomeListener, not a search handler defined here.
        searchButton.setOnClickListener(new CategoryHomeListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();


        // In debug mode the cart update is deferred 500 ms to ResumeRunnable; otherwise the cart
        // count is read at once.
        if (AppConfig.debugMode) {
            new Handler().postDelayed(new ResumeRunnable(this), 500);
        } else {
            // Uses MainActivity.currentActivity as the context, not this activity; a null config,
            // or a null cart_quantity, shows "0".
            ConfigModel configModel = AppUtils.fetchUserConfig(MainActivity.currentActivity, AppCacheHelper.getCacheId(getApplicationContext()));
            String cartQuantity = "0";
            if (configModel != null) {
                cartQuantity = (configModel.cart_quantity != null) ? configModel.cart_quantity : "0";
            }
            cartQuantityText.setText(cartQuantity);
        }
    }


    /**
     * Sends one parameter, user_id, to the given URL. On success it stops the spinner, removes the
     * old sections so a refresh does not stack them, publishes the raw JSON text through
     * AppConfig.filterQuery and rebuilds. Any exception while building is logged and swallowed;
     * sections added before it stay on screen.
     */
    public final void loadCategories(String url) {
        HashMap<String, String> listParams = new HashMap<>();

        listParams.put("user_id", userId);

        new CustomJsonRequest(this, true, true, 0, url, listParams, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                try {
                    Log.e("CategoryActivity", object.toString());
                    swipeRefresh.setRefreshing(false);
                    // Clearing first is what keeps a refresh from appending a second copy of every
                    // section.
                    categoryLayout.removeAllViews();
                    // populateSections reads the feed from this static field, not from the
                    // callback argument, so it must be set before that call.
                    AppConfig.filterQuery = object.toString();
                    populateSections(CategoryActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("exceptionerror", e.toString());
                }
            }

            @Override
            public void onFailure(JSONObject object) {
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onError(String message) {
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Intentionally empty; each slide carries its own BannerClickListener set in addSliderSection.
     */
    @Override
    public void onSliderClick(BaseSliderView baseSliderView) {

    }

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
     * Static, but works only on the given activity's fields. Parses AppConfig.filterQuery into
     * homeFeedModel, shows the ticker if present, then appends one view per listdata entry in feed
     * order, so screen order matches feed order.
     */
    public static void populateSections(CategoryActivity categoryActivity) {
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        categoryActivity.homeFeedModel = builder.create().fromJson(AppConfig.filterQuery, HomeFeedModel.class);

        // With a null or empty ticker the ticker layout's visibility is left as the layout file
        // sets it.
        if (categoryActivity.homeFeedModel.getTicker() != null && categoryActivity.homeFeedModel.getTicker().size() > 0) {
            categoryActivity.tickerLayout.setVisibility(View.VISIBLE);
            categoryActivity.tickerHelper.showSlider(categoryActivity, categoryActivity.tickerLayout, categoryActivity.homeFeedModel.getTicker());
        }

        for (int i = 0; i < categoryActivity.homeFeedModel.listdata.size(); i++) {
            HomeFeedModel.Listdata empModel = categoryActivity.homeFeedModel.listdata.get(i);
            Log.e("layoutType", "'" + empModel.layout + "'");
            // Trimming lets " grid " match, but matching is case-sensitive, so "Grid" or any
            // unknown layout adds nothing for that entry.
            switch (empModel.layout.trim()) {
                case "grid": {
                    Log.e("===================", "grid == " + empModel.layout);

                    // Inflated without a parent and then appended, so each section lands below the
                    // previous one in categoryLayout.
                    View view = ((LayoutInflater) categoryActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sub_category_recyclerview, null);
                    categoryActivity.categoryLayout.addView(view);
                    LinearLayout banner = view.findViewById(R.id.bannerlayout);
                    // Grid sections show items in the recycler view; the banner or slider
                    // container in the shared layout stays hidden.
                    banner.setVisibility(View.GONE);
                    TextView tvTitle = view.findViewById(R.id.tvssTitle);
                    LinearLayout ll = view.findViewById(R.id.llMainlayout);
                    CardView cvViewAll = view.findViewById(R.id.cvViewAlls);
                    RelativeLayout Lookallimg = view.findViewById(R.id.llsContent);
                    TextView btnTitle = view.findViewById(R.id.btnsTitle);
                    categoryActivity.recyclerView = view.findViewById(R.id.rv_horizental_category);
                    RelativeLayout header = view.findViewById(R.id.llrelatives);

                    // Density turns feed dp values into pixels with rounding: 8 dp at density 2.75
                    // gives 8 * 2.75 + 0.5 = 22.5, truncated to 22 px.
                    float scale = categoryActivity.activity.getResources().getDisplayMetrics().density;

                    // Either flag shows the header with the title; show must be non-null here.
                    if (empModel.show.header || empModel.show.title) {
                        header.setVisibility(View.VISIBLE);
                        tvTitle.setText(empModel.title);
                    }
                    if (empModel.style != null) {
                        // Color.parseColor throws IllegalArgumentException for an unrecognised
                        // colour string; that ends the build in the catch inside loadCategories.
                        if (empModel.style.bgcolor != null && !empModel.style.bgcolor.isEmpty()) {
                            ll.setBackgroundColor(Color.parseColor(empModel.style.bgcolor));
                        }
                        if (AppUtils.isNotEmpty(empModel.style.textcolor)) {
                            tvTitle.setTextColor(Color.parseColor(empModel.style.textcolor));
                        }

                        if (empModel.style.padding != null) {
                            // a positive "all" value overrides the individual sides
                            int paddingAll = empModel.style.padding.all != null ? empModel.style.padding.all : 0;
                            int paddingleft=0, paddingtop=0, paddingright=0, paddingbottom=0;
                            // A zero, negative or missing "all" falls back to the sides, each
                            // missing side counting as 0; for example all null, left 4, right null
                            // gives left 4 and right 0.
                            if(paddingAll>0){
                                paddingleft=paddingtop=paddingright=paddingbottom=paddingAll;
                            }else {
                                paddingleft = empModel.style.padding.left != null?empModel.style.padding.left:0;
                                paddingright = empModel.style.padding.right != null?empModel.style.padding.right:0;
                                paddingtop = empModel.style.padding.top != null?empModel.style.padding.top:0;
                                paddingbottom = empModel.style.padding.bottom != null?empModel.style.padding.bottom:0;
                            }
                            ll.setPadding((int) (paddingleft * scale + 0.5f), (int) (paddingtop * scale + 0.5f), (int) (paddingright * scale + 0.5f), (int) (paddingbottom * scale + 0.5f));

                        }
                    }
                    // The background image loads asynchronously as a bitmap into
                    // CategoryBackgroundTarget for ll, so it appears after the section is already
                    // on screen.
                    if (empModel.style != null && empModel.style.bgimage != null) {
                        RequestBuilder<Bitmap> bitmapSimpleTarget = Glide.with(categoryActivity).asBitmap();
                        bitmapSimpleTarget.load(empModel.style.bgimage);
                        bitmapSimpleTarget.into(new CategoryBackgroundTarget(categoryActivity, ll));
                    }
                    // The margins are written into ll's existing LinearLayout.LayoutParams, using
                    // the same "all overrides sides" rule as the padding above.
                    if (empModel.style != null && empModel.style.margin != null) {
                        int left = 0, right = 0, top = 0, bottom = 0;

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll.getLayoutParams();
                        int marginAll = empModel.style.margin.all != null ? empModel.style.margin.all : 0;

                        if(marginAll>0){
                            left=right=bottom=top=marginAll;
                        }else{
                            left = empModel.style.margin.left != null?empModel.style.margin.left:0;
                            right= empModel.style.margin.right != null?empModel.style.margin.right:0;
                            bottom= empModel.style.margin.bottom != null?empModel.style.margin.bottom:0;
                            top= empModel.style.margin.top != null?empModel.style.margin.top:0;
                        }
                        params.setMargins((int) (left * scale + 0.5f), (int) (top * scale + 0.5f), (int) (right * scale + 0.5f), (int) (bottom * scale + 0.5f));
                    }

                    // Header styling is handed to AppUtils.applyStyle whenever a style object
                    // exists, even if the header stayed hidden.
                    if (empModel.style != null)
                        AppUtils.applyStyle(categoryActivity,header,empModel.style.header);

                    // A button title forces the header and view-all card visible; button.style is
                    // read without a null check, so it must be present whenever the title is.
                    if (empModel.button != null && empModel.button.title != null) {

                        header.setVisibility(View.VISIBLE);
                        cvViewAll.setVisibility(View.VISIBLE);
                        btnTitle.setText(empModel.button.title);
                        String BgColor = empModel.button.style.bgcolor;

                        if (BgColor != null)
                            Lookallimg.setBackgroundColor(Color.parseColor(BgColor));

                        String textColor = empModel.button.style.textcolor;
                        if (textColor != null)
                            btnTitle.setTextColor(Color.parseColor(textColor));
                        Lookallimg.setVisibility(View.VISIBLE);
                    }

                    // The click listener is attached even when no button title was given and the
                    // view-all area stays as the layout sets it.
                    Lookallimg.setOnClickListener(new CategoryButtonClickListener(categoryActivity, empModel));

                    // Exact, case-sensitive match: any other value, including "Vertical", builds
                    // the horizontal grid below.
                    if (empModel.orientation.equals("vertical")) {

                        categoryActivity.recyclerView.setHasFixedSize(true);

                        categoryActivity.recyclerView.setItemAnimator(new DefaultItemAnimator());

                        categoryActivity.layoutManager = new LinearLayoutManager(categoryActivity.activity, 1, false);

                        // The recycler receives this grid of empModel.columns columns, scrolling
                        // vertically.
                        categoryActivity.layoutManager = new GridLayoutManager(categoryActivity.activity, empModel.columns);

                        categoryActivity.recyclerView.setLayoutManager(categoryActivity.layoutManager);
                        Log.e("==========length", "" + empModel.data.size());
                        categoryActivity.homeFeedAdapter = new HomeFeedAdapter(categoryActivity.activity, empModel.data,empModel);
                        categoryActivity.recyclerView.setAdapter(categoryActivity.homeFeedAdapter);

                    } else {
                        categoryActivity.recyclerView.setHasFixedSize(true);
                        // Horizontal grid with empModel.rows rows; items fill each column top to
                        // bottom and the list scrolls sideways.
                        RecyclerView.LayoutManager gridLayoutManager3 = new GridLayoutManager(categoryActivity.activity, empModel.rows, LinearLayoutManager.HORIZONTAL, false);
                        categoryActivity.recyclerView.setLayoutManager(gridLayoutManager3);
                        categoryActivity.homeFeedAdapter = new HomeFeedAdapter(categoryActivity.activity, empModel.data,empModel);
                        categoryActivity.recyclerView.setAdapter(categoryActivity.homeFeedAdapter);
                    }
                    break;
                }

                case "list":
                    Log.e("===================", "list == " + empModel.layout);
                    // Same entry as empModel; list sections use SubCategoryAdapter instead of
                    // HomeFeedAdapter.
                    categoryActivity.addListSection(categoryActivity.homeFeedModel.listdata.get(i));
                    break;

                case "slider":
                    Log.e("===================", "slider == " + empModel.layout);
                    // Slider sections are built by addSliderSection into a new block of the same
                    // layout.
                    categoryActivity.addSliderSection(categoryActivity.homeFeedModel.listdata.get(i));
                    break;

                // A banner is a single image in cvBannerImage; the recycler view and the slider
                // container are hidden.
                case "banner": {
                    Log.e("===================", "grid == " + empModel.layout);
                    View view = ((LayoutInflater) categoryActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sub_category_recyclerview, null);
                    categoryActivity.categoryLayout.addView(view);
                    LinearLayout bannerlayout = view.findViewById(R.id.bannerlayout);
                    bannerlayout.setVisibility(View.GONE);

                    LinearLayout llMainlayout = view.findViewById(R.id.llMainlayout);
                    TextView tvTitle = view.findViewById(R.id.tvTitle);

                    CardView cvViewAll1 = view.findViewById(R.id.cvViewAll);
                    RelativeLayout llContent = view.findViewById(R.id.llContent);
                    TextView btnTitle = view.findViewById(R.id.btnTitle);
                    categoryActivity.recyclerView = view.findViewById(R.id.rv_horizental_category);
                    ImageView videoPlayButton = view.findViewById(R.id.videoplaybutton);
                    categoryActivity.recyclerView.setVisibility(View.GONE);
                    bannerlayout.setVisibility(View.GONE);
                    CardView bannersimg = view.findViewById(R.id.cvBannerImage);
                    ImageView imageView = view.findViewById(R.id.categoryImage);
                    float scale = categoryActivity.activity.getResources().getDisplayMetrics().density;

                    // style and style.height must be set, since height is unboxed; 150 dp at
                    // density 2 gives 300 px. A missing or zero width keeps the layout's own
                    // width.
                    int height = (int) (empModel.style.height * scale + 0.5f);
                    int width = empModel.style.width != null ? (int) (empModel.style.width * scale + 0.5f) : 0;
                    imageView.requestLayout();
                    imageView.getLayoutParams().height = height;
                    if (width > 0)
                        imageView.getLayoutParams().width = width;

                    // Margins and padding go on llMainlayout with the same rule as grid sections:
                    // a positive "all" wins, otherwise each side defaults to 0.
                    if (empModel.style.margin != null) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llMainlayout.getLayoutParams();
                        int left = 0, right = 0, top = 0, bottom = 0;
                        int marginAll = empModel.style.margin.all != null ? empModel.style.margin.all : 0;
                        if(marginAll>0){
                            left=right=bottom=top=marginAll;
                        }else{
                            left = empModel.style.margin.left != null?empModel.style.margin.left:0;
                            right= empModel.style.margin.right != null?empModel.style.margin.right:0;
                            bottom= empModel.style.margin.bottom != null?empModel.style.margin.bottom:0;
                            top= empModel.style.margin.top != null?empModel.style.margin.top:0;
                        }
                        params.setMargins((int) (left * scale + 0.5f), (int) (top * scale + 0.5f), (int) (right * scale + 0.5f), (int) (bottom * scale + 0.5f));
                    }
                    if (empModel.style.padding != null) {
                        int paddingleft=0, paddingtop=0, paddingright=0, paddingbottom=0;
                        int paddingAll = empModel.style.padding.all != null ? empModel.style.padding.all : 0;

                        if(paddingAll>0){
                            paddingleft=paddingtop=paddingright=paddingbottom=paddingAll;
                        }else {
                            paddingleft = empModel.style.padding.left != null?empModel.style.padding.left:0;
                            paddingright = empModel.style.padding.right != null?empModel.style.padding.right:0;
                            paddingtop = empModel.style.padding.top != null?empModel.style.padding.top:0;
                            paddingbottom = empModel.style.padding.bottom != null?empModel.style.padding.bottom:0;
                        }
                        llMainlayout.setPadding((int) (paddingleft * scale + 0.5f), (int) (paddingtop * scale + 0.5f), (int) (paddingright * scale + 0.5f), (int) (paddingbottom * scale + 0.5f));

                    }

                    // Caps the image at the same pixel height set on its layout params.
                    imageView.setMaxHeight(height);
                    bannersimg.setVisibility(View.VISIBLE);
                    // The play icon shows only when both video and its path are present; the tap
                    // itself goes to CategoryItemClickListener either way.
                    if(empModel.video == null || empModel.video.path==null) {
                        videoPlayButton.setVisibility(View.GONE);
                    }else{
                        videoPlayButton.setVisibility(View.VISIBLE);
                    }

                    imageView.setOnClickListener(new CategoryItemClickListener(categoryActivity, empModel));
                    // Glide loads the banner image tied to the activity's lifecycle, filling the
                    // view when it arrives.
                    Glide.with(categoryActivity.activity).load(empModel.image).into(imageView);

                    break;
                }

            }
        }
    }

    /**
     * Appends a list section: applies margin and padding to llMainlayout, then attaches a column
     * grid with SubCategoryAdapter. listdata.style must be non-null. Title, button and show flags
     * are not applied here, and a non-vertical orientation leaves the recycler without an adapter
     * or layout manager.
     */
    public final void addListSection(HomeFeedModel.Listdata listdata) {
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sub_category_recyclerview, null);
        categoryLayout.addView(view);
        LinearLayout llMainlayout = view.findViewById(R.id.llMainlayout);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        CardView cvViewAll1 = view.findViewById(R.id.cvViewAll);
        RelativeLayout llContent = view.findViewById(R.id.llContent);
        TextView btnTitle = view.findViewById(R.id.btnTitle);
        recyclerView = view.findViewById(R.id.rv_horizental_category);
        LinearLayout bannerlayout = view.findViewById(R.id.bannerlayout);
        bannerlayout.setVisibility(View.GONE);
        SliderLayout mDemoSlider = view.findViewById(R.id.imageSlider);

        RelativeLayout rl = view.findViewById(R.id.include);

        // Uses the application context's density, which matches the activity's on a single
        // display.
        float scal = getApplicationContext().getResources().getDisplayMetrics().density;

        // A positive margin "all" sets all four sides; otherwise each side is read, missing ones
        // counting as 0.
        if (listdata.style.margin != null) {
            int left = 0, right = 0, top = 0, bottom = 0;

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llMainlayout.getLayoutParams();
            int marginAll = listdata.style.margin.all != null ? listdata.style.margin.all : 0;

            if(marginAll>0){
                left=right=bottom=top=marginAll;
            }else{
                left =listdata.style.margin.left != null?listdata.style.margin.left:0;
                right= listdata.style.margin.right != null?listdata.style.margin.right:0;
                bottom=listdata.style.margin.bottom != null?listdata.style.margin.bottom:0;
                top= listdata.style.margin.top != null?listdata.style.margin.top:0;
            }
            params.setMargins((int) (left * scal + 0.5f), (int) (top * scal + 0.5f), (int) (right * scal + 0.5f), (int) (bottom * scal + 0.5f));
        }

        if (listdata.style.padding != null) {
            int paddingleft=0, paddingtop=0, paddingright=0, paddingbottom=0;
            int paddingAll = listdata.style.padding.all != null ? listdata.style.padding.all : 0;

            if(paddingAll>0){
                paddingleft=paddingtop=paddingright=paddingbottom=paddingAll;
            }else {
                paddingleft = listdata.style.padding.left != null?listdata.style.padding.left:0;
                paddingright = listdata.style.padding.right != null?listdata.style.padding.right:0;
                paddingtop = listdata.style.padding.top != null?listdata.style.padding.top:0;
                paddingbottom = listdata.style.padding.bottom != null?listdata.style.padding.bottom:0;
            }
            llMainlayout.setPadding((int) (paddingleft * scal + 0.5f), (int) (paddingtop * scal + 0.5f), (int) (paddingright * scal + 0.5f), (int) (paddingbottom * scal + 0.5f));
        }

        // Case-insensitive here, unlike the grid branch, so "Vertical" also builds the grid.
        if (listdata.orientation.equalsIgnoreCase("vertical")) {

            recyclerView.setHasFixedSize(true);

            layoutManager = new LinearLayoutManager(activity, 1, false);

            // This GridLayoutManager with listdata.columns columns is the one the recycler
            // receives.
            layoutManager = new GridLayoutManager(activity, listdata.columns);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setLayoutManager(layoutManager);
            subCategoryAdapter = new SubCategoryAdapter(activity, listdata.data);
            recyclerView.setAdapter(subCategoryAdapter);
        }
    }

    /**
     * Appends a slider section: hides the recycler, shows the banner container, applies header,
     * button, colour, size, margin and padding from the feed, then adds one slide per data entry.
     * listdata.style and listdata.show must be non-null, since both are read without checks.
     */
    public final void addSliderSection(HomeFeedModel.Listdata listdata) {
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sub_category_recyclerview, null);
        categoryLayout.addView(view);
        SliderLayout mDemoSlider = view.findViewById(R.id.imageSlider);
        LinearLayout bannerlayout = view.findViewById(R.id.bannerlayout);
        RelativeLayout header = view.findViewById(R.id.llrelative);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        RelativeLayout llContent = view.findViewById(R.id.llContent);
        RelativeLayout sliderlayout=view.findViewById(R.id.slider_layout);
        TextView btnTitle = view.findViewById(R.id.btnTitle);
        ImageView videoPlayButton = view.findViewById(R.id.videoplaybutton);
        recyclerView = view.findViewById(R.id.rv_horizental_category);
        recyclerView.setVisibility(View.GONE);
        bannerlayout.setVisibility(View.VISIBLE);
        // Size and margins below both write into this one params object of bannerlayout.
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)bannerlayout.getLayoutParams();
        HomeFeedModel.Style style = listdata.style;
        float scale = activity.getResources().getDisplayMetrics().density;

        // Either flag shows the header with the feed title, as in grid sections.
        if (listdata.show.header || listdata.show.title) {
            header.setVisibility(View.VISIBLE);
            tvTitle.setText(listdata.title);
        }

        // show.button is a Boolean, checked for null before unboxing; the button needs both that
        // flag true and a button object, and button.style must then be present.
        if (listdata.show.button != null && listdata.show.button && listdata.button != null) {
            header.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.VISIBLE);
            btnTitle.setText(listdata.button.title);
            String BgColor = listdata.button.style.bgcolor;

            if (BgColor != null)
                llContent.setBackgroundColor(Color.parseColor(BgColor));

            String textColor = listdata.button.style.textcolor;
            if (textColor != null)
                btnTitle.setTextColor(Color.parseColor(textColor));
        }

        // The background colour goes on slider_layout, while padding below goes on bannerlayout.
        if (listdata.style.bgcolor != null)
            sliderlayout.setBackgroundColor(Color.parseColor(listdata.style.bgcolor));

        // A missing height or width keeps the current value. A width that converts to 0 px means
        // full width (MATCH_PARENT).
        if (style != null && (style.height != null||style.width != null)) {
            final int height = style.height != null ? (int) (style.height * scale + 0.5f) : params.height;
            final int width = style.width != null ? (int)(style.width*scale+0.5f) : params.width;
            params.height = height;
            // For example, width 0 dp gives 0 * scale + 0.5 truncated to 0 px, which selects
            // MATCH_PARENT; a null width keeps the current params.width.
            if (width == 0) {
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            } else {
                params.width = width;
            }
        }

        // Margins use the same rule as the other sections: a positive "all" wins, otherwise each
        // side defaults to 0.
        if (listdata.style.margin != null) {
            int left = 0, right = 0, top = 0, bottom = 0;
            int marginAll = listdata.style.margin.all != null ? listdata.style.margin.all : 0;

            if(marginAll>0){
                left=right=bottom=top=marginAll;
            }else{
                left =listdata.style.margin.left != null?listdata.style.margin.left:0;
                right= listdata.style.margin.right != null?listdata.style.margin.right:0;
                bottom=listdata.style.margin.bottom!= null?listdata.style.margin.bottom:0;
                top= listdata.style.margin.top != null?listdata.style.margin.top:0;
            }
            params.setMargins((int) (left * scale + 0.5f), (int) (top * scale + 0.5f), (int) (right * scale + 0.5f), (int) (bottom * scale + 0.5f));
        }

        if (listdata.style.padding != null) {
            int paddingleft=0, paddingtop=0, paddingright=0, paddingbottom=0;
            int paddingAll = listdata.style.padding.all != null ? listdata.style.padding.all : 0;

            if(paddingAll>0){
                paddingleft=paddingtop=paddingright=paddingbottom=paddingAll;
            }else {
                paddingleft = listdata.style.padding.left != null?listdata.style.padding.left:0;
                paddingright = listdata.style.padding.right != null?listdata.style.padding.right:0;
                paddingtop = listdata.style.padding.top != null?listdata.style.padding.top:0;
                paddingbottom = listdata.style.padding.bottom != null?listdata.style.padding.bottom:0;
            }
            // Padding is converted from dp the same way as the size and margins above.
            bannerlayout.setPadding((int) (paddingleft* scale + 0.5f), (int) (paddingtop * scale + 0.5f), (int) (paddingright * scale + 0.5f), (int) (paddingbottom * scale + 0.5f));
        }

        // Header styling is applied even when the header stayed hidden.
        AppUtils.applyStyle(activity,header,listdata.style.header);
        // Clears any slides the slider holds before the feed's entries are added.
        mDemoSlider.removeAllSliders();

        // Each data entry becomes one slide. Every slide shows the logas_place_holder drawable
        // when its image fails to load, and its click goes to BannerClickListener with that entry.
        for (int i = 0; i < listdata.data.size(); i++) {
            final HomeFeedModel.MainData mainData=listdata.data.get(i);
            Log.e(mainData.image.toString(),"banners1234");
            Picasso create=Picasso.get();
            create.load(mainData.image).error(R.drawable.logas_place_holder);
            BaseSliderView textSliderView = new DefaultSliderView(activity);
            // Each slide gets its own Picasso handle; the error drawable is also set on the slide
            // itself.
            textSliderView.setPicasso(create);
            textSliderView.image(mainData.image);
            textSliderView.error(R.drawable.logas_place_holder);
            textSliderView.setScaleType(BaseSliderView.ScaleType.Fit);
            textSliderView.setOnSliderClickListener(new BannerClickListener(this,mainData));
            // add the slide to the slider's adapter and refresh it
            mDemoSlider.addSlider(textSliderView);
        }

        // The page listener receives the play icon and the whole entry, so it can react to the
        // slide now showing.
        mDemoSlider.addOnPageChangeListener(new SliderPageListener(this, videoPlayButton, listdata));
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        // A custom indicator from the inflated layout is set after the preset, replacing the
        // preset position.
        mDemoSlider.setCustomIndicator((PagerIndicator) view.findViewById(R.id.sliderindicator));
        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
        mDemoSlider.setDuration(10000);
    }



}
