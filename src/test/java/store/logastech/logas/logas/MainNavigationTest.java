package store.logastech.logas.logas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.brand.view.HomeFragment;
import store.logastech.logas.logas.activity.BrandLandingPageActivity;
import store.logastech.logas.logas.activity.CartActivity;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.NotificationActivity;
import store.logastech.logas.logas.activity.OrderActivity;

/** Drawer, bottom menu and ticker from the server; the cart badge and the pending cart sync. */
@RunWith(RobolectricTestRunner.class)
public class MainNavigationTest {
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.signIn("1", "1");
        main = Host.home();
        Host.waitFor("navigation", () -> main.leftDrawer.getAdapter() != null && main.bottomRecycler.getChildCount() == 6);
    }

    /** The bottom menu item with this title. */
    static View item(RecyclerView menu, String title) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView label = menu.getChildAt(i).findViewById(R.id.home_tv);
            if (title.contentEquals(label.getText())) return menu.getChildAt(i);
        }
        throw new AssertionError("no menu item " + title);
    }

    @Test
    public void drawerBottomMenuAndTickerComeFromTheServer() {
        assertEquals(View.VISIBLE, main.tickerLayout.getVisibility());
        assertNotNull(HomeFeedTest.text(main.tickerLayout, "Minimum order value is ₹ 300.00"));
        Thread ticker = main.helper.loop;
        assertTrue(ticker.isAlive());
        main.findViewById(R.id.burger_menu).performClick();
        ((View) HomeFeedTest.text(main.leftDrawer, "My Orders").getParent()).performClick();
        assertNotNull(Host.follow(main, OrderActivity.class));
        // Only the cart carries a badge on the bottom menu (its line count, see the cart test).
        for (String title : new String[] {"Home", "Categories", "Search", "Offers", "More"}) {
            assertEquals(View.GONE, item(main.bottomRecycler, title).findViewById(R.id.cart_qty_tv).getVisibility());
        }
        item(main.bottomRecycler, "Offers").findViewById(R.id.home_ly).performClick();
        Host.waitFor("offers tab", () -> main.getSupportFragmentManager().findFragmentByTag("OfferFragment") != null);
        item(main.bottomRecycler, "More").findViewById(R.id.home_ly).performClick();
        RecyclerView extra = main.extraMenuLayout.findViewById(R.id.bottomextramenu);
        assertEquals(View.VISIBLE, main.extraMenuLayout.getVisibility());
        Host.waitFor("extra menu", () -> extra.getChildCount() == 4);
        item(extra, "Alerts").findViewById(R.id.home_ly).performClick();
        assertNotNull(Host.follow(main, NotificationActivity.class));
        // Closing the home screen takes its window away, which ends the ticker's slide loop.
        main.getWindowManager().removeViewImmediate(main.getWindow().getDecorView());
        Host.waitFor("ticker loop ended", () -> !ticker.isAlive());
    }

    /** Adds the first product of the home product section to the pending cart. */
    void addFromHome() {
        Host.waitFor("home", () -> {
            HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
            return home != null && home.homeLayout.getChildCount() == 5;
        });
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        RecyclerView products = home.homeLayout.getChildAt(3).findViewById(R.id.rv_horizental_category);
        Host.waitFor("product row", () -> products.getChildCount() > 0);
        products.getChildAt(0).findViewById(R.id.add_cart_ly).performClick();
        assertEquals(1, BrandLandingPageActivity.cachedCartItems.size());
    }

    @Test
    public void cartIconSyncsThePendingCartAndOpensTheCart() {
        addFromHome();
        main.cartIcon.performClick();
        assertNotNull(Host.follow(main, CartActivity.class));
        Host.waitFor("cart synced", () -> BrandLandingPageActivity.cachedCartItems.isEmpty());
        // The server's line count now shows on the bottom menu's cart badge.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.waitFor("cart badges", () -> again.bottomRecycler.getChildCount() == 6 && again.cartQuantityLabel.getText()
                .toString().equals(((TextView) item(again.bottomRecycler, "Cart").findViewById(R.id.cart_qty_tv)).getText().toString()));
        assertEquals(View.VISIBLE, item(again.bottomRecycler, "Cart").findViewById(R.id.cart_qty_tv).getVisibility());
    }

    @Test
    public void backOnHomeSyncsThePendingCartAndAsksBeforeExit() {
        addFromHome();
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertNotNull(HomeFeedTest.text(exit.getWindow().getDecorView(), "Are you sure to exit the app ?"));
        Host.waitFor("cart synced", () -> BrandLandingPageActivity.cachedCartItems.isEmpty());
        exit.findViewById(R.id.submit_tv).performClick();
        assertTrue(main.isFinishing());
    }
}
