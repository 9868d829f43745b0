/*
 * Robolectric tests of the cart screen: totals, editing quantities, minimum order, out-of-stock
 * lines, the delivery timeline and clearing the cart. openCart is the shared entry point, also
 * used by AddressTest. It signs in, seeds BrandLandingPageActivity.cachedCartItems with a quantity
 * for each of products 101 to 112, and taps the cart icon so the app sends them. It then builds
 * CartActivity from the started intent. Its controller stays in a static field so tests can pause
 * and resume the cart, and the text and row helpers read views from activities, dialogs and
 * RecyclerViews.
 */
package store.logastech.logas.logas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import app.cart.ui.CartFragment;
import app.cart.ui.CheckoutFragment;
import app.cart.ui.DeliveryTimelineFragment;
import backend.BackendServer;
import store.logastech.logas.logas.activity.BrandLandingPageActivity;
import store.logastech.logas.logas.activity.CartActivity;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.ProductActivity;

/** View and edit the cart, go to checkout, and clear the cart. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    /** The cart screen's lifecycle, for tests that leave it for another screen and come back. */
    static ActivityController<CartActivity> controller;

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    /**
     * Signs in, picks the given products ("id", "quantity", ...; every other seeded product 0) as
     * the product lists leave them, taps the cart icon (the app syncs the picks) and waits for the
     * cart and its address.
     */
    static CartActivity openCart(String... idQty) {
        // Fine location is granted up front so screens reached from the cart can use location
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Host.signIn("1", "1");
        MainActivity main = Host.home();
        // All twelve products 101 to 112 get an entry, quantity "0" unless named, so
        // openCart("103", "6") sends 103 at 6 and the other eleven at 0, and openCart() sends all
        // at 0.
        for (int id = 101; id <= 112; id++) {
            HashMap<String, String> item = new HashMap<>();
            item.put("product_id", String.valueOf(id));
            item.put("quantity", "0");
            // idQty is read as id, quantity pairs; an odd count makes idQty[i + 1] throw
            // ArrayIndexOutOfBoundsException when the last id matches, and a repeated id keeps its
            // last quantity.
            for (int i = 0; i < idQty.length; i += 2) {
                if (idQty[i].equals(String.valueOf(id))) item.put("quantity", idQty[i + 1]);
            }
            BrandLandingPageActivity.cachedCartItems.add(item);
        }
        main.findViewById(R.id.cart_iv).performClick();
        // The cached list emptying is the sign that the picks were sent; the cart must not open
        // before that or it would load stale contents.
        Host.waitFor("cart sync", () -> BrandLandingPageActivity.cachedCartItems.isEmpty());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), next.getComponent().getClassName());
        // The controller replaces the previous test's; setup runs create, start, resume and
        // visible in order.
        controller = Robolectric.buildActivity(CartActivity.class, next).setup();
        CartActivity cart = controller.get();
        // The cart fragment is found by its tag on each check, and both the cart and the address
        // data must have loaded before tests read totals or the address.
        Host.waitFor("cart", () -> cart(cart).cartModel != null && cart(cart).addressModel != null);
        return cart;
    }

    static CartFragment cart(CartActivity activity) {
        return (CartFragment) activity.getSupportFragmentManager().findFragmentByTag("CartFragment");
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    static View row(RecyclerView list, int position) {
        // Robolectric does no layout pass by itself, so the list is measured and laid out in a
        // 1000 by 4000 box to create its child views; getChildAt then counts only children that
        // fit in that box.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.getChildAt(position);
    }

    @Test
    public void editQuantityThenCheckOut() {
        CartActivity activity = openCart("103", "6");
        // Only product 103 was picked, so the cart has one line.
        assertEquals("Items ( 1 )", text(activity, R.id.textViewCardCount));
        assertTrue(text(activity, R.id.textViewTotalAmount).endsWith("770.00"));
        // the cart's ticker: how much more gives free delivery
        assertTrue(text(activity, R.id.details).contains("more for free delivery"));
        activity.findViewById(R.id.main_card).performClick();
        assertEquals(ProductActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        View line = row(cart(activity).cartRecycler, 0);
        // A plus tap raises 6 to 12, so the quantity steps by six here.
        line.findViewById(R.id.plus_tv).performClick();
        assertEquals("12", text(line, R.id.qty_et));
        // While an edit is not yet sent the checkout button becomes an update button; tapping it
        // sends the change and it returns to "Checkout".
        assertEquals("UPDATE CART", text(activity, R.id.buttonCheckout));
        activity.findViewById(R.id.buttonCheckout).performClick();
        Host.waitFor("cart updated", () -> text(activity, R.id.buttonCheckout).equals("Checkout"));
        assertTrue(text(activity, R.id.textViewTotalAmount).endsWith("1,490.00"));

        activity.findViewById(R.id.buttonCheckout).performClick();
        Host.waitFor("checkout", () -> activity.getSupportFragmentManager().findFragmentByTag("CheckoutFragment") != null);
    }

    @Test
    public void quantityEditedBackIsNotSentAndAnEmptiedFieldStays() {
        CartActivity activity = openCart("103", "6");
        View line = row(cart(activity).cartRecycler, 0);
        // Plus then minus brings the field back to 6, the quantity already in the cart, so the
        // press below just reloads and the total stays at 770.00.
        line.findViewById(R.id.plus_tv).performClick();
        line.findViewById(R.id.minus_tv).performClick();
        assertEquals("6", text(line, R.id.qty_et));
        activity.findViewById(R.id.buttonCheckout).performClick();
        Host.waitFor("cart reloaded", () -> text(activity, R.id.buttonCheckout).equals("Checkout"));
        assertTrue(text(activity, R.id.textViewTotalAmount).endsWith("770.00"));

        View again = row(cart(activity).cartRecycler, 0);
        ((EditText) again.findViewById(R.id.qty_et)).setText("");
        again.findViewById(R.id.minus_tv).performClick();
        again.findViewById(R.id.plus_tv).performClick();
        assertEquals("", text(again, R.id.qty_et));
    }

    @Test
    public void belowMinimumOrderCheckoutIsBlocked() {
        // Product 107 at 2 leaves the cart below the minimum order, so checkout is disabled and
        // the validation text shown.
        CartActivity activity = openCart("107", "2");
        assertFalse(activity.findViewById(R.id.buttonCheckout).isEnabled());
        assertTrue(text(activity, R.id.total_validation).startsWith("Minimum order value is"));
        // going below the product's minimum asks to remove the line
        row(cart(activity).cartRecycler, 0).findViewById(R.id.minus_tv).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(text(sheet, R.id.title_content_tv).contains("Tea Garden Instant Coffee"));
        // Confirming the sheet removes the only line, so the cart shows its empty state.
        sheet.findViewById(R.id.submit_tv).performClick();
        Host.waitFor("empty cart", () -> Host.shown(activity.findViewById(R.id.buttonEmptyCart)));
    }

    @Test
    public void outOfStockLineIsListedAndRemoved() {
        CartActivity activity = openCart("101", "12", "107", "8");
        BackendServer.setStock("107", 3);   // sold elsewhere meanwhile
        controller.pause().resume();        // the user comes back to the cart
        Host.waitFor("out of stock", () -> activity.findViewById(R.id.tvDescription) != null);
        assertEquals("Out Of Stock ( 1 )", text(activity, R.id.tvDescription));
        assertEquals("Items ( 1 )", text(activity, R.id.textViewCardCount));
        View line = row(cart(activity).categoryRecycler, 0);
        line.findViewById(R.id.delete_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv).performClick();
        // findViewById returns null once the heading view leaves the layout, which marks the last
        // out-of-stock line as gone.
        Host.waitFor("out-of-stock line removed", () -> activity.findViewById(R.id.tvDescription) == null);
    }

    @Test
    public void deliveryTimelineConfirmGoesToCheckout() {
        // The popup flag is backend state shared with later tests, so the finally block switches
        // it off even when a wait fails.
        BackendServer.setDeliveryTimelinePopup(true);
        try {
            CartActivity activity = openCart("103", "6");
            activity.findViewById(R.id.buttonCheckout).performClick();
            Host.waitFor("timeline", () -> activity.getSupportFragmentManager().findFragmentByTag("delivery_timeline") != null);
            DeliveryTimelineFragment timeline = (DeliveryTimelineFragment) activity.getSupportFragmentManager().findFragmentByTag("delivery_timeline");
            Host.waitFor("timeline shown", () -> timeline.getView() != null);
            timeline.getView().findViewById(R.id.acept).performClick();
            // instanceof also fails on null, so the wait covers both a missing fragment and one of
            // another type.
            Host.waitFor("checkout", () -> activity.getSupportFragmentManager().findFragmentByTag("CheckoutFragment") instanceof CheckoutFragment);
        } finally {
            BackendServer.setDeliveryTimelinePopup(false);
        }
    }

    @Test
    public void clearCart() {
        CartActivity activity = openCart("103", "6");
        activity.findViewById(R.id.clear).performClick();
        // The clear action asks for confirmation in a bottom sheet; confirming closes the cart
        // activity.
        activity.bottomSheet.findViewById(R.id.submit_tv).performClick();
        Host.waitFor("cart closed", activity::isFinishing);
        // Opening again with no pairs sends every product at 0, so the cart must show its empty
        // state.
        CartActivity again = openCart();
        assertTrue(Host.shown(again.findViewById(R.id.buttonEmptyCart)));
    }
}
