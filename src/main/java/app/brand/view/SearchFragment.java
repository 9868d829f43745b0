/*
 * Builds the search tab: a filtered search box, a list of recent searches and a list of product
 * results. onViewCreated binds the views, loads history from categoryHistoryDao and attaches
 * listener classes that each receive this fragment. submitSearch and history taps store a
 * LinkModel as the "fv_link_value" flow value and start ProductActivity. performSearch posts the
 * key to ApiUrls.searchUrl and hands the response to ProductSearchCallback. Both inner adapters
 * reach the fragment through owner and inflate rows with the inflater field, so onViewCreated must
 * run before either one creates rows.
 */
package app.brand.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;

import app.analytics.AnalyticsEvents;
import app.core.ApiUrls;
import app.data.model.StatusMessage;
import app.dialog.AppPrefs;
import app.dialog.AsciiInputFilter;
import app.dialog.ShowKeyboardTask;
import app.dialog.ViewUtils;
import app.network.ApiRequest;
import app.util.AppUtils;

import store.logastech.logas.logas.R;
import store.logastech.logas.logas.activity.ProductActivity;
import store.logastech.logas.logas.model.apimodel.LinkModel;
import store.logastech.logas.logas.model.apimodel.ProductListModel;
import store.logastech.logas.logas.roomDatabase.AppDatabase;

public class SearchFragment extends Fragment {

    public static final int DEFAULT_INT = 0;
    public ImageView voiceSearchButton;
    public FloatingActionButton chatButton;
    public RecyclerView productList;
    public RecyclerView historyList;
    public EditText searchEditText;
    public TextView doneText;
    public TextView noDataText;
    /**
     * Holds the latest search result; performSearch empties its product list before each new
     * request.
     */
    public ProductListModel productListModel;
    public AppDatabase database;
    /**
     * This same list object is handed to SearchHistoryAdapter, so changes to it show up in the
     * history list.
     */
    public ArrayList<StatusMessage> searchHistory;
    public LayoutInflater inflater;
    public SearchHistoryAdapter historyAdapter;
    /**
     * Replaced with a new empty map every time the view is created.
     */
    public HashMap<String, ProductListModel> productCache;
    public ProgressBar progressBar;

    public SearchFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();

        // The stored phone value is passed to fetchUserConfig each time the tab resumes; the
        // returned value is not kept.
        AppUtils.fetchUserConfig(getActivity(), AppUtils.getStoredPhone());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_search, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        // The pending tab ("2", set by the "search" action) is cleared once this tab is built.
        AppPrefs.pendingWebUrl = "";
        // Find and initialize UI elements
        chatButton = rootView.findViewById(R.id.chat_fab);
        searchEditText = rootView.findViewById(R.id.search_product_et);
        doneText = rootView.findViewById(R.id.done_tv);
        noDataText = rootView.findViewById(R.id.no_data_tv);
        productList = rootView.findViewById(R.id.product_rv);
        historyList = rootView.findViewById(R.id.search_history_rv);
        voiceSearchButton = rootView.findViewById(R.id.voice_search_iv);
        progressBar = rootView.findViewById(R.id.progressBar);

        // Recreated here, so cached results do not survive a view rebuild.
        productCache = new HashMap<>();

        // setup layout manager for products list view
        RecyclerView.LayoutManager listManager = new LinearLayoutManager(getActivity());
        productList.setLayoutManager(listManager);
        productList.setItemAnimator(new DefaultItemAnimator());
        // support function variables setup
        inflater = getLayoutInflater();
        // Filters apply in array order: first AsciiInputFilter, then a cap of 1530 characters.
        searchEditText.setFilters(new InputFilter[]{new AsciiInputFilter(), new InputFilter.LengthFilter(1530)});

        // setup layout manager for history list view 
        database = AppDatabase.getDatabase(requireContext());
        try {
            // The cast works only when getRecent returns an ArrayList. Any exception here is logged
            // by the catch below, and the keyboard post and history setup are skipped.
            searchHistory = (ArrayList<StatusMessage>) database.categoryHistoryDao().getRecent();
            // Posting queues the keyboard task on the view's message queue, so it runs after
            // onViewCreated has returned.
            searchEditText.post(new ShowKeyboardTask(searchEditText, getActivity()));
            // With no saved history, neither list's visibility is changed and historyAdapter stays
            // null.
            if (searchHistory.size() > 0) {
                productList.setVisibility(View.GONE);
                historyList.setVisibility(View.VISIBLE);
                setupHistoryList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs before any listener is attached below, so no text watcher is called for it.
        searchEditText.setText(searchEditText.getText().toString());

        // Search by voice button
        voiceSearchButton.setOnClickListener(new VoiceSearchClickListener(this));

        // Start chat fab 
        chatButton.setOnClickListener(new ChatClickListener(this));

        // Text change listener 
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));

