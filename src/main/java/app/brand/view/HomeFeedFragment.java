/*
 * Builds a scrollable home screen from a JSON feed. onCreateView reads the feed URL, wires
 * pull-to-refresh and calls fetchFeed. fetchFeed's success callback stores the raw response in the
 * static AppConfig.sortOrder and then calls populateFeed, which parses that string with Gson into
 * feed. populateFeed walks listdata in order, inflating one sub_category_recyclerview view per
 * entry and appending it to contentLayout, so sections appear in feed order. Grid and banner
 * entries are built inline, while slider and list entries go to addSliderSection and
 * addListSection; each builder converts dp values from the entry's style to pixels with the screen
 * density and reassigns the shared categoryList field.
 */
package app.brand.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.gson.GsonBuilder;
import com.potyvideo.slider.library.Animations.DescriptionAnimation;
import com.potyvideo.slider.library.Indicators.PagerIndicator;
import com.potyvideo.slider.library.SliderLayout;
import com.potyvideo.slider.library.SliderTypes.BaseSliderView;
import com.potyvideo.slider.library.SliderTypes.DefaultSliderView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.json.JSONObject;

import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

import app.core.AppConfig;
import app.adapters.HomeFeedAdapter;
import app.adapters.SubCategoryAdapter;
import app.network.CustomJsonRequest;
import app.network.ResultCallback;
import app.prefs.AppCacheHelper;
import app.util.AppUtils;
import app.util.StringUtils;

/**
 * HomeFeedFragment — renders the dynamic home page.
 * <p>
 * Feed data is fetched from the URL stored under the "fv_infocenter" flow value,
 * then rendered as banner images, sliders, grids, or lists inside
 * a LinearLayout.
 */
public class HomeFeedFragment extends Fragment {

    // ── UI ──────────────────────────────────────────────────────────────────

    public View rootView;
    /**
     * Receives one inflated child per feed entry; fetchFeed empties it before each rebuild so a
     * refresh replaces the sections instead of stacking a second copy below the first.
     */
    public LinearLayout contentLayout;
    /**
     * Its spinner is stopped in each of the three callbacks of fetchFeed, whether the request
     * succeeds, fails or errors.
     */
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Reassigned by every section builder, so after populateFeed finishes it points at the
     * RecyclerView of the last section built, not at any particular one.
     */
    public RecyclerView categoryList;

    // ── Data ─────────────────────────────────────────────────────────────────

    public HomeFeedModel feed;
    /**
     * Holds the adapter of the most recent grid section only; list sections use a local
     * SubCategoryAdapter and leave this field untouched.
     */
    public HomeFeedAdapter adapter;
    /**
     * Set by vertical grid and vertical list sections; a later section overwrites the manager
     * stored by an earlier one.
     */
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Read once per view creation; each pull-to-refresh reuses this value rather than reading the
     * flow value again.
     */
    public String feedUrl;

