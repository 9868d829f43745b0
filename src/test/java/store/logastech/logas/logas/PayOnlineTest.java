/*
 * Robolectric tests drive the new checkout's payment step against the local backend that Host
 * starts: the payment method list, Paytm and Razorpay, Rupifi's web page with its JavaScript
 * bridge, and paying a pending order again from My orders. setUp turns the new checkout on in
 * BackendServer, and tearDown turns it off and clears the Paytm test outcome, because both
 * settings are static and would carry into the next test. The static helpers page, payWithRupifi
 * and payPendingOrder each return the screen or fragment that the next steps act on.
 */
package store.logastech.logas.logas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.paytm.pgsdk.PaytmPGService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.checkout.payment.PaymentFragment;
import app.checkout.payment.RupifiWebViewFragment;
import app.dialog.DialogFactory;
import app.webview.HtmlPaymentBridge;
import backend.BackendServer;
import store.logastech.logas.logas.activity.ActivityPlaceOrder;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.OrderActivity;
import store.logastech.logas.logas.activity.PaymerntScreen;

/** Pay online (method list, Paytm, Razorpay), Rupifi credit, and paynow of a pending order. */
@RunWith(RobolectricTestRunner.class)
public class PayOnlineTest {
    @Before
    public void setUp() throws Exception {
        Host.start();
        // The flag is static on BackendServer, so every screen opened in the test takes the new
        // checkout path until tearDown clears it.
        BackendServer.setNewCheckout(true);
    }

    @After
    public void tearDown() {
        BackendServer.setNewCheckout(false);
        // payPendingOrder picks Paytm without setting an outcome and waits for "Payment not
        // received", so an outcome left over from an earlier test would break it.
        PaytmPGService.setTestOutcome(null);
    }

    @Test
    public void paytmPaymentPlacesTheOrder() {
        PaymentFragment pay = NewCheckoutTest.proceed(NewCheckoutTest.openCheckout("103", "6"));
        // Row 1 is Paytm and row 2 is the row the Razorpay test picks.
        assertEquals(3, pay.paymentList.getAdapter().getItemCount());
        assertEquals("Paytm", CartTest.text(CartTest.row(pay.paymentList, 1), R.id.payment_title_tv));
        // Tapping Pay before any method is chosen only shows a toast.
        pay.payButton.performClick();
        assertEquals("Please select a payment method", ShadowToast.getTextOfLatestToast());

        // The outcome is set before choose because choosing the row starts the Paytm flow.
        PaytmPGService.setTestOutcome("TXN_SUCCESS");
        NewCheckoutTest.choose(pay, 1);
        // the Paytm side tells the server between the checksum and the SDK's answer
        OldCheckoutTest.stepUntil("checksum", () -> pay.checksumModel != null);
        // assertTrue makes a refused markPaid fail here rather than as a timeout while waiting for
        // the placed screen.
        assertTrue(BackendServer.markPaid(pay.orderId));
        ActivityPlaceOrder placed = NewCheckoutTest.placed((PaymerntScreen) pay.getActivity());
        Host.waitFor("order status", () -> CartTest.text(placed, R.id.title_tv).equals("Order placed successfully"));
        // The trailing space keeps an id that only begins with orderId from matching, for example
        // "#123 " when orderId is "12".
        assertTrue(CartTest.text(placed, R.id.greeting_tv).contains("#" + pay.orderId + " "));
    }