        // Search history list focus listener 
        searchEditText.setOnFocusChangeListener(new SearchFocusListener(this));

        // Done button listener 
        doneText.setOnClickListener(new SearchClearListener(this));

        // Search enter key listener 
        searchEditText.setOnKeyListener(new SearchKeyListener(this));
    }

    /**
     * Clears the shown results, shows the progress bar, logs a "search" analytics event and sends
     * user_id, search and city_id to the search URL. showLoader is passed through to ApiRequest.
     */
    public void performSearch(String searchKey, boolean showLoader) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AppUtils.getStoredPhone());
        params.put("search", searchKey);
        params.put("city_id", AppUtils.getStoredUserId());
        // On the first search productListModel is still null, so nothing is cleared.
        if (productListModel != null && productListModel.products != null) {
            productListModel.products.clear();
            // An empty list makes showProducts hide the product list and show the no-data text,
            // and the next line hides that text again, so neither is shown while results load.
            showProducts(productListModel.products);
            noDataText.setVisibility(View.GONE);
        }
        // Nothing in this method hides the progress bar again.
        progressBar.setVisibility(View.VISIBLE);


        Bundle params1 = new Bundle();
        params1.putString("search_term", searchKey);
        AnalyticsEvents.logEvent(getActivity(), "search", params1);

        new ApiRequest(getActivity(), showLoader, false, 1, ApiUrls.searchUrl, params, true, new ProductSearchCallback(this, searchKey));
    }

    /**
     * Handles an explicit submit of the typed text. It logs analytics, records history, and opens
     * ProductActivity with a search LinkModel when validation passes.
     */
    public void submitSearch() {
        final String searchKey = searchEditText.getText().toString();

        // The analytics event is logged for every submit, including an empty key.
        Bundle params1 = new Bundle();
        params1.putString("search_term", searchKey);
        AnalyticsEvents.logEvent(getActivity(), "view_search_results", params1);

        // History is written before validation, so a non-empty key is saved even when
        // validateRequired then rejects it.
        if (AppUtils.isNotEmpty(searchKey)) {
            StatusMessage statusMessage = new StatusMessage(searchKey);
            database.categoryHistoryDao().insert(statusMessage);
        }
        // ProductActivity starts only when validateRequired returns true, and the keyboard is
        // hidden first.
        if (AppUtils.validateRequired(getActivity(), searchKey, "Search Key")) {
            ViewUtils.hideKeyboard(getActivity());
            // The key goes into the URL percent-encoded. "1" is the third LinkModel value, the same
            // one history clicks use.
            AppUtils.putFlowValue(getActivity(), "fv_link_value", AppUtils.toJson(new LinkModel(searchKey, ApiUrls.searchUrl + "&search=" + Uri.encode(searchKey), "1")));
            this.getActivity().startActivity(new Intent(this.getActivity(), ProductActivity.class));
        }
    }


    /**
     * Reads the searchHistory field, which must already be loaded; a new adapter replaces any
     * earlier one.
     */
    public void setupHistoryList() {
        RecyclerView.LayoutManager historyManager = new LinearLayoutManager(getActivity());
        historyList.setLayoutManager(historyManager);
        historyList.setItemAnimator(new DefaultItemAnimator());
        historyAdapter = new SearchHistoryAdapter(getActivity(), searchHistory);
        historyList.setAdapter(historyAdapter);
    }

    /**
     * Installs a new adapter only when there are products. With null or empty data the old adapter
     * stays attached but hidden, and the no-data text is shown.
     */
    public void showProducts(ArrayList<ProductListModel.Products> data) {
        // For example, two products give list VISIBLE and no-data GONE, while null gives the
        // reverse.
        boolean hasProduct = (data != null && data.size() > 0);
        if (hasProduct) {
            ProductAdapter adapter = new ProductAdapter(getActivity(), data);
            productList.setAdapter(adapter);
        }
        noDataText.setVisibility(hasProduct ? View.GONE : View.VISIBLE);
        productList.setVisibility(hasProduct ? View.VISIBLE : View.GONE);
    }

    /**
     * Adapter
     */
    public class ProductAdapter extends RecyclerView.Adapter {
        // outer fragment, used by the click listeners
        public final SearchFragment owner = SearchFragment.this;
        public ArrayList<ProductListModel.Products> products;
        public Activity activity;

        public ProductAdapter(Activity activity, ArrayList<ProductListModel.Products> products) {
            this.activity = activity;
            this.products = products;
        }

        @Override
        public int getItemCount() {
            // A null product list would make this throw, so callers pass a list.
            return products.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
            ProductViewHolder viewHolder = (ProductViewHolder) holder;
            final ProductListModel.Products product = products.get(pos);

            String imageLink = product.thumb;
            // The image is loaded from the product's thumb link into the row's image view.
            AppUtils.loadImage(imageLink, viewHolder.productImage, 0, 0);

            viewHolder.titleText.setText(product.name);

            // With price "120" and packaging "Box", the row reads "MOQ price - 120 Box".
            String priceText = "MOQ price - " + product.price + " ";

            StringBuilder sb = new StringBuilder();
            sb.append(priceText);
            sb.append(product.packaging);
            viewHolder.priceText.setText(sb.toString());

            // The discount is rendered as HTML. The else branch matters because rows are recycled,
            // and without it a reused row would keep the previous product's discount.
            if (AppUtils.isNotEmpty(product.discount)) {
                viewHolder.bulkPriceText.setVisibility(View.VISIBLE);
                viewHolder.bulkPriceText.setText(Html.fromHtml(product.discount));
            } else {
                viewHolder.bulkPriceText.setVisibility(View.GONE);
            }
            // A new listener is bound on every bind, so a recycled row always opens the product
            // now shown in it.
            viewHolder.parentLayout.setOnClickListener(new ProductClickListener(this, product));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the fragment's inflater field, which onViewCreated sets.
            View convertView = inflater.inflate(R.layout.item_search_list, parent, false);
            return new ProductViewHolder(convertView);
        }

        public class ProductViewHolder extends RecyclerView.ViewHolder {
            public TextView titleText, priceText, bulkPriceText;
            public ImageView productImage;
            public LinearLayout parentLayout;

            public ProductViewHolder(View convertView) {
                super(convertView);
                titleText = convertView.findViewById(R.id.product_title_tv);
                bulkPriceText = convertView.findViewById(R.id.bulk_price_tv);
                priceText = convertView.findViewById(R.id.product_price_tv);
                productImage = convertView.findViewById(R.id.product_image_iv);
                parentLayout = convertView.findViewById(R.id.parent_ly);
            }
        }
    }

    /**
     * Shows saved search texts. Each row has a delete icon and a tap target that reruns the search
     * through SearchHistoryClickListener.
     */
    public class SearchHistoryAdapter extends RecyclerView.Adapter {
        // outer fragment, used by the click listeners
        public final SearchFragment owner = SearchFragment.this;
        public ArrayList<StatusMessage> historyItems;

        public SearchHistoryAdapter(Activity activity, ArrayList<StatusMessage> data) {
            // The activity argument is not stored; only the list is kept.
            this.historyItems = data;
        }

        @Override
        public int getItemCount() {
            return historyItems.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
            SearchHistoryViewHolder viewHolder = (SearchHistoryViewHolder) holder;
            final StatusMessage historyItem = historyItems.get(pos);

            viewHolder.historyText.setText(historyItem.message);
            // The row position at bind time is passed along with the item to the remove listener.
            viewHolder.deleteButton.setOnClickListener(new ItemRemoveClickListener(this, historyItem, pos));
            viewHolder.parentLayout.setOnClickListener(new SearchHistoryClickListener(this, historyItem));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates rows with the same fragment inflater field that the product adapter uses.
            View convertView = inflater.inflate(R.layout.item_search_history_list, parent, false);
            return new SearchHistoryViewHolder(convertView);
        }

        public class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
            public TextView historyText;
            public ImageView deleteButton;
            public RelativeLayout parentLayout;

            public SearchHistoryViewHolder(View convertView) {
                super(convertView);
                historyText = convertView.findViewById(R.id.history_tv);
                deleteButton = convertView.findViewById(R.id.delete_iv);
                parentLayout = convertView.findViewById(R.id.parent_rl);
            }
        }
    }


}
