/*
 * Shows one category's sub-categories as an expandable list. onCreateView reads the category as
 * JSON from a flow value, and init fills the title, the top banner slider and CategoryAdapter.
 * Tapping a row with children toggles an inner three-column grid and swaps which banner slider is
 * visible. Tapping a leaf saves it to search history, stores a link flow value and starts
 * ProductActivity. The Room database is opened in onViewCreated, after init, and only leaf taps
 * use it. handleBackPressed reports whether a category or sub-category id is selected.
 */
package app.product.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.potyvideo.slider.library.Animations.DescriptionAnimation;
import com.potyvideo.slider.library.SliderLayout;
import com.potyvideo.slider.library.SliderTypes.BaseSliderView;
import com.potyvideo.slider.library.SliderTypes.DefaultSliderView;

import java.util.ArrayList;

import app.data.model.ItemInfo;
import app.util.AppUtils;
import store.logastech.logas.logas.App;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.activity.ProductActivity;
import store.logastech.logas.logas.model.apimodel.LinkModel;
import store.logastech.logas.logas.model.apimodel.MainFeedModel;
import store.logastech.logas.logas.roomDatabase.AppDatabase;

public class SubCategoryFragment2 extends Fragment {

    public View rootView;
    public RecyclerView subCategoryList;
    public TextView categoryNameView;
    public SliderLayout bannerSlider;
    /**
     * Parsed from the fv_sub_category_details flow value. It stays null when that value is empty,
     * and init then skips the title, banners and list.
     */
    public MainFeedModel.Category category;
    public FloatingActionButton chatFab;
    public AppDatabase database;
    /**
     * Set in init from getLayoutInflater. Both adapters inflate their rows with it, so no rows can
     * be created before init runs.
     */
    public LayoutInflater inflater;

    public CategoryAdapter categoryAdapter;

