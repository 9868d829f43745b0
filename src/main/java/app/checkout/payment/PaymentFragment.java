/*
 * Runs the online-payment step of checkout. It gathers the payment-method rows from the checkout
 * stored as a flow value, lists them, and records the row the user checks. Pressing pay either
 * goes straight to the gateway when a pending order id is already stored, or first posts the
 * chosen method and then confirms the order; a confirmation that asks for payment supplies the
 * order id and total used next. The Paytm path gets a checksum from the server, runs the SDK
 * transaction and later submits the result for a status check, while the Razorpay path opens
 * Checkout and receives its result through the listener methods. The chosen code, the gateway
 * flags, the order id, the total and the in-progress flag are fields shared across these steps.
 */
package app.checkout.payment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.FeedCallback;
import app.adapters.PaymentMethodAdapter;
import app.core.ApiUrls;
import app.core.AppConfig;
import app.dialog.DialogFactory;
import app.network.ApiRequest;
import app.network.HttpApiTask;
import app.network.ResultCallback;
import app.prefs.AppCacheHelper;
import app.prefs.PreferenceHelper;
import app.util.AppUtils;
import app.util.StringUtils;

import store.logastech.logas.logas.R;
import store.logastech.logas.logas.activity.ActivityPlaceOrder;
import store.logastech.logas.logas.model.NewCheckoutModel.NewCheckOut;
import store.logastech.logas.logas.model.apimodel.PlaceOrderModel;
import store.logastech.logas.logas.paytm.CheckSumHashModel;

/**
 * Screen 2 of PaymerntScreen: pay online. It lists the payment-method rows of the checkout that
 * screen 5 handed over under the "reward_details" flow value. The pay button confirms the order
 * with the chosen method (unless "default_Order_id" already names a pending order), then runs the
 * Paytm flow for the Adv_Paytm gateway or Razorpay Checkout for any other gateway.
 */
public class PaymentFragment extends Fragment implements PaymentMethodAdapter.PaymentCallback, FeedCallback, PaymentResultListener {

    public RecyclerView paymentList;
    public Button payButton;
    public PaymentMethodAdapter adapter;
    /**
     * Parsed from the flow value and possibly null; confirmOrder reads its paynow and used-amount
     * fields directly, so confirming needs it set.
     */
    public NewCheckOut checkOut;
    /**
     * Holds only the rows that have a payment code; the adapter is given this same list instance.
     */
    public List<NewCheckOut.CheckOutData> paymentMethods = new ArrayList<>();

    /**
     * True once a row is checked and cleared only when the chosen row itself is unchecked; the pay
     * button refuses to start without it.
     */
    public boolean isPaymentSelected;
    /**
     * Set together with isOtherGateway on each check, always as opposites: gateway "Adv_Paytm"
     * sets this one and any other gateway sets the other. Both stay false until a row is checked.
     */
    public boolean isPaytmGateway;
    public boolean isOtherGateway;
    /**
     * Set by the session timer when it runs out while a payment is in progress; a cancelled or
     * failed Paytm transaction then goes to the timeout screen.
     */
    public boolean isOrderPending;
    /**
     * Set when the pay button starts a flow and set back to false on the failure paths of the
     * confirmation requests and of Razorpay.
     */
    public boolean paymentInProgress;

    public FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
    public CheckSumHashModel checksumModel;
    /**
     * Pending order id from the flow value, or the id returned by a confirmation with
     * payment_status 3; a non-empty value makes the pay button skip confirmation.
     */
    public String orderId;
    /**
     * Kept as text: first the checkout amount, then the server's total once the order is confirmed
     * for payment. Razorpay parses it as a number, while Paytm sends it as is.
     */
    public String orderTotal;
    public String customerId;
    /**
     * Starts empty, so unchecking a row before any choice has been recorded does not match a real
     * code.
     */
    public String paymentCode = "";

