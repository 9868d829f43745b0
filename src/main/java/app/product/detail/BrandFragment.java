/*
 * Shows the brands from a feed saved as JSON under the flow key fv_brand_details in a three-column
 * grid, and filters them as the user types. onCreateView parses the feed, builds the grid with a
 * BrandAdapter over all brands, and attaches a BrandSearchWatcher that swaps in a new adapter over
 * the matches. Each tile's tap goes to a BrandClickListener, which reaches back to this fragment
 * and its activity through the adapter's public fields. feed, brandList and filteredBrands are
 * public so those helper classes can read and replace them.
 */
package app.product.detail;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import store.logastech.logas.logas.R;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.model.apimodel.MainFeedModel;
import app.util.AppUtils;
import app.util.StringUtils;

/**
 * A simple {@link Fragment} subclass.
 */
public class BrandFragment extends Fragment {

   public RecyclerView brandList;
   public MainFeedModel feed;
    public EditText searchField;
   public  ArrayList<MainFeedModel.Brands> filteredBrands;

    public BrandFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brand, container, false);

        String mainFeed = AppUtils.getFlowValue(MainActivity.currentActivity,"fv_brand_details");
        // feed is only assigned when the stored JSON is non-empty, and the adapter set up below
        // reads feed.brands, so the feed must already be stored before this fragment is shown.
        if (AppUtils.isNotEmpty(mainFeed)) {
            feed = (MainFeedModel) AppUtils.fromJson(mainFeed, MainFeedModel.class);
        }

        brandList = view.findViewById(R.id.brand_rv);
        searchField = view.findViewById(R.id.search_et);

        LinearLayoutManager manager = new GridLayoutManager(getActivity(),3);
        brandList.setLayoutManager(manager);
        StringUtils.prepareRecyclerView(brandList);
        brandList.setAdapter(new BrandAdapter(false, "0", getActivity(), feed.brands));

        searchField.addTextChangedListener(new BrandSearchWatcher(this));
        return view;
    }


    /**
     * Binds brands to image-and-name tiles; it keeps the activity used for inflation and by the
     * click listeners.
     */
    public class BrandAdapter extends RecyclerView.Adapter {

        // Enclosing fragment, used by the click listeners.
        public final BrandFragment fragment = BrandFragment.this;
        public Activity activity;
        public LayoutInflater inflater;
        public ArrayList<MainFeedModel.Brands> brands;
        public boolean fixedCount;
        public String countText;

        public BrandAdapter(boolean b, String s, Activity activity, ArrayList<MainFeedModel.Brands> meals) {
            this.activity = activity;
            this.brands = meals;
            this.fixedCount = b;
            this.countText = s;
            this.inflater = activity.getLayoutInflater();
        }


        @Override
        public int getItemCount() {
            // With fixedCount, the count is countText parsed as an int, and it must not exceed
            // brands.size() because binding indexes brands by position; both callers pass false
            // and "0", so the count is the list size.
            if (fixedCount) {
                return Integer.parseInt(countText);
            } else {
                return brands.size();
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BrandHolder numberHolder = (BrandHolder) holder;
            MainFeedModel.Brands brand = brands.get(position);
            String imageURl = brand.image;
            AppUtils.loadImage(imageURl, ((BrandHolder) holder).image, 0, 0);
            numberHolder.name.setText(brand.name);
            numberHolder.parent.setOnClickListener(new BrandClickListener(this,brand));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BrandHolder(inflater.inflate(R.layout.item_product_sub_category, parent, false));
        }
        public class BrandHolder extends RecyclerView.ViewHolder {
            public RelativeLayout parent;
            public ImageView image;
            public TextView name;

            public BrandHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.product_iv);
                name = itemView.findViewById(R.id.sub_cat_name_tv);
                parent = itemView.findViewById(R.id.parent_ly);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the user's config with the stored phone number every time the fragment comes
        // back to the foreground.
        AppUtils.fetchUserConfig(getActivity(), AppUtils.getStoredPhone());
    }

}