    @Test
    public void razorpayWithoutMerchantKeyLeavesTheOrderUnpaid() {
        PaymerntScreen screen = NewCheckoutTest.openCheckout("103", "6");
        PaymentFragment pay = NewCheckoutTest.proceed(screen);
        NewCheckoutTest.choose(pay, 2);
        // The order is created before Razorpay's Checkout.open, so orderId is filled even though
        // payment never starts.
        Host.waitFor("order created", () -> pay.orderId != null && !pay.orderId.isEmpty());
        // Checkout.open throws "Please set your Razorpay API key in AndroidManifest.xml"; the app catches it
        assertFalse(pay.paymentInProgress);
        // The screen staying open with no next activity shows that no success path ran.
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** The page a WebView would show for the URL, as the app's onPageFinished hands it to the bridge. */
    static String page(String url) throws Exception {
        // Reads the whole response as UTF-8 and keeps only the text between the first "<html>" and
        // the last "</html>", then wraps it again.
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The +6 skips the six characters of "<html>", so "x<html><b>1</b></html>\n" becomes
            // "<html><b>1</b></html>"; the page must contain both tags or substring throws.
            return "<html>" + html.substring(html.indexOf("<html>") + 6, html.lastIndexOf("</html>")) + "</html>";
        }
    }

    /**
     * Ticking the Rupifi checkbox in wallet row 2 relabels the checkout button, which is checked
     * before it is clicked.
     */
    static RupifiWebViewFragment payWithRupifi(PaymerntScreen screen) {
        ((CompoundButton) NewCheckoutTest.walletRow(screen, 2).findViewById(R.id.rupifi_checkbox)).performClick();
        assertEquals("Pay with Rupifi", CartTest.text(screen, R.id.checkout_tv));
        screen.findViewById(R.id.checkout_tv).performClick();
        // The fragment is attached before its webView field is set, so the wait checks both before
        // the cast result is returned.
        Host.waitFor("Rupifi page", () -> screen.getSupportFragmentManager().findFragmentByTag("RupifiWebViewFragment") != null
                && ((RupifiWebViewFragment) screen.getSupportFragmentManager().findFragmentByTag("RupifiWebViewFragment")).webView != null);
        return (RupifiWebViewFragment) screen.getSupportFragmentManager().findFragmentByTag("RupifiWebViewFragment");
    }

    /** No WebView engine here: the test loads the page the app asked for and hands its HTML to the app's JS bridge. */
    @Test
    public void rupifiPaidPagePlacesTheOrder() throws Exception {
        PaymerntScreen screen = NewCheckoutTest.openCheckout("103", "6");
        RupifiWebViewFragment web = payWithRupifi(screen);
        // The URL the app loaded carries the payment_id used below to mark the payment paid.
        String url = shadowOf(web.webView).getLastLoadedUrl();
        // The app registers the bridge under the name "HtmlViewer", and the test calls it directly
        // as the page would.
        HtmlPaymentBridge bridge = (HtmlPaymentBridge) shadowOf(web.webView).getJavascriptInterface("HtmlViewer");
        bridge.showHTML(page(url));   // not paid yet: the page stays
        Host.waitFor("idle", () -> true);
        assertTrue(web.isVisible());

        // The same URL fetched again now returns the paid page, which the bridge answers by
        // placing the order.
        assertTrue(BackendServer.markPaid(Uri.parse(url).getQueryParameter("payment_id")));
        bridge.showHTML(page(url));
        NewCheckoutTest.placed(screen);
    }

    @Test
    public void rupifiPageComesBackAfterTheScreenIsRecreated() {
        PaymerntScreen screen = NewCheckoutTest.openCheckout("103", "6");
        String url = shadowOf(payWithRupifi(screen).webView).getLastLoadedUrl();
        Bundle state = new Bundle();
        // Saves the state into a bundle and builds a new activity from the same intent with that
        // bundle, as Android does after recreation.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(screen, state);
        PaymerntScreen again = Robolectric.buildActivity(PaymerntScreen.class, screen.getIntent()).setup(state).get();
        // The restored fragment is looked up by its container id.
        RupifiWebViewFragment web = (RupifiWebViewFragment) again.getSupportFragmentManager().findFragmentById(R.id.fragment_activity);
        assertTrue(web.isVisible());
        // An unchanged URL shows the restored fragment reloads the same Rupifi page.
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void leavingTheRupifiPageAsksFirst() {
        PaymerntScreen screen = NewCheckoutTest.openCheckout("103", "6");
        payWithRupifi(screen);
        // Back on the Rupifi page opens a confirmation dialog instead of leaving at once.
        screen.onBackPressed();
        assertEquals("Are you sure to close the Rupifi Payment Page ?",
                CartTest.text(ShadowDialog.getLatestDialog(), R.id.title_content_tv));
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv).performClick();
        // Confirming must both show checkout again and remove the Rupifi fragment.
        Host.waitFor("back at checkout", () -> NewCheckoutTest.checkout(screen) != null && NewCheckoutTest.checkout(screen).isVisible()
                && screen.getSupportFragmentManager().findFragmentByTag("RupifiWebViewFragment") == null);
    }