    // ── Lifecycle ────────────────────────────────────────────────────────────

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment framework attaches the returned view to
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_offer2, container, false);

        // Must be assigned before fetchFeed runs below, since the request is built with this URL.
        feedUrl = AppUtils.getFlowValue(getActivity(), "fv_infocenter");

        contentLayout = rootView.findViewById(R.id.home_layout);
        swipeRefresh = rootView.findViewById(R.id.offerswipelayout);
        swipeRefresh.setOnRefreshListener(new SearchRefreshListener(this));

        // Runs on every view creation, so returning to this fragment after its view was destroyed
        // triggers a fresh request and a full rebuild.
        fetchFeed();
        return rootView;
    }

    // ── Fetch ─────────────────────────────────────────────────────────────────

    /**
     * Fetches the home feed from the API using the standard CustomJsonRequest.
     * On success: stores the response, clears and repopulates the UI.
     */
    public final void fetchFeed() {
        HashMap<String, String> params = new HashMap<>();
        // The cached user id is the only request parameter; the same value is sent on every
        // refresh.
        params.put("user_id", AppCacheHelper.getCacheId(getContext()));

        new CustomJsonRequest(getActivity(), Boolean.TRUE, Boolean.TRUE,
                1, feedUrl, params, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // Stopping the spinner first means it stops even if parsing or building later
                    // throws.
                    swipeRefresh.setRefreshing(false);
                    // Without this clear, each refresh would append a full second set of sections
                    // under the old ones.
                    contentLayout.removeAllViews();
                    // The raw response is kept as a string in a static field; populateFeed reads
                    // it back from there, so this assignment must come before the call below, and
                    // the stored feed is shared by every instance of this fragment.
                    AppConfig.sortOrder = response.toString();
                    // Any exception while parsing or building (an unparseable color string, a
                    // missing field) lands in the catch below, leaving the sections already added
                    // on screen and the rest absent.
                    HomeFeedFragment.populateFeed(HomeFeedFragment.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(JSONObject response) {
                // On failure only the spinner is stopped; the sections already shown stay as they
                // were.
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onError(String errMsg) {
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    // ── View building ─────────────────────────────────────────────────────────

    /**
     * Populate the feed from the stored JSON response.
     * Routes each section to a banner image, a slider, a grid, or a list.
     */
    public static void populateFeed(HomeFeedFragment f) {
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        // Parses the string stored by fetchFeed, not the response object, so this method can only
        // run after fetchFeed has stored a response.
        f.feed = builder.create().fromJson(AppConfig.sortOrder, HomeFeedModel.class);

        // Entries are rendered strictly in list order, each appended to the bottom of
        // contentLayout.
        for (int i = 0; i < f.feed.listdata.size(); i++) {
            HomeFeedModel.Listdata data = f.feed.listdata.get(i);
            // Trimming lets values such as " grid " match; a value matching no case adds nothing,
            // and a null layout throws and is caught by fetchFeed.
            switch (data.layout.trim()) {
                case "grid":
                    // Grid of items in a RecyclerView
                    LayoutInflater gridInflater =
                            (LayoutInflater) f.getActivity().getSystemService("layout_inflater");
                    View gridView = gridInflater.inflate(
                            store.logastech.logas.logas.R.layout.sub_category_recyclerview, null);
                    f.contentLayout.addView(gridView);

                    LinearLayout linearLayout       = gridView.findViewById(R.id.bannerlayout);
                    LinearLayout ll_mainlayout      = gridView.findViewById(R.id.llMainlayout);
                    TextView tv_title               = gridView.findViewById(R.id.tvssTitle);
                    CardView cv_viewall             = gridView.findViewById(R.id.cvViewAlls);
                    RelativeLayout ll_content       = gridView.findViewById(R.id.llContent);
                    TextView btn_title              = gridView.findViewById(R.id.btnsTitle);
                    f.categoryList                  = gridView.findViewById(R.id.rv_horizental_category);
                    RelativeLayout rl_relative      = gridView.findViewById(R.id.llrelatives);

                    // A grid section shows only its RecyclerView, so the banner/slider container
                    // is hidden.
                    linearLayout.setVisibility(View.GONE);
                    HomeFeedModel.Padding padding   = data.style.padding;
                    // Density converts dp to pixels: px = dp * density + 0.5, truncated, which
                    // rounds to nearest for non-negative values.
                    float scale                     = f.getContext().getResources().getDisplayMetrics().density;

                    if (data.style.bgcolor != null) {
                        ll_mainlayout.setBackgroundColor(Color.parseColor(data.style.bgcolor));
                    }
                    if (padding != null) {
                        // A positive all overrides every side; otherwise each side uses its own
                        // value or 0. Example: all 0, top 4, others null, density 2.0 gives top 8
                        // px and the other sides 0 px.
                        int all = padding.all != null ? padding.all : 0;
                        int top    = all > 0 ? all : (padding.top    != null ? padding.top    : 0);
                        int bottom = all > 0 ? all : (padding.bottom != null ? padding.bottom : 0);
                        int right  = all > 0 ? all : (padding.right  != null ? padding.right  : 0);
                        int left   = all > 0 ? all : (padding.left   != null ? padding.left   : 0);
                        ll_mainlayout.setPadding(
                                (int)(left   * scale + 0.5f),
                                (int)(top    * scale + 0.5f),
                                (int)(right  * scale + 0.5f),
                                (int)(bottom * scale + 0.5f));
                    }
                    // Either flag reveals the header row and fills in the section title.
                    if (data.show.header || data.show.title) {
                        rl_relative.setVisibility(View.VISIBLE);
                        tv_title.setText(data.title);
                    }
                    if (AppUtils.isNotEmpty(data.style.textcolor)) {
                        tv_title.setTextColor(Color.parseColor(data.style.textcolor));
                    }
                    // show.button is a nullable Boolean, so null counts as false before unboxing.
                    if (data.show.button != null && data.show.button) {
                        if (data.button.style.bgcolor != null) {
                            ll_content.setBackgroundColor(Color.parseColor(data.button.style.bgcolor));
                        }
                        if (data.button.style.textcolor != null) {
                            btn_title.setTextColor(Color.parseColor(data.button.style.textcolor));
                        }
                        // The header row is shown for a button even when show.header and
                        // show.title are both false.
                        rl_relative.setVisibility(View.VISIBLE);
                        ll_content.setVisibility(View.VISIBLE);
                        btn_title.setText(data.button.title);
                    }
                    // Margins follow the same all-overrides-sides rule as padding and are written
                    // straight into the existing layout params of llMainlayout.
                    if (data.style.margin != null) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_mainlayout.getLayoutParams();
                        HomeFeedModel.Margin margin = data.style.margin;
                        int mAll = margin.all != null ? margin.all : 0;
                        int mTop    = mAll > 0 ? mAll : (margin.top    != null ? margin.top    : 0);
                        int mBottom = mAll > 0 ? mAll : (margin.bottom != null ? margin.bottom : 0);
                        int mRight  = mAll > 0 ? mAll : (margin.right  != null ? margin.right  : 0);
                        int mLeft   = mAll > 0 ? mAll : (margin.left   != null ? margin.left   : 0);
                        params.setMargins(
                                (int)(mLeft   * scale + 0.5f),
                                (int)(mTop    * scale + 0.5f),
                                (int)(mRight  * scale + 0.5f),
                                (int)(mBottom * scale + 0.5f));
                    }
                    // Exact, case-sensitive match; any other orientation value, including
                    // "Vertical", takes the horizontal branch.
                    if (data.orientation.equals("vertical")) {
                        f.categoryList.setHasFixedSize(true);
                        f.categoryList.setItemAnimator(new DefaultItemAnimator());
                        f.layoutManager = new LinearLayoutManager(f.getContext(), 1, false);
                        // The grid uses columns spans per row. Example: columns 3 lays items out
                        // three to a row, scrolling vertically.
                        f.layoutManager = new GridLayoutManager(f.getContext(), data.columns);
                        f.categoryList.setLayoutManager(f.layoutManager);
                        // The adapter receives both the item list and the whole entry.
                        f.adapter = new HomeFeedAdapter(f.getContext(), data.data, data);
                        f.categoryList.setAdapter(f.adapter);
                    } else {
                        f.categoryList.setHasFixedSize(true);
                        // Orientation 0 is horizontal, so rows gives the number of stacked rows
                        // that scroll sideways together. Example: rows 2 shows items two high.
                        GridLayoutManager manager = new GridLayoutManager(f.getContext(), data.rows, 0, false);
                        f.categoryList.setLayoutManager(manager);
                        f.adapter = new HomeFeedAdapter(f.getContext(), data.data, data);
                        f.categoryList.setAdapter(f.adapter);
                    }
                    break;

                case "slider":
                    // Slider entries are built by an instance method that reads contentLayout and
                    // categoryList from this same fragment.
                    f.addSliderSection(f.feed.listdata.get(i));
                    break;

                case "banner":
                    // Single-image banner
                    LayoutInflater bannerInflater =
                            (LayoutInflater) f.getActivity().getSystemService("layout_inflater");
                    View bannerView = bannerInflater.inflate(
                            store.logastech.logas.logas.R.layout.sub_category_recyclerview, null);
                    f.contentLayout.addView(bannerView);

                    LinearLayout bannerLayout       = bannerView.findViewById(R.id.bannerlayout);
                    LinearLayout bannerMainLayout   = bannerView.findViewById(R.id.llMainlayout);
                    TextView bannerTvTitle          = bannerView.findViewById(R.id.tvTitle);
                    CardView bannerCvViewAll        = bannerView.findViewById(R.id.cvViewAll);
                    RelativeLayout bannerLlContent  = bannerView.findViewById(R.id.llContent);
                    TextView bannerBtnTitle         = bannerView.findViewById(R.id.btnTitle);
                    f.categoryList                  = bannerView.findViewById(R.id.rv_horizental_category);
                    // A banner shows only the image frame, so both the list and the banner/slider
                    // container are hidden.
                    f.categoryList.setVisibility(View.GONE);

                    bannerLayout.setVisibility(View.GONE);
                    FrameLayout bannerImageLayout = bannerView.findViewById(R.id.cvBannerImage);
                    ImageView bannerImage        = bannerView.findViewById(R.id.categoryImage);
                    ImageView bannerPlayBtn      = bannerView.findViewById(R.id.videoplaybutton);

                    float bannerDensity = f.getContext().getResources().getDisplayMetrics().density;
                    // style.height is required here: a null height throws on intValue. Example:
                    // height 150 at density 3.0 gives 450.5, truncated to 450 px.
                    int bannerHeight = (int)(data.style.height.intValue() * bannerDensity + 0.5f);
                    // A missing width becomes 0, which the check below treats as keep the layout's
                    // own width.
                    int bannerWidth  = data.style.width != null ? (int)(data.style.width.intValue()  * bannerDensity + 0.5f) : 0;
                    bannerImage.requestLayout();
                    bannerImage.getLayoutParams().height = bannerHeight;
                    if (data.style.margin != null) {
                        LinearLayout.LayoutParams bannerParams = (LinearLayout.LayoutParams) bannerMainLayout.getLayoutParams();
                        HomeFeedModel.Margin margin = data.style.margin;
                        int mAll = margin.all != null ? margin.all : 0;
                        int mTop    = mAll > 0 ? mAll : (margin.top    != null ? margin.top    : 0);
                        int mBottom = mAll > 0 ? mAll : (margin.bottom != null ? margin.bottom : 0);
                        int mRight  = mAll > 0 ? mAll : (margin.right  != null ? margin.right  : 0);
                        int mLeft   = mAll > 0 ? mAll : (margin.left   != null ? margin.left   : 0);
                        bannerParams.setMargins(
                                (int)(mLeft   * bannerDensity + 0.5f),
                                (int)(mTop    * bannerDensity + 0.5f),
                                (int)(mRight  * bannerDensity + 0.5f),
                                (int)(mBottom * bannerDensity + 0.5f));
                    }
                    if (bannerWidth > 0) {
                        bannerImage.getLayoutParams().width = bannerWidth;
                    }
                    // Caps the drawn image at the same pixel height that was just set on the
                    // layout params.
                    bannerImage.setMaxHeight(bannerHeight);
                    bannerImageLayout.setVisibility(View.VISIBLE);
                    HomeFeedModel.APiVideos bannerVideo = data.video;
                    // The play icon appears only when the entry has a video with a path; the image
                    // itself takes the click either way.
                    bannerPlayBtn.setVisibility(bannerVideo != null && bannerVideo.path != null ? View.VISIBLE : View.GONE);
                    // Glide loads data.image into the view, bound to the fragment's context.
                    Glide.with(f.getContext()).load(data.image).into(bannerImage);
                    bannerImage.setOnClickListener(new FeedItemClickListener2(f, data));
                    break;

                case "list":
                    // List entries are delegated the same way as sliders, with the current entry.
                    f.addListSection(f.feed.listdata.get(i));
                    break;
            }
        }
    }

    // ── Section builders ──────────────────────────────────────────────────────

    /** Adds a list section for a "list" layout entry; only vertical lists get a layout manager and adapter. */
    public final void addListSection(HomeFeedModel.Listdata data) {
        LayoutInflater inflater =
                (LayoutInflater) getActivity().getSystemService("layout_inflater");
        View view = inflater.inflate(
                R.layout.sub_category_recyclerview, null);
        contentLayout.addView(view);

        LinearLayout listMainLayout     = view.findViewById(R.id.llMainlayout);
        TextView tv_title               = view.findViewById(R.id.tvTitle);
        CardView cv_viewall             = view.findViewById(R.id.cvViewAll);
        RelativeLayout ll_content       = view.findViewById(R.id.llContent);
        TextView btn_title              = view.findViewById(R.id.btnTitle);
        // Replaces the shared categoryList with this section's list, which is the one configured
        // below.
        categoryList                    = view.findViewById(R.id.rv_horizental_category);
        LinearLayout bannerLinear       = view.findViewById(R.id.bannerlayout);

        // A list section shows only its RecyclerView, so the banner/slider container is hidden.
        bannerLinear.setVisibility(View.GONE);
        SliderLayout imageSlider        = view.findViewById(R.id.imageSlider);
        RelativeLayout include          = view.findViewById(R.id.include);

        // Apply margins
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Same margin rule as the grid: a positive all wins over the individual sides, and missing
        // sides count as 0.
        if (data.style.margin != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listMainLayout.getLayoutParams();
            HomeFeedModel.Margin margin = data.style.margin;
            int mAll    = margin.all  != null ? margin.all  : 0;
            int mTop    = mAll > 0 ? mAll : (margin.top    != null ? margin.top    : 0);
            int mBottom = mAll > 0 ? mAll : (margin.bottom != null ? margin.bottom : 0);
            int mRight  = mAll > 0 ? mAll : (margin.right  != null ? margin.right  : 0);
            int mLeft   = mAll > 0 ? mAll : (margin.left   != null ? margin.left   : 0);
            params.setMargins(
                    (int)(mLeft   * scale + 0.5f),
                    (int)(mTop    * scale + 0.5f),
                    (int)(mRight  * scale + 0.5f),
                    (int)(mBottom * scale + 0.5f));
        }

        // Apply padding
        HomeFeedModel.Padding padding = data.style.padding;
        // Padding uses the same rule. Example: all 6 at density 1.5 gives 9.5, truncated to 9 px
        // on all four sides.
        if (padding != null) {
            int pAll    = padding.all   != null ? padding.all   : 0;
            int pTop    = pAll > 0 ? pAll : (padding.top    != null ? padding.top    : 0);
            int pBottom = pAll > 0 ? pAll : (padding.bottom != null ? padding.bottom : 0);
            int pRight  = pAll > 0 ? pAll : (padding.right  != null ? padding.right  : 0);
            int pLeft   = pAll > 0 ? pAll : (padding.left   != null ? padding.left   : 0);
            listMainLayout.setPadding(
                    (int)(pLeft   * scale + 0.5f),
                    (int)(pTop    * scale + 0.5f),
                    (int)(pRight  * scale + 0.5f),
                    (int)(pBottom * scale + 0.5f));
        }

        // Unlike the grid case this match ignores case, so "Vertical" and "VERTICAL" both get a
        // layout manager and adapter here.
        if (data.orientation.equalsIgnoreCase("vertical")) {
            categoryList.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(getContext(), 1, false);
            StringUtils.setupRecyclerView(categoryList);
            categoryList.setLayoutManager(layoutManager);
            // This adapter receives only the item list, not the entry, so per-entry style is not
            // passed to it.
            SubCategoryAdapter listAdapter = new SubCategoryAdapter(getContext(), data.data);
            categoryList.setAdapter(listAdapter);
        }
    }

    /** Adds an image-slider section for a "slider" layout entry. */
    public final void addSliderSection(HomeFeedModel.Listdata data) {
        LayoutInflater inflater =
                (LayoutInflater) getActivity().getSystemService("layout_inflater");
        View view = inflater.inflate(
                R.layout.sub_category_recyclerview, null);
        contentLayout.addView(view);

        SliderLayout imageSlider        = view.findViewById(R.id.imageSlider);
        LinearLayout bannerLayout       = view.findViewById(R.id.bannerlayout);
        ImageView videoplaybutton       = view.findViewById(R.id.videoplaybutton);
        RelativeLayout slider_relative  = view.findViewById(R.id.llrelative);
        TextView tv_title               = view.findViewById(R.id.tvTitle);
        RelativeLayout ll_content       = view.findViewById(R.id.llContent);
        TextView btn_title              = view.findViewById(R.id.btnTitle);
        RelativeLayout slider_Layout    = view.findViewById(R.id.slider_layout);
        categoryList                    = view.findViewById(R.id.rv_horizental_category);

        // A slider section uses the banner container and hides the RecyclerView.
        categoryList.setVisibility(View.GONE);
        bannerLayout.setVisibility(View.VISIBLE);

        // These params are mutated in place by both the sizing block and the margin block below,
        // so both changes land on the same object before the view is first laid out.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerLayout.getLayoutParams();
        float scale = getContext().getResources().getDisplayMetrics().density;

        // Sizing runs when either height or width is set. A missing height keeps the layout's
        // height, and a missing width counts as 0. A width
        // that rounds to 0 becomes MATCH_PARENT. Example: height 180 at density 2.0 gives 360 px.
        if (data.style != null && (data.style.height != null || data.style.width != null)) {
            int height = data.style.height != null ? (int)(data.style.height.intValue() * scale + 0.5f) : params.height;
            int width  = data.style.width  != null ? (int)(data.style.width.intValue()  * scale + 0.5f) : 0;
            params.height = height;
            if (width == 0) {
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            } else {
                params.width = width;
            }
        }

        // The same all-overrides-sides rule applies, here written to bannerLayout's padding.
        if (data.style.padding != null) {
            HomeFeedModel.Padding padding = data.style.padding;
            int pAll    = padding.all    != null ? padding.all    : 0;
            int pTop    = pAll > 0 ? pAll : (data.style.padding.top    != null ? data.style.padding.top    : 0);
            int pBottom = pAll > 0 ? pAll : (data.style.padding.bottom != null ? data.style.padding.bottom : 0);
            int pRight  = pAll > 0 ? pAll : (data.style.padding.right  != null ? data.style.padding.right  : 0);
            int pLeft   = pAll > 0 ? pAll : (data.style.padding.left   != null ? data.style.padding.left   : 0);
            bannerLayout.setPadding(
                    (int)(pLeft   * scale + 0.5f),
                    (int)(pTop    * scale + 0.5f),
                    (int)(pRight  * scale + 0.5f),
                    (int)(pBottom * scale + 0.5f));
        }

        // Color.parseColor throws on a string it cannot read; that aborts the remaining sections
        // via fetchFeed's catch.
        if (data.style.bgcolor != null) {
            bannerLayout.setBackgroundColor(Color.parseColor(data.style.bgcolor));
        }

        AppUtils.applyStyle(getActivity(), slider_relative, data.style.header);

        // Margins go into the same params object that received the height and width above.
        if (data.style.margin != null) {
            HomeFeedModel.Margin margin = data.style.margin;
            int mAll    = margin.all  != null ? margin.all  : 0;
            int mTop    = mAll > 0 ? mAll : (margin.top    != null ? margin.top    : 0);
            int mBottom = mAll > 0 ? mAll : (margin.bottom != null ? margin.bottom : 0);
            int mRight  = mAll > 0 ? mAll : (margin.right  != null ? margin.right  : 0);
            int mLeft   = mAll > 0 ? mAll : (margin.left   != null ? margin.left   : 0);
            params.setMargins(
                    (int)(mLeft   * scale + 0.5f),
                    (int)(mTop    * scale + 0.5f),
                    (int)(mRight  * scale + 0.5f),
                    (int)(mBottom * scale + 0.5f));
        }

        // Either flag reveals the header row and sets the title text.
        if (data.show.header || data.show.title) {
            slider_relative.setVisibility(View.VISIBLE);
            tv_title.setText(data.title);
        }

        // Besides the nullable flag, the button object itself must be present before its style and
        // title are read.
        if (data.show.button != null && data.show.button && data.button != null) {
            if (data.button.style.bgcolor != null) {
                ll_content.setBackgroundColor(Color.parseColor(data.button.style.bgcolor));
            }
            if (data.button.style.textcolor != null) {
                btn_title.setTextColor(Color.parseColor(data.button.style.textcolor));
            }
            // The header row is made visible whenever a button is shown, even with the title
            // hidden.
            slider_relative.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.VISIBLE);
            btn_title.setText(data.button.title);
        }

        // Clears any slides before adding one per item, so the slider holds exactly the entry's
        // items.
        imageSlider.removeAllSliders();
        int size = data.data.size();
        // One slide per item, in item order. Example: an entry with three items yields three
        // pages.
        for (int i = 0; i < size; i++) {
            HomeFeedModel.MainData image = data.data.get(i);
            Picasso requester = Picasso.get();
            requester.load(image.image)
                    .error(store.logastech.logas.logas.R.drawable.logas_place_holder);
            // Each slide shows its item's image through Picasso, falls back to the placeholder
            // drawable on error and is scaled to fit.
            BaseSliderView sliderView = new DefaultSliderView(getContext());
            sliderView.setPicasso(requester);
            sliderView.image(image.image);
            sliderView.error(store.logastech.logas.logas.R.drawable.logas_place_holder);
            sliderView.setScaleType(BaseSliderView.ScaleType.Fit);
            // The click listener receives the fragment and this slide's item.
            sliderView.setOnSliderClickListener(new BannerClickListener(this, image));
            imageSlider.addSlider(sliderView);
        }

        // The page-change listener receives the play-button view and the whole entry.
        imageSlider.addOnPageChangeListener(new FeedPageChangeListener(this, videoplaybutton, data));
        imageSlider.setPresetTransformer(SliderLayout.Transformer.Default);
        imageSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        imageSlider.setCustomIndicator((PagerIndicator) view.findViewById(R.id.sliderindicator));
        imageSlider.setCustomAnimation(new DescriptionAnimation());
        imageSlider.setDuration(10000L);
    }
}
