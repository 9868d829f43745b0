/*
 * Hosts the checkout payment flow in one container and swaps fragments by numeric position through
 * showFragment. A fresh launch starts on the checkout fragment. Back presses are routed by which
 * tagged fragment is visible. From checkout, back resets the shared CheckoutFragment wallet and
 * payment fields and may return to the cart. The Rupifi web page asks for confirmation once, the
 * timeout page returns to the cart, and any other state reopens checkout. currentActivity exposes
 * the running screen statically, and placeholderFragment only has its user-visible hint toggled as
 * the activity starts and pauses.
 */
package store.logastech.logas.logas.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.core.ApiUrls;
import app.dialog.DialogFactory;
import app.cart.ui.CouponFragment;
import app.checkout.payment.BackPressHandler;
import app.checkout.payment.CheckoutFragment;
import app.checkout.payment.ClearRetryHandler;
import app.checkout.payment.PaymentFragment;
import app.checkout.payment.RazorpayFragment;
import app.checkout.payment.RupifiWebViewFragment;
import app.checkout.payment.RupifyErrorFragment;
import app.checkout.payment.TimeOutFragment;

import java.util.HashMap;

import store.logastech.logas.logas.R;

public class PaymerntScreen extends AppCompatActivity {
    public LinearLayout fragmentContainer;
    public TextView toolbarTitle;
    public HashMap<String, String> fragmentParams = new HashMap<>();
    /**
     * Set to this instance in onCreate; being static, it keeps the last created screen until the
     * next onCreate overwrites it.
     */
    public static Activity currentActivity;
    /**
     * No transaction in this class attaches it; onStart and onPause only flip its user-visible
     * hint.
     */
    public PaymentFragment placeholderFragment = new PaymentFragment();

