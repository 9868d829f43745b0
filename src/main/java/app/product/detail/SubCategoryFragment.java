/*
 * Shows one category's banners and its sub-categories, fetched from the server for the category id
 * stored under fv_category_id. onCreateView starts the request and finds the views;
 * SubCategoryResponseListener later fills the title, calls setupBanners and installs a
 * CategoryAdapter. Each category row either opens a two-column grid drawn by SubCategoryAdapter,
 * toggled by SubCategoryClickListener, or opens ProductActivity directly. Banners and leaf rows
 * navigate by writing a LinkModel as JSON to the fv_link_value flow value before starting
 * ProductActivity.
 */
package app.product.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.potyvideo.slider.library.Animations.DescriptionAnimation;
import com.potyvideo.slider.library.SliderLayout;
import com.potyvideo.slider.library.SliderTypes.BaseSliderView;
import com.potyvideo.slider.library.SliderTypes.DefaultSliderView;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.ApiUrls;
import app.network.ApiRequest;
import store.logastech.logas.logas.App;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.activity.ProductActivity;
import store.logastech.logas.logas.model.apimodel.LinkModel;
import store.logastech.logas.logas.model.apimodel.MainFeedModel;
import app.util.AppUtils;
import app.util.StringUtils;

/**
 * A simple {@link Fragment} subclass.
 */
public class SubCategoryFragment extends Fragment {

    /**
     * These views are public so SubCategoryResponseListener can fill them once the response
     * arrives.
     */
    public RecyclerView subCategoryList;
    public SliderLayout slider;
    public TextView categoryTitle;
    public LinearLayout bannerContainer;
    public View rootView;

