package store.logastech.logas.logas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.cart.ui.CouponFragment;
import app.checkout.payment.CheckoutFragment;
import app.checkout.payment.PaymentFragment;
import backend.BackendServer;
import store.logastech.logas.logas.activity.ActivityPlaceOrder;
import store.logastech.logas.logas.activity.CartActivity;
import store.logastech.logas.logas.activity.PaymerntScreen;

/** New checkout: wallets, place order with nothing left to pay or cash on delivery, session timeout, and the coupon. */
@RunWith(RobolectricTestRunner.class)
public class NewCheckoutTest {
    @Before
    public void setUp() throws Exception {
        Host.start();
        BackendServer.setNewCheckout(true);
    }

    @After
    public void tearDown() {
        BackendServer.setNewCheckout(false);
    }

    static CheckoutFragment checkout(PaymerntScreen s) {
        return (CheckoutFragment) s.getSupportFragmentManager().findFragmentByTag("CheckoutFragment");
    }

    /** Opens the cart with the products, taps Checkout (new checkout) and waits for the checkout list. */
    static PaymerntScreen openCheckout(String... idQty) {
        CartActivity cart = CartTest.openCart(idQty);
        cart.findViewById(R.id.buttonCheckout).performClick();
        PaymerntScreen screen = Host.follow(cart, PaymerntScreen.class);
        Host.waitFor("checkout", () -> checkout(screen) != null && checkout(screen).adapter != null);
        return screen;
    }

    /** The checkout list's section of the given layout (header, logas_rewards, ...). */
    static View section(PaymerntScreen screen, String layout) {
        CheckoutFragment fragment = checkout(screen);
        for (int i = 0; i < fragment.checkOut.getListdata().size(); i++) {
            if (fragment.checkOut.getListdata().get(i).getLayout().equals(layout)) return CartTest.row(fragment.checkoutList, i);
        }
        throw new AssertionError("no " + layout + " section");
    }

    /** Row of the wallets section: 0 Shop Cash, 1 Rewards, 2 Rupifi. */
    static View walletRow(PaymerntScreen screen, int index) {
        return CartTest.row(section(screen, "logas_rewards").findViewById(R.id.list_recyclerview), index);
    }

    static String amount(PaymerntScreen screen) {
        return CartTest.text(section(screen, "header"), R.id.sub_title);
    }

    /** Ticks a wallet; the checkout is fetched again and shows the new amount to pay. */
    static void tick(PaymerntScreen screen, int walletIndex, String expectedAmount) {
        Object adapter = checkout(screen).adapter;
        ((CompoundButton) walletRow(screen, walletIndex).findViewById(R.id.rupifi_checkbox)).performClick();
        Host.waitFor("amount " + expectedAmount, () -> checkout(screen).adapter != adapter && amount(screen).equals(expectedAmount));
    }

    static PaymentFragment payment(PaymerntScreen screen) {
        return (PaymentFragment) screen.getSupportFragmentManager().findFragmentByTag("RazorpayFragment");
    }

    /** Taps Proceed on the checkout and waits for the payment-method screen (tagged "RazorpayFragment" by the app). */
    static PaymentFragment proceed(PaymerntScreen screen) {
        screen.findViewById(R.id.checkout_tv).performClick();
        Host.waitFor("payment methods", () -> payment(screen) != null && payment(screen).getView() != null);
        return payment(screen);
    }

    /** Picks method 0 cash on delivery, 1 Paytm or 2 Razorpay and taps pay. */
    static void choose(PaymentFragment pay, int method) {
        CartTest.row(pay.paymentList, method).findViewById(R.id.wallet_icon).performClick();
        pay.payButton.performClick();
    }

    static ActivityPlaceOrder placed(PaymerntScreen screen) {
        Host.waitFor("order screen", screen::isFinishing);
        ActivityPlaceOrder placed = Host.follow(screen, ActivityPlaceOrder.class);
        Host.waitFor("order placed", () -> CartTest.text(placed, R.id.greeting_tv).startsWith("Thank you! Your order #"));
        return placed;
    }