    /**
     * Replaces the container content with the fragment for position 1 to 6 and pushes the change
     * on the back stack. params reaches only the Rupifi web view at position 4. Positions 1 and 4
     * also set the toolbar title, and the others keep whatever title is already shown. Any other
     * position replaces nothing.
     */
    public void showFragment(final int position, String params) {
        FragmentManager fragMgr = getSupportFragmentManager();
        FragmentTransaction fragTrans = fragMgr.beginTransaction();

        switch (position) {
            case 1:
                fragTrans.replace(R.id.fragment_activity, new RupifyErrorFragment(), RupifyErrorFragment.class.getSimpleName());
                toolbarTitle.setText("Brightcart Credit Confirmation");
                break;
            case 2:
                fragTrans.replace(R.id.fragment_activity, new PaymentFragment(), RazorpayFragment.class.getSimpleName());
                break;
            case 3:
                fragTrans.replace(R.id.fragment_activity, new CouponFragment(), CouponFragment.class.getSimpleName());
                break;
            case 4:
                toolbarTitle.setText("Rupifi Payment Confirmation");
                fragTrans.replace(R.id.fragment_activity, new RupifiWebViewFragment(params), RupifiWebViewFragment.class.getSimpleName());
                break;
            case 5:
                // A fresh checkout fragment is built from ApiUrls.checkoutUrl each time;
                // onBackPressed uses this position for every case it does not handle earlier.
                fragTrans.replace(R.id.fragment_activity, new CheckoutFragment(ApiUrls.checkoutUrl), CheckoutFragment.class.getSimpleName());
                break;

            case 6:
                fragTrans.replace(R.id.fragment_activity, new TimeOutFragment(), TimeOutFragment.class.getSimpleName());
                break;
        }

        fragTrans.addToBackStack(null);
        // commitAllowingStateLoss lets the switch go through even after state is saved, but then
        // the change can be lost if the activity is restored from that saved state.
        fragTrans.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Only the checkout and Rupifi branches read or clear this; it stays true unless one of
        // them sets it false.
        boolean mExit = true;
        CheckoutFragment checkoutFragment = (CheckoutFragment) getSupportFragmentManager().findFragmentByTag(CheckoutFragment.class.getSimpleName());
        RupifiWebViewFragment webViewFragment = (RupifiWebViewFragment) getSupportFragmentManager().findFragmentByTag(RupifiWebViewFragment.class.getSimpleName());
        PaymentFragment paymentFragment = (PaymentFragment) getSupportFragmentManager().findFragmentByTag(PaymentFragment.class.getSimpleName());
        TimeOutFragment timeOutFragment = (TimeOutFragment) getSupportFragmentManager().findFragmentByTag(TimeOutFragment.class.getSimpleName());

        // The checks run in this order, and the first tagged fragment that is found and is visible
        // decides what back does.
        if (checkoutFragment != null && checkoutFragment.isVisible()) {
            try {
                // A non-null back_button first resets the shared wallet, reward, payment and
                // Rupifi amounts to "0", and back then leaves for the cart only when the value is
                // "1". If back_button is null, mExit stays true and the screen leaves without
                // resetting those fields.
                if (checkoutFragment.checkOut.getBack_button() != null) {
                    CheckoutFragment.logasAppliedWallet = "0";
                    CheckoutFragment.rewardsAppliedWallet = "0";
                    CheckoutFragment.paymentId = "0";
                    CheckoutFragment.rupifiAmount = "0";
                    mExit = checkoutFragment.checkOut.getBack_button().equals("1");
                }

                if (mExit) {
                    // Finishing before opening the cart keeps this payment screen from being
                    // returned to by back from the cart.
                    finish();
                    startActivity(new Intent(this, CartActivity.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (webViewFragment != null && webViewFragment.isVisible()) {
            try {
                // While backPending is set, back never navigates. The first press shows a dialog
                // whose handlers receive the fragment, and later presses do nothing because
                // backCount is already 1.
                if (webViewFragment.backPending) {
                    // ask only once before leaving the Rupifi page
                    if (webViewFragment.backCount < 1) {
                        webViewFragment.backCount++;
                        DialogFactory.buildBottomDialog(webViewFragment.getActivity(), "Confirmation", "Are you sure to close the Rupifi Payment Page ?",
                                "Yes", new BackPressHandler(webViewFragment), new ClearRetryHandler(webViewFragment));
                    }
                    mExit = false;
                } else {
                    // With nothing pending, the flag tells CheckoutFragment that the user backed
                    // out of Rupifi, and default back then pops the web view.
                    CheckoutFragment.rupifiBackPressed = true;
                }
                if (mExit) {
                    // default back navigation
                    super.onBackPressed();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (timeOutFragment != null && timeOutFragment.isVisible()) {
            finish();
            startActivity(new Intent(this, CartActivity.class));
        } else if (paymentFragment != null && paymentFragment.isVisible()) {
            // Both this branch and the fallback open checkout as a new back-stack entry rather
            // than popping the stack.
            showFragment(5, "");
        } else {
            showFragment(5, "");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymernt_screen);

        currentActivity = PaymerntScreen.this;

        fragmentContainer = findViewById(R.id.fragment_activity);
        toolbarTitle = findViewById(R.id.toolbar_tv);

        toolbarTitle.setText("Payment");

        fragmentContainer.setVisibility(View.VISIBLE);

        // A recreated screen gets its fragments back from the saved state.
        if (savedInstanceState == null) {
        FragmentManager fragMgr = getSupportFragmentManager();
        FragmentTransaction fragTrans = fragMgr.beginTransaction();
        // Added without addToBackStack, so this first checkout page is the container's base and
        // popping the back stack does not remove it.
        fragTrans.add(R.id.fragment_activity, new CheckoutFragment(ApiUrls.checkoutUrl), CheckoutFragment.class.getSimpleName());
        fragTrans.commitAllowingStateLoss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the placeholder's user-visible hint in step with the activity: false from pause,
        // true again from start.
        placeholderFragment.setUserVisibleHint(false);
    }


    @Override
    public void onStart() {
        super.onStart();
        placeholderFragment.setUserVisibleHint(true);
    }


}
