/*
 * Ends the checkout flow when the order screen is shown. It clears the payment session and the
 * static checkout amounts, reads the split-payment details saved earlier in the flow, and then
 * acts on AppConfig.apiToken: "1" shows the success text, and "2" sends the stored pending order
 * to the place-order endpoint together with those amounts. requestOrderUpdate and
 * requestOrderStatus post the order id, checksum and actual order id to their endpoints, and on
 * success put the given title and greeting into the views.
 */
package app.cart.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import app.util.StringUtils;
import app.util.AppUtils;
import app.core.ApiUrls;
import app.core.AppConfig;
import app.dialog.DialogFactory;
import app.network.ApiRequest;
import app.network.HttpApiTask;
import app.network.ResultCallback;
import app.prefs.PreferenceHelper;
import app.checkout.payment.CheckoutFragment;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.activity.PaymerntScreen;
import store.logastech.logas.logas.model.NewCheckoutModel.NewCheckOut;
import store.logastech.logas.logas.model.NewCheckoutModel.RupifiResponse;
import store.logastech.logas.logas.model.apimodel.PlaceOrderModel;
import store.logastech.logas.logas.model.apimodel.PlaceOrderPayTMModel;

public class PlacedOrderFragment extends Fragment {

    /**
     * successMessage is shown in titleTv only in the status "1" branch.
     */
    public String successMessage = "Your order has been placed successfully.", thankYouMessage = "Thank You for using Brightcart. We appreciate your business. Your Brightcart Order #{{order_id}} has been received. We will keep you informed on the status";
    public TextView viewOrderTv, continueTv, greetingTv, titleTv;
    public Dialog dialog;
    public PlaceOrderPayTMModel payTmModel;
    public String rupifiDetailsJson, rupifiResponseJson;
    public NewCheckOut checkOut;
    public RupifiResponse rupifiResponse;
    /**
     * These start empty and stay empty when neither saved JSON yields an object, so the
     * place-order request then sends empty values.
     */
    public String logasUsed = "", rewardsUsed = "", rupifiUsed = "";
    public String paymentId = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_placed_order, container, false);

        // Clears the stored payment session id once this screen is reached.
        PreferenceHelper.putValue("payment_session_id", "");

        // These static fields outlive this screen, so they are reset here and later readers see
        // the defaults rather than the amounts of the order just placed.
        AppConfig.secondaryPrice = "0";
        AppConfig.tertiaryPrice = "0";
        AppConfig.defaultStatus = "1";
        AppConfig.defaultMode = "1";

        CheckoutFragment.rupifiAmount = "0";
        CheckoutFragment.paymentId = "0";
        CheckoutFragment.logasAppliedWallet = "0";
        CheckoutFragment.rewardsAppliedWallet = "0";

        // Both values are read through PaymerntScreen.currentActivity, not getActivity().
        rupifiDetailsJson = AppUtils.getFlowValue(PaymerntScreen.currentActivity, "RUPIFI_details");
        rupifiResponseJson = AppUtils.getFlowValue(PaymerntScreen.currentActivity, "rupifi_response");

        // The details JSON takes priority, and the response JSON is parsed only when the details
        // are empty. With both present, only checkOut is filled.
        if (AppUtils.isNotEmpty(rupifiDetailsJson)){
            checkOut = (NewCheckOut) AppUtils.fromJson(rupifiDetailsJson, NewCheckOut.class);
        }else {
            rupifiResponse = (RupifiResponse) AppUtils.fromJson(rupifiResponseJson, RupifiResponse.class);
        }

        // If checkOut is null and rupifiResponse was never set or parsed to null, the four fields
        // keep their empty defaults.
        if (checkOut != null) {
            logasUsed = checkOut.getLogas_used();
            rewardsUsed = checkOut.getRewards_used();
            rupifiUsed = checkOut.getRupifi_used();
            paymentId = checkOut.getPaymentId();
        } else {
            if (rupifiResponse != null) {
                logasUsed = rupifiResponse.getLogas_used();
                rewardsUsed = rupifiResponse.getRewards_used();
                rupifiUsed = rupifiResponse.getRupifi_used();
                paymentId = rupifiResponse.getPaymentId();
            }
        }


        viewOrderTv = view.findViewById(R.id.view_order_tv);
        continueTv = view.findViewById(R.id.continue_tv);
        greetingTv = view.findViewById(R.id.greeting_tv);
        titleTv = view.findViewById(R.id.title_tv);

        AppUtils.setupToolbar(getActivity(), "Place order");

        Log.e("Came", "======================");
        // An empty apiToken skips both branches and leaves the layout text unchanged, and any
        // value other than "1" or "2" does the same.
        if (AppUtils.isNotEmpty(AppConfig.apiToken)) {
            StringUtils.logValue(StringUtils.messagePrefix("place_order_status: "), AppConfig.apiToken, "placeOrder");

            if (AppConfig.apiToken.equals("1")) {
                titleTv.setText(successMessage);
                greetingTv.setText(AppConfig.deviceId);

                // The image dialog appears only when appVersion is "1". Its close button goes
                // through DismissDialogClickListener.
                if ("1".equals(AppConfig.appVersion))
                    dialog = DialogFactory.showImageDialog(getActivity(), AppConfig.selectedCountry, AppConfig.languageCode, AppConfig.baseUrl, "Close", new DismissDialogClickListener(this));
            } else if (AppConfig.apiToken.equals("2")) {
                PlaceOrderModel placeOrderModel = AppConfig.pendingOrder;
                if (placeOrderModel != null) {
                    // The pending order is cleared before the request, so if the view is created
                    // again it finds null and does not submit the same order a second time.
                    AppConfig.pendingOrder = null;

                    ArrayList<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
                    nameValuePairList.add(new BasicNameValuePair("order_id", placeOrderModel.order_id));
                    nameValuePairList.add(new BasicNameValuePair("method", placeOrderModel.method));
                    nameValuePairList.add(new BasicNameValuePair("checksum", placeOrderModel.checksum));
                    // customer_id is filled from the stored phone and city_id from the stored user
                    // id.
                    nameValuePairList.add(new BasicNameValuePair("customer_id", AppUtils.getStoredPhone()));
                    nameValuePairList.add(new BasicNameValuePair("city_id", AppUtils.getStoredUserId()));
                    nameValuePairList.add(new BasicNameValuePair("logas_used", logasUsed));
                    nameValuePairList.add(new BasicNameValuePair("rewards_used", rewardsUsed));
                    nameValuePairList.add(new BasicNameValuePair("rupifi_used", rupifiUsed));
                    nameValuePairList.add(new BasicNameValuePair("paymentId", paymentId));
                    Log.e("place order", nameValuePairList.toString());
                    // The response is handed to PlaceOrderResponseCallback along with the same
                    // model.
                    new HttpApiTask(getActivity(), true, true, true, nameValuePairList, ApiUrls.placeOrderUrl, new PlaceOrderResponseCallback(this, placeOrderModel));
                }
            }
        }

        // On click of view order
        viewOrderTv.setOnClickListener(new OpenOrdersClickListener(this));

        // On click of continue
        continueTv.setOnClickListener(new OpenHomeClickListener(this));

        return view;
    }

    /**
     * Starts the parameters from actual_order_id, adds the order id and checksum, and posts them
     * to orderUpdateUrl. Only onSuccess changes the views; a failure or error leaves the texts as
     * they were.
     */
    public void requestOrderUpdate(PlaceOrderModel placeOrderModel, String actualOrderId, String title, String greeting) {

        HashMap<String, String> orderDetailsMap = StringUtils.createParams("actual_order_id", actualOrderId);
        orderDetailsMap.put("order_id", placeOrderModel.order_id);
        orderDetailsMap.put("checksum", placeOrderModel.checksum);

        new ApiRequest(getActivity(), true, 1, ApiUrls.orderUpdateUrl, orderDetailsMap, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // Any exception while setting the text is printed and dropped.
                try {
                    titleTv.setText(title);
                    greetingTv.setText(greeting);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(JSONObject data) {

            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * Same parameters and view handling as requestOrderUpdate, but the request goes to
     * orderStatusUrl.
     */
    public void requestOrderStatus(PlaceOrderModel placeOrderModel, String actualOrderId, String title, String greeting) {

        HashMap<String, String> orderDetailsMap = StringUtils.createParams("actual_order_id", actualOrderId);
        orderDetailsMap.put("order_id", placeOrderModel.order_id);
        orderDetailsMap.put("checksum", placeOrderModel.checksum);

        new ApiRequest(getActivity(), true, 1, ApiUrls.orderStatusUrl, orderDetailsMap, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    titleTv.setText(title);
                    greetingTv.setText(greeting);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(JSONObject data) {

            }

            @Override
            public void onError(String message) {

            }
        });
    }
}