    @Test
    public void walletsCoverTheOrderAndItIsPlaced() {
        PaymerntScreen screen = openCheckout("112", "24");
        assertEquals("\u20b9 530.00", amount(screen));
        assertEquals("Proceed", CartTest.text(screen, R.id.checkout_tv));
        tick(screen, 0, "\u20b9 30.00");
        tick(screen, 1, "\u20b9 0.00");
        assertEquals("Place Order", CartTest.text(screen, R.id.checkout_tv).trim());
        screen.findViewById(R.id.checkout_tv).performClick();
        placed(screen);
    }

    @Test
    public void placeOrderWithCashOnDelivery() {
        PaymerntScreen screen = openCheckout("103", "6");
        PaymentFragment pay = proceed(screen);
        choose(pay, 0);
        assertEquals("Place Order", CartTest.text(screen, R.id.pay_now));
        placed(screen);
    }

    @Test
    public void paymentSessionTimesOutBackToTheCart() {
        PaymerntScreen screen = openCheckout("103", "6");
        assertTrue(Host.shown(screen.findViewById(R.id.timer)));
        int minutes = Integer.parseInt(checkout(screen).sessionDetails.session_expire);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
        Host.waitFor("time out", () -> screen.getSupportFragmentManager().findFragmentByTag("TimeOutFragment") != null
                && screen.getSupportFragmentManager().findFragmentByTag("TimeOutFragment").getView() != null);
        assertEquals("00:00", CartTest.text(screen, R.id.timer));
        screen.findViewById(R.id.time_out).performClick();
        assertTrue(screen.isFinishing());
        Host.follow(screen, CartActivity.class);
    }

    @Test
    public void paymentInProgressOutlastsTheSessionTimer() {
        PaymerntScreen screen = openCheckout("103", "6");
        int minutes = Integer.parseInt(checkout(screen).sessionDetails.session_expire);
        PaymentFragment pay = proceed(screen);
        pay.paymentInProgress = true;   // the gateway is open
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
        assertEquals("00:00", CartTest.text(screen, R.id.timer));
        assertTrue(pay.isOrderPending && pay.isVisible());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("TimeOutFragment"));
    }

    /** A payment screen that is left and destroyed no longer counts down its session. */
    @Test
    public void leftPaymentScreenStopsItsSessionTimer() {
        CartActivity cart = CartTest.openCart("103", "6");
        cart.findViewById(R.id.buttonCheckout).performClick();
        ActivityController<PaymerntScreen> left = Robolectric.buildActivity(PaymerntScreen.class, shadowOf(cart).getNextStartedActivity()).setup();
        Host.waitFor("checkout", () -> checkout(left.get()) != null && checkout(left.get()).adapter != null);
        TextView timer = left.get().findViewById(R.id.timer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String shown = timer.getText().toString();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(shown, timer.getText().toString());
    }

    /** From the new checkout, the coupon row opens the coupon screen, applying returns to checkout. */
    @Test
    public void couponAppliedFromTheNewCheckout() {
        PaymerntScreen screen = openCheckout("103", "12");
        section(screen, "coupon").findViewById(R.id.coupon_rl).performClick();
        Host.waitFor("coupons", () -> screen.getSupportFragmentManager().findFragmentByTag("CouponFragment") != null
                && ((CouponFragment) screen.getSupportFragmentManager().findFragmentByTag("CouponFragment")).items.size() == 3);
        CouponFragment coupons = (CouponFragment) screen.getSupportFragmentManager().findFragmentByTag("CouponFragment");
        View entry = CartTest.row(coupons.couponList, 0);
        ((EditText) entry.findViewById(R.id.coupon_et)).setText("WELCOME10");
        entry.findViewById(R.id.apply_tv).performClick();
        Host.waitFor("back at checkout", () -> checkout(screen) != null && checkout(screen).isVisible() && checkout(screen).adapter != null);
        assertEquals("Coupon WELCOME10 applied", CartTest.text(section(screen, "coupon"), R.id.coupon_title));
        assertEquals("\u20b9 1,346.00", amount(screen));
    }
}
