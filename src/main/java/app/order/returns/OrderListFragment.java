/*
 * Lists the signed-in user's orders with paging. onCreateView builds a RecyclerView over one
 * orders list and fetches the first page from the user-orders URL. OrderScrollListener calls
 * loadOrders again with the reply's next page URL when a downward scroll reaches the end. Each
 * page is appended to the same list the adapter holds, and the isLoading flag and the last parsed
 * response are shared with the scroll listener. Tapping a row hands that order to
 * OrderDetailClickListener; an empty result shows a view whose button returns home.
 */
package app.order.returns;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import app.core.ApiUrls;
import app.dialog.DateUtils;
import app.network.CustomJsonRequest;
import app.network.ResultCallback;
import app.prefs.AppCacheHelper;
import app.prefs.AppUtils;
import app.util.StringUtils;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.apimodel.UserOrderModel;

public class OrderListFragment extends Fragment {

    public LayoutInflater layoutInflater;
    public LinearLayout emptyView;
    public TextView goHomeButton;

    /**
     * Scroll bookkeeping, written by OrderScrollListener on each downward scroll.
     */
    public int firstVisibleItem, visibleItemCount, totalItemCount;

    public String userId;
    /**
     * The last parsed page. OrderScrollListener reads its current_page, total_page and
     * next_page_url to decide whether to fetch more, and it is null until the first reply is
     * parsed.
     */
    public UserOrderModel response;
    public RecyclerView orderList;
    public LinearLayoutManager layoutManager;
    public OrderAdapter adapter;
    /**
     * This one list is handed by reference to the adapter, so appending to it in loadOrders is
     * what makes new rows appear.
     */
    public ArrayList<UserOrderModel.Orders> orders;
    /**
     * True means another page may be requested; the scroll listener clears it when it starts a
     * load, and onSuccess sets it again.
     */
    public boolean isLoading = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_user_orders, container, false);
        // When no cached id exists, userId stays null, and string concatenation then builds the
        // first URL ending in the text null.
        if (app.util.AppUtils.isNotEmpty(AppCacheHelper.getCacheId(requireContext()))) {
            userId = AppCacheHelper.getCacheId(requireContext());
        }
        orderList = v.findViewById(R.id.order_rv);
        emptyView = v.findViewById(R.id.order_empty_ll);
        goHomeButton = v.findViewById(R.id.go_home_tv);
        orders = new ArrayList<>();
        AppUtils.setupToolbar(getActivity(), "My Orders");
        // Kept for the adapter, which inflates every row with this inflater.
        layoutInflater = getLayoutInflater();
        layoutManager = new LinearLayoutManager(getActivity());
        orderList.setLayoutManager(layoutManager);
        orderList.setItemAnimator(new DefaultItemAnimator());
        adapter = new OrderAdapter(getActivity(), orders);
        orderList.setAdapter(adapter);
        loadOrders(ApiUrls.USER_ORDERS + userId);
        orderList.addOnScrollListener(new OrderScrollListener(this));
        goHomeButton.setOnClickListener(new HomeClickListener(this));
        return v;
    }

    public void loadOrders(String url) {

        HashMap<String, String> param = new HashMap<>();
        // Every page request sends an empty parameter map, so the URL alone selects the page.
        new CustomJsonRequest(getActivity(), true, true, 0, url, param, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                try {
                    // The flag is re-armed before parsing, so even a reply that fails to parse
                    // lets the next scroll try again.
                    isLoading = true;
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.serializeNulls();
                    Gson gson = gsonBuilder.create();
                    response = gson.fromJson(data.toString(), UserOrderModel.class);
                    // A reply without order_lists makes addAll throw on null; the exception is
                    // caught below and only logged.
                    orders.addAll(response.order_lists);
                    // The check is on the accumulated list, so an empty later page keeps the
                    // earlier rows visible. The empty view appears only when nothing has loaded at
                    // all.
                    if (orders.size() > 0) {
                        // notify the adapter's observers that the list changed
                        adapter.notifyDataSetChanged();
                        emptyView.setVisibility(View.GONE);
                        orderList.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        orderList.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    StringUtils.logException(e, e, "===", "responseSuccess: ");
                }
            }

            @Override
            public void onFailure(JSONObject object) {

            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * Binds each order to an item_user_order row. It inflates with the fragment's layoutInflater,
     * so onCreateView must have run before any row is created.
     */
    public class OrderAdapter extends RecyclerView.Adapter {
        public Activity activity;
        public ArrayList<UserOrderModel.Orders> orders;
        // outer fragment, used by the item click listener
        final OrderListFragment fragment = OrderListFragment.this;

        public OrderAdapter(Activity activity, ArrayList<UserOrderModel.Orders> orders) {
            this.activity = activity;
            this.orders = orders;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int ViewType) {
            return new OrderViewHolder(layoutInflater.inflate(R.layout.item_user_order, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            OrderViewHolder viewHolder = (OrderViewHolder) holder;
            UserOrderModel.Orders data = orders.get(position);

            AppUtils.loadImage(data.image, viewHolder.productImage, 0, 0);
            StringUtils.appendToText(StringUtils.newBuilder(": ")
                    , data.order_id, viewHolder.orderIdText);
            // font carries the status colour string; Color.parseColor throws on a null or
            // unrecognised value.
            viewHolder.statusText.setTextColor(Color.parseColor(data.font));
            viewHolder.statusText.setText(data.status);
            // date_added is parsed with the dd/MM/yyyy HH:mm:ss pattern and shown, after a colon
            // prefix, in the EEEE, MMM dd, yyyy form.
            viewHolder.orderDateText.setText(StringUtils.newBuilder(": ").append(DateUtils.convertDate(data.date_added, "dd/MM/yyyy HH:mm:ss", "EEEE, MMM dd, yyyy")).toString());

            // Rows without a payment method hide both the label and the value.
            if (app.util.AppUtils.isNotEmpty(data.payment_method)) {
                StringUtils.appendToText(StringUtils.newBuilder(": "), data.payment_method, viewHolder.paymentMethodText);
                viewHolder.paymentMethodText.setVisibility(View.VISIBLE);
                viewHolder.paymentMethodLabel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.paymentMethodText.setVisibility(View.GONE);
                viewHolder.paymentMethodLabel.setVisibility(View.GONE);
            }
            // Rows are recycled, so both delivery views are made visible and cleared first;
            // otherwise a row could keep the date of the order it showed before.
            viewHolder.titleText.setVisibility(View.VISIBLE);
            viewHolder.titleText.setText("");
            viewHolder.deliveryDateText.setVisibility(View.VISIBLE);
            viewHolder.deliveryDateText.setText("");
            // Complete orders show the actual delivery date, parsed with a yyyy-MM-dd pattern
            // unlike date_added. Pending orders show the expected date as sent, and any other
            // status hides both views. An empty date leaves the title and date visible but blank.
            if (data.status.toLowerCase().equals("complete")) {
                if (app.util.AppUtils.isNotEmpty(data.order_detail.actual_delivery_dt)) {
                    viewHolder.deliveryDateText.setText(StringUtils.newBuilder(": ").append(DateUtils.convertDate(data.order_detail.actual_delivery_dt, "yyyy-MM-dd HH:mm:ss", "EEEE, MMM dd, yyyy")).toString());
                    viewHolder.titleText.setText("Delivery on");
                }
            } else if (data.status.toLowerCase().equals("pending")) {
                if (app.util.AppUtils.isNotEmpty(data.order_detail.delivery_date)) {

                    StringUtils.appendToText(StringUtils.newBuilder(": ")
                            , data.order_detail.delivery_date, viewHolder.deliveryDateText);
                    viewHolder.titleText.setText("Expected Delivery on");
                }
            } else {
                viewHolder.titleText.setVisibility(View.GONE);
                viewHolder.deliveryDateText.setVisibility(View.GONE);
            }

            StringUtils.appendToText(StringUtils.newBuilder(": ")
                    , data.total, viewHolder.totalText);
            // A new listener on each bind carries this row's order, so a recycled row never opens
            // the order it showed before.
            viewHolder.parentLayout.setOnClickListener(new OrderDetailClickListener(this, data));
        }

        @Override
        public int getItemCount() {
            // Counts the fragment's list, since the adapter holds the same reference.
            return this.orders.size();
        }

        public class OrderViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout parentLayout;
            public ImageView productImage;
            public TextView orderIdText, statusText, orderDateText, deliveryDateText, totalText, paymentMethodText, paymentMethodLabel, titleText;

            public OrderViewHolder(View v) {
                super(v);
                parentLayout = v.findViewById(R.id.parent_ly);
                productImage = v.findViewById(R.id.product_image_iv);
                orderIdText = v.findViewById(R.id.order_id_tv);
                titleText = v.findViewById(R.id.title_tv);
                statusText = v.findViewById(R.id.order_status_tv);
                deliveryDateText = v.findViewById(R.id.delivery_date_tv);
                totalText = v.findViewById(R.id.order_total_tv);
                orderDateText = v.findViewById(R.id.order_on_tv);
                paymentMethodText = v.findViewById(R.id.payment_method_tv);
                paymentMethodLabel = v.findViewById(R.id.payment_method);

            }


        }

    }
}
