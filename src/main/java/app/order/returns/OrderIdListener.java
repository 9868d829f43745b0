package app.order.returns;

import android.content.Intent;

import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import app.checkout.payment.CheckoutFragment;
import app.network.ResultCallback;
import app.util.StringUtils;
import store.logastech.logas.logas.activity.PaymerntScreen;
import store.logastech.logas.logas.model.apimodel.CreateSession;

/**
 * Handles the CREATE_ORDER_ID answer for paying a pending order: keeps the order id and its
 * payment session for the checkout and opens the checkout, resetting its wallet and Rupifi
 * state as the cart does before a new checkout.
 */
public class OrderIdListener implements ResultCallback {
    public final OrderDetailFragment2 fragment;

    public OrderIdListener(OrderDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            OrderDetailFragment.createSession = new GsonBuilder().setLenient().create().fromJson(response.toString(), CreateSession.class);
            OrderDetailFragment.pendingOrderId = response.getString("order_id");
            CheckoutFragment.rupifiAmount = "0";
            CheckoutFragment.paymentId = "0";
            CheckoutFragment.logasAppliedWallet = "0";
            CheckoutFragment.rewardsAppliedWallet = "0";
            CheckoutFragment.rupifiBackPressed = false;
            fragment.startActivity(new Intent(fragment.getActivity(), PaymerntScreen.class));
        } catch (Exception e) {
            StringUtils.logException(e, e, "===", "responseSuccess: ");
        }
    }

    @Override
    public void onFailure(JSONObject response) {

    }

    @Override
    public void onError(String message) {

    }
}
