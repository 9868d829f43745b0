/*
 * Drives the checkout screen of the cart flow. It restores the delivery address and cart totals
 * saved earlier in the flow, fills the address, coupon, wallet, reward and cashback sections, and
 * asks the server for the payment method list. The wallet and reward checkboxes flip shared flags
 * in AppConfig and refetch totals. Each refetch re-runs updatePaymentAvailability, which decides
 * through setCodSelected whether cash on delivery is locked in, and then redraws the payment rows.
 * The checkout button posts the order comment; payment then goes through Paytm (checksum request,
 * SDK transaction, server status check) or a UPI intent whose result is parsed and reported to the
 * server. Its public fields are shared with the separate callback classes, which each receive this
 * fragment.
 */
package app.cart.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.ApiUrls;
import app.core.AppConfig;
import app.analytics.AnalyticsEvents;
import app.dialog.DialogFactory;
import app.ui.handlers.CartDismissClickListener;
import app.network.ApiRequest;
import app.network.Condition;
import app.network.HttpApiTask;
import app.network.ResultCallback;
import app.prefs.AppCacheHelper;
import app.util.AppUtils;
import app.util.StringUtils;
import store.logastech.logas.logas.App;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.activity.ActivityPlaceOrder;
import store.logastech.logas.logas.activity.CartActivity;
import store.logastech.logas.logas.model.apimodel.CartAddressModel;
import store.logastech.logas.logas.model.apimodel.CartProductModel;
import store.logastech.logas.logas.model.apimodel.PaymentMethodModel;
import store.logastech.logas.logas.model.apimodel.PaymentStatusModel;
import store.logastech.logas.logas.model.apimodel.PlaceOrderModel;
import store.logastech.logas.logas.paytm.CheckSumHashModel;

/**
 * Host-facing checkout fragment; most state lives in public fields so that the callback objects
 * constructed with this instance can read and update it.
 */
public class CheckoutFragment extends Fragment{

  /**
   * Deserialized from the "fv_order_delivery_address" flow value in restoreCheckoutState;
   * populateViews dereferences address.addresses, so this must be set before that call.
   */
  public CartAddressModel address;
  /**
   * First restored from the "fv_order_total_details" flow value, then replaced wholesale by every
   * successful fetchCartTotals response.
   */
  public CartProductModel cartProduct;
  public View rootView;

  public LinearLayout addressChangeLayout, totalsLayout, paymentLayout;
  public TextView pinCodeTv, deliveryAddressTv;
  public TextView checkoutButton, couponCodeView, walletSubheading;
  public TextView rewardHeading, rewardSubheading, termsTv, estimateTv, walletHeading;
  public EditText commentsInput;
  public ImageView couponDeleteIcon, rewardIcon, walletIcon, walletCheckbox, rewardCheckbox;
  public ImageView cashbackIcon;
  public TextView cashbackHeading;
  public RelativeLayout walletLayout, rewardLayout, couponLayout, couponViewLayout, cashbackLayout;
  /**
   * Iterated by setCodSelected and rendered by renderPaymentMethods, so it must be assigned before
   * either runs or size() throws.
   */
  public ArrayList<PaymentMethodModel.PaymentMethod> paymentMethods;

  /**
   * Read from AppCacheHelper in populateViews; sent as CUST_ID to Paytm, embedded in the UPI
   * transaction reference and sent when removing a coupon.
   */
  public String customerId;
  /**
   * Used as the Paytm ORDER_ID when the checksum response has none, and as order_id in the UPI
   * status report.
   */
  public String orderId;
  public String couponName;
  /**
   * Kept as the server's string form; only overwritten when a response carries a non-null
   * order_total, and parsed as a double by logBeginCheckout.
   */
  public String orderTotal;
  /**
   * The empty string means no method is chosen, which makes the checkout button's required-field
   * check fail; renderPaymentMethods highlights the row whose code equals this value.
   */
  public String paymentMethodCode = "";
  public CheckSumHashModel checksumModel;

  public FirebaseCrashlytics crashlytics= FirebaseCrashlytics.getInstance();
  public String couponCode;
  /**
   * Reset to false by fetchCartTotals, so a later setCodSelected(false) leaves paymentMethodCode
   * empty instead of "paytm".
   */
  public boolean paytmSelected;
  /**
   * While true, taps on payment rows are ignored, so the user cannot leave cash on delivery.
   */
  public boolean codSelected;
  public boolean showPaymentMethod;
  public boolean validatePaymentMethod;

  /**
   * handleUpiResponse treats a message equal to noActionMessage or requestCodeMismatchMessage as a
   * non-result and only toasts it.
   */
  public String statusFailure = "FAILURE";
  public String noActionMessage = "No action taken";

  public static final int NO_REQUEST = 0;
  public String requestCodeMismatchMessage = "Request Code Mismatch";
  public String orderComments;
  /**
   * Set by the constructor or, failing that, by onAttach; fetchCartTotals casts it to
   * CartActivity.
   */
  public CartEvents host;

  /**
   * Public no-argument constructor, needed when the framework recreates the fragment; host is then
   * filled in by onAttach.
   */
  public CheckoutFragment() {
  }

  public CheckoutFragment(CartEvents host) {
    this.host = host;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Keeps a host passed to the constructor and falls back to the attaching context only when it
    // implements CartEvents.
    if (host == null && context instanceof CartEvents) {
      host = (CartEvents) context;
    }
  }

