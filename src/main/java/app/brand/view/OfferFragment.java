/*
 * Builds the offers screen from a server feed. fetchFeed sends a request to the feed URL, stores
 * the JSON reply in AppConfig.sortOrder, and populateFeed parses that string into a HomeFeedModel
 * and adds one inflated section to homeLayout for each listdata entry, in feed order. Each entry's
 * layout string picks how it is drawn: banner and grid are built inline, while slider and list go
 * through addSliderSection and addListSection. Style sizes from the feed are dp values turned into
 * pixels with the screen density, and a positive margin or padding "all" value overrides the
 * per-side values. The shared fields rowRecyclerView, layoutManager and feedAdapter are reassigned
 * by the sections that use them, so after a build they refer to the last such section.
 */
package app.brand.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.GsonBuilder;
import com.potyvideo.slider.library.Animations.DescriptionAnimation;
import com.potyvideo.slider.library.Indicators.PagerIndicator;
import com.potyvideo.slider.library.SliderLayout;
import com.potyvideo.slider.library.SliderTypes.BaseSliderView;
import com.potyvideo.slider.library.SliderTypes.DefaultSliderView;
import com.potyvideo.slider.library.Tricks.ViewPagerEx;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

import app.core.AppConfig;
import app.core.ApiUrls;
import app.adapters.HomeFeedAdapter;
import app.adapters.SubCategoryAdapter;
import app.network.HttpApiTask;
import app.network.ResultCallback;
import app.util.AppUtils;
import app.util.StringUtils;

/**
 * Implements the slider click and page-change interfaces, but those callbacks at the end of the
 * class have empty bodies; per-slide taps and page changes are handled by the listeners attached
 * in addSliderSection.
 */
