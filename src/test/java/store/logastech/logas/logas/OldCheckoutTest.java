/*
 * Drives the old cart checkout through Robolectric, with every test passing "103", "12" to
 * CartTest.openCart, tapping Checkout and waiting until CheckoutFragment lists its three payment
 * rows. pay then selects a row by index and taps the checkout button. Successful payments finish
 * CartActivity and hand over to ActivityPlaceOrder, while failed ones leave it open with a toast
 * or an alert. stepUntil runs the main looper one task at a time, so the Paytm test can mark the
 * order paid between the checksum arriving and the SDK answering. tearDown clears the Paytm
 * outcome that one test sets, so it cannot reach the others.
 */
package store.logastech.logas.logas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.paytm.pgsdk.PaytmPGService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.cart.ui.CheckoutFragment;
import app.cart.ui.CouponFragment;
import app.core.AppConfig;
import backend.BackendServer;
import store.logastech.logas.logas.activity.ActivityPlaceOrder;
import store.logastech.logas.logas.activity.CartActivity;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.OrderActivity;

/** Coupon, cash on delivery, Paytm, UPI app and the order placed, in the old checkout. */
@RunWith(RobolectricTestRunner.class)
public class OldCheckoutTest {
    @Before
    public void setUp() throws Exception {
        // Runs before each test, so each one starts from Host.start before opening the cart.
        Host.start();
    }

    @After
    public void tearDown() {
        // Resets the outcome that paytmPaymentPlacesTheOrder sets to "TXN_SUCCESS", so a later
        // test such as paytmNotPaidStaysAtCheckout sees no outcome set.
        PaytmPGService.setTestOutcome(null);
    }

    /**
     * Returns null until the fragment has been added under the tag "CheckoutFragment", which is
     * why callers wait on it before using it.
     */
    static CheckoutFragment checkout(CartActivity activity) {
        return (CheckoutFragment) activity.getSupportFragmentManager().findFragmentByTag("CheckoutFragment");
    }

    /** Opens the cart with the products and taps Checkout; waits for the payment methods. */
    static CartActivity openCheckout(String... idQty) {
        CartActivity activity = CartTest.openCart(idQty);
        activity.findViewById(R.id.buttonCheckout).performClick();
        // The fragment and its view must exist before the row count is read, and the count must be
        // exactly three so that indexes 0, 1 and 2 in pay line up with cash on delivery, Paytm and
        // UPI.
        Host.waitFor("payment methods", () -> checkout(activity) != null && checkout(activity).getView() != null
                && ((ViewGroup) activity.findViewById(R.id.dynamic_payment_ll)).getChildCount() == 3);
        return activity;
    }

    /** Picks method 0 cash on delivery, 1 Paytm or 2 UPI and taps the checkout button. */
    static void pay(CartActivity activity, int method) {
        ((ViewGroup) activity.findViewById(R.id.dynamic_payment_ll)).getChildAt(method).findViewById(R.id.parent_ly).performClick();
        // The row click must come first, because this tap submits with whichever method is
        // selected at that moment.
        activity.findViewById(R.id.checkout_tv).performClick();
    }

