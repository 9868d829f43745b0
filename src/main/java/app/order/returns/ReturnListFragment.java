/*
 * Lists the products of an order that can be returned, in a two-column grid with a search field
 * above it. Each load posts the customer id, search text, order id and order status through
 * CustomJsonRequest. A successful reply whose echoed text still matches the current search
 * replaces the list, or shows the empty view when it holds no products. SearchTextWatcher calls
 * loadReturnProducts again on every edit, and searchText is the field that ties those calls to
 * their replies.
 */
package app.order.returns;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ReturnListAdapter;
import app.core.ApiUrls;
import app.network.CustomJsonRequest;
import app.network.ResultCallback;
import app.prefs.AppCacheHelper;
import app.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.Return.ReturnModel;

public class ReturnListFragment extends Fragment {

    /**
     * Latest search text; it starts empty so the first load, sent with "", matches the text echoed
     * in its reply.
     */
    public String searchText;
    public EditText searchEditText;
    public View rootView;
    public LinearLayoutManager layoutManager;

    public String orderId, orderStatus;

    public RecyclerView recyclerView;
    public ReturnListAdapter adapter;
    public TextView emptyView;

    public ReturnModel returnModel;

    /**
     * Backing list handed to the adapter once; it is cleared and refilled in place so the adapter
     * keeps seeing the same list.
     */
    public ArrayList<ReturnModel.ProductDetails> productList = new ArrayList<>();

    public ReturnListFragment() {
        searchText = "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_return_list, container, false);
        searchEditText = rootView.findViewById(R.id.search_product_et);
        recyclerView = rootView.findViewById(R.id.return_list_rv);
        emptyView = rootView.findViewById(R.id.no_data);
        layoutManager = new LinearLayoutManager(getActivity());

        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        // Replaces the linear manager made above with a two-column vertical grid.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        ((GridLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ReturnListAdapter(getActivity(), productList);

        recyclerView.setAdapter(adapter);

        AppUtils.setupToolbar(getActivity(), "Ordered List");

        // Both values come from the flow store, and orderStatus goes into the request both as a
        // parameter and in the URL.
        orderId = AppUtils.getFlowValue(getActivity(), "fv_order_id");
        orderStatus = AppUtils.getFlowValue(getActivity(), "fv_order_status");
        loadReturnProducts(ApiUrls.returnListUrl, searchText, true);

        return rootView;
    }

    /**
     * When textEmpty is true the current list is cleared before new products are added, which is
     * what every shown caller passes; false would append to the list.
     */
    public final void loadReturnProducts(String url, final String text, final Boolean textEmpty) {
        HashMap<String, String> params = new HashMap<String, String>();
        // True only for an empty search; it is passed to CustomJsonRequest as its second argument.
        boolean isNetworkReq = text.isEmpty();
        // A missing or empty order id is sent as "0".
        String order_id = orderId != null && AppUtils.isNotEmpty(orderId) ? orderId : "0";
        params.put("customer_id", AppCacheHelper.getCacheId(requireContext()));
        params.put("text", text);
        params.put("order_id", order_id);
        params.put("edited", orderStatus);

        new CustomJsonRequest(getActivity(), isNetworkReq, true, 1,
                url + "&edited=" + orderStatus, params, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                Log.e("nodatavalue", response.toString());
                try {
                    Boolean status = response.getBoolean("status");

                    // A false status leaves the list and the views untouched.
                    if (status) {
                        JSONObject jobj = response.getJSONObject("params");
                        String textOrder = jobj.getString("text");
                        Log.e("searchvalue", text + "    search  " + textOrder);
                        // ignore responses for an outdated search text
                        if (!searchText.equals(textOrder)) {
                            return;
                        }
                        Log.e("nodatavalue", String.valueOf(response.getInt("total")));
                        Gson gson;
                        gson = new GsonBuilder().setLenient().create();
                        returnModel = gson.fromJson(response.toString(), ReturnModel.class);
                        if (textEmpty) {
                            productList.clear();
                        }
                        // An empty product page hides the grid and shows the no-data view.
                        if (returnModel.products.data.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                            Log.e("productSize", String.valueOf(productList.size()));
                            productList.addAll(returnModel.products.data);
                            Log.e("productSize", String.valueOf(productList.size()));
                            adapter.notifyDataSetChanged();
                        } else {
                            Log.e("nodatavalue", "nodta");

                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }

                    }
                } catch (JSONException e) {
                    // A reply that lacks status, params, text or total ends here and changes
                    // nothing.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(JSONObject response) {

            }

            @Override
            public void onError(String alertMsg) {

            }
        });
    }

}