public class OfferFragment extends Fragment implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    /**
     * Recycler view of the most recently built section; banner, grid, slider and list sections all
     * reassign it, so it never holds earlier rows.
     */
    public RecyclerView rowRecyclerView;
    /**
     * Adapter of the last grid section built; each grid creates a new HomeFeedAdapter over its own
     * entry's items.
     */
    public HomeFeedAdapter feedAdapter;
    /**
     * Layout manager of the last grid or vertical list section built.
     */
    public RecyclerView.LayoutManager layoutManager;


    /**
     * Feed parsed by populateFeed from AppConfig.sortOrder; it is replaced on every successful
     * fetch.
     */
    public HomeFeedModel feedModel;


    public View rootView;

    /**
     * Receives one inflated section per feed entry. It is cleared before each rebuild so refreshed
     * content does not stack under the old sections.
     */
    public LinearLayout homeLayout;

    /**
     * The refresh spinner is stopped in every outcome of fetchFeed: success, failure and error.
     */
    public SwipeRefreshLayout refreshLayout;


    /**
     * homeLayout and refreshLayout must be assigned before fetchFeed runs, because its callbacks
     * use both of them.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_offer2, container, false);

        homeLayout = rootView.findViewById(R.id.home_layout);

        refreshLayout = rootView.findViewById(R.id.offerswipelayout);
        refreshLayout.setOnRefreshListener(new HomeRefreshListener(this));

        fetchFeed();
        return rootView;
    }


    /**
     * Sends the request with a single user_id pair and routes the reply through three callbacks.
     * Success rebuilds the screen; failure and error only stop the spinner.
     */
    public final void fetchFeed() {
        ArrayList<NameValuePair> basicNameValuePairs = new ArrayList<>();
        basicNameValuePairs.add(new BasicNameValuePair("user_id", null));

        new HttpApiTask(getActivity(), true, true, false, basicNameValuePairs, ApiUrls.feedUrl, new ResultCallback() {

            @Override
            public void onSuccess(JSONObject response) {
                // Any exception while clearing or rebuilding is printed and swallowed, including a
                // Gson parse failure or a bad colour string in populateFeed. The spinner has
                // already stopped by then, and sections added before the exception stay on screen.
                try {
                    refreshLayout.setRefreshing(false);
                    // Old sections are removed before the rebuild. Without this, each refresh
                    // would append a second copy of the feed below the first.
                    homeLayout.removeAllViews();
                    // populateFeed reads the raw reply from this static field rather than taking
                    // it as an argument, so it must be stored first.
                    AppConfig.sortOrder = response.toString();
                    OfferFragment.populateFeed(OfferFragment.this);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failure and error leave homeLayout untouched, so the previously built feed stays
            // visible.
            @Override
            public void onFailure(JSONObject response) {
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(String error) {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Static, so the fragment is passed in explicitly. It walks listdata in order and appends each
     * section to homeLayout as it goes. An entry whose trimmed layout is none of banner, slider,
     * list or grid matches no case and adds nothing.
     */
    public static void populateFeed(OfferFragment fragment) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        fragment.feedModel = gsonBuilder.create().fromJson(AppConfig.sortOrder, HomeFeedModel.class);
        for (int i = 0; i < fragment.feedModel.listdata.size(); i++) {
            HomeFeedModel.Listdata data = fragment.feedModel.listdata.get(i);
            // trim() lets a value such as " grid " still match. The switch is otherwise
            // case-sensitive, so "Grid" is skipped.
            switch (data.layout.trim()) {
                // A banner reuses the shared section layout. It hides the slider block and the
                // recycler view and shows one image, sized from style, with an optional play icon.
                case "banner":
                    LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // The layout is inflated with a null parent, so homeLayout supplies default
                    // layout params when the view is added.
                    View view = inflater.inflate(R.layout.sub_category_recyclerview, null);

                    // The view is added before it is configured, which keeps sections in feed
                    // order inside homeLayout.
                    fragment.homeLayout.addView(view);
                    final LinearLayout bannerlayout = view.findViewById(R.id.bannerlayout);

                    bannerlayout.setVisibility(View.GONE);

                    final LinearLayout mainlayout = view.findViewById(R.id.llMainlayout);
                    final TextView tvTitle = view.findViewById(R.id.tvTitle);
                    final CardView cvViewAll = view.findViewById(R.id.cvViewAll);
                    final RelativeLayout llContent = view.findViewById(R.id.llContent);
                    final TextView btnTitle = view.findViewById(R.id.btnTitle);
                    fragment.rowRecyclerView = view.findViewById(R.id.rv_horizental_category);
                    fragment.rowRecyclerView.setVisibility(View.GONE);
                    bannerlayout.setVisibility(View.GONE);
                    final FrameLayout cvBannerImage = view.findViewById(R.id.cvBannerImage);
                    final ImageView categoryImage = view.findViewById(R.id.categoryImage);
                    final ImageView videoplayexo = view.findViewById(R.id.videoplaybutton);

                    // The density factor turns the feed's dp values into pixels, for example 2.0
                    // on a screen with twice the baseline density.
                    float scale = fragment.getContext().getResources().getDisplayMetrics().density;


                    // Adding 0.5 before the cast rounds to the nearest pixel. For example, 150 dp
                    // at density 2.0 gives 300.5, which becomes 300, and at density 1.5 gives
                    // 225.5, which becomes 225. style.height is unboxed here, so banner entries
                    // need it set.
                    int heights = (int) (data.style.height * scale + 0.5f);

                    // A missing width becomes 0. The widths > 0 check below then leaves the
                    // image's inflated width unchanged.
                    int widths = data.style.width != null ? (int) (data.style.width * scale + 0.5f) : 0;
                    categoryImage.requestLayout();
                    categoryImage.getLayoutParams().height = heights;
                    // The cast assumes llMainlayout's parent in the layout file is a LinearLayout.
                    // A positive "all" replaces every side: all=8 with left=4 gives 8 dp on all
                    // four sides. When all is null or 0, each side uses its own value, or 0 if
                    // that is unset.
                    if (data.style.margin != null) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mainlayout.getLayoutParams();
                        int top4, bottom, right, left, all;
                        all = data.style.margin.all != null ? data.style.margin.all : 0;
                        left = all > 0 ? all : (data.style.margin.left != null ? data.style.margin.left : 0);
                        right = all > 0 ? all : (data.style.margin.right != null ? data.style.margin.right : 0);
                        top4 = all > 0 ? all : (data.style.margin.top != null ? data.style.margin.top : 0);
                        bottom = all > 0 ? all : (data.style.margin.bottom != null ? data.style.margin.bottom : 0);
                        layoutParams.setMargins((int) (left * scale + 0.5f),
                                (int) (top4 * scale + 0.5f),
                                (int) (right * scale + 0.5f),
                                (int) (bottom * scale + 0.5f)
                        );
                    }
                    if (widths > 0) {
                        categoryImage.getLayoutParams().width = widths;
                    }
                    // The maximum height is capped at the same pixel value just set as the layout
                    // height.
                    categoryImage.setMaxHeight(heights);
                    cvBannerImage.setVisibility(View.VISIBLE);
                    // The play icon shows only when the entry has a video object with a non-null
                    // path; a video without a path hides it.
                    videoplayexo.setVisibility(data.video != null && data.video.path != null ? View.VISIBLE : View.GONE);
                    // Glide loads the image asynchronously into categoryImage, so the section
                    // appears before its picture does.
                    Glide.with(fragment.getContext()).load(data.image).into(categoryImage);
                    categoryImage.setOnClickListener(new FeedSecondaryItemClickListener(fragment, data));

                    break;
                // Slider and list entries are built by instance methods on the same fragment,
                // which append to the same homeLayout.
                case "slider":
                    fragment.addSliderSection(fragment.feedModel.listdata.get(i));

                    break;
                case "list":
                    fragment.addListSection(fragment.feedModel.listdata.get(i));

                    break;
                // A grid shows an optional title row and button, a background colour or image,
                // padding and margin, then a recycler view of the entry's items using
                // HomeFeedAdapter.
                case "grid":
                    LayoutInflater infle = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view2 = infle.inflate(R.layout.sub_category_recyclerview, null);

                    fragment.homeLayout.addView(view2);
                    LinearLayout bannerGrid = view2.findViewById(R.id.bannerlayout);

                    bannerGrid.setVisibility(View.GONE);
                    final LinearLayout llMainlayout = view2.findViewById(R.id.llMainlayout);
                    final TextView tvTitle1 = view2.findViewById(R.id.tvssTitle);
                    final CardView cvViewAll1 = view2.findViewById(R.id.cvViewAlls);
                    final RelativeLayout llContents = view2.findViewById(R.id.llContent);
                    final TextView btnTitle1 = view2.findViewById(R.id.btnsTitle);
                    fragment.rowRecyclerView = view2.findViewById(R.id.rv_horizental_category);
                    RelativeLayout llrelative = view2.findViewById(R.id.llrelatives);

                    HomeFeedModel.Style style = data.style;
                    HomeFeedModel.Padding padding = style.padding;
                    float scale1 = fragment.getContext().getResources().getDisplayMetrics().density;
                    // Color.parseColor accepts forms like #RRGGBB, #AARRGGBB and some colour
                    // names. An unparsable string throws IllegalArgumentException, which the catch
                    // in fetchFeed swallows, stopping the build at this section.
                    if (style.bgcolor != null) {
                        llMainlayout.setBackgroundColor(Color.parseColor(style.bgcolor));
                    }
                    // Padding uses the same all-over-sides rule, applied inside llMainlayout. For
                    // example, top=6 with the other sides unset at density 2.0 gives 12.5, which
                    // becomes 12 px on top and 0 on the other sides.
                    if (padding != null) {
                        int top3, bottom, right1, left1, all;
                        all = padding.all != null ? padding.all : 0;
                        left1 = all > 0 ? all : (padding.left != null ? padding.left : 0);
                        right1 = all > 0 ? all : (padding.right != null ? padding.right : 0);
                        top3 = all > 0 ? all : (padding.top != null ? padding.top : 0);
                        bottom = all > 0 ? all : (padding.bottom != null ? padding.bottom : 0);
                        llMainlayout.setPadding((int) (left1 * scale1 + 0.5f),
                                (int) (top3 * scale1 + 0.5f),
                                (int) (right1 * scale1 + 0.5f),
                                (int) (bottom * scale1 + 0.5f));
                    }
                    // Android refuses network I/O on the main thread, so the download runs on a
                    // pool thread. The loop keeps building sections meanwhile, so the image can
                    // arrive after the rest of the feed is on screen.
                    if (style.bgimage != null) {

                        // The background image is downloaded on a worker thread and set on the
                        // main thread
                        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                            StrictMode.setThreadPolicy(policy);
                            Bitmap bitmap = null;
                            String url = style.bgimage;
                            try {
                                URL url2 = new URL(url);
                                // instrument wraps the connection so Firebase Performance
                                // Monitoring records the request; the result is then used as a
                                // plain HttpURLConnection.
                                HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url2.openConnection());

                                connection.setDoInput(true);
                                connection.connect();
                                InputStream input = connection.getInputStream();

                                // decodeStream returns null when the received bytes are not a
                                // decodable image.
                                bitmap = BitmapFactory.decodeStream(input);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // When the drawable is posted, it replaces any bgcolor set above,
                            // because both calls set the same view background.
                            Drawable dw = new BitmapDrawable(bitmap);
                            Log.e("123456789", style.bgimage);
                            llMainlayout.post(() -> llMainlayout.setBackgroundDrawable(dw));
                        });
                    }
                    // The title row appears when either show.header or show.title is true. Both
                    // flags are used without a null check, unlike show.button below.
                    if (data.show.header || data.show.title) {
                        llrelative.setVisibility(View.VISIBLE);
                        tvTitle1.setText(data.title);
                    }
                    if (AppUtils.isNotEmpty(style.textcolor)) {

                        tvTitle1.setTextColor(Color.parseColor(style.textcolor));
                    }

                    // show.button is a nullable Boolean, and null counts as hidden. When it is
                    // true, data.button and its style are read without further checks, so the feed
                    // must supply them.
                    if (data.show.button != null && data.show.button) {
                        if (data.button.style.bgcolor != null) {
                            llContents.setBackgroundColor(Color.parseColor(data.button.style.bgcolor));
                        }
                        if (data.button.style.textcolor != null) {
                            btnTitle1.setTextColor(Color.parseColor(data.button.style.textcolor));
                        }
                        // Showing the button also forces the header row visible, even when
                        // show.header and show.title are both false.
                        llrelative.setVisibility(View.VISIBLE);
                        llContents.setVisibility(View.VISIBLE);
                        btnTitle1.setText(data.button.title);
                    }


                    // Margins follow the same rule. For example, all=0 and left=12 at density 1.5
                    // gives 18.5, which becomes 18 px on the left only.
                    if (data.style.margin != null) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llMainlayout.getLayoutParams();

                        HomeFeedModel.Margin margin = data.style.margin;
                        int top3, bottom, right2, left2, all;
                        all = margin.all != null ? margin.all : 0;
                        left2 = all > 0 ? all : (margin.left != null ? margin.left : 0);
                        right2 = all > 0 ? all : (margin.right != null ? margin.right : 0);
                        top3 = all > 0 ? all : (margin.top != null ? margin.top : 0);
                        bottom = all > 0 ? all : (margin.bottom != null ? margin.bottom : 0);
                        layoutParams.setMargins((int) (left2 * scale1 + 0.5f),
                                (int) (top3 * scale1 + 0.5f),
                                (int) (right2 * scale1 + 0.5f),
                                (int) (bottom * scale1 + 0.5f));
                    }
                    // The comparison is case-sensitive. Only exactly "vertical" gets a vertically
                    // scrolling grid with data.columns columns; any other value, including
                    // "Vertical", takes the horizontal branch.
                    if (data.orientation.equals("vertical")) {
                        fragment.rowRecyclerView.setHasFixedSize(true);
                        fragment.rowRecyclerView.setItemAnimator(new DefaultItemAnimator());
                        fragment.layoutManager = new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.VERTICAL, false);
                        fragment.layoutManager = new GridLayoutManager(fragment.getContext(), data.columns);
                        fragment.rowRecyclerView.setLayoutManager(fragment.layoutManager);
                        fragment.feedAdapter = new HomeFeedAdapter(fragment.getContext(), data.data, data);
                        fragment.rowRecyclerView.setAdapter(fragment.feedAdapter);
                    } else {
                        fragment.rowRecyclerView.setHasFixedSize(true);
                        // In a horizontal GridLayoutManager the span count is the number of rows,
                        // so items fill each column top to bottom before moving right. For
                        // example, rows=2 with 5 items gives three columns.
                        GridLayoutManager manager = new GridLayoutManager(fragment.getContext(), data.rows, RecyclerView.HORIZONTAL, false);
                        fragment.rowRecyclerView.setLayoutManager(manager);
                        fragment.feedAdapter = new HomeFeedAdapter(fragment.getContext(), data.data, data);
                        fragment.rowRecyclerView.setAdapter(fragment.feedAdapter);
                    }
                    break;
            }
        }


    }

    /**
     * Builds a slider section. The banner block holds an image slider with one slide per item, and
     * the recycler view is hidden. Size, padding, background, header style, margins, title and
     * button all come from the entry.
     */
    public final void addSliderSection(HomeFeedModel.Listdata data) {

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.sub_category_recyclerview, null);

        homeLayout.addView(view);
        SliderLayout imageSlider = view.findViewById(R.id.imageSlider);
        LinearLayout bannerlayout = view.findViewById(R.id.bannerlayout);
        ImageView videoplayexo = view.findViewById(R.id.videoplaybutton);
        RelativeLayout llrelative = view.findViewById(R.id.llrelative);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        RelativeLayout llContent = view.findViewById(R.id.llContent);
        TextView btnTitle = view.findViewById(R.id.btnTitle);
        RelativeLayout slider_layout = view.findViewById(R.id.slider_layout);
        rowRecyclerView = view.findViewById(R.id.rv_horizental_category);
        rowRecyclerView.setVisibility(View.GONE);
        bannerlayout.setVisibility(View.VISIBLE);
        // This one params object, taken from bannerlayout, receives both the size set below and
        // the margins set further down. The cast assumes bannerlayout's parent in the layout is a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerlayout.getLayoutParams();

        float scale = getContext().getResources().getDisplayMetrics().density;
        // Size is changed only when style gives a height or a width. A missing height keeps the
        // inflated height, and a missing width becomes MATCH_PARENT. For example, height 180 with
        // no width at density 3.0 gives 540.5, which becomes 540 px tall at full width.
        if (data.style != null && (data.style.height != null || data.style.width != null)) {
            int height = data.style.height != null ? (int) (data.style.height * scale + 0.5f) : layoutParams.height;
            int width = data.style.width != null ? (int) (data.style.width * scale + 0.5f) : 0;
            layoutParams.height = height;
            if (width == 0) {
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams.width = width;
            }
        }
        // Padding is applied inside bannerlayout with the all-over-sides rule.
        if (data.style.padding != null) {
            int top, bottom, right, left, all;
            all = data.style.padding.all != null ? data.style.padding.all : 0;
            left = all > 0 ? all : (data.style.padding.left != null ? data.style.padding.left : 0);
            right = all > 0 ? all : (data.style.padding.right != null ? data.style.padding.right : 0);
            top = all > 0 ? all : (data.style.padding.top != null ? data.style.padding.top : 0);
            bottom = all > 0 ? all : (data.style.padding.bottom != null ? data.style.padding.bottom : 0);
            bannerlayout.setPadding((int) (left * scale + 0.5f),
                    (int) (top * scale + 0.5f),
                    (int) (right * scale + 0.5f),
                    (int) (bottom * scale + 0.5f));
        }
        if (data.style.bgcolor != null) {
            bannerlayout.setBackgroundColor(Color.parseColor(data.style.bgcolor));
        }
        AppUtils.applyStyle(getActivity(), llrelative, data.style.header);

        if (data.style.margin != null) {
            int top2, bottom, right1, left1, all;
            all = data.style.margin.all != null ? data.style.margin.all : 0;
            left1 = all > 0 ? all : (data.style.margin.left != null ? data.style.margin.left : 0);
            right1 = all > 0 ? all : (data.style.margin.right != null ? data.style.margin.right : 0);
            top2 = all > 0 ? all : (data.style.margin.top != null ? data.style.margin.top : 0);
            bottom = all > 0 ? all : (data.style.margin.bottom != null ? data.style.margin.bottom : 0);
            layoutParams.setMargins((int) (left1 * scale + 0.5f),
                    (int) (top2 * scale + 0.5f),
                    (int) (right1 * scale + 0.5f),
                    (int) (bottom * scale + 0.5f));
        }

        if (data.show.header || data.show.title) {
            llrelative.setVisibility(View.VISIBLE);
            tvTitle.setText(data.title);

        }
        // Unlike the grid branch, this also requires data.button to be non-null before its style
        // and title are read.
        if (data.show.button != null && data.show.button && data.button != null) {
            if (data.button.style.bgcolor != null) {
                llContent.setBackgroundColor(Color.parseColor(data.button.style.bgcolor));
            }
            if (data.button.style.textcolor != null) {
                btnTitle.setTextColor(Color.parseColor(data.button.style.textcolor));
            }
            llrelative.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.VISIBLE);
            btnTitle.setText(data.button.title);
        }

        // Any slides are cleared before the loop adds one slide per item.
        imageSlider.removeAllSliders();

        // Slides follow the order of data.data. An empty list gives a slider with no slides.
        int size = data.data.size();
        for (int x = 0; x < size; x++) {
            HomeFeedModel.MainData mainData = data.data.get(x);
            // Picasso.get() returns the library's shared instance, which each slide uses to load
            // its image.
            final Picasso mImageLoader = Picasso.get();
            mImageLoader.load(mainData.image).error(R.drawable.logas_place_holder);
            BaseSliderView imageSliderView = new DefaultSliderView(getContext());
            imageSliderView.setPicasso(mImageLoader);
            imageSliderView.image(mainData.image);
            // The placeholder drawable is shown when a slide's image fails to load.
            imageSliderView.error(R.drawable.logas_place_holder);
            imageSliderView.setScaleType(BaseSliderView.ScaleType.Fit);
            // Each slide gets its own listener bound to its own item, so a tap carries the tapped
            // item rather than the whole section.
            imageSliderView.setOnSliderClickListener(new BannerSecondaryClickListener(this, mainData));
            imageSlider.addSlider(imageSliderView);

        }

        imageSlider.addOnPageChangeListener(new FeedSecondaryPageChangeListener(this, videoplayexo, data));

        imageSlider.setPresetTransformer(SliderLayout.Transformer.Default);
        imageSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        // The indicator from the section layout is set after the preset one, so this later call
        // decides which indicator the slider uses.
        PagerIndicator indicator = view.findViewById(R.id.sliderindicator);

        imageSlider.setCustomIndicator(indicator);
        imageSlider.setCustomAnimation(new DescriptionAnimation());
        imageSlider.setDuration(10000L);

    }

    /**
     * Builds a list section. It hides the banner block, applies margin and padding with the
     * all-over-sides rule, and for a vertical orientation fills the recycler view with a
     * SubCategoryAdapter over the entry's items.
     */
    public final void addListSection(HomeFeedModel.Listdata data) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.sub_category_recyclerview, null);

        homeLayout.addView(view);
        final LinearLayout mainlayout = view.findViewById(R.id.llMainlayout);
        final TextView tvTitle = view.findViewById(R.id.tvTitle);
        final CardView viewAll = view.findViewById(R.id.cvViewAll);
        final RelativeLayout llContent = view.findViewById(R.id.llContent);
        final TextView btnTitle = view.findViewById(R.id.btnTitle);
        rowRecyclerView = view.findViewById(R.id.rv_horizental_category);
        LinearLayout bannerLayout = view.findViewById(R.id.bannerlayout);
        bannerLayout.setVisibility(View.GONE);
        SliderLayout imageSlider = view.findViewById(R.id.imageSlider);
        RelativeLayout llrelative = view.findViewById(R.id.include);

        float scale = getContext().getResources().getDisplayMetrics().density;

        // Margins use the same rule as the other sections. For example, all=4 at density 2.0 gives
        // 8.5, which becomes 8 px on every side.
        if (data.style.margin != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mainlayout.getLayoutParams();
            int top3, bottom, right2, left2, all;
            all = data.style.margin.all != null ? data.style.margin.all : 0;
            left2 = all > 0 ? all : (data.style.margin.left != null ? data.style.margin.left : 0);
            right2 = all > 0 ? all : (data.style.margin.right != null ? data.style.margin.right : 0);
            top3 = all > 0 ? all : (data.style.margin.top != null ? data.style.margin.top : 0);
            bottom = all > 0 ? all : (data.style.margin.bottom != null ? data.style.margin.bottom : 0);
            layoutParams.setMargins((int) (left2 * scale + 0.5f),
                    (int) (top3 * scale + 0.5f),
                    (int) (right2 * scale + 0.5f),
                    (int) (bottom * scale + 0.5f));
        }
        if (data.style.padding != null) {
            int top, bottom, right, left, all;
            all = data.style.padding.all != null ? data.style.padding.all : 0;
            left = all > 0 ? all : (data.style.padding.left != null ? data.style.padding.left : 0);
            right = all > 0 ? all : (data.style.padding.right != null ? data.style.padding.right : 0);
            top = all > 0 ? all : (data.style.padding.top != null ? data.style.padding.top : 0);
            bottom = all > 0 ? all : (data.style.padding.bottom != null ? data.style.padding.bottom : 0);
            mainlayout.setPadding((int) (left * scale + 0.5f),
                    (int) (top * scale + 0.5f),
                    (int) (right * scale + 0.5f),
                    (int) (bottom * scale + 0.5f));
        }
        // The comparison ignores case, so "Vertical" matches here, unlike in the grid branch. Any
        // other orientation leaves the recycler view without a layout manager or adapter, so it
        // shows no items.
        if (data.orientation.equalsIgnoreCase("vertical")) {
            rowRecyclerView.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            StringUtils.configure(rowRecyclerView);
            rowRecyclerView.setLayoutManager(layoutManager);
            SubCategoryAdapter subCategoryAdapter = new SubCategoryAdapter(getContext(), data.data);
            rowRecyclerView.setAdapter(subCategoryAdapter);
        }

    }


    /**
     * Empty callback; page changes of each slider are handled by the listener added in
     * addSliderSection.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Empty callback; each slide's tap is handled by the BannerSecondaryClickListener attached to
     * it in addSliderSection.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {

    }
}