  /**
   * Decides from the wallet flag (AppConfig.secondaryPrice) and reward flag
   * (AppConfig.tertiaryPrice) whether cash on delivery is forced. COD is chosen when the order
   * total does not exceed what the enabled sources can cover. Both enabled: the cover is half of
   * the total's whole hundredths, rounded, plus the wallet balance. Wallet only: the cover is the
   * balance. Reward only: the cover is the rounded half-hundredths. Neither enabled: COD is false.
   * order_total and logas_wallet_balance must be whole-number strings, or Integer.valueOf throws.
   */
  public static void updatePaymentAvailability(CheckoutFragment fragment, CartProductModel cart) {
    boolean codDisable= AppConfig.secondaryPrice.equals("0") || (AppConfig.tertiaryPrice.equals("0"));
    boolean equals1 = AppConfig.secondaryPrice.equals("0");
    boolean equals2 = AppConfig.tertiaryPrice.equals("0");
    Log.e("enablestatus", codDisable+" "+equals1+" "+equals2 );
    // Both flags differ from "0", meaning wallet and reward both apply.
    if (!codDisable){

      // integer division: whole hundredths of the order total
      double walletShare = Integer.valueOf(cart.order_total) / 100;
      // Example with total 200 and balance 300: walletShare is 2, round(1.0) is 1, so the cover is
      // 301; 200 > 301 is false, so setCodSelected(true). With total 1000 the share is 10, the
      // cover is 5 + 300 = 305, and COD is turned off.
      long orderTotal = Integer.valueOf(cart.order_total);
      long walletBalance = Integer.valueOf(cart.logas_wallet_balance);
        fragment.setCodSelected(!(orderTotal
                           >
                           Math.round(walletShare * 0.5) + walletBalance));
      }
      else if(!equals1) {
        // Wallet-only case: COD is set exactly when the total is at most the wallet balance, for
        // example 250 against 300.
        fragment.setCodSelected(!(Integer.valueOf(cart.order_total)
                             >
                             (Integer.valueOf(cart.logas_wallet_balance))));
        }
       else if (!equals2) {
           // Reward-only case: with total 1150, walletShare is 11 and round(5.5) is 6; since 1150
           // > 6, COD is set false.
           double walletShare = Integer.valueOf(cart.order_total) / 100;
           fragment.setCodSelected(!(Integer.valueOf(cart.order_total)
               >
              (Math.round(walletShare * 0.5))));
       }
               else fragment.setCodSelected(false);
  }

  /**
   * Starts a Paytm production transaction from the server's checksum response. For each SDK field
   * the response value is used when non-empty, otherwise a fixed default, and ORDER_ID falls back
   * to the fragment's orderId. initialize must run before startPaymentTransaction. The outcome is
   * delivered to PayTmTransactionCallback, which receives both this fragment and the model.
   */
  public static void startPaytmPayment(CheckoutFragment fragment, CheckSumHashModel model) {
    Log.e("PayTM", "payment initializing");
    PaytmPGService service = PaytmPGService.getProductionService();

    HashMap<String, String> paramsMap = new HashMap<>();
    paramsMap.put("CUST_ID", fragment.customerId);
    paramsMap.put("TXN_AMOUNT", fragment.orderTotal);
    paramsMap.put("ORDER_ID", AppUtils.isNotEmpty(model.ORDER_ID) ? model.ORDER_ID: fragment.orderId);
    paramsMap.put("CHECKSUMHASH", AppUtils.isNotEmpty(model.CHECKSUMHASH) ? model.CHECKSUMHASH :"");
    paramsMap.put("MID", AppUtils.isNotEmpty(model.MID) ? model.MID :"YOUR_PAYTM_MID");
    paramsMap.put("CHANNEL_ID", AppUtils.isNotEmpty(model.CHANNEL_ID) ? model.CHANNEL_ID :"WAP");
    paramsMap.put("WEBSITE", AppUtils.isNotEmpty(model.WEBSITE) ? model.WEBSITE :"DEFAULT");
    paramsMap.put("INDUSTRY_TYPE_ID", AppUtils.isNotEmpty(model.INDUSTRY_TYPE_ID) ? model.INDUSTRY_TYPE_ID :"Retail");
    paramsMap.put("CALLBACK_URL", AppUtils.isNotEmpty(model.CALLBACK_URL) ? model.CALLBACK_URL :"https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=");

    Log.e("paytm", "params: " + paramsMap.toString());

    PaytmOrder order = new PaytmOrder(paramsMap);
    service.initialize(order, null);

    Activity activity = fragment.getActivity();
    // Needs the fragment to be attached; getActivity() is null otherwise.
    service.startPaymentTransaction(activity,true,false,new PayTmTransactionCallback(fragment,model));
  }

  /**
   * Reports a checksum from the order-validation response to the Paytm status endpoint, always
   * with actual_order_id "0"; PaymentStatusCallback handles the reply.
   */
  public static void submitPaytmChecksum(CheckoutFragment fragment, String checksum, String orderId) {
    HashMap<String, String> params = new HashMap<>();
    params.put("actual_order_id", "0");
    params.put("order_id", orderId);
    params.put("checksum", checksum);
    new ApiRequest(fragment.getActivity(), true, 1, ApiUrls.PAYTM_PAYMENT_STATUS, params,
            new PaymentStatusCallback(fragment));
  }

  /**
   * Single entry point for COD state. It derives paymentMethodCode ("cod", else "paytm" if
   * paytmSelected, else ""). Only the COD choice is saved to the server here; other methods are
   * saved when their row is tapped. It then flags only the entry whose code is "cod" in any letter
   * case as codcheck and clears the flag on all others. Finally it redraws the rows, so
   * paymentMethods and paymentLayout must already exist.
   */
  public final void setCodSelected(boolean codSelected) {
    paymentMethodCode = codSelected ? "cod" : paytmSelected ? "paytm"  : "";
    Log.e("paymentmethod2",String.valueOf(codSelected));
    // Validation is switched off while COD is forced, since no user choice is needed.
    validatePaymentMethod = !codSelected;
    Log.e("paymentvalidation",paymentMethodCode);
    if(codSelected){
      savePaymentMethod(paymentMethodCode);
    }
    this.codSelected = codSelected;
    for (int i=0;i<paymentMethods.size();i++)
    {
      if (paymentMethods.get(i).code.toLowerCase().equals("cod")){
          paymentMethods.get(i).setCodcheck(codSelected);
          }
          else paymentMethods.get(i).setCodcheck(false);
    }


    renderPaymentMethods(getActivity(), paymentMethods);
  }