    /**
     * A Paytm payment the stand-in answers "not paid" leaves the order pending; the user opens it
     * from My orders and taps Pay now. Returns the payment screen for that order.
     */
    static PaymerntScreen payPendingOrder(String... idQty) {
        PaymentFragment pay = NewCheckoutTest.proceed(NewCheckoutTest.openCheckout(idQty));
        // No Paytm outcome is set, which is why the wait below sees "Payment not received" and the
        // order stays pending.
        NewCheckoutTest.choose(pay, 1);
        Host.waitFor("not paid", () -> "Error: Payment not received".equals(ShadowToast.getTextOfLatestToast()));

        // Calls the same action the drawer's My orders row runs.
        DialogFactory.handleAction(MainActivity.currentActivity, "orders_list", "", "My orders");   // drawer: My orders
        OrderActivity orders = Host.follow(MainActivity.currentActivity, OrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.order_rv);
        Host.waitFor("orders", () -> list.getAdapter().getItemCount() > 0);
        int row = 0;
        while (!CartTest.text(CartTest.row(list, row), R.id.order_id_tv).endsWith(pay.orderId)) row++;
        CartTest.row(list, row).findViewById(R.id.parent_ly).performClick();
        Host.waitFor("order detail", () -> Host.shown(orders.findViewById(R.id.pay_tv)));
        orders.findViewById(R.id.pay_tv).performClick();
        // Tapping Pay now starts the payment screen asynchronously, so the test waits for the
        // started intent before following it.
        Host.waitFor("payment screen", () -> shadowOf(orders).peekNextStartedActivity() != null);
        PaymerntScreen screen = Host.follow(orders, PaymerntScreen.class);
        Host.waitFor("checkout", () -> NewCheckoutTest.checkout(screen) != null && NewCheckoutTest.checkout(screen).adapter != null);
        // A paynow of "1" marks this checkout as paying an order that already exists.
        assertEquals("1", NewCheckoutTest.checkout(screen).checkOut.getPaynow());
        return screen;
    }

    @Test
    public void pendingOrderIsPaidFromTheWallets() {
        PaymerntScreen screen = payPendingOrder("112", "24");
        // Both wallet rows are ticked with the amounts the screen is expected to show.
        NewCheckoutTest.tick(screen, 0, "\u20b9 30.00");
        NewCheckoutTest.tick(screen, 1, "\u20b9 0.00");
        screen.findViewById(R.id.checkout_tv).performClick();
        // The screen finishing is the sign that the wallet payment closed the order.
        Host.waitFor("paid and closed", screen::isFinishing);
    }

    @Test
    public void pendingOrderIsPaidWithPaytm() {
        PaymerntScreen screen = payPendingOrder("103", "6");
        PaymentFragment pay = NewCheckoutTest.proceed(screen);
        // The outcome is set only now, after payPendingOrder needed Paytm to answer not paid.
        PaytmPGService.setTestOutcome("TXN_SUCCESS");
        NewCheckoutTest.choose(pay, 1);
        OldCheckoutTest.stepUntil("checksum", () -> pay.checksumModel != null);
        assertTrue(BackendServer.markPaid(pay.orderId));
        NewCheckoutTest.placed(screen);
    }
}
