/*
 * Runs the payment step of checkout. It asks the server for a checkout summary, lists the returned
 * payment options, and makes the single action button either "Proceed" or "Place Order".
 * fetchCheckoutDetails runs at the end of onViewCreated. Its success handler fills checkOut and
 * the adapter, and the click handler later reads both. Placing an order takes two requests in a
 * row: save the payment method, then confirm. The pay-now and Rupifi paths pass control to
 * checkoutUpdationApi or to callback classes, which close the host PaymerntScreen or send it to
 * another fragment.
 */
package app.checkout.payment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CheckoutAdapter;
import app.core.ApiUrls;
import app.network.ApiRequest;
import app.network.HttpApiTask;
import app.network.ResultCallback;
import app.order.returns.OrderDetailFragment;
import app.prefs.AppCacheHelper;
import app.util.AppUtils;
import app.prefs.PreferenceHelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;


import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import store.logastech.logas.logas.R;
import store.logastech.logas.logas.activity.CartActivity;
import store.logastech.logas.logas.activity.PaymerntScreen;
import store.logastech.logas.logas.model.NewCheckoutModel.NewCheckOut;
import store.logastech.logas.logas.model.apimodel.CartProductModel;

/**
 * Also acts as the adapter's callback, and each successful fetch registers it on the new adapter.
 */
public class CheckoutFragment extends Fragment implements CheckoutAdapter.CheckoutCallback {
    public RecyclerView checkoutList;
    public TextView checkoutText;
    public NewCheckOut checkOut;
    public CheckoutAdapter adapter;
    /**
     * These fields are static, so every instance shares them. Each fetch sends whatever they hold
     * at that moment, and nothing here resets them, so earlier values carry into later fetches.
     */
    public static boolean rupifiBackPressed;
    public LinearLayout buttonLayout;
    public String orderId, defaultOrderId;
    public static String rewardsAppliedWallet = "0";
    public static String logasAppliedWallet = "0";
    /**
     * When rupifiAmount is non-empty, each fetch also sends it along with paymentId. A response
     * with a zero amount can then place the order automatically.
     */
    public static String rupifiAmount, paymentId;
    /**
     * Chooses what the button does. True places the order directly; false routes by the adapter's
     * selected payment mode. Each fetch response sets it again.
     */
    public boolean isPlaceOrder = false;
    /**
     * Endpoint for the checkout summary. It is kept in saved state because the system recreates
     * fragments through the no-argument constructor, which leaves it null.
     */
    public String requestUrl;
    public CartProductModel sessionDetails;
    public String sessionDetailsKey;

    public CheckoutFragment() {
    }

    public CheckoutFragment(String url) {
        requestUrl = url;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onViewCreated can restore the URL after the fragment is recreated.
        outState.putString("request_url", requestUrl);
    }

