/*
 * Checks the home tab of the main screen: its five sections and where their taps lead, pull to
 * refresh, the offers popup, and adding products to the cart from the product section. openHome
 * starts the main screen, and waitForHome stores the visible HomeFragment in home once it holds
 * five sections. section, productRow and the sync helper all read that field, so openHome must
 * come first. After a tab switch the fragment is built again, so rows are looked up afresh each
 * time. The static text and up helpers are shared with other tests.
 */
package store.logastech.logas.logas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import app.brand.view.HomeFragment;
import app.core.AppConfig;
import app.prefs.PreferenceHelper;
import store.logastech.logas.logas.activity.BrandLandingPageActivity;
import store.logastech.logas.logas.activity.CartActivity;
import store.logastech.logas.logas.activity.CategoryActivity;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.ProductActivity;
import store.logastech.logas.logas.activity.WebViewActivity;

/** The home feed, and adding to the cart from its product section. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    MainActivity main;
    HomeFragment home;

    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.signIn("1", "1");
    }

    void openHome() {
        main = Host.home();
        waitForHome();
    }

    /** Waits until the home tab shows its five sections. */
    void waitForHome() {
        Host.waitFor("home sections", () -> {
            // Reassigned on every poll, so after a tab switch home points at the rebuilt fragment
            // rather than the old one.
            home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
            return home != null && home.isVisible() && home.homeLayout.getChildCount() == 5;
        });
    }

    /** The first view under root showing exactly this text. */
    static TextView text(View root, String text) {
        // contentEquals compares characters only, so styled text still matches; the search is
        // depth first and returns the earliest match in child order.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Null when nothing matches; callers chain on the result, so a missing text shows up as a
        // NullPointerException.
        return null;
    }

    /** The ancestor of view (or view itself) with this id: the row that takes the tap. */
    static View up(View view, int id) {
        while (view.getId() != id) view = (View) view.getParent();
        // Reached only once the loop finds the id; a chain with no such ancestor ends in a null or
        // a failed cast, not a null return.
        return view;
    }

    View section(int index) {
        return home.homeLayout.getChildAt(index);
    }

    @Test
    public void homeFeedBuildsSectionsThatOpenTheirTargets() {
        openHome();
        assertNotNull(text(section(1), "Shop by category"));
        assertNotNull(text(section(3), "Best sellers"));
        assertNotNull(text(section(4), "Top brands"));
        up(text(section(1), "Food & Beverages"), R.id.mainrelativelaout).performClick();
        Intent category = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
        // Section 1 holds categories; a category row starts CategoryActivity with the category's
        // request in the Type extra.
        assertTrue(category.getStringExtra("Type").contains("app/categories&category_id="));
        section(2).findViewById(R.id.categoryImage).performClick();
        assertNotNull(Host.follow(main, ProductActivity.class));
        ViewGroup slides = section(0).findViewById(R.id.imageSlider);
        ((ViewGroup) slides.getChildAt(0)).getChildAt(0).performClick();
        assertNotNull(shadowOf(main).getNextStartedActivity());
        home.chatFab.performClick();
        assertNotNull(Host.follow(main, WebViewActivity.class));
    }

    /** What SwipeRefreshLayout does when the user pulls the feed down and lets go. */
    void pullToRefresh() throws Exception {
        View before = section(0);
        // The listener is private, so reflection reads it and calls onRefresh directly, skipping
        // touch handling; any spinner state afterwards comes from the app.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.swipeRefreshLayout)).onRefresh();
        // A detached old first section plus exactly five children shows the feed was cleared and
        // rebuilt, not appended to.
        Host.waitFor("rebuilt feed", () -> before.getParent() == null && home.homeLayout.getChildCount() == 5);
    }

    @Test
    public void pullToRefreshRebuildsTheFeedOnce() throws Exception {
        openHome();
        pullToRefresh();
        assertFalse(home.swipeRefreshLayout.isRefreshing());
    }

    static boolean popupShown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Scans every dialog shown so far, so a popup dismissed earlier counts only while it
            // is still showing.
            if (dialog.isShowing() && dialog.findViewById(R.id.popup_iv) != null) return true;
        }
        return false;
    }

    @Test
    public void offersPopupOpensItsTargetAndIsShownOncePerRun() throws Exception {
        AppConfig.autoUpdateEnabled = true;
        openHome();
        // Taken right after the home opens, the latest dialog is the offers popup, and its image
        // opens a product.
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.popup_iv).performClick();
        assertNotNull(Host.follow(main, ProductActivity.class));
        // Closing it and then rebuilding the feed by refresh must not bring it back.
        popup.findViewById(R.id.cancel_ll).performClick();
        assertFalse(popupShown());
        pullToRefresh();
        assertFalse(popupShown());
    }

    @Test
    public void popupShownThreeTimesTodayIsNotShownAgain() {
        AppConfig.autoUpdateEnabled = true;
        // The stored record says the popup was already shown three times, the last just now, so
        // the home must skip it.
        PreferenceHelper.putValue("banner_url", Host.backend + "image/popup_offers.png");
        PreferenceHelper.putValue("banner_times", 3);
        PreferenceHelper.putValue("banner_last_time", System.currentTimeMillis());
        openHome();
        assertFalse(popupShown());
    }

    /** The row of the home product section at this position, once laid out. */
    View productRow(int position) {
        RecyclerView products = section(3).findViewById(R.id.rv_horizental_category);
        // scrollToPosition lays the row out on a later pass, so wait until its view holder exists.
        products.scrollToPosition(position);
        Host.waitFor("product row", () -> products.findViewHolderForAdapterPosition(position) != null);
        return products.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Tab switches sync the pending cart; the home built again shows the server's cart. */
    View syncOnTabSwitchAndReloadRow(int position) {
        main.findViewById(R.id.search_ly).performClick();
        // Opening the search tab sends pending cart items, and an empty cachedCartItems marks that
        // the send is done.
        Host.waitFor("cart synced", () -> BrandLandingPageActivity.cachedCartItems.isEmpty());
        main.findViewById(R.id.home_ly).performClick();
        waitForHome();
        return productRow(position);
    }

    @Test
    public void itemsAddedOnHomeRowsReachTheCartWithTypedQuantities() {
        openHome();
        productRow(2).findViewById(R.id.add_cart_ly).performClick();
        View cookies = productRow(5);   // scrolling there draws other rows
        assertNotNull(text(cookies, "Crunchy Butter Cookies 200 g"));
        cookies.findViewById(R.id.add_cart_ly).performClick();
        ((EditText) cookies.findViewById(R.id.qty_et)).setText("40");   // rounds down to packs of 12
        // 40 holds three whole packs of 12 with 4 left over, so the field shows 3 × 12 = 36.
        assertEquals("36", ((EditText) cookies.findViewById(R.id.qty_et)).getText().toString());
        CartActivity cart = ProductTest.cart(main, "Crunchy Butter Cookies 200 g");
        assertEquals("36", ProductTest.qtyOf(cart, "Crunchy Butter Cookies 200 g"));
        // The single tap on row 2 added its starting quantity, 12.
        assertEquals("12", ProductTest.qtyOf(cart, "Sunrise Neem Soap 100 g"));
    }

    @Test
    public void addToCartFromHomeThenMinusAtTheMinimumTakesItOut() {
        openHome();
        View row = productRow(0);
        row.findViewById(R.id.add_cart_ly).performClick();
        EditText qty = row.findViewById(R.id.qty_et);
        // The quantity set by the first add, taken as the product's minimum.
        int minimum = Integer.parseInt(qty.getText().toString());
        row.findViewById(R.id.plus_tv).performClick();
        String added = qty.getText().toString();
        assertTrue(Integer.parseInt(added) > minimum);
        // The badge counts products, not units, so after a plus it still shows 1.
        assertEquals("1", main.cartQuantityLabel.getText().toString());
        row = syncOnTabSwitchAndReloadRow(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.qty_ly).getVisibility());
        assertEquals(added, ((EditText) row.findViewById(R.id.qty_et)).getText().toString());
        row.findViewById(R.id.minus_tv).performClick();
        assertEquals(String.valueOf(minimum), ((EditText) row.findViewById(R.id.qty_et)).getText().toString());
        // A minus at the minimum removes the product: the add button returns and the badge drops
        // to 0.
        row.findViewById(R.id.minus_tv).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.add_cart_ly).getVisibility());
        assertEquals("0", main.cartQuantityLabel.getText().toString());
        // After another sync the rebuilt row still shows the add button, so the removal reached
        // the server's cart.
        row = syncOnTabSwitchAndReloadRow(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.add_cart_ly).getVisibility());
        // Tapping the row body, not its buttons, opens the product.
        row.findViewById(R.id.parent_ly).performClick();
        assertNotNull(Host.follow(main, ProductActivity.class));
    }
}
