/*
 * Shows one brand section from the home feed: onCreateView binds the views, reads the cached user
 * id and takes its data from the first BrandSingleTon entry, then calls bindBrandData.
 * bindBrandData applies the section's margin, padding and header, then hands the item list to
 * buildRecyclerViews. buildRecyclerViews fills the single recycler view according to each item's
 * layout value and stores the product URL and prices. applySortOrder later reloads products from
 * that stored URL, so it relies on a product_list item having been built first.
 */
package app.brand.view;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CartProductAdapter;
import app.adapters.HomeOffersAdapter;
import app.adapters.SubCategoryAdapter;
import app.network.ApiRequest;
import app.prefs.AppCacheHelper;
import app.util.StringUtils;
import app.util.AppUtils;

import java.util.HashMap;
import java.util.List;

import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.HomeFeed.BrandModel;
import store.logastech.logas.logas.model.HomeFeed.BrandSingleTon;
import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;
import store.logastech.logas.logas.model.apimodel.ProductListModel;

public class BrandFragment extends Fragment {


    public RecyclerView.LayoutManager layoutManager;
    public Activity activity;
    public HashMap<String,HashMap<String,String>> cartProductMap;
    public HashMap<String,String>cartItemParams=new HashMap<>();
    public LinearLayout contentLayout;
    public BrandModel.Listdata brandListData;
    public LinearLayout sortLayout,filterButtonLayout,filterLayout;
    /**
     * Static, so the last chosen sort mode is shared by every instance; -1 means no sort has been
     * chosen yet.
     */
    public static int currentSortMode=-1;
    public RecyclerView recyclerView;
    public CartProductAdapter productAdapter;
    public HomeOffersAdapter bannerAdapter;
    public TextView titleView,buttonTitleView,noDataView;
    public CardView viewAllCard;
    /**
     * Kept as a field because buildRecyclerViews uses it as its loop counter.
     */
    public int loopIndex;
    public View rootView;
    public Button loadMoreButton;
    public RelativeLayout mainLayout;
    public String userId;
    public String minPrice,maxPrice, baseProductUrl;
    public int listPosition,selectedIndex=0;
    public List<HomeFeedModel.MainData> mainDataList;
    public String productLink,productTitle;