    public PaymentFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_payment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        paymentList = view.findViewById(R.id.payment_list);
        payButton = view.findViewById(R.id.pay_now);

        // Customer id sent as CUST_ID in both the checksum request and the Paytm transaction.
        customerId = AppCacheHelper.getCacheId(requireContext());
        orderId = AppUtils.getFlowValue(getActivity(), "default_Order_id");
        // The null checks below let a missing checkout leave the method list empty and orderTotal
        // null instead of failing here.
        checkOut = (NewCheckOut) AppUtils.fromJson(AppUtils.getFlowValue(getActivity(), "reward_details"), NewCheckOut.class);

        // Only rows that carry a payment code are payment methods; the other checkout sections
        // (header, summary, coupon, rewards) are left out.
        paymentMethods = new ArrayList<>();
        if (checkOut != null) {
            orderTotal = String.valueOf(checkOut.getAmount());
        }
        if (checkOut != null && checkOut.getListdata() != null) {
            for (NewCheckOut.CheckOutList section : checkOut.getListdata()) {
                // Sections without data are skipped, so one empty section does not stop the rows
                // of the others from being collected.
                if (section.getData() == null) {
                    continue;
                }
                for (NewCheckOut.CheckOutData row : section.getData()) {
                    if (AppUtils.isNotEmpty(row.getPayment_code())) {
                        paymentMethods.add(row);
                    }
                }
            }
        }