  /**
   * Rebuilds every payment row from scratch on each call, marking the selected one with the "on"
   * radio drawable, blue tint and highlighted card background. The click handler does nothing when
   * the row's codcheck is set or when COD is selected. Otherwise it saves the method on the server
   * and records it. The list is only redrawn if showPaymentMethod is true; when it is false, the
   * highlight stays stale until the next redraw.
   */
  public void renderPaymentMethods(final Activity activity, final ArrayList<PaymentMethodModel.PaymentMethod> methods) {
    // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
    LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
    // Clearing first keeps repeated calls from stacking duplicate rows.
    if (paymentLayout.getChildCount() > 0) {
      paymentLayout.removeAllViews();
    }
    for (int i = 0; methods.size() > i; i++) {
      View view = inflater.inflate(R.layout.dynamic_payment_layout, null);
      final PaymentMethodModel.PaymentMethod method = methods.get(i);
      RelativeLayout parentLayout = view.findViewById(R.id.parent_ly);
      TextView titleTv = view.findViewById(R.id.payment_title_tv);
      TextView descriptionTv = view.findViewById(R.id.payment_dic_tv);
      ImageView radioIcon = view.findViewById(R.id.radio_iv);
      ImageView paymentIcon = view.findViewById(R.id.payment_iv);
      // Case-sensitive match against the stored code, so the server codes must be spelled exactly
      // as stored.
      boolean selected = paymentMethodCode.equals(method.code);
      Log.e("paymentgate", String.valueOf(selected) + " " + paymentMethodCode);
      radioIcon.setImageDrawable(activity.getResources()
              .getDrawable(selected ? R.drawable.selected_on : R.drawable.selected_off));
      radioIcon.setColorFilter(selected ? AppConfig.blueColor : AppConfig.titleGreyColor, PorterDuff.Mode.SRC_IN);
      parentLayout.setBackgroundDrawable(ContextCompat.getDrawable(App.appContext,
              selected ? R.drawable.card_delected_address : R.drawable.home_card_bg));
      getActivity();
      AppUtils.loadImage(method.payment_image, paymentIcon, 0, 0);
      titleTv.setText(method.title);
      descriptionTv.setText(method.terms);
      parentLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Log.e("log123", "log123");
          if (!method.codcheck) {
            if (!codSelected) {
              savePaymentMethod(method.code);
              paymentMethodCode = method.code;
              Log.e("paymentmethod", String.valueOf(showPaymentMethod));
              if (showPaymentMethod) {
                renderPaymentMethods(activity, methods);
              }
            }
          }
        }
      });
      paymentLayout.addView(view);
    }
  }

  /**
   * Refreshes cart totals after the wallet or reward flags change, sending both flags with
   * city_id. On success the steps run in order: replace cartProduct, redraw the totals, show any
   * server dialog, refresh the coupon and cashback views, update orderTotal, recompute COD
   * availability, then log begin_checkout. An exception at any step is printed and skips the rest.
   * Failure and error replies are ignored.
   */
  public void fetchCartTotals() {
      ArrayList<NameValuePair> nameValuePairList = new ArrayList<>();
      nameValuePairList.add(new BasicNameValuePair("city_id",AppUtils.getStoredUserId()));
      nameValuePairList.add(new BasicNameValuePair("rewards_applied_wallet",AppConfig.tertiaryPrice));
      nameValuePairList.add(new BasicNameValuePair("logas_applied_wallet",AppConfig.secondaryPrice));

      for (int i=0;i<nameValuePairList.size();i++){
          Log.e("Cart Product API", StringUtils.startBuilder("====").append(nameValuePairList.get(i)).toString());
      }

      HttpApiTask apiTask = new HttpApiTask(getActivity(), true, true, true, nameValuePairList, ApiUrls.CART_PRODUCTS, new ResultCallback() {
          @Override
          public void onSuccess(JSONObject response) {
              ArrayList<CartProductModel.Totals> totalsArr = new ArrayList<>();
              try {
                  Log.e("responseSuccess: ",response + "====");
                  GsonBuilder builder = new GsonBuilder();
                  builder.serializeNulls();
                  Gson gson = builder.create();

                  cartProduct = gson.fromJson(response.toString(),
                          CartProductModel.class);

                  // add total layout container
                  AppUtils.addTotalViews(getActivity(), cartProduct.totals_arr, totalsLayout);
                  // Only the first dialog in the events list is shown; this requires host to be a
                  // CartActivity, or the cast throws and is caught below.
                  if(cartProduct.getEvents() != null){
                      if(cartProduct.getEvents().getDialog() != null
                              && cartProduct.getEvents().getDialog().size() > 0){
                          CartProductModel.Dialog dialog=(CartProductModel.Dialog) cartProduct.getEvents().getDialog().get(0);
                          CartActivity activity = (CartActivity) host;
                          activity.dialog = DialogFactory.showImageDialog(activity, dialog.getImage(), dialog.getTitle(),
                                  dialog.getContent(), dialog.getButtonname(), new CartDismissClickListener(activity));
                      }
                  }

                  // has_coupon must be exactly 1; any other value counts as no coupon.
                  boolean hasCoupon = cartProduct.coupon.has_coupon == 1;

                  String couponLogger = "has_coupon: " +
                          (hasCoupon ? "Yes" : "No") +
                          cartProduct.coupon.has_coupon;
                  Log.e("CouponCode", couponLogger);
                  // Without a coupon the previous couponName and couponCode are kept, but
                  // couponViewLayout is hidden, so the old code is not visible.
                  if (cartProduct.coupon.has_coupon == 1) {
                      couponName = hasCoupon ? cartProduct.coupon.data.name : "";
                      couponCode = hasCoupon ? cartProduct.coupon.data.code : "";
                  }
                  couponLayout.setVisibility(hasCoupon ? View.GONE : View.VISIBLE);
                  couponViewLayout.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
                  couponCodeView.setText(couponCode);

                  if(cartProduct.cashback_enable.equals("1")){
                      cashbackLayout.setVisibility(View.VISIBLE);
                      getActivity();
                      AppUtils.loadImage(cartProduct.cashback_image,cashbackIcon,0,0);
                      cashbackHeading.setText(Html.fromHtml(cartProduct.cashback_text));
                  } else {
                      cashbackLayout.setVisibility(View.GONE);
                  }

                  // Keeps the previous total when the response omits order_total.
                  orderTotal = cartProduct.order_total != null ? cartProduct.order_total : orderTotal;

                  // Cleared before the availability check so a non-forced result leaves no method
                  // preselected.
                  paytmSelected = false;
                  updatePaymentAvailability(CheckoutFragment.this, cartProduct);
                  logBeginCheckout();

              } catch (Exception e) {
                  e.printStackTrace();
              }
          }

          @Override
          public void onFailure(JSONObject error) {

          }

          @Override
          public void onError(String message) {

          }
      });
  }

  /**
   * Steps run in a fixed order: state is restored first because populateViews reads address and
   * cartProduct, and views are bound before populateViews and setClickListeners use the view
   * fields. Any exception is only logged, and a partly filled view is still returned.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_checkout, container, false);

    try {
      getContext();
      restoreCheckoutState();
      bindViews(rootView);
      populateViews();
      setClickListeners();
    } catch (Exception e) {
      Log.e("Error for checkout" , "===="+e);
    }
    return rootView;
  }


  public void launchUpiPayment(String vpa, String name, String note,String amount,String orderId) {

    Uri uri = Uri.parse("upi://pay").buildUpon()
      .appendQueryParameter("pa", vpa)
      .appendQueryParameter("pn", name)
      .appendQueryParameter("tn", note)
      .appendQueryParameter("tr", "TEMP_ORDER_ID-"+orderId+"-CUST_ID-"+customerId)
      .appendQueryParameter("am", amount)
      .appendQueryParameter("cu", "INR")
      .build();

    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_VIEW);
    intent.setData(uri);
    
    Context ctx = getActivity().getApplicationContext();
    Intent chooser = Intent.createChooser(intent, "Choose any of your favourite UPI application");
    PackageManager manager = ctx.getPackageManager();
    List<ResolveInfo> resolveInfoList = manager.queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY);
  
    boolean isIntentSafe = resolveInfoList.size() > 0;
    Log.e("CALLABLE SIZE", "= "+resolveInfoList.size());

    if (isIntentSafe) {
      // Started on the activity with request code 123, so the result arrives in the activity's
      // onActivityResult, not in this fragment's.
      getActivity().startActivityForResult(chooser, 123);
    } else {
      JSONObject safeObject = new JSONObject();
      try {
        safeObject.put("message", "UPI supporting app not installed");
        safeObject.put("status", statusFailure);
      } catch (JSONException e) {
        e.printStackTrace();
      }
      String response = safeObject.toString();
  
      Log.e("UPI_RESPONSE", response);
      
    }
    
    
  }


  /**
   * Handles the UPI result object, which must carry "status" and "message"; getString throws
   * JSONException to the caller if either is missing. An empty object does nothing at all.
   */
  public void handleUpiResponse(JSONObject dataObj) throws JSONException {
    if (dataObj.length() > 0) {
      
      
      Log.e("UPI_RESP", dataObj.toString());
      String status = dataObj.getString("status");
      String message = dataObj.getString("message");
      
      
      // Real results arrive as a query-style message; the two fixed messages mean no payment data,
      // and go to the toast below.
      if (!noActionMessage.equals(message) && !requestCodeMismatchMessage.equals(message)) {

        // report status if message is not null and have some content
  
        String strResponse = message;
        String[] strArray = null;
  
        JSONObject serverResponse = new JSONObject();
  
        if (strResponse != null && !strResponse.isEmpty()) {
          // Splits "a=1&b=2" into pairs, giving {"a":"1","b":"2"}. A part with no "=" maps to an
          // empty string. A value that itself contains "=" keeps only the text before its second
          // "=".
          strArray = strResponse.split("&");
          for (int i = 0; i < strArray.length; i++) {
            String[] arrayData = strArray[i].split("=");
      
            if (arrayData.length > 1) {
              serverResponse.put(arrayData[0], arrayData[1]);
            } else {
              serverResponse.put(arrayData[0], "");
            }
          }
      
        }
  
        Log.e("UPI_Response", serverResponse.toString());
  
        // The keys are case-sensitive, with a capital S in "Status". If any of the four keys is
        // missing, getString throws.
        if (serverResponse.length() > 0) {
          String paymentStatus = serverResponse.getString("Status");
          String responseCode = serverResponse.getString("responseCode");
          String txnId = serverResponse.getString("txnId");
          String txnRef = serverResponse.getString("txnRef");
          
          Log.e("STATUS ", "= " + paymentStatus);
          Log.e("RES CODE ", "= " + responseCode);
          Log.e("TNX ID ", "= " + txnId);
          Log.e("TNX REF ", "= " + txnRef);
    
          // check status of payment
           if (paymentStatus.trim().toLowerCase().equals("success")) {

             // Only a status of "success", ignoring case and surrounding spaces, reaches the
             // server report; UpiPaymentCallback receives the reply.
             HashMap<String, String> statusMap = StringUtils.createParams("actual_order_id", "0");
             statusMap.put("order_id", orderId);
             statusMap.put("response_code", paymentStatus);
             statusMap.put("reference_id", txnId);
             statusMap.put("transaction_id", txnRef);
             new ApiRequest(getActivity(), true, 1, ApiUrls.UPI_PAYMENT_STATUS, statusMap, new UpiPaymentCallback(this));
          
           } else {
            // The message uses <br /> tags, so DialogFactory.showAlert is expected to render HTML.
            DialogFactory.showAlert(getActivity(), "UPI Payment Response",
                    "Payment Failed / No response received from UPI<br /><br />Just in-case if any amount being deducted from your bank, kindly wait for 3 bank working days and the payment will be reversed.<br /><br />For more information, please contact our customer support.",
                    "Close");
           }
        } else {
          
          Log.e("UPI_Response", "No data received from UPI");
          DialogFactory.showAlert(getActivity(), "UPI Payment Response",
                  "Payment Failed / No response received from UPI<br /><br />Just in-case if any amount being deducted from your bank, kindly wait for 3 bank working days and the payment will be reversed.<br /><br />For more information, please contact our customer support.",
                  "Close");
        }
  
      } else {
        // Shown for the no-action and request-code-mismatch messages.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * Reloads the address and cart totals stored earlier in the checkout flow. Empty values leave
   * the fields as they were. If cartProduct is still null, the flag reads throw and are caught
   * here, so showPaymentMethod and validatePaymentMethod keep their defaults.
   */
  public void restoreCheckoutState() {
      try {
          String addressStr = AppUtils.getFlowValue(getActivity(), "fv_order_delivery_address");
          String cartTotalStr = AppUtils.getFlowValue(getActivity(), "fv_order_total_details");

          if (AppUtils.isNotEmpty(addressStr)) {
              address = (CartAddressModel) AppUtils.fromJson(addressStr, CartAddressModel.class);
          }

          if (AppUtils.isNotEmpty(cartTotalStr)) {
              cartProduct = (CartProductModel) AppUtils.fromJson(cartTotalStr, CartProductModel.class);
          }

          // Both flags come from the server: one decides whether tapping a row redraws the list,
          // the other is overwritten by setCodSelected.
          showPaymentMethod = cartProduct.show_payment_method;
          validatePaymentMethod = cartProduct.validate_payment_method;
          orderTotal = cartProduct.order_total != null ? cartProduct.order_total : orderTotal;

         logBeginCheckout();

      } catch (Exception e) {
          e.printStackTrace();
      }
  }

  /**
   * Asks the server to sign ORDER_ID, CUST_ID and TXN_AMOUNT. A parsed response is kept in
   * checksumModel and handed straight to startPaytmPayment. Parse errors are logged; failure and
   * error replies are dropped.
   */
  public void requestPaytmChecksum() {
      HashMap<String, String> params = new HashMap<>();
      params.put("ORDER_ID", orderId);
      params.put("CUST_ID", customerId);
      params.put("TXN_AMOUNT", orderTotal);

      new ApiRequest(getActivity(), true, 1, ApiUrls.BASE_URL + "paytm/generateChecksum_v2.php", params,
              new ResultCallback() {
          @Override
          public void onSuccess(JSONObject response) {
              Log.e("PayTM", "Checksum: " + response);
              try {
                  GsonBuilder builder = new GsonBuilder();
                  builder.serializeNulls();
                  Gson gson = builder.create();

                  checksumModel = gson.fromJson(response.toString(),
                          CheckSumHashModel.class);
                  startPaytmPayment(CheckoutFragment.this, checksumModel);
              } catch (Exception e) {
                  StringUtils.logException(e, e, "===", "responseSuccess: ");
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
   * Checks with the server whether the order may proceed. allow_order "1" forwards the returned
   * checksum to submitPaytmChecksum. Any other value sets apiToken to "2" and jumps to
   * ActivityPlaceOrder, finishing the host activity. Missing keys throw JSONException, which is
   * printed.
   */
  public void checkOrderAllowed(final String orderId) {
      HashMap<String, String> actOrderMap = StringUtils.createParams("order_id", orderId);

      new ApiRequest(getActivity(), true, 1, ApiUrls.VALIDATE_ORDER, actOrderMap, new ResultCallback() {
          @Override
          public void onSuccess(JSONObject result) {
              try {

                  String allow = result.getString("allow_order");

                  if(allow.equals("1")) {
                    String checksum = result.getString("checksum");
                    submitPaytmChecksum(CheckoutFragment.this, checksum, orderId);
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
   * Posts the Paytm SDK's raw response along with the order id and checksum, then acts on STATUS.
   * TXN_SUCCESS and PROCESSING go to order placement. TXN_FAILURE toasts RESPMSG. PENDING repeats
   * this same request at once, with no delay, until another status comes back. Any other status
   * does nothing.
   */
  public void fetchPaymentStatus(final CheckSumHashModel mCheckSumHash) {
    HashMap<String, String> actOrderMap = StringUtils.createParams("actual_order_id", "0");
    actOrderMap.put("order_id", mCheckSumHash.ORDER_ID);
    actOrderMap.put("checksum", mCheckSumHash.CHECKSUMHASH);
    actOrderMap.put("app_response", mCheckSumHash.RESPONSE);
    
    Log.e("PayTM", "params: " + actOrderMap.toString());
    new ApiRequest(getActivity(), true, 1, ApiUrls.PAYTM_PAYMENT_STATUS,
            actOrderMap, new ResultCallback() {
      @Override
      public void onSuccess(JSONObject response) {
        try {
          Log.e("getPaymentStatus ", "response: " + response  + "+====");
          // Stores the raw response as a Crashlytics custom key, so it is attached to later crash
          // reports.
          crashlytics.setCustomKey("PayTM Response","responseSuccess: " + response );

          GsonBuilder builder = new GsonBuilder();
          builder.serializeNulls();

          PaymentStatusModel paymentStatusModel = builder.create().fromJson(response.toString(),
            PaymentStatusModel.class);
          // A null STATUS throws a NullPointerException here, which the surrounding catch logs.
          if(!paymentStatusModel.STATUS.equals("TXN_SUCCESS")
            && !paymentStatusModel.STATUS.equals("PROCESSING")) {
            if (paymentStatusModel.STATUS.equals("TXN_FAILURE")) {
              Log.e("responseSuccess: " , "came");
              AppUtils.showToast(getActivity(), "Error: " + paymentStatusModel.RESPMSG);
            } else if (paymentStatusModel.STATUS.equals("PENDING")) {
              fetchPaymentStatus(mCheckSumHash);
            }
          } else {
            AppUtils.showToast(getActivity(), paymentStatusModel.RESPMSG);
            AppConfig.apiToken = "2";
            //get order id from response
            String ORDERID=response.optString("ORDERID");
            // optString yields an empty string when the response has no ORDERID, so pendingOrder
            // can carry an empty id.
            AppConfig.pendingOrder = new PlaceOrderModel(
              ORDERID,
              "paytm",
              mCheckSumHash.CHECKSUMHASH
            );
            // Shared with checkOrderAllowed: apiToken "2" is set first, then the host activity is
            // replaced by ActivityPlaceOrder.
            startActivity(new Intent(getActivity(), ActivityPlaceOrder.class));
            getActivity().finish();
          }

        } catch (Exception e) {
          StringUtils.logException(e, e, "===", "responseSuccess: ");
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
   * Records the chosen method on the server with agree=1 and an empty comment. The real comment is
   * posted later by the checkout button. The button label changes before the request is sent, to
   * SUBMIT ORDER for "cod" and PAY NOW for anything else. The replies are only logged.
   */
  public void savePaymentMethod(String paymentMethod) {
      checkoutButton.setText(!paymentMethod.equals("cod") ? "PAY NOW" : "SUBMIT ORDER");
      ArrayList<NameValuePair> paymentPairList = new ArrayList<>();
      paymentPairList.add(new BasicNameValuePair("agree", "1"));
      paymentPairList.add(new BasicNameValuePair("comment", ""));
      paymentPairList.add(new BasicNameValuePair("payment_method", paymentMethod));
      paymentPairList.add(new BasicNameValuePair("city_id", AppUtils.getStoredUserId()));
      for (int i=0;i<paymentPairList.size();i++){
          Log.e("Save Payment type", StringUtils.startBuilder("======").append(paymentPairList.get(i)).toString());
      }
      HttpApiTask paymentTask = new HttpApiTask(getActivity(), true, false, true, paymentPairList,
              ApiUrls.SET_PAYMENT, new ResultCallback() {
                  @Override
                  public void onSuccess(JSONObject response) {
                      Log.e("resucess: ",response + "====");
                  }

                  @Override
                  public void onFailure(JSONObject error) {
                      Log.e("responseFailure: ",error + "====");
                  }

                  @Override
                  public void onError(String message) {
                      Log.e("responseFailure: ",message + "====");
                  }
              });
  }

  /**
   * Wires the four screen actions; bindViews must have run, or the listener targets are null.
   */
  public void setClickListeners() {
    couponLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        CartActivity cartActivity=(CartActivity)getActivity();
        // Requires the host activity to be a CartActivity; index 3 is passed through to
        // gotoFragment as is.
        cartActivity.gotoFragment(3);
      }
    });

    checkoutButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
          // The comment is read at tap time, so edits up to the moment of submission are included.
          orderComments = commentsInput.getText().toString();
          ArrayList<NameValuePair> commentPairList = new ArrayList<>();
          commentPairList.add(new BasicNameValuePair("order_comments", orderComments));

          Log.e("paymentmethod1",String.valueOf(validatePaymentMethod));

          String payment = paymentMethodCode;
          // Blocks submission while paymentMethodCode is empty. When it passes, the comment is
          // posted and PaymentResponseCallback continues the payment flow.
          boolean paymentRequired = AppUtils.validateRequired(getActivity(),payment,"Payment method");
          Log.e("paymentmethod",validatePaymentMethod+""
            +paymentRequired+payment+AppUtils.validateRequired(getActivity(),payment,"Payment method"));
               if (paymentRequired) {
                  HttpApiTask paymentTask = new HttpApiTask(getActivity(), true, true, false,
                          commentPairList, ApiUrls.SET_COMMENT, new PaymentResponseCallback(CheckoutFragment.this));
              }
      }
    });

    // address change button
    addressChangeLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Changing the address restarts CartActivity and drops this screen instead of editing in
        // place.
        startActivity(new Intent(getActivity(), CartActivity.class));
        getActivity().finish();
      }
    });

    couponDeleteIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Activity activity = getActivity();
        // The removal request runs inside isSatisfied, which returns true; it sends the stored
        // couponName, not couponCode, and ClearPromoCallback handles the reply.
        DialogFactory.showConfirmDialog(activity,
            "Alert !!!",
            "Are you sure to delete this coupon ..?",
            "Delete",
            new Condition() {
              @Override
              public boolean isSatisfied() {
                ArrayList<NameValuePair> couponPairList = new ArrayList<>();
                couponPairList.add(new BasicNameValuePair("customer_id", customerId));
                couponPairList.add(new BasicNameValuePair("coupon", couponName));
                HttpApiTask paymentTask = new HttpApiTask(getActivity(), true,
                        true, true, couponPairList, ApiUrls.REMOVE_COUPON, new ClearPromoCallback(CheckoutFragment.this));
                return true;
              }
            });
      }
    });
  }

  /**
   * Resolves every view field from the inflated layout; it must run before populateViews,
   * setClickListeners or any network callback touches these fields.
   */
  public void bindViews(View view) {
    addressChangeLayout = view.findViewById(R.id.address_change_ll);
    pinCodeTv = view.findViewById(R.id.pin_code_tv);
    deliveryAddressTv = view.findViewById(R.id.delivery_address_tv);
    totalsLayout = view.findViewById(R.id.dynamic_total_layout);
    estimateTv = view.findViewById(R.id.estimate_tv);
    termsTv = view.findViewById(R.id.terms_iv);
    checkoutButton = view.findViewById(R.id.checkout_tv);
    paymentLayout = view.findViewById(R.id.dynamic_payment_ll);
    couponLayout = view.findViewById(R.id.coupon_rl);
    couponViewLayout = view.findViewById(R.id.coupon_view_rl);
    couponCodeView = view.findViewById(R.id.coupon_code_tv);
    couponDeleteIcon = view.findViewById(R.id.coupon_del_iv);
    walletLayout = view.findViewById(R.id.wallet_rl);
    walletHeading = view.findViewById(R.id.wallet_heading_tv);
    walletSubheading = view.findViewById(R.id.wallet_subheading_tv);
    walletCheckbox = view.findViewById(R.id.wallet_checkbox);
    walletIcon = view.findViewById(R.id.wallet_icon);
    rewardLayout = view.findViewById(R.id.reward_rl);
    rewardHeading = view.findViewById(R.id.reward_heading_tv);
    rewardSubheading = view.findViewById(R.id.reward_subheading_tv);
    rewardCheckbox = view.findViewById(R.id.reward_checkbox);
    rewardIcon = view.findViewById(R.id.reward_icon);
    commentsInput = view.findViewById(R.id.comments);
    cashbackLayout = view.findViewById(R.id.cashback_rl);
    cashbackHeading = view.findViewById(R.id.cashback_heading_tv);
    cashbackIcon = view.findViewById(R.id.cashback_icon);

  }

  /**
   * Fills the screen from the restored address and cartProduct, so both must be non-null or this
   * throws into the catch in onCreateView. The payment-methods request is sent first and answers
   * later through PaymentMethodsCallback. The address, coupon, offer dialog, totals, wallet,
   * reward, cashback and delivery texts are filled synchronously meanwhile.
   */
  public void populateViews() {

      ArrayList<NameValuePair> paymentSettingPairs = new ArrayList<>();
      HttpApiTask settingTask = new HttpApiTask(getActivity(), true, false, false, paymentSettingPairs,
              ApiUrls.PAYMENT_METHODS, new PaymentMethodsCallback(CheckoutFragment.this));

    try {
      // A failed cache lookup is printed and leaves customerId null.
      customerId = AppCacheHelper.getCacheId(requireContext());
    } catch (Exception e) {
      e.printStackTrace();
    }
    AppUtils.setupToolbar(getActivity(), "Checkout");

    CartAddressModel.Addresses defaultAddress = address.addresses;
    StringUtils.setSuffixedText(StringUtils.startBuilder("Delivery Address(Pincode-"),
      defaultAddress.postcode, ")", pinCodeTv);
    // When street and area are both present, builds "street, area, city, district, state- " and
    // lets formatAddress append the postcode and "."; otherwise it falls back to address_1.
    deliveryAddressTv.setText(defaultAddress.shop_no_street_name != null && defaultAddress.area != null ?
            StringUtils.formatAddress(new StringBuilder()
                    .append(defaultAddress.shop_no_street_name).append(", ").append(defaultAddress.area)
                    .append(", ")
                    .append(defaultAddress.city)
                    .append(", ")
                    .append(defaultAddress.district)
                    .append(", ")
                    .append(defaultAddress.state)
                    .append("- "),
            defaultAddress.postcode, ".") :
        defaultAddress.address_1);

    boolean hasCoupon = cartProduct.coupon.has_coupon == 1;

    StringUtils.logDebug(StringUtils.startBuilder("has_coupon: "), hasCoupon ? "Yes" : "No", "CouponCode");
    if (cartProduct.coupon.has_coupon == 1) {
      couponName = hasCoupon ? cartProduct.coupon.data.name : "";
    }
    // Unlike fetchCartTotals, this clears couponCode when there is no coupon.
    couponCode = hasCoupon ? cartProduct.coupon.data.code : "";
    couponLayout.setVisibility(hasCoupon ? View.GONE : View.VISIBLE);
    couponViewLayout.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
    couponCodeView.setText(couponCode);


    // The offer dialog is shown only when the flow flag is non-empty and a totals row exists whose
    // title contains "coupon" in any letter case; only the first such row is used.
    if (AppUtils.isNotEmpty(AppUtils.getFlowValue(getActivity(), "fv_show_offer_dialog"))) {
      CartProductModel.Totals discountAmount = null;
      for(int i = 0; i<cartProduct.totals_arr.size(); i++){
        CartProductModel.Totals totals = cartProduct.totals_arr.get(i);
        if(totals.title.toLowerCase().contains("coupon")){
          discountAmount =  totals;
          break;
        }
      }
      if(discountAmount != null){
        // let the user know the coupon has been applied
        Activity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.coupon_success_dialog, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        // Not cancelable by touch; the key and cancel listeners set on it below decide how the
        // back key behaves.
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(5);
        dialog.show();
        // The width is set after show(), because the window layout is applied once the dialog is
        // displayed.
        dialog.getWindow().setLayout(AppUtils.dpToPx(320), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setOnKeyListener(new DialogCancelOnBackListener(dialog));
        dialog.setOnCancelListener(new NoOpCancelListener());
        TextView couponTitleTv = dialogView.findViewById(R.id.coupon_title_tv);
        TextView couponAmountTv = dialogView.findViewById(R.id.coupon_amount_tv);
        TextView contentTv = dialogView.findViewById(R.id.content_tv);
        TextView doneTv = dialogView.findViewById(R.id.done_tv);
        StringUtils.setSuffixedText(new StringBuilder(), discountAmount.title, " applied", couponTitleTv);
        couponAmountTv.setText(discountAmount.text);
        contentTv.setText("YAY!! You saved " + discountAmount.text + " on this bill-\n " + discountAmount.title
                + " and keep saving!");
        doneTv.setOnClickListener(new OfferDialogClickListener(activity, dialog));
      }

      }

    AppUtils.addTotalViews(getActivity(), cartProduct.totals_arr, totalsLayout);

    // Hidden by default and shown only when the server flag is anything other than "0".
    walletLayout.setVisibility(View.GONE);

    if(!cartProduct.logas_wallet_enable.equals("0")) {
      walletLayout.setVisibility(View.VISIBLE);

      final String imageUrl = cartProduct.logas_wallet_image;
      boolean autoUpdate = AppConfig.autoUpdateEnabled;

      getActivity();
      AppUtils.loadImage(cartProduct.logas_wallet_image, walletIcon, 0,0);
      walletHeading.setText(Html.fromHtml(cartProduct.logas_wallet_heading));
      walletSubheading.setText(Html.fromHtml(cartProduct.logas_wallet_sub_heading));
      // INVISIBLE rather than GONE keeps the checkbox's space, so the row layout does not shift.
      if(cartProduct.logas_checkbox_enable.trim().equals("1")) {
        walletCheckbox.setVisibility(View.VISIBLE);
      } else {
        walletCheckbox.setVisibility(View.INVISIBLE);
      }
    }
    StringUtils.logDebug(new StringBuilder().append(AppConfig.defaultStatus).append("  "),
      cartProduct.rewards_wallet_enable,"walletcheck");

    // A select flag of "0" turns the wallet on in AppConfig and draws it checked, regardless of
    // defaultStatus.
    if (cartProduct.logas_checkbox_select.equals("0"))
    {
      AppConfig.secondaryPrice="1";
        walletCheckbox.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_selected));
    }
    else {
      // defaultStatus "1" means currently unchecked; any other value draws the checked icon.
      walletCheckbox.setImageDrawable(getActivity().getResources().getDrawable(AppConfig.defaultStatus.equals("1")?R.drawable.ic_check_unselected:R.drawable.ic_check_selected));

    }
    rewardCheckbox.setImageDrawable(getActivity().getResources().getDrawable(AppConfig.defaultMode.equals("1")?R.drawable.ic_check_unselected:R.drawable.ic_check_selected));



    walletCheckbox.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Toggle: when defaultStatus is "1" (unchecked), the tap checks the box, sets
        // secondaryPrice to "1" and stores defaultStatus "0"; the opposite tap reverses all three.
        boolean equals = AppConfig.defaultStatus.equals("1");
        walletCheckbox.setImageDrawable(getActivity().getResources().getDrawable(equals? R.drawable.ic_check_selected:R.drawable.ic_check_unselected));
        AppConfig.secondaryPrice=equals?"1":"0";
        // secondaryPrice is updated first so that this request sends the new wallet flag; the
        // defaultStatus flip right after does not affect it.
        fetchCartTotals();
        AppConfig.defaultStatus=equals?"0":"1";
      }
    });

    // The reward row follows the same rules as the wallet row, using rewards_* fields and
    // AppConfig.defaultMode and tertiaryPrice.
    if(!cartProduct.rewards_wallet_enable.equals("0")) {
      rewardLayout.setVisibility(View.VISIBLE);
      AppConfig.pendingMessage=cartProduct.rewards_wallet_image;
      getActivity();
      AppUtils.loadImage(cartProduct.rewards_wallet_image, rewardIcon,0,0);
      rewardHeading.setText(Html.fromHtml(cartProduct.rewards_wallet_heading));
      rewardSubheading.setText(Html.fromHtml(cartProduct.rewards_wallet_sub_heading));
      if(cartProduct.rewards_checkbox_enable.trim().equals("1")) {
        rewardCheckbox.setVisibility(View.VISIBLE);
      } else {
        rewardCheckbox.setVisibility(View.INVISIBLE);
      }
    } else {
      rewardLayout.setVisibility(View.GONE);
    }

    rewardCheckbox.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // defaultMode "1" means unchecked; the tap sets tertiaryPrice to match the new state,
        // refetches totals, then flips defaultMode.
        boolean equals = AppConfig.defaultMode.equals("1");
        rewardCheckbox.setImageDrawable(getActivity().getResources().getDrawable(equals? R.drawable.ic_check_selected:R.drawable.ic_check_unselected));
        AppConfig.tertiaryPrice=equals?"1":"0";
        fetchCartTotals();
        AppConfig.defaultMode=equals?"0":"1";

      }
    });

    if(cartProduct.cashback_enable.equals("1")){
      cashbackLayout.setVisibility(View.VISIBLE);
      getActivity();
      AppUtils.loadImage(cartProduct.cashback_image,cashbackIcon,0,0);
      cashbackHeading.setText(Html.fromHtml(cartProduct.cashback_text));
    } else {
      cashbackLayout.setVisibility(View.GONE);
    }
    // The delivery estimate and terms come from the address payload, not from the cart.
    estimateTv.setText(address.delievery_message);
    termsTv.setText(address.terms_and_cond);
  }

  /**
   * Sends a begin_checkout analytics event. Each cart product becomes a bundle with item_id,
   * quantity and price. The value is orderTotal, or the cart's order_total when orderTotal is
   * null, in INR. It throws if neither total is present or the string is not numeric; both callers
   * run it inside a try block. With no products the event carries an empty items array.
   */
  public final void logBeginCheckout() {
      Log.e("cartanalytics" , "in");
      ArrayList<HashMap<String,String>> cartArrayItems= new ArrayList<>();
      ArrayList<CartProductModel.Products> productList = cartProduct.products_arr;
      if(productList != null && productList.size() > 0){
          for(int i = 0; i<productList.size(); i++){
              CartProductModel.Products products = productList.get(i);
              HashMap<String,String> map=new HashMap<>();
              map.put("product_id", products.id);
              map.put("quantity", products.quantity);
              map.put("price", products.aprice);
              cartArrayItems.add(map);
          }
      }
      FragmentActivity activity = getActivity();
      String cartBundleValue = orderTotal != null ? orderTotal : cartProduct.order_total;
      Double cartValue = Double.parseDouble(cartBundleValue);
      Bundle[] items = new Bundle[0];
      if (cartArrayItems.size() > 0) {
          items = new Bundle[cartArrayItems.size()];
          for (int i = 0; i < cartArrayItems.size(); i++) {
              HashMap<String,String> item = cartArrayItems.get(i);
              Bundle itemBundle = new Bundle();
              // Null entries are left out of the bundle, not stored as null strings.
              if (item.containsKey("product_id") && item.get("product_id") != null) {
                  itemBundle.putString("item_id", item.get("product_id"));
              }
              if (item.containsKey("quantity") && item.get("quantity") != null) {
                  itemBundle.putString("quantity", item.get("quantity"));
              }
              if (item.containsKey("price") && item.get("price") != null) {
                  itemBundle.putString("price", item.get("price"));
              }
              items[i] = itemBundle;
          }
      }
      Bundle bundle = new Bundle();
      bundle.putString("currency", "INR");
      bundle.putDouble("value", cartValue);
      bundle.putParcelableArray("items", items);
      AnalyticsEvents.logEvent(activity, "begin_checkout", bundle);
  }

}
