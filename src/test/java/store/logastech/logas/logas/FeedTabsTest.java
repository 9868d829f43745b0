/*
 * Checks the main screen's offers tab, the info-center feed opened from the drawer and the web
 * page tab. setUp signs in and opens the main screen. shown polls the main looper until the
 * fragment under a tag is visible with the expected number of sections. Each test then taps a
 * section and checks which activity starts or which fragment appears.
 */
package store.logastech.logas.logas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.brand.view.HomeFeedFragment;
import app.brand.view.OfferFragment;
import app.brand.view.WebViewFragment;
import store.logastech.logas.logas.activity.CartActivity;
import store.logastech.logas.logas.activity.CommonWebViewActivity;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.ProductActivity;

/** The offers tab, the info-center feed and the embedded web page tab. */
@RunWith(RobolectricTestRunner.class)
public class FeedTabsTest {
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.signIn("1", "1");
        main = Host.home();
    }

    /** The fragment shown under this tag once its feed has built this many sections. */
    @SuppressWarnings("unchecked")
    <T extends Fragment> T shown(String tag, int sections) {
        Host.waitFor(tag, () -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
            // The count must match exactly, so a feed still building or one grown past it keeps
            // the wait going until Host.waitFor fails after 20 seconds.
            return f != null && f.isVisible() && ((ViewGroup) f.getView().findViewById(R.id.home_layout)).getChildCount() == sections;
        });
        return (T) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void offersTabShowsDealsAndCouponsThatOpenTheirTargets() {
        // Network detection with a log penalty only records a violation without failing the test;
        // the assertion below checks this policy is still in place.
        StrictMode.ThreadPolicy checks = new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyLog().build();
        StrictMode.setThreadPolicy(checks);
        main.findViewById(R.id.offer_ly).performClick();
        // Three sections, used below as 0 with a category image, 1 with deals and 2 with coupons.
        OfferFragment offers = shown("OfferFragment", 3);
        View deals = offers.homeLayout.getChildAt(1).findViewById(R.id.llMainlayout);
        Host.waitFor("deals background", () -> deals.getBackground() instanceof BitmapDrawable);
        // The background image is fetched off the main thread, which keeps its network checks.
        assertEquals(checks.toString(), StrictMode.getThreadPolicy().toString());
        // LAX turns the checks off again for the rest of the test.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
        View deal = HomeFeedTest.text(offers.homeLayout.getChildAt(1), "Sunrise Herbal Shampoo 180 ml");
        assertNotNull(HomeFeedTest.text(offers.homeLayout.getChildAt(1), "20% off MRP ₹ 150.00"));
        HomeFeedTest.up(deal, R.id.mainrelativelaout).performClick();
        // Tapping a deal row starts ProductActivity, while a coupon row below starts the cart.
        assertTrue(Host.follow(main, ProductActivity.class) != null);
        View coupon = HomeFeedTest.text(offers.homeLayout.getChildAt(2), "FLAT100: Flat 100");
        HomeFeedTest.up(coupon, R.id.llMainlayout).performClick();
        assertNotNull(Host.follow(main, CartActivity.class));
        offers.homeLayout.getChildAt(0).findViewById(R.id.categoryImage).performClick();
        assertNotNull(Host.follow(main, ProductActivity.class));
    }

    @Test
    public void infoCenterFromTheDrawerOpensPagesInTheWebTab() {
        // Drawer taps need the drawer's adapter, which may not be set yet when the screen starts.
        Host.waitFor("drawer", () -> main.leftDrawer.getAdapter() != null);
        ProfileTest.tapDrawer(main, "Info Center");
        HomeFeedFragment info = shown("HomeFeedFragment", 2);
        HomeFeedTest.up(HomeFeedTest.text(info.contentLayout, "Privacy policy"), R.id.llMainlayout).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        // A page row starts CommonWebViewActivity with the page route in web_url instead of
        // loading it in the tab.
        assertTrue(page.getStringExtra("web_url").endsWith("route=page/privacy"));
        // A slide of the info center opens its page inside the main screen (tab 11).
        ViewGroup slides = (ViewGroup) info.contentLayout.getChildAt(0).findViewById(R.id.imageSlider);
        ((ViewGroup) slides.getChildAt(0)).getChildAt(0).performClick();
        Host.waitFor("web tab", () -> main.getSupportFragmentManager().findFragmentByTag("WebViewFragment") != null
                && main.getSupportFragmentManager().findFragmentByTag("WebViewFragment").isVisible());
        WebViewFragment web = (WebViewFragment) main.getSupportFragmentManager().findFragmentByTag("WebViewFragment");
        // The shadow records the last URL the web view was asked to load.
        assertTrue(shadowOf(web.webView).getLastLoadedUrl().contains("route=page/"));
    }
}