    /** Runs main-looper tasks one at a time until the condition holds (to act between two of them). */
    static void stepUntil(String what, BooleanSupplier condition) {
        // The 20 second deadline is wall-clock time, so it still runs out if no main-looper task
        // ever makes the condition true.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            // Runs just one queued task and then re-checks the condition, unlike idling, which
            // would drain the whole queue and could also run the step the test wants to come
            // before.
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            } else {
                try {
                    // With the looper idle, this short sleep lets work on other threads post new
                    // tasks before the next check.
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // An interrupt turns into a test failure rather than being swallowed.
                    throw new AssertionError(e);
                }
            }
        }
    }

    static ActivityPlaceOrder placed(Activity from) {
        // CartActivity finishes once it has started the order screen, so waiting for isFinishing
        // comes before following to ActivityPlaceOrder.
        Host.waitFor("order screen", from::isFinishing);
        return Host.follow(from, ActivityPlaceOrder.class);
    }

    @Test
    public void cashOnDeliveryPlacesTheOrderWithCashback() {
        CartActivity activity = openCheckout("103", "12");
        // Before any method is chosen, the button reads "SUBMIT ORDER".
        assertEquals("SUBMIT ORDER", CartTest.text(activity, R.id.checkout_tv));
        pay(activity, 0);
        ActivityPlaceOrder placed = placed(activity);
        assertEquals("Your order has been placed successfully.", CartTest.text(placed, R.id.title_tv));
        assertTrue(CartTest.text(placed, R.id.greeting_tv).startsWith("Thank you! Your order #"));
        // The cashback dialog is the latest dialog shown once the order screen is up, and its
        // submit_tv must close it.
        Dialog cashback = ShadowDialog.getLatestDialog();
        assertEquals("Cashback earned", CartTest.text(cashback, R.id.title_tv));
        cashback.findViewById(R.id.submit_tv).performClick();
        assertFalse(cashback.isShowing());
        // continue_tv leads from the order screen to MainActivity.
        placed.findViewById(R.id.continue_tv).performClick();
        Host.follow(placed, MainActivity.class);
    }

    @Test
    public void paytmPaymentPlacesTheOrder() {
        CartActivity activity = openCheckout("103", "12");
        // Set before pay, so the SDK's answer for this run is a successful transaction.
        PaytmPGService.setTestOutcome("TXN_SUCCESS");
        pay(activity, 1);
        CheckoutFragment checkout = checkout(activity);
        // the Paytm side tells the server between the checksum and the SDK's answer
        stepUntil("checksum", () -> checkout.checksumModel != null);
        // assertTrue requires BackendServer to report that it marked checkout.orderId as paid.
        assertTrue(BackendServer.markPaid(checkout.orderId));
        ActivityPlaceOrder placed = placed(activity);
        // The trailing space stops a prefix from matching: for order 12, "#12 " matches while
        // "#123 " does not.
        Host.waitFor("order status", () -> CartTest.text(placed, R.id.greeting_tv).contains("#" + checkout.orderId + " "));
        assertEquals("Order placed successfully", CartTest.text(placed, R.id.title_tv));
        // view_order_tv leads from the order screen to OrderActivity.
        placed.findViewById(R.id.view_order_tv).performClick();
        Host.follow(placed, OrderActivity.class);
    }

    @Test
    public void paytmNotPaidStaysAtCheckout() {
        CartActivity activity = openCheckout("103", "12");
        pay(activity, 1);   // the Paytm stand-in answers "not paid"
        // This toast text is the only sign of the refusal, and the open CartActivity shows that no
        // order screen followed.
        Host.waitFor("not paid", () -> "Error: Payment not received".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    /** Registers an app for the UPI chooser, pays by UPI and returns the chooser intent the app started for result. */
    static Intent startUpi(CartActivity activity) {
        // Registers one resolvable app for an ACTION_VIEW chooser, so the package manager's query
        // for that chooser intent returns it.
        ResolveInfo upiApp = new ResolveInfo();
        upiApp.activityInfo = new ActivityInfo();
        upiApp.activityInfo.packageName = "android";
        upiApp.activityInfo.name = "com.android.internal.app.ChooserActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(Intent.createChooser(new Intent(Intent.ACTION_VIEW), ""), upiApp);
        pay(activity, 2);
        // A one-element array lets the lambda below store the intent, since it can only capture
        // effectively final locals.
        Intent[] chooser = new Intent[1];
        Host.waitFor("UPI chooser", () -> {
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            // Each getNextStartedActivityForResult call removes that start from the queue, so
            // starts with any request code other than 123 are skipped and dropped.
            if (next != null && next.requestCode == 123) chooser[0] = next.intent;
            return chooser[0] != null;
        });
        return chooser[0];
    }

    /**
     * Builds a UPI app reply whose Status extra matches the Status inside the response query
     * string.
     */
    static Intent upiResult(String status) {
        Intent result = new Intent();
        result.putExtra("Status", status);
        result.putExtra("response", "txnId=UPI123&responseCode=00&Status=" + status + "&txnRef=REF9");
        return result;
    }

    @Test
    public void upiAppPaymentPlacesTheOrder() {
        CartActivity activity = openCheckout("103", "12");
        Intent chooser = startUpi(activity);
        // The chooser carries the UPI intent in EXTRA_INTENT, and that intent's data is the
        // payment URI.
        Uri upi = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData();
        assertEquals("upi", upi.getScheme());
        assertEquals("shop.standin@upi", upi.getQueryParameter("pa"));
        // The amount in the URI must be the same string as the fragment's orderTotal.
        assertEquals(checkout(activity).orderTotal, upi.getQueryParameter("am"));
        // Delivers the reply to CartActivity under the chooser's own request code, as a UPI app
        // returning would.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, upiResult("SUCCESS"));
        ActivityPlaceOrder placed = placed(activity);
        Host.waitFor("order update", () -> CartTest.text(placed, R.id.title_tv).equals("Order placed successfully"));
        // the order screen opened again while the token still says "2" sends that order no more
        Robolectric.buildActivity(ActivityPlaceOrder.class).setup();
        // Runs everything the second order screen queued, so any order call it made would be
        // logged before the count.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one "place order" log over the whole test means the order was sent once.
        assertEquals(1, ShadowLog.getLogsForTag("place order").size());
    }

    @Test
    public void upiPaymentNotCompletedShowsAlert() {
        CartActivity activity = openCheckout("103", "12");
        // A "SUBMITTED" status is not "SUCCESS", so no order is placed and an alert appears
        // instead.
        shadowOf(activity).receiveResult(startUpi(activity), Activity.RESULT_OK, upiResult("SUBMITTED"));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("UPI Payment Response", CartTest.text(alert, R.id.title_tv));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void couponAppliedAndRemoved() {
        CartActivity activity = openCheckout("103", "12");
        assertEquals("0", AppConfig.secondaryPrice);   // Shop Cash stays unchosen until the user ticks it
        activity.findViewById(R.id.coupon_rl).performClick();
        // Waits until the coupon list has its three entries before reading row 0.
        Host.waitFor("coupons", () -> activity.getSupportFragmentManager().findFragmentByTag("CouponFragment") != null
                && ((CouponFragment) activity.getSupportFragmentManager().findFragmentByTag("CouponFragment")).items.size() == 3);
        CouponFragment coupons = (CouponFragment) activity.getSupportFragmentManager().findFragmentByTag("CouponFragment");
        View entry = CartTest.row(coupons.couponList, 0);
        // Applying with the code field empty is refused at once with a toast, before anything is
        // sent.
        entry.findViewById(R.id.apply_tv).performClick();
        assertEquals("Coupon is not valid", ShadowToast.getTextOfLatestToast());
        ((EditText) entry.findViewById(R.id.coupon_et)).setText("NOPE");
        entry.findViewById(R.id.apply_tv).performClick();
        // The null checks come first so that reading the title cannot throw while the dialog or
        // its view is still missing.
        Host.waitFor("refused", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.title_content_tv) != null
                && CartTest.text(ShadowDialog.getLatestDialog(), R.id.title_content_tv).equals("Coupon Code Unavailable"));
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) entry.findViewById(R.id.coupon_et)).setText("WELCOME10");
        entry.findViewById(R.id.apply_tv).performClick();
        // A valid code returns the screen to the checkout fragment, and the confirmation appears
        // there as an alert dialog.
        Host.waitFor("back at checkout", () -> checkout(activity) != null && checkout(activity).isVisible());
        Dialog applied = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Coupon (WELCOME10) applied", CartTest.text(applied, R.id.coupon_title_tv));
        applied.findViewById(R.id.done_tv).performClick();
        assertEquals("WELCOME10", CartTest.text(activity, R.id.coupon_code_tv));
        // Applying a coupon does not select Shop Cash, so the secondary price stays "0".
        assertEquals("0", AppConfig.secondaryPrice);

        // The delete icon opens a confirmation dialog, and its submit_tv removes the coupon.
        activity.findViewById(R.id.coupon_del_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv).performClick();
        // The coupon row showing again means the coupon has been removed.
        Host.waitFor("coupon removed", () -> Host.shown(activity.findViewById(R.id.coupon_rl)));
    }
}
