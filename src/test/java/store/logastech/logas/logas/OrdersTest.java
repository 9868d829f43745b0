/*
 * Signs customer 4 in, opens My Orders from the drawer and checks paging, order detail, paying a
 * pending order and the invoice against BackendServer's data. The first page holds four of the
 * five orders, and scrolling loads the fifth. The helpers chain together, home then openOrders
 * then openOrder, and each waits for its screen before returning so the tests can read views right
 * away. An order's status decides whether pay_tv is shown and whether an invoice can open.
 */
package store.logastech.logas.logas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.checkout.payment.CheckoutFragment;
import app.order.returns.OrderDetailFragment;
import app.order.returns.OrderListFragment;
import backend.BackendServer;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.OrderActivity;
import store.logastech.logas.logas.activity.PaymerntScreen;

/** My orders (paged), order detail, paying an unpaid order, the invoice. Customer 4 has five orders. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    /** From the launcher to MainActivity, signed in, with its drawer loaded. */
    static MainActivity home(String customerId) {
        // Signs in the given customer through Host before launching, so MainActivity opens signed
        // in.
        Host.signIn(customerId, "1");
        MainActivity main = Host.home();
        // Waits for more than three drawer rows, so tapDrawer finds the titled rows rather than an
        // empty or partly filled list.
        Host.waitFor("drawer", () -> main.leftDrawer.getAdapter() != null && main.leftDrawer.getAdapter().getCount() > 3);
        return main;
    }

    /** Taps the drawer row with this title. */
    static void tapDrawer(MainActivity main, String title) {
        ListAdapter drawer = main.leftDrawer.getAdapter();
        for (int i = 0; i < drawer.getCount(); i++) {
            // Each row is built fresh with no recycled view, so the tap reaches only a click
            // listener set on the row view itself, not a ListView item-click listener.
            View row = drawer.getView(i, null, main.leftDrawer);
            TextView text = row.findViewById(R.id.nav_title_tv);
            // There is no break, so every row whose title matches is clicked.
            if (text != null && title.contentEquals(text.getText())) row.performClick();
        }
    }

    static OrderActivity openOrders(MainActivity main) {
        tapDrawer(main, "My Orders");
        OrderActivity orders = Host.follow(main, OrderActivity.class);
        // Waits until the list exists and has at least one order.
        Host.waitFor("orders", () -> orders.findViewById(R.id.order_rv) != null
                && ((RecyclerView) orders.findViewById(R.id.order_rv)).getAdapter().getItemCount() > 0);
        return orders;
    }

    /** Taps the order list row showing this order id and waits for the detail screen. */
    static void openOrder(OrderActivity orders, String orderId) {
        RecyclerView list = orders.findViewById(R.id.order_rv);
        OrderListFragment listFragment = (OrderListFragment) orders.getSupportFragmentManager().findFragmentByTag("OrderListFragment");
        for (int i = 0; i < listFragment.orders.size(); i++) {
            if (listFragment.orders.get(i).order_id.equals(orderId)) {
                // Scrolling and idling lay out the row first; without this
                // findViewHolderForAdapterPosition can return null for an off-screen position.
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        // pay_tv exists only once the detail screen is showing, whether or not it is visible.
        Host.waitFor("order detail", () -> orders.findViewById(R.id.pay_tv) != null);
    }

    static String text(OrderActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void myOrdersLoadsTheNextPageOnScroll() {
        OrderActivity orders = openOrders(home("4"));
        RecyclerView list = orders.findViewById(R.id.order_rv);
        // Customer 4 has five orders and the first page shows four.
        assertEquals(4, list.getAdapter().getItemCount());
        // A 2000 pixel scroll reaches the end of the list, which triggers the request for the next
        // page.
        list.scrollBy(0, 2000);
        Host.waitFor("second page", () -> list.getAdapter().getItemCount() == 5);
    }

    @Test
    public void orderDetailShowsTheTappedOrder() {
        OrderActivity orders = openOrders(home("4"));
        openOrder(orders, "1002");
        assertEquals("1002", text(orders, R.id.order_id_tv));
        assertEquals("Complete", text(orders, R.id.order_status_tv));
        // A completed order offers no payment.
        assertEquals(View.GONE, orders.findViewById(R.id.pay_tv).getVisibility());
        assertEquals(2, ((RecyclerView) orders.findViewById(R.id.product_rv)).getAdapter().getItemCount());
    }

    @Test
    public void payNowOpensTheCheckoutForTheUnpaidOrder() {
        OrderActivity orders = openOrders(home("4"));
        openOrder(orders, "1005");
        assertEquals("Pending", text(orders, R.id.order_status_tv));
        orders.findViewById(R.id.pay_tv).performClick();
        // The tap starts the payment screen and records the order in
        // OrderDetailFragment.pendingOrderId.
        Host.waitFor("checkout", () -> shadowOf(orders).peekNextStartedActivity() != null);
        assertEquals("1005", OrderDetailFragment.pendingOrderId);
        PaymerntScreen payment = Host.follow(orders, PaymerntScreen.class);
        CheckoutFragment checkout = (CheckoutFragment) payment.getSupportFragmentManager().findFragmentByTag("CheckoutFragment");
        Host.waitFor("checkout summary", () -> checkout.checkOut != null);
        // The checkout summary is in pay-now mode for order 1005, with an amount of 950.
        assertEquals("1", checkout.checkOut.getPaynow());
        assertEquals(950, checkout.checkOut.getAmount());
    }

    @Test
    public void payIsNotOfferedForAPendingCashOnDeliveryOrder() {
        // Changed on the server before the orders load, so the detail screen reads the new status.
        BackendServer.setOrderStatus("1003", "1");   // a cash-on-delivery order back at Pending
        OrderActivity orders = openOrders(home("4"));
        openOrder(orders, "1003");
        assertEquals("Pending", text(orders, R.id.order_status_tv));
        assertEquals(View.GONE, orders.findViewById(R.id.pay_tv).getVisibility());
    }

    @Test
    public void invoiceOpensAndPrintsForADeliveredOrder() {
        OrderActivity orders = openOrders(home("4"));
        openOrder(orders, "1002");
        orders.findViewById(R.id.invoice_tv).performClick();
        Host.waitFor("invoice", () -> orders.findViewById(R.id.web_view) != null
                && shadowOf((WebView) orders.findViewById(R.id.web_view)).getLastLoadedUrl() != null);
        // The invoice page is loaded for this order id.
        assertTrue(shadowOf((WebView) orders.findViewById(R.id.web_view)).getLastLoadedUrl().contains("route=page/invoice&order_id=1002"));
        // download_tv prints the invoice page.
        orders.findViewById(R.id.download_tv).performClick();
        // Robolectric has no print service: PrintManager receives the job and reports the feature missing.
        assertFalse(ShadowLog.getLogsForTag("PrintManager").isEmpty());
    }

    @Test
    public void invoiceIsRefusedBeforeTheOrderIsProcessed() {
        OrderActivity orders = openOrders(home("4"));
        openOrder(orders, "1005");
        orders.findViewById(R.id.invoice_tv).performClick();
        // An order that is still pending gets this toast instead of an invoice.
        assertEquals("Invoice is yet be generated", ShadowToast.getTextOfLatestToast());
    }
}