        paymentList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PaymentMethodAdapter(paymentMethods, getActivity());
        // The adapter casts both to this fragment, so they are set before it is attached.
        adapter.callback = this;
        adapter.host = this;
        paymentList.setAdapter(adapter);

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until a row has been checked, so paymentCode and the gateway
                // flags are already set when either path runs.
                if (!isPaymentSelected) {
                    AppUtils.showToast(getActivity(), "Please select a payment method");
                    return;
                }
                paymentInProgress = true;
                // A pending order already has its id, so only the payment is left to make.
                if (AppUtils.isNotEmpty(orderId)) {
                    startGatewayPayment();
                } else {
                    confirmOrder(paymentCode);
                }
            }
        });
    }

    /**
     * Called by the adapter for a row that is bound as selected.
     */
    public void onPaymentCodeSelected(String code) {
        // Only stores the code; it is later sent as payment_method and put into the pending order
        // after a Razorpay success.
        paymentCode = code;
    }

    /**
     * Called when a row's radio button is checked or cleared. Checking a row makes it the chosen
     * method; clearing the chosen row leaves no method selected.
     */
    public void setPaymentMethod(String code, String gateway, boolean checked) {
        // Example: switching from row A to row B may report check B and uncheck A in either order.
        // Unchecking A after checking B keeps B selected because A no longer equals paymentCode,
        // and unchecking A first is undone by the check. Neither code nor gateway may be null,
        // since both are dereferenced.
        if (checked) {
            // The "cod" code labels the button as placing the order; every other code labels it as
            // paying.
            payButton.setText(code.equals("cod") ? "Place Order" : "Pay Now");
            isPaymentSelected = true;
            isPaytmGateway = gateway.equals("Adv_Paytm");
            isOtherGateway = !gateway.equals("Adv_Paytm");
            onPaymentCodeSelected(code);
        } else if (code.equals(paymentCode)) {
            // paymentCode and the gateway flags keep their last values; only the selection flag
            // now blocks the pay button.
            isPaymentSelected = false;
        }
    }

    /**
     * Saves the chosen method, then confirms the order. payment_status 1 means the order is placed
     * with nothing left to pay; 3 returns the order id and total to pay online.
     */
    public void confirmOrder(final String paymentMode) {
        // The first request saves the chosen method with the session; the confirmation is sent
        // only from its success callback, so it never runs for a method the server did not accept.
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("agree", "1"));
        nameValuePairs.add(new BasicNameValuePair("comment", ""));
        nameValuePairs.add(new BasicNameValuePair("payment_method", paymentMode));
        nameValuePairs.add(new BasicNameValuePair("city_id", AppUtils.getStoredUserId()));
        // A stored session id that is empty is sent as a single space instead.
        nameValuePairs.add(new BasicNameValuePair("session_id", AppUtils.isNotEmpty(PreferenceHelper.getString("payment_session_id")) ? PreferenceHelper.getString("payment_session_id") : " "));
        new HttpApiTask(getActivity(), true, false, true, nameValuePairs, ApiUrls.PAYMENT_METHOD_URL, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                ArrayList<NameValuePair> confirmPairs = new ArrayList<>();
                confirmPairs.add(new BasicNameValuePair("order_comments", ""));
                // A missing paymentId on the checkout is sent as an empty string; the other values
                // are passed as the checkout holds them.
                confirmPairs.add(new BasicNameValuePair("paynow", checkOut.getPaynow()));
                confirmPairs.add(new BasicNameValuePair("logas_used", checkOut.getLogas_used()));
                confirmPairs.add(new BasicNameValuePair("rewards_used", checkOut.getRewards_used()));
                confirmPairs.add(new BasicNameValuePair("rupifi_used", checkOut.getRupifi_used()));
                confirmPairs.add(new BasicNameValuePair("paymentId", checkOut.getPaymentId() != null ? checkOut.getPaymentId() : ""));
                confirmPairs.add(new BasicNameValuePair("session_id", AppUtils.isNotEmpty(PreferenceHelper.getString("payment_session_id")) ? PreferenceHelper.getString("payment_session_id") : " "));
                new HttpApiTask(getActivity(), true, true, false, confirmPairs, ApiUrls.CONFIRM_ORDER_URL, new ResultCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        Log.e("responseSuccess: ", response + "====");
                        try {
                            // The dialog title falls back to "Alert" when the response has no
                            // error_title.
                            String title = response.has("error_title") ? response.getString("error_title") : "Alert";
                            // A non-empty error_message takes priority over payment_status. A
                            // missing error_message or payment_status key throws and lands in the
                            // catch below, which clears paymentInProgress.
                            if (!response.getString("error_message").equals("")) {
                                paymentInProgress = false;
                                DialogFactory.showBottomDialog(getActivity(), title, response.getString("error_message"), "close");
                            } else if (response.getInt("payment_status") == 1) {
                                // Clearing the session id means the next confirmation sends a
                                // space for it.
                                PreferenceHelper.putValue("payment_session_id", "");
                                AppConfig.apiToken = "1";
                                AppConfig.deviceId = response.getString("greetings");
                                AppConfig.appVersion = response.getString("cashback_enable");
                                AppConfig.selectedCountry = response.getString("cashback_image");
                                AppConfig.languageCode = response.getString("cashback_heading");
                                AppConfig.baseUrl = response.getString("cashback_subheading");
                                // Saves the checkout under the RUPIFI_details flow value before
                                // the placed-order screen opens and this activity finishes.
                                AppUtils.putFlowValue(getActivity(), "RUPIFI_details", AppUtils.toJson(checkOut));
                                startActivity(new Intent(getActivity(), ActivityPlaceOrder.class));
                                getActivity().finish();
                            } else if (response.getInt("payment_status") == 3) {
                                // optString gives an empty string for a missing key, so the
                                // gateway then starts with an empty id or total instead of
                                // throwing.
                                orderId = response.optString("order_id");
                                orderTotal = response.optString("total");
                                startGatewayPayment();
                            } else {
                                // Any other payment_status shows the generic message under the
                                // response title.
                                paymentInProgress = false;
                                DialogFactory.showBottomDialog(getActivity(), title,
                                        "Sorry. Something went wrong please try again after some time", "close");
                            }
                        } catch (Exception e) {
                            paymentInProgress = false;
                            StringUtils.logException(e, e, "===", "responseSuccess: ");
                        }
                    }

                    @Override
                    public void onFailure(JSONObject response) {
                        paymentInProgress = false;
                    }

                    @Override
                    public void onError(String msg) {
                        paymentInProgress = false;
                    }
                });
            }

            @Override
            public void onFailure(JSONObject object) {
                paymentInProgress = false;
                Log.e("responseFailure: ", object + "====");
            }

            @Override
            public void onError(String msg) {
                paymentInProgress = false;
                Log.e("responseFailure: ", msg + "====");
            }
        });
    }

    public void startGatewayPayment() {
        // Dispatches on the flags set by the last checked row; with neither flag set, no gateway
        // is started.
        if (isPaytmGateway) {
            requestPaytmChecksum();
        } else if (isOtherGateway) {
            startRazorpayPayment();
        }
    }

    public void requestPaytmChecksum() {
        HashMap<String, String> params = new HashMap<>();
        // The server computes the checksum from these values; startPaytmPayment later sends the
        // same customer id and amount along with it.
        params.put("ORDER_ID", orderId);
        params.put("CUST_ID", customerId);
        params.put("TXN_AMOUNT", orderTotal);
        // The checksum response is handled by PaytmChecksumCallback, which is given this fragment.
        new ApiRequest(getActivity(), true, 1, ApiUrls.BASE_URL + "paytm/generateChecksum_v2.php", params,
                new PaytmChecksumCallback(this));
    }

    public void startPaytmPayment(CheckSumHashModel model) {
        Log.e("PayTM", "payment initializing");
        PaytmPGService service = PaytmPGService.getProductionService();

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("CUST_ID", customerId);
        paramsMap.put("TXN_AMOUNT", orderTotal);
        // Each value prefers the checksum response and falls back to a fixed default when that
        // field is empty, with ORDER_ID falling back to the fragment's orderId. Example: a
        // response with an empty CHANNEL_ID sends "WAP".
        paramsMap.put("ORDER_ID", AppUtils.isNotEmpty(model.ORDER_ID) ? model.ORDER_ID : orderId);
        paramsMap.put("CHECKSUMHASH", AppUtils.isNotEmpty(model.CHECKSUMHASH) ? model.CHECKSUMHASH : "");
        paramsMap.put("MID", AppUtils.isNotEmpty(model.MID) ? model.MID : "YOUR_PAYTM_MID");
        paramsMap.put("CHANNEL_ID", AppUtils.isNotEmpty(model.CHANNEL_ID) ? model.CHANNEL_ID : "WAP");
        paramsMap.put("WEBSITE", AppUtils.isNotEmpty(model.WEBSITE) ? model.WEBSITE : "DEFAULT");
        paramsMap.put("INDUSTRY_TYPE_ID", AppUtils.isNotEmpty(model.INDUSTRY_TYPE_ID) ? model.INDUSTRY_TYPE_ID : "Retail");
        paramsMap.put("CALLBACK_URL", AppUtils.isNotEmpty(model.CALLBACK_URL) ? model.CALLBACK_URL : "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=");

        Log.e("paytm", "params: " + paramsMap.toString());

        PaytmOrder order = new PaytmOrder(paramsMap);
        // The order is set on the service before the transaction starts; the second argument is
        // passed as null.
        service.initialize(order, null);
        // The outcome goes to PaytmTransactionCallback, which receives this fragment and the
        // checksum model.
        service.startPaymentTransaction(getActivity(), true, false, new PaytmTransactionCallback(this, model));
    }

    public void fetchPaymentStatus(CheckSumHashModel model) {
        // actual_order_id is always sent as "0", together with the order id, checksum and SDK
        // response text stored on the model.
        HashMap<String, String> params = StringUtils.createParams("actual_order_id", "0");
        params.put("order_id", model.ORDER_ID);
        params.put("checksum", model.CHECKSUMHASH);
        params.put("app_response", model.RESPONSE);
        Log.e("PayTM", "params: " + params.toString());
        new ApiRequest(getActivity(), true, 1, ApiUrls.PAYTM_PAYMENT_STATUS, params, new PaymentStatusCallback2(this));
    }

    /**
     * After a Paytm SDK error: asks whether the order may still be paid. If so, the server's
     * checksum is submitted for the payment status; otherwise the order goes to the placed screen.
     */
    public void checkOrderAllowed(final String orderId) {
        // The parameter shadows the orderId field, and only the value passed in is used here.
        HashMap<String, String> params = StringUtils.createParams("order_id", orderId);
        new ApiRequest(getActivity(), true, 1, ApiUrls.VALIDATE_ORDER, params, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    // Only the exact string "1" allows a status check; any other value sets
                    // apiToken to "2" and opens the placed-order screen. A missing allow_order or
                    // checksum key throws, is only printed, and leaves the user on this screen.
                    if (result.getString("allow_order").equals("1")) {
                        HashMap<String, String> statusParams = StringUtils.createParams("actual_order_id", "0");
                        statusParams.put("order_id", orderId);
                        statusParams.put("checksum", result.getString("checksum"));
                        // Unlike fetchPaymentStatus, this request carries the checksum returned by
                        // the validation call and no app_response.
                        new ApiRequest(getActivity(), true, 1, ApiUrls.PAYTM_PAYMENT_STATUS, statusParams,
                                new PaymentStatusCallback2(PaymentFragment.this));
                    } else {
                        AppConfig.apiToken = "2";
                        startActivity(new Intent(getActivity(), ActivityPlaceOrder.class));
                        getActivity().finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(JSONObject result) {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Opens Razorpay Checkout for the order total (in paise). The merchant key is read by the SDK
     * from the manifest; the result comes back through onPaymentSuccess / onPaymentError.
     */
    public void startRazorpayPayment() {
        // A new Checkout is made for each attempt, and its logo is set before it opens.
        final Checkout checkout = new Checkout();
        checkout.setImage(R.drawable.ic_logo);
        try {
            JSONObject options = new JSONObject();
            options.put("name", getResources().getString(R.string.app_name));
            options.put("description", "Order " + orderId);
            options.put("currency", "INR");
            // Amount in paise: for orderTotal "249.99" the float product is close to 24999, and
            // Math.round yields 24999. A null or non-numeric total throws here and falls into the
            // catch, which clears paymentInProgress.
            options.put("amount", Math.round(Float.parseFloat(orderTotal) * 100));
            // Prefills the stored phone number in the Checkout form.
            options.put("prefill.contact", AppUtils.getStoredPhone());
            checkout.open(getActivity(), options);
        } catch (Exception e) {
            paymentInProgress = false;
            Log.e("TAG", "Error in starting Razorpay Checkout");
        }
    }

    /**
     * Razorpay reports a payment id: the order is finished on the placed screen with it.
     */
    @Override
    public void onPaymentSuccess(String razorpayPaymentId) {
        AppConfig.apiToken = "2";
        // Stored in AppConfig before the screen change, combining the order id, the chosen payment
        // code and Razorpay's payment id.
        AppConfig.pendingOrder = new PlaceOrderModel(orderId, paymentCode, razorpayPaymentId);
        // Cleared so that a later checkout's confirmation sends a space instead of this session
        // id.
        PreferenceHelper.putValue("payment_session_id", "");
        startActivity(new Intent(getActivity(), ActivityPlaceOrder.class));
        getActivity().finish();
    }

    @Override
    public void onPaymentError(int code, String message) {
        // The user stays on this screen with the selection kept, so pressing pay again retries,
        // and with orderId now set it goes straight to Razorpay.
        paymentInProgress = false;
        // A single custom key holds the latest error, and each failure overwrites it.
        crashlytics.setCustomKey("razorpay_response", "onPaymentError: err_code: " + code + "; err_msg: " + message);
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
