/*
 * Cart and checkout screen that swaps one fragment at a time into R.id.fragment_activity by step
 * number, starting with CartFragment on a fresh create. Fragments share data through the
 * CartEvents flow values, kept in flowValues for the life of this instance. The result for request
 * code 123 comes back in onActivityResult and, unless its status is FAILURE, goes to the
 * CheckoutFragment found by tag for UPI handling. The clear-cart button is hidden on steps 2 to 7,
 * and on entry when AppConfig.primaryPrice is "0".
 */
package store.logastech.logas.logas.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.core.AppConfig;
import app.dialog.DialogFactory;
import app.ui.handlers.ClearCartClickListener;
import app.handlers.PermissionDialogClickListener;
import app.prefs.AppCacheHelper;
import app.prefs.PreferenceHelper;
import app.ui.profile.AddressFormFragment;
import app.ui.profile.SelectAddressFragment;
import app.cart.ui.CartEvents;
import app.cart.ui.CartFragment;
import app.cart.ui.CheckoutFragment;
import app.cart.ui.CouponFragment;
import app.cart.ui.PlacedOrderFragment;
import app.order.returns.OrderDetailFragment2;

import app.util.AppUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import store.logastech.logas.logas.R;

public class CartActivity extends app.base.BaseActivity implements CartEvents {
    /**
     * Holds the most recently created instance; it is set in onCreate and never cleared here.
     */
    public static Activity activeInstance;
    public String userId;
    public LinearLayout clearLayout;
    /**
     * Nothing in this class changes it after start, so gotoFragment treats every step above 1 as
     * forward and ignores step 1.
     */
    public int currentStep = 1;

    public Dialog dialog;
    public BottomSheetDialog bottomSheet;
    /**
     * getFlowValue returns null for a key never put; a later put for the same key replaces the
     * value.
     */
    public HashMap<String, String> flowValues = new HashMap<>();

    public String statusFailure = "FAILURE";
    public String defaultMessage = "No action taken";
    public String mismatchMessage = "Request Code Mismatch";

    @Override
    public String getFlowValue(String key) {
        return flowValues.get(key);
    }

    @Override
    public void putFlowValue(String key, String value) {
        Log.e("putFlowValues: ", key + "===" + value);
        flowValues.put(key, value);
    }