    /**
     * Holds the category_id of the row last expanded. Collapsing a row clears it to null, and
     * handleBackPressed reads it.
     */
    public String selectedCategoryId;
    /**
     * Read only by handleBackPressed; this class never assigns it.
     */
    public String selectedSubCategoryId;
    /**
     * Passed as both size arguments to AppUtils.loadImage.
     */
    public static final int ZERO = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_sub_category, container, false);

        final String selectedItemJson = AppUtils.getFlowValue(getActivity(), "fv_sub_category_details");
        if (AppUtils.isNotEmpty(selectedItemJson)) {
            category = AppUtils.fromJson(selectedItemJson, MainFeedModel.Category.class);
        }
        // init runs before onViewCreated, so database is still null here. It is needed only later,
        // on a leaf tap.
        init(rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        database = AppDatabase.getDatabase(view.getContext());
    }

    /**
     * Returns true when either id is non-null and non-empty, e.g. selectedCategoryId "12" gives
     * true and both null gives false. The ids are logged, with "empty" shown for null.
     */
    public boolean handleBackPressed() {
        Log.e("onbackpressed", "product page backed");
        String categoryId = selectedCategoryId != null ? selectedCategoryId : "empty";
        Log.e("viewCategory", categoryId);
        String subCategoryId = selectedSubCategoryId != null ? selectedSubCategoryId : "empty";
        Log.e("viewSubCategory", subCategoryId);
        boolean goBackOrNot = false;

        if ((selectedSubCategoryId != null && !selectedSubCategoryId.isEmpty())
        || (selectedCategoryId != null && !selectedCategoryId.isEmpty())) {
            goBackOrNot = true;
        }
        Log.e("onbacknow", goBackOrNot ? "Yes" : "no");
        if (goBackOrNot) {
            // Nothing more happens here; MainActivity acts on the returned value.
        }
        return goBackOrNot;
    }

    /**
     * Looks up the views, then builds the title, banners and list only when a category was parsed.
     * The chat button and the fetchUserConfig call are set up even when category is null.
     */
    private void init(View rootView) {
        LinearLayout recentLayout = rootView.findViewById(R.id.recent_ly);
        RecyclerView recentRecycler = rootView.findViewById(R.id.recent_rv);
        subCategoryList = rootView.findViewById(R.id.sub_category_rv);
        categoryNameView = rootView.findViewById(R.id.category_tv);
        bannerSlider = rootView.findViewById(R.id.imageSlider_main_ly);
        new ArrayList<>();
        NestedScrollView nestedScrollView = rootView.findViewById(R.id.nsv);
        chatFab = rootView.findViewById(R.id.chat_fab);
        inflater = getLayoutInflater();

        // Any exception while filling the category is printed and swallowed, so the chat button
        // below is still wired.
        try {
            if (category != null) {
                categoryNameView.setText(category.name);

                // Without banners, the top slider is left as the layout defines it.
                if (category.banners != null) {
                    Log.e("banners", category.banners.toString());
                    loadBanners(category.banners, bannerSlider);
                }
                final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                subCategoryList.setLayoutManager(linearLayoutManager);
                subCategoryList.setItemAnimator(new DefaultItemAnimator());

                categoryAdapter = new CategoryAdapter(getActivity(), category.sub_category);
                // Passing true removes and recycles the views of any previous adapter instead of
                // reusing them.
                subCategoryList.swapAdapter(categoryAdapter, true);
                // Nested scrolling is off so the list scrolls as part of the outer
                // NestedScrollView.
                subCategoryList.setNestedScrollingEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        chatFab.setOnClickListener(new ChatClickListener(this));

        // Calls AppUtils.fetchUserConfig with the stored phone on every init.
        AppUtils.fetchUserConfig(getActivity(), AppUtils.getStoredPhone());
    }

    /**
     * Binds the category's sub_category list. Each row shows a name, an image, a comma list of its
     * children, an arrow, and a grid that handleOnClick fills when the row expands.
     */
    public class CategoryAdapter extends RecyclerView.Adapter {

        public Activity activity;
        public ArrayList<MainFeedModel.Category.SubCategory> categories;
        /**
         * Replaced by a new three-column GridLayoutManager on every bind, so it refers to the grid
         * of the row bound last.
         */
        public RecyclerView.LayoutManager layoutManager;

        public CategoryAdapter(Activity activity, ArrayList<MainFeedModel.Category.SubCategory> categories) {
            this.activity = activity;
            this.categories = categories;
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the row root's layout_ attributes are not applied
            // against the RecyclerView.
            View view = inflater.inflate(R.layout.item_product_category, null);
            return new CategoryViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // categories must be non-null; a sub_category missing from the parsed JSON would throw
            // here.
            return categories.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
            final MainFeedModel.Category.SubCategory category = categories.get(position);
            // Only the exact string "1" counts as having children; isHadChild must not be null.
            final boolean isHasChild = category.isHadChild.equals("1");

            // Each row needs its own layout manager because a RecyclerView rejects one already
            // attached to another.
            layoutManager = new GridLayoutManager(getActivity(),3);
            viewHolder.nameView.setText(category.name);
            AppUtils.loadImage(category.image, viewHolder.categoryImage, ZERO, ZERO);

            viewHolder.descView.setVisibility(View.GONE);

            // Builds the description by appending " name," for each child, e.g. children A and B
            // give " A, B," with the trailing comma kept. With no children the description stays
            // hidden; sub_cat must be non-null.
            if (category.sub_cat.size() > 0) {
                String sub_cat = "";
                for (int i = 0; i < category.sub_cat.size(); i++) {
                    sub_cat = sub_cat + " " + category.sub_cat.get(i).name + ",";
                }

                viewHolder.descView.setVisibility(View.VISIBLE);
                viewHolder.descView.setText(sub_cat);
            }

            viewHolder.subCategoryRecycler.setLayoutManager(layoutManager);
            viewHolder.subCategoryRecycler.setItemAnimator(new DefaultItemAnimator());

            // A down arrow marks rows that expand in place; a right arrow marks rows that open the
            // product list.
            viewHolder.arrowImage.setImageResource(isHasChild ? R.drawable.down_arrow : R.drawable.right_arrow);
            viewHolder.arrowImage.setColorFilter(App.appContext.getResources().getColor(R.color.text_kind_grey), PorterDuff.Mode.SRC_IN);

            // A new listener on each bind captures this row's item and holder, so a recycled view
            // acts on the item last bound to it.
            viewHolder.parentLayout.setOnClickListener(new SubCategoryClickListener3(this, category, viewHolder));
        }

        // Items with children expand in place; leaf items are saved to history and open the product list.
        public void handleOnClick(MainFeedModel.Category.SubCategory subCategory, CategoryViewHolder holder) {
            if (subCategory.isHadChild.equals("1")) {
                // is_selected on the model item holds the expanded state, so it survives view
                // recycling. select is its inverse, e.g. false becomes true and the row expands.
                boolean select = !subCategory.is_selected;
                // Only the last expanded row's id is kept. Collapsing any row clears it to null,
                // even if another row is still open.
                selectedCategoryId = select ? subCategory.category_id : null;
                if (select) {
                    ArrayList<MainFeedModel.Banner> banners = subCategory.banners;
                    // While the row is open, its own banners replace the top slider. If it has
                    // none, the top slider shows instead.
                    if (banners != null && banners.size() > 0) {
                        holder.imageSlider.setVisibility(View.VISIBLE);
                        loadBanners(subCategory.banners, holder.imageSlider);
                        bannerSlider.setVisibility(View.GONE);
                    } else {
                        bannerSlider.setVisibility(View.VISIBLE);
                        holder.imageSlider.setVisibility(View.GONE);
                    }
                    holder.subCategoryRecycler.setVisibility(View.VISIBLE);
                    // A fresh SubCategoryAdapter is built on each expand from the item's sub_cat
                    // list.
                    SubCategoryAdapter subCategoryAdapter = new SubCategoryAdapter(getActivity(), subCategory.sub_cat);
                    holder.subCategoryRecycler.swapAdapter(subCategoryAdapter, true);
                    subCategory.setIs_selected(true);
                } else {
                    holder.imageSlider.setVisibility(View.GONE);
                    holder.subCategoryRecycler.setVisibility(View.GONE);
                    bannerSlider.setVisibility(View.VISIBLE);
                    subCategory.setIs_selected(false);
                }
            } else {
                // The history entry pairs the parent category's id with the tapped item's name,
                // image and link.
                ItemInfo itemInfo = new ItemInfo(SubCategoryFragment2.this.category.category_id, subCategory.name, subCategory.image, subCategory.link);
                database.searchHistoryDao().insert(itemInfo);
                // ProductActivity gets the link through the fv_link_value flow value, which is
                // written before the activity starts.
                AppUtils.putFlowValue(getActivity(), "fv_link_value", AppUtils.toJson(new LinkModel(subCategory.name, subCategory.category_id, subCategory.link, "1")));
                activity.startActivity(new Intent(getActivity(), ProductActivity.class));
            }
        }

        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            public RecyclerView subCategoryRecycler;
            public RelativeLayout parentLayout;
            public ImageView categoryImage;
            public ImageView arrowImage;
            public TextView nameView;
            public TextView descView;
            public SliderLayout imageSlider;

            public CategoryViewHolder(View view) {
                super(view);
                subCategoryRecycler = view.findViewById(R.id.sub_category_rv);
                parentLayout = view.findViewById(R.id.parent_ly);
                categoryImage = view.findViewById(R.id.category_iv);
                arrowImage = view.findViewById(R.id.arrow_iv);
                nameView = view.findViewById(R.id.sub_category_name_tv);
                descView = view.findViewById(R.id.sub_category_dec_tv);
                imageSlider = view.findViewById(R.id.imageSlider);
            }
        }
    }

    /**
     * Fills the three-column grid inside an expanded row. Each cell shows an image and a name, and
     * a tap goes to SubCategoryClickListener4 with this adapter, the item and the cell's holder.
     */
    public class SubCategoryAdapter extends RecyclerView.Adapter {

        // Enclosing fragment, used by the click listeners.
        public final SubCategoryFragment2 fragment = SubCategoryFragment2.this;
        public ArrayList<MainFeedModel.Category.SubCategory> subCategories;

        public SubCategoryAdapter(Activity activity, ArrayList<MainFeedModel.Category.SubCategory> subCategories) {

            this.subCategories = subCategories;
        }

        @Override
        public SubCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Unlike the top-level rows, cells inflate against the parent so their layout params
            // apply.
            View view = inflater.inflate(R.layout.item_product_sub_category_new, parent, false);
            return new SubCategoryViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return subCategories.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final SubCategoryViewHolder viewHolder = (SubCategoryViewHolder) holder;
            final MainFeedModel.Category.SubCategory subCategory = subCategories.get(position);
            AppUtils.loadImage(subCategory.image, viewHolder.productImage, ZERO, ZERO);
            viewHolder.nameView.setText(subCategory.name);

            int colorArray[] = new int[]{Color.parseColor("#008000"), Color.parseColor("#ADFF2F")};
            GradientDrawable gd = new GradientDrawable( GradientDrawable.Orientation.LEFT_RIGHT, colorArray);
            gd.setCornerRadius(0f);

            viewHolder.parentLayout.setOnClickListener(new SubCategoryClickListener4(this, subCategory, viewHolder));
        }

        public class SubCategoryViewHolder extends RecyclerView.ViewHolder {
            public ImageView productImage;
            public TextView nameView;
            public RelativeLayout parentLayout;

            public SubCategoryViewHolder(View view) {
                super(view);

                productImage = view.findViewById(R.id.product_iv);
                nameView = view.findViewById(R.id.sub_cat_name_tv);
                parentLayout = view.findViewById(R.id.parent_ly);
            }
        }
    }



    /**
     * Clears the slider, then adds one image slide per banner in list order. Each slide opens
     * ProductActivity through fv_link_value when its link is not empty. Last, it sets the default
     * transformer, a bottom-center indicator, the description animation and a duration of 4000.
     */
    public void loadBanners(ArrayList<MainFeedModel.Banner> banners, SliderLayout imageSliderLayout) {
        try {
            // An exception from clearing is ignored so the new slides are still added.
            imageSliderLayout.removeAllSliders();
        } catch (Exception e) {
        }
        // banners must be non-null; both callers here check this first.
        Log.e("banners", String.valueOf(banners.size()));
        for (int i = 0; i < banners.size(); i++) {
            final MainFeedModel.Banner banner = banners.get(i);
            BaseSliderView textSliderView = new DefaultSliderView(getActivity());

            Log.e("bannerImage", banner.image);
            textSliderView.image(banner.image);
            textSliderView.setScaleType(BaseSliderView.ScaleType.FitCenterCrop);

            textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {
                    // Banners without a link are shown but do nothing on tap.
                    if (AppUtils.isNotEmpty(banner.link)) {
                        // This LinkModel uses the three-argument constructor with name, link and
                        // breadcrumb. The leaf tap instead passes a category id and "1".
                        AppUtils.putFlowValue(getActivity(), "fv_link_value", AppUtils.toJson(new LinkModel(banner.name, banner.link, banner.breadcrumb)));
                        startActivity(new Intent(getActivity(), ProductActivity.class));
                    }
                }
            });
            imageSliderLayout.addSlider(textSliderView);
        }

        imageSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        imageSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        imageSliderLayout.setCustomAnimation(new DescriptionAnimation());
        imageSliderLayout.setDuration(4000);
    }
}