    /**
     * An empty list hides the content and shows the no-data text; otherwise styling is applied
     * before the recycler view is built.
     */
    public final void bindBrandData(List<HomeFeedModel.MainData> mainDataList) {
        HashMap<String,String>product_details=new HashMap<String,String>();

        if (mainDataList.size() > 0) {

            contentLayout.setVisibility(View.VISIBLE);

            noDataView.setVisibility(View.GONE);
            // Style values are in dp; each is multiplied by this density and rounded by adding 0.5
            // before truncating. For example, 5 dp at density 1.5 gives (int)(7.5 + 0.5) = 8 px.
            float scale1 = getActivity().getResources().getDisplayMetrics().density;

            // Margins change the existing layout params object in place and apply only when the
            // style has a margin block.
            if (brandListData.style.margin != null) {

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
                BrandModel.Margin margin = brandListData.style.margin;

                // A positive "all" value overrides every side; null or 0 falls back to each side's
                // own value, and null sides become 0.
                int marAll = margin.all != null ? margin.all : 0;

                int mLeft = marAll > 0 ? marAll : margin.left != null ? margin.left : 0;
                int mRight = marAll > 0 ? marAll : margin.right != null ? margin.right : 0;
                int mTop = marAll > 0 ? marAll : margin.top != null ? margin.top : 0;
                int mBottom = marAll > 0 ? marAll : margin.bottom != null ? margin.bottom : 0;

                layoutParams.setMargins((int) (mLeft * scale1 + 0.5f), (int) (mTop * scale1 + 0.5f),
                        (int) (mRight * scale1 + 0.5f), (int) (mBottom * scale1 + 0.5f));
            }

            BrandModel.Padding padding = brandListData.style.padding;

            // Padding follows the same all-then-per-side rule as the margins.
            if (padding != null) {
                int paddingAll = padding.all != null ? padding.all : 0;

                int pLeft = paddingAll > 0 ? paddingAll : padding.left != null ? padding.left : 0;
                int pRight = paddingAll > 0 ? paddingAll : padding.right != null ? padding.right : 0;
                int pTop = paddingAll > 0 ? paddingAll : padding.top != null ? padding.top : 0;
                int pBottom = paddingAll > 0 ? paddingAll : padding.bottom != null ? padding.bottom : 0;

                mainLayout.setPadding((int) (pLeft * scale1 + 0.5f), (int) (pTop * scale1 + 0.5f),
                        (int) (pRight * scale1 + 0.5f), (int) (pBottom * scale1 + 0.5f));
            }

            // Either flag shows both the title and the view-all card; if neither is set they keep
            // their layout default.
            if (brandListData.show.header || brandListData.show.title) {
                titleView.setVisibility(View.VISIBLE);

                viewAllCard.setVisibility(View.VISIBLE);

                titleView.setText(brandListData.title);
            }

            if (brandListData.button != null) {
                if (brandListData.button.title != null) {
                    buttonTitleView.setText(brandListData.button.title);
                }
            }

            String layoutType = brandListData.layout;
            String type = brandListData.type;
            String orientation = brandListData.orientation;
            Integer rows = brandListData.rows;
            Integer columns = brandListData.columns;
            BrandModel.Show show = brandListData.show;
            BrandModel.Style style = brandListData.style;
            String title = brandListData.title;

            // Runs only after the header is set, and only when there is data.
            buildRecyclerViews(mainDataList);

        } else {
            contentLayout.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the URL with an empty parameter map; ProductListCallback receives the result for this
     * fragment.
     */
    public final void loadProducts(String url) {
        HashMap<String,String> hashParam=new HashMap<>();
        new ApiRequest(getActivity(), true,true,0, url, hashParam,new ProductListCallback(this));
    }

    /**
     * All entries share one recycler view, so each matching entry replaces the previous layout
     * manager and adapter. The last banner, list or product_list entry in list order is the one
     * shown.
     */
    public final void buildRecyclerViews(List<HomeFeedModel.MainData> mainDataList) {
        Activity context=getActivity();
        layoutManager = new LinearLayoutManager(context);
        for (loopIndex = 0; loopIndex < mainDataList.size(); loopIndex++) {
            if (mainDataList.get(loopIndex).layout.equals("banner")) {
                recyclerView.setHasFixedSize(true);
                layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                // The banner adapter receives the whole list, not just the current entry.
                bannerAdapter = new HomeOffersAdapter(activity, mainDataList);
                recyclerView.setAdapter(bannerAdapter);
                Log.e("tablayout",String.valueOf(brandListData.data.size()));
            }
            else if ("list".equals(mainDataList.get(loopIndex).layout)) {
                // List entries show their nested data list rather than the outer entry.
                List<HomeFeedModel.MainData> temp_list = mainDataList.get(loopIndex).data;
                recyclerView.setHasFixedSize(true);
                layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                SubCategoryAdapter adapter = new SubCategoryAdapter(activity, temp_list);
                recyclerView.setAdapter(adapter);

                recyclerView.setHasFixedSize(true);
                layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                // The second adapter, built with getActivity(), replaces the one set just above.
                StringUtils.setupRecyclerView(recyclerView);
                recyclerView.setLayoutManager(layoutManager);
                SubCategoryAdapter  subCategoryAdapter = new SubCategoryAdapter(getActivity(), temp_list);
                recyclerView.setAdapter(subCategoryAdapter);
            }else if (mainDataList.get(loopIndex).layout.equals("product_list")) {
                selectedIndex=loopIndex;
                 // baseProductUrl is the link with user and city parameters added, and
                 // applySortOrder appends its sort and order parameters to it.
                 baseProductUrl = mainDataList.get(loopIndex).param.link+"&user_id="+userId+"&city_id="+ app.prefs.AppUtils.getStoredUserId();
                 maxPrice = mainDataList.get(loopIndex).products.maxprice;
                 minPrice = mainDataList.get(loopIndex).products.minprice;
                filterLayout.setVisibility(View.VISIBLE);
                recyclerView.setHasFixedSize(true);
                // Products are shown in a two-column grid.
                layoutManager =new GridLayoutManager(getActivity(),2);
                recyclerView.setLayoutManager(layoutManager);
                productAdapter = new CartProductAdapter(activity,mainDataList.get(loopIndex).products.produc,recyclerView);
                productLink=mainDataList.get(loopIndex).param.link;
                productTitle=mainDataList.get(loopIndex).title;
                recyclerView.setAdapter(productAdapter);

                // For each product whose cart_quantity is "0", cartProductMap is replaced by a new
                // map holding only that product's id and quantity.
                for(int j=0;j<mainDataList.get(loopIndex).products.produc.size();j++){
                    if(mainDataList.get(loopIndex).products.produc.get(j).cart_quantity.equals("0")) {
                        cartProductMap=new HashMap<>();
                        int pagerCount=0;
                        if(AppUtils.isNotEmpty(mainDataList.get(loopIndex).products.totalpage))
                            pagerCount=Integer.parseInt(mainDataList.get(loopIndex).products.totalpage);
                        cartItemParams=new HashMap<>();
                        cartItemParams.put("product_id",mainDataList.get(loopIndex).products.produc.get(j).product_id);
                        cartItemParams.put("quantity",mainDataList.get(loopIndex).products.produc.get(j).cart_quantity);
                        cartProductMap.put(mainDataList.get(loopIndex).products.produc.get(j).product_id,cartItemParams);
                        // The load-more button appears only when there is more than one page and
                        // at least one product has quantity "0".
                        if (pagerCount > 1) {
                            loadMoreButton.setVisibility(View.VISIBLE);
                            loadMoreButton.setOnClickListener(new ProductLinkClickListener(this));
                        }
                    }
                }
            }
        }
    }

    /**
     * The views are looked up before bindBrandData runs, because binding writes to them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bransd, container, false);
        activity=getActivity();
        // requireArguments throws when no arguments were passed; a missing "arraylistPos" defaults
        // to 0.
        Bundle mArgs = requireArguments();
        listPosition=mArgs.getInt("arraylistPos", 0);
        contentLayout= rootView.findViewById(R.id.llRecyclerContent);
        loadMoreButton= rootView.findViewById(R.id.loadmore);
        noDataView= rootView.findViewById(R.id.tvNoData);
        buttonTitleView= rootView.findViewById(R.id.btnTitle);
        mainLayout= rootView.findViewById(R.id.llMainlayout);
        viewAllCard= rootView.findViewById(R.id.cvViewAll);
        LinearLayout llContents= rootView.findViewById(R.id.llContents);
        titleView= rootView.findViewById(R.id.tvTitle);
        TextView content= rootView.findViewById(R.id.tvDescription);
        recyclerView= rootView.findViewById(R.id.rv_horizental_category);
        sortLayout= rootView.findViewById(R.id.sort_ly);
        filterButtonLayout= rootView.findViewById(R.id.filter_ly);
        filterLayout= rootView.findViewById(R.id.filter_main_ly);

        // userId must be read before binding, because buildRecyclerViews builds it into
        // baseProductUrl; a failed read only prints the stack trace and leaves userId null.
        try {
            if(AppUtils.isNotEmpty(AppCacheHelper.getCacheId(requireContext())))
            userId=AppCacheHelper.getCacheId(requireContext());
        } catch (Exception e) {
            e.printStackTrace();


        }

        // The brand data comes from the first singleton entry, and listPosition chooses which of
        // its data lists this fragment shows.
        brandListData=(BrandModel.Listdata) BrandSingleTon.getInstance().getArray().get(0);
        mainDataList =brandListData.data.get(listPosition);

        bindBrandData(mainDataList);
        app.prefs.AppUtils.setupTitleToolbar(getActivity(),null);
        sortLayout.setOnClickListener(new FilterSheetClickListener(this));
        filterButtonLayout.setOnClickListener(new PriceFilterClickListener(this));

        return rootView;

    }

    /**
     * All three indicators are hidden first, and then only the chosen mode's indicator is shown.
     * Mode 1 sorts by New ascending, 3 by price ascending and 4 by price descending. Modes 1, 3
     * and 4 reload products from baseProductUrl with that order; mode 2 or any other value shows
     * no indicator and loads nothing.
     */
    public  void applySortOrder(int sortOrder,ImageView newSortImage,ImageView ascengImage,
                                 ImageView descengImage) {
        newSortImage.setVisibility(View.INVISIBLE);
        ascengImage.setVisibility(View.INVISIBLE);
        descengImage.setVisibility(View.INVISIBLE);
        currentSortMode = sortOrder;
        switch (sortOrder) {
            case 1:
                newSortImage.setVisibility(View.VISIBLE);
                loadProducts(baseProductUrl+"&sort=New&order=ASC");
                break;
            case 3:
                ascengImage.setVisibility(View.VISIBLE);
                loadProducts(baseProductUrl+"&sort=p.price&order=ASC");
                break;
            case 4:
                descengImage.setVisibility(View.VISIBLE);
                loadProducts(baseProductUrl+"&sort=p.price&order=DESC");
            // Mode 4 falls through to this case, which only breaks.
            case 2:

                break;

        }
    }
}