    /**
     * Posts the user id, wallet amounts, Rupifi state and session id to requestUrl, then rebuilds
     * the list from the response. Failure and error responses are ignored, so the previous summary
     * and button stay as they were.
     */
    public final void fetchCheckoutDetails() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AppCacheHelper.getCacheId(requireContext()));
        params.put("rewards_applied_wallet", rewardsAppliedWallet);
        params.put("logas_applied_wallet", logasAppliedWallet);
        params.put("rupifi_back_pressed", String.valueOf(rupifiBackPressed));
        // With no stored payment session, a single space is sent in place of the id. Every request
        // in this file uses the same fallback.
        params.put("session_id", AppUtils.isNotEmpty(PreferenceHelper.getString("payment_session_id")) ? PreferenceHelper.getString("payment_session_id") : " ");
        // order_id is sent only when an order id was pending from the order detail screen when the
        // view was created.
        if (AppUtils.isNotEmpty(orderId)) {
            params.put("order_id", orderId);
        }
        // paymentId is sent only alongside a non-empty Rupifi amount.
        if (rupifiAmount != null && AppUtils.isNotEmpty(rupifiAmount)) {
            params.put("rupifi_amount", rupifiAmount);
            params.put("paymentId", paymentId);
        }
        new ApiRequest(getActivity(), true, false, 1, requestUrl, params, true, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.serializeNulls();
                Gson gson = gsonBuilder.create();
                checkOut = gson.fromJson(response.toString(), NewCheckOut.class);
                // Only a non-null parse result updates the button and the list.
                if (checkOut != null) {
                    // There are three outcomes. If rupifiAmount is set (e.g. "500"), the amount is
                    // 0 or less, and paymentId is present and not "0", a cash-on-delivery order is
                    // placed at once and the button is left unchanged. If the amount is above 0
                    // (e.g. 150), the button shows "Proceed" so the user picks a mode. Otherwise
                    // the button places the order.
                    if (rupifiAmount != null && AppUtils.isNotEmpty(rupifiAmount)
                            && checkOut.getAmount() <= 0 && checkOut.getPaymentId() != null && !checkOut.getPaymentId().equals("0")) {
                        placeOrder("cod");
                    } else if (checkOut.getAmount() > 0){
                        buttonLayout.setVisibility(View.VISIBLE);
                        isPlaceOrder = false;
                        checkoutText.setText("Proceed");
                    }else {
                        buttonLayout.setVisibility(View.VISIBLE);
                        isPlaceOrder = true;
                        if (AppUtils.isNotEmpty(orderId)){
                            checkoutText.setText("Place Order ");
                        }else {
                            checkoutText.setText("Place Order");
                        }
                    }

                    // The list is rebuilt on every fetch. A GridLayoutManager with one span lays
                    // the items out as a single vertical column.
                    checkoutList.setHasFixedSize(true);
                    RecyclerView.LayoutManager verticalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    RecyclerView.LayoutManager grid = new GridLayoutManager(getActivity(), 1);
                    checkoutList.setLayoutManager(grid);
                    // The adapter gets the button's text view and, once built, this fragment as
                    // its callback. The click handler later reads the adapter's paymentMode and
                    // link.
                    adapter = new CheckoutAdapter(getActivity(), checkOut.getListdata(), checkoutText);
                    checkoutList.setAdapter(adapter);
                    adapter.callback = CheckoutFragment.this;
                }

            }

            @Override
            public void onFailure(JSONObject object) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_checkout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The URL is restored only when the constructor did not set it, so a URL passed in
        // directly wins over saved state.
        if (requestUrl == null && savedInstanceState != null) {
            requestUrl = savedInstanceState.getString("request_url");
        }
        checkoutList = view.findViewById(R.id.checkout_list);
        checkoutText = view.findViewById(R.id.checkout_tv);
        buttonLayout = view.findViewById(R.id.button_layout);
        // orderId is copied once from OrderDetailFragment's static field, so later changes there
        // are not seen until the view is created again.
        orderId = OrderDetailFragment.pendingOrderId;
        // In the default payment path, defaultOrderId decides whether orderId is passed on to the
        // next screen.
        defaultOrderId = AppUtils.getFlowValue(CartActivity.activeInstance, "fv_place_checkout");
        sessionDetailsKey = AppUtils.getFlowValue(CartActivity.activeInstance,"fv_session_details");
        sessionDetails = AppUtils.fromJson(sessionDetailsKey, CartProductModel.class);
        // A payment session starts only when no id is stored, and the cart's session details take
        // precedence over the order detail screen's session. Once an id is stored, neither branch
        // runs, so the timer toolbar is not set up again and the same id goes out with every
        // request until a successful pay-now order clears it.
        if (sessionDetails != null && sessionDetails.show_session && !AppUtils.isNotEmpty(PreferenceHelper.getString("payment_session_id"))){
            PreferenceHelper.putValue("payment_session_id", sessionDetails.session_id);
            AppUtils.setupToolbarWithTimer(getActivity(),"Payment",sessionDetails.show_session,sessionDetails.session_expire);
        } else if (OrderDetailFragment.createSession != null && OrderDetailFragment.createSession.getShowSession()
                && !AppUtils.isNotEmpty(PreferenceHelper.getString("payment_session_id"))) {
            PreferenceHelper.putValue("payment_session_id", OrderDetailFragment.createSession.getSessionId());
            AppUtils.setupToolbarWithTimer(getActivity(),"Payment",OrderDetailFragment.createSession.getShowSession(),OrderDetailFragment.createSession.getSessionExpire());
        }
        AppUtils.setupToolbar(getActivity(), "Payment");
        // Depends on checkOut and adapter, which stay null until the first successful fetch.
        checkoutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaceOrder) {
                    // When paynow is "1", the checkout is updated and FinishCallback closes the
                    // activity. Any other value saves cash on delivery and then confirms the
                    // order.
                    if (checkOut.getPaynow().equals("1")){
                        checkoutUpdationApi();
                    }else {
                        placeOrder("cod");
                    }
                } else {
                    // adapter.paymentMode has to be non-null here, because a String switch on null
                    // throws NullPointerException.
                    switch (adapter.paymentMode) {
                        case "rupifi":
                            // Posts the amounts from the fetched summary to the link the adapter
                            // provides. RuPifiCallback then opens the returned payment page in
                            // PaymerntScreen.
                            String link = adapter.link;
                            HashMap<String, String> params = new HashMap<>();
                            params.put("session_id", AppUtils.isNotEmpty(PreferenceHelper.getString("payment_session_id")) ? PreferenceHelper.getString("payment_session_id") : " ");
                            params.put("paynow", checkOut.getPaynow());
                            params.put("logas_used", checkOut.getLogas_used());
                            params.put("rewards_used", checkOut.getRewards_used());
                            params.put("rupifi_used", checkOut.getRupifi_used());
                            params.put("paymentId", checkOut.getPaymentId() != null ? checkOut.getPaymentId() : "");
                            params.put("session_id", AppUtils.isNotEmpty(PreferenceHelper.getString("payment_session_id")) ? PreferenceHelper.getString("payment_session_id") : " ");
                            new ApiRequest(getActivity(), true, true, 0, link, params, new RuPifiCallback(CheckoutFragment.this));
                            break;
                        default:
                            // Any other mode passes the whole summary to the next screen as JSON
                            // under "reward_details".
                            AppUtils.putFlowValue(getActivity(), "reward_details", AppUtils.toJson(checkOut));
                            // orderId is forwarded only when the cart flow value is exactly "0":
                            // with defaultOrderId "0" and orderId "77", "77" is stored. Otherwise
                            // the key is set to an empty string.
                            if (AppUtils.isNotEmpty(defaultOrderId) && defaultOrderId.equals("0")){
                                AppUtils.putFlowValue(getActivity(), "default_Order_id", orderId);
                            }else {
                                AppUtils.putFlowValue(getActivity(), "default_Order_id", "");
                            }
                            ((PaymerntScreen) getActivity()).showFragment(2, "");
                            break;
                    }


                }

            }

        });
        // The fetch comes last, so the views and the click handler are in place before the
        // response arrives.
        fetchCheckoutDetails();
    }

    /**
     * Two requests in a row: save the payment method, then, only if that succeeds, confirm the
     * order with the usage amounts from the last fetched summary. A failure or error in the first
     * step is only logged here.
     */
    public void placeOrder(String paymentMode) {
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("agree", "1"));
        nameValuePairs.add(new BasicNameValuePair("comment", ""));
        nameValuePairs.add(new BasicNameValuePair("payment_method", paymentMode));
        nameValuePairs.add(new BasicNameValuePair("city_id", AppUtils.getStoredUserId()));
        nameValuePairs.add(new BasicNameValuePair("session_id", AppUtils.isNotEmpty(PreferenceHelper.getString("payment_session_id")) ? PreferenceHelper.getString("payment_session_id") : " "));
        new HttpApiTask(getActivity(), true, false, true, nameValuePairs, ApiUrls.PAYMENT_METHOD_URL, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                // Once the payment method is saved, confirm the order.
                ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
                nameValuePairs.add(new BasicNameValuePair("order_comments", ""));
                nameValuePairs.add(new BasicNameValuePair("paynow", checkOut.getPaynow()));
                nameValuePairs.add(new BasicNameValuePair("logas_used", checkOut.getLogas_used()));
                nameValuePairs.add(new BasicNameValuePair("rewards_used", checkOut.getRewards_used()));
                nameValuePairs.add(new BasicNameValuePair("rupifi_used", checkOut.getRupifi_used()));
                nameValuePairs.add(new BasicNameValuePair("paymentId", checkOut.getPaymentId() != null ? checkOut.getPaymentId() : ""));
                nameValuePairs.add(new BasicNameValuePair("session_id", AppUtils.isNotEmpty(PreferenceHelper.getString("payment_session_id")) ? PreferenceHelper.getString("payment_session_id") : " "));
                // PlaceOrderCallback reads the confirm response and decides whether to close the
                // activity or move on to the order-placed screen.
                new HttpApiTask(getActivity(), true, true, false, nameValuePairs, ApiUrls.CONFIRM_ORDER_URL, new PlaceOrderCallback(CheckoutFragment.this));
            }

            @Override
            public void onFailure(JSONObject object) {
                Log.e("responseFailure: ", object + "====");

            }

            @Override
            public void onError(String msg) {
                Log.e("responseFailure: ", msg + "====");

            }
        });
    }

    /**
     * Runs when the balance is covered and paynow is "1". It sends the wallet amounts used and
     * orderId to the update endpoint. FinishCallback closes the activity on success, and failures
     * are ignored.
     */
    public void checkoutUpdationApi() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AppCacheHelper.getCacheId(requireContext()));
        params.put("logas_used", checkOut.getLogas_used());
        params.put("rewards_used", checkOut.getRewards_used());
        params.put("order_id", orderId);
        params.put("session_id", AppUtils.isNotEmpty(PreferenceHelper.getString("payment_session_id")) ? PreferenceHelper.getString("payment_session_id") : " ");
        new ApiRequest(getActivity(), true, true, 1, ApiUrls.CHECKOUT_UPDATE_URL, params, new FinishCallback(this));
    }


}