    public void gotoFragment(int step) {
        Log.e("gotoFrag", step + "++++++");

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // For the current step the transaction is begun but never committed, so nothing changes.
        if (step != currentStep) {
            Boolean goingForward = (currentStep < step);

            fragmentTransaction.setCustomAnimations(
                    goingForward ? R.anim.fragmententering_oncreate : R.anim.fragmententering_onfinish,
                    goingForward ? R.anim.fragmentleaveing_oncreate : R.anim.fragmentleaving_onfinish);
            // Only step 1 shows the clear button. A step outside 1 to 7 replaces nothing but still
            // commits with a back-stack entry.
            switch (step) {
                case 1:
                    clearLayout.setVisibility(View.VISIBLE);
                    fragmentTransaction.replace(R.id.fragment_activity, new CartFragment(this), CartFragment.class.getSimpleName());
                    break;
                case 2:
                    clearLayout.setVisibility(View.GONE);
                    fragmentTransaction.replace(R.id.fragment_activity, new CheckoutFragment(this), CheckoutFragment.class.getSimpleName());
                    break;

                case 3:
                    clearLayout.setVisibility(View.GONE);
                    fragmentTransaction.replace(R.id.fragment_activity, new CouponFragment(), CouponFragment.class.getSimpleName());
                    break;
                case 4:
                    clearLayout.setVisibility(View.GONE);
                    fragmentTransaction.replace(R.id.fragment_activity, new PlacedOrderFragment(), PlacedOrderFragment.class.getSimpleName());
                    break;
                case 5:
                    clearLayout.setVisibility(View.GONE);
                    fragmentTransaction.replace(R.id.fragment_activity, new SelectAddressFragment(), SelectAddressFragment.class.getSimpleName());
                    break;
                case 6:
                    clearLayout.setVisibility(View.GONE);
                    fragmentTransaction.replace(R.id.fragment_activity, new AddressFormFragment(), AddressFormFragment.class.getSimpleName());
                    break;
                case 7:
                    clearLayout.setVisibility(View.GONE);
                    fragmentTransaction.replace(R.id.fragment_activity, new OrderDetailFragment2(), OrderDetailFragment2.class.getSimpleName());

                    break;
            }
            // addToBackStack lets back return to the previous fragment; commitAllowingStateLoss
            // lets this run after state is saved, though the change can then be lost on restore.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e(
                "REQ CODE = ",
                requestCode + "  RES CODE = " + resultCode + "  DATA" + data);
        JSONObject responseData = new JSONObject();
        try {
            Log.e("UPI", "onActivityResult - data: " + data);

            // These defaults cover a null result: status FAILURE, so nothing is forwarded.
            responseData.put("status", statusFailure);
            responseData.put("message", defaultMessage);

            if (data != null) {
                if (requestCode == 123) {
                    String message;
                    Bundle bundle = data.getExtras();
                    // If the "Status" extra is absent, put with a null value removes the key, so
                    // getString below throws JSONException, which is only logged.
                    responseData.put("status", data.getStringExtra("Status"));
                    message = data.getStringExtra("response");
                    responseData.put("message", message);
                    Log.e("KEY RESPONSE", " = " + data.getStringExtra("response"));
                } else {
                    // Another request code keeps status FAILURE and only changes the message.
                    responseData.put("message", mismatchMessage);
                }
            }

            Log.e("UPI", "onActivityResult - responseData: " + responseData.toString());

            if (!responseData.getString("status").equals("FAILURE")) {
                // The fragment is looked up by the class-name tag that gotoFragment uses for step
                // 2.
                CheckoutFragment frag =
                        (CheckoutFragment) getSupportFragmentManager().findFragmentByTag(CheckoutFragment.class.getSimpleName());
                frag.handleUpiResponse(responseData);
            }
        } catch (JSONException e) {
            Log.e("ERROR", " = " + e);
        }
    }

    @Override
    public void onBackPressed() {
        // super pops the back stack first; when one entry is left, the clear button is hidden.
        // Example: cart, then steps 2 and 3 give two entries; one back press leaves one and hides
        // it.
        super.onBackPressed();
        try {
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                clearLayout.setVisibility(View.GONE);
                clearLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);

        getApplicationContext();
        // Empties the stored payment session id each time this screen is created.
        PreferenceHelper.putValue("payment_session_id", "");

        activeInstance = this;


        clearLayout = findViewById(R.id.clear);

        clearLayout.setOnClickListener(new ClearCartClickListener(this));

        // primaryPrice holds the cart quantity written by BrandLandingPageActivity.onResume; "0"
        // hides the clear button.
        if (AppConfig.primaryPrice.equals("0")) {
            clearLayout.setVisibility(View.GONE);
        }
        else
        {
            clearLayout.setVisibility(View.VISIBLE);
        }



        // Only a fresh start adds CartFragment; on recreation the manager restores whatever step
        // was showing.
        if (savedInstanceState == null) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_activity, new CartFragment(this), CartFragment.class.getSimpleName());
        fragmentTransaction.commitAllowingStateLoss();
        }

        userId = AppCacheHelper.getCacheId(getApplicationContext());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        switch (requestCode) {
            case 1:
                // An empty result means the request was interrupted, so nothing is shown.
                if (grantResults.length == 0) {
                    break;
                }
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AppUtils.showToast(this, "Permission Granted");
                } else {
                    // A refusal opens a bottom dialog whose action is handled by
                    // PermissionDialogClickListener.
                    DialogFactory.showBottomDialogWithAction(this, "Location Permission", "We need your permission for Delivery Purpose", "Setting", new PermissionDialogClickListener(this));

                }
                break;
        }
    }
}