    public SubCategoryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sub_category, container, false);
        LinearLayout recent_ly= rootView.findViewById(R.id.recent_ly);
        // With no stored category id, no request is made and the screen keeps its empty layout.
        String currentId = AppUtils.getFlowValue(getActivity(), "fv_category_id");
        String cityId = AppUtils.getStoredUserId();
        Log.e("getIntents: ", currentId + "===" + cityId);
        if (AppUtils.isNotEmpty(currentId)) {
            // The stored user id is sent as the city_id query value. Example: a category id of 12
            // and a stored value of 7 append "12&city_id=7" to brandCategoryUrl.
            String url = ApiUrls.brandCategoryUrl + currentId + "&city_id=" + cityId;
            Log.e("getBrandCategory: ", url);
            HashMap<String, String> params = new HashMap<>();
            // params is empty, so everything the server needs travels in the URL. The response
            // listener reads the views assigned below, so they must be set before its callback
            // runs.
            new ApiRequest(getActivity(), true, true, 0, url, params, new SubCategoryResponseListener(this));
        }

        subCategoryList = rootView.findViewById(R.id.sub_category_rv);
        categoryTitle = rootView.findViewById(R.id.category_tv);
        bannerContainer = rootView.findViewById(R.id.slider_parent_ly);
        slider = rootView.findViewById(R.id.imageSlider_main_ly);
        return rootView;
    }


    /**
     * Adds one slide per banner and then configures the slider; each call appends slides and
     * nothing here removes earlier ones, so calling it twice shows each banner twice.
     */
    public void setupBanners(ArrayList<MainFeedModel.Banner> banners) {
        for (int i = 0; i < banners.size(); i++) {
            MainFeedModel.Banner banner = banners.get(i);
            BaseSliderView textSliderView = new DefaultSliderView(getActivity());
            textSliderView.image(banner.image);
            textSliderView.setScaleType(BaseSliderView.ScaleType.Fit);
            // The listener captures this iteration's banner, so each slide opens its own link.
            textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView sliderView) {
                    // A banner with an empty link stays tappable but does nothing.
                    if (AppUtils.isNotEmpty(banner.link)) {
                        // Banners pass their own breadcrumb as the third LinkModel value, unlike
                        // leaf rows, which pass "1".
                        AppUtils.putFlowValue(getActivity(), "fv_link_value", AppUtils.toJson(new LinkModel(banner.title, banner.link, banner.breadcrumb)));
                        startActivity(new Intent(getActivity(), ProductActivity.class));
                    }
                }
            });
            // The page is added to the slider's shared adapter list.
            slider.addSlider(textSliderView);
        }
        // Transformer, indicator, animation and duration are set after all slides are added and
        // are the same on every call.
        slider.setPresetTransformer(SliderLayout.Transformer.Default);
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider.setCustomAnimation(new DescriptionAnimation());
        slider.setDuration(4000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the user's config with the stored phone on each resume, as BrandFragment does.
        AppUtils.fetchUserConfig(getActivity(), AppUtils.getStoredPhone());
    }

    /**
     * Lists the fetched sub-categories one per row, each with an image, a name, a comma-joined
     * summary of its children and an arrow showing whether it expands.
     */
    public class CategoryAdapter extends RecyclerView.Adapter {
        // Enclosing fragment, used by the click listeners.
        public final SubCategoryFragment fragment = SubCategoryFragment.this;
        public Activity activity;
        /**
         * Holds whichever grid manager the latest bind created; each row's nested list gets its
         * own.
         */
        public RecyclerView.LayoutManager layoutManager;
        public ArrayList<MainFeedModel.Category.SubCategory> categories;

        public CategoryAdapter(Activity activity, ArrayList<MainFeedModel.Category.SubCategory> categories) {
            this.activity = activity;
            this.categories = categories;
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CategoryHolder numberHolder = (CategoryHolder) holder;
            MainFeedModel.Category.SubCategory category = categories.get(position);
            numberHolder.name.setText(category.name);
            String imageURl = category.image;
            ImageView imageHolder;
            imageHolder = numberHolder.image;
            String title = "";
            AppUtils.loadImage(imageURl, imageHolder, 0, 0);
            // The summary is shown only when the row has children; otherwise the text view is set
            // GONE so it takes no space.
            if(category.sub_cat.size()>0) {
                numberHolder.description.setVisibility(View.VISIBLE);
                for (int i = 0; i < category.sub_cat.size(); i++) {
                    // Each child name is folded into title through the StringUtils builders, and
                    // the result replaces whatever a recycled holder showed before.
                    title = StringUtils.appendAndBuild(StringUtils.startBuilder(title, " "), category.sub_cat.get(i).name, ",");
                }
                numberHolder.description.setText(title);
            }else {
                numberHolder.description.setVisibility(View.GONE);
            }
            // A new two-column GridLayoutManager is made on each bind, because a layout manager
            // can belong to only one RecyclerView and holders are recycled across rows.
            layoutManager = new GridLayoutManager(getActivity(), 2);
            numberHolder.subList.setLayoutManager(layoutManager);
            StringUtils.prepareRecyclerView(numberHolder.subList);
            // isHadChild "1" gets a down arrow and any other value a right arrow; both are tinted
            // the same grey with SRC_IN, which keeps the icon's shape and replaces its colour.
            if (category.isHadChild.equals("1")) {
                numberHolder.arrow.setImageResource(R.drawable.down_arrow);
                numberHolder.arrow.setColorFilter(App.appContext.getResources().getColor(R.color.text_kind_grey), android.graphics.PorterDuff.Mode.SRC_IN);
            } else {
                numberHolder.arrow.setImageResource(R.drawable.right_arrow);
                numberHolder.arrow.setColorFilter(App.appContext.getResources().getColor(R.color.text_kind_grey), android.graphics.PorterDuff.Mode.SRC_IN);
            }
            // The listener gets this holder so it can show or hide this row's nested list
            // directly.
            numberHolder.parent.setOnClickListener(new SubCategoryClickListener(this, category, numberHolder));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View newsView;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflated without a parent, so the layout_ attributes on the item layout's root are
            // not applied.
            newsView = inflater.inflate(R.layout.item_product_category, null);
            return new CategoryHolder(newsView);
        }

        /**
         * Caches the row's views; subList is the nested grid that SubCategoryClickListener fills
         * and toggles.
         */
        public class CategoryHolder extends RecyclerView.ViewHolder {
            public RecyclerView subList;
            public RelativeLayout parent;
            public ImageView image,arrow;
            public TextView name,description;

            public CategoryHolder(View itemView) {
                super(itemView);
                subList = itemView.findViewById(R.id.sub_category_rv);
                parent = itemView.findViewById(R.id.parent_ly);
                image = itemView.findViewById(R.id.category_iv);
                arrow = itemView.findViewById(R.id.arrow_iv);
                name = itemView.findViewById(R.id.sub_category_name_tv);
                description = itemView.findViewById(R.id.sub_category_dec_tv);
            }
        }

    }

    /**
     * Draws the children of one expanded row as image tiles; SubCategoryClickListener creates it
     * over the row's sub_cat list.
     */
    public class SubCategoryAdapter extends RecyclerView.Adapter {

        // Enclosing fragment, used by the click listeners.
        public final SubCategoryFragment fragment = SubCategoryFragment.this;
        public Activity activity;
        public ArrayList<MainFeedModel.Category.SubCategory> subCategories;

        public SubCategoryAdapter(Activity activity, ArrayList<MainFeedModel.Category.SubCategory> subCategories) {
            this.activity = activity;
            this.subCategories = subCategories;
        }

        @Override
        public int getItemCount() {
            return subCategories.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SubCategoryHolder numberHolder = (SubCategoryHolder) holder;
            MainFeedModel.Category.SubCategory subCategory = subCategories.get(position);
            String imageURl = subCategory.image;
            AppUtils.loadImage(imageURl, numberHolder.image, 0, 0);
            numberHolder.name.setText(subCategory.name);
            // Each tile gets a new SubCategoryClickListener2 built from this adapter and the bound
            // sub-category.
            numberHolder.parent.setOnClickListener(new SubCategoryClickListener2(this, subCategory));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Also inflated without a parent, using the same tile layout as BrandFragment.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_sub_category, null);
            return new SubCategoryHolder(view);
        }

        public class SubCategoryHolder extends RecyclerView.ViewHolder {
            public RelativeLayout parent;
            public ImageView image;
            public TextView name;

            public SubCategoryHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.product_iv);
                name = itemView.findViewById(R.id.sub_cat_name_tv);
                parent = itemView.findViewById(R.id.parent_ly);
            }
        }

    }

}
