/*
 * Robolectric tests that drive the signed-in home screen into the support hub, the web-view pages
 * and the drawer's outside links, then check the intents, URLs, dialogs and toasts that result.
 * Every test builds the home with ProfileTest.home and taps real views, then reads what the app
 * started from the shadow activity's queue of started intents. tapSupport lays out the support
 * grid so its cards exist as children before it looks one up by title. Web pages are checked
 * through ShadowWebView, and the test calls the page's client callbacks and JavaScript interfaces
 * itself to act as the page.
 */
package store.logastech.logas.logas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.core.ApiUrls;
import app.prefs.PreferenceHelper;
import app.product.detail.ProductDetailFragment2;
import app.ui.handlers.WebJsBridge;
import app.webview.ActivityJsInterface;
import store.logastech.logas.logas.activity.CommonWebViewActivity;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.ProductActivity;
import store.logastech.logas.logas.activity.WebViewActivity;

/** Support hub, live chat and loan web views, generic web page, invite and outside links. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {
    /**
     * Runs before every test, so each one starts with Host.start having brought up the backend the
     * app talks to.
     */
    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    /** Taps the support card with this title and returns the intent the app started. */
    static Intent tapSupport(MainActivity main, String title) {
        // RecyclerView creates child views only during a layout pass, so the grid is measured and
        // laid out in a 1000 by 4000 box to make its cards exist as children.
        RecyclerView grid = main.findViewById(R.id.support_feed_rv);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 4000);
        // Only children attached by that layout are searched, so a card placed beyond the laid-out
        // height is not found and the method throws.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View card = grid.getChildAt(i);
            if (title.equals(((TextView) card.findViewById(R.id.title_tv)).getText().toString())) {
                // Every card is clicked through its whatsapp_ly view, whichever channel the card
                // is for.
                card.findViewById(R.id.whatsapp_ly).performClick();
                // getNextStartedActivity removes the intent from the shadow's queue and returns
                // null when the tap started nothing, which the Telegram case relies on.
                return shadowOf(main).getNextStartedActivity();
            }
        }
        // A missing card fails the test here instead of returning null, which callers read as
        // nothing having started.
        throw new AssertionError("no support card " + title);
    }

    @Test
    public void supportHubOpensEachChannel() {
        MainActivity main = ProfileTest.home();
        main.findViewById(R.id.support_ly).performClick();
        // The hub counts as ready only when the adapter holds all five channel cards.
        Host.waitFor("support", () -> main.findViewById(R.id.support_feed_rv) != null
                && ((RecyclerView) main.findViewById(R.id.support_feed_rv)).getAdapter().getItemCount() == 5);
        assertEquals("https://wa.me/919000000000", tapSupport(main, "WhatsApp").getDataString());
        Intent call = tapSupport(main, "Call us");
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+919000000000", call.getDataString());
        // The Email card goes through a chooser, so the mailto address is read from the intent
        // wrapped in EXTRA_INTENT.
        Intent chooser = tapSupport(main, "Email");
        assertEquals("mailto:support@shop.example", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());

        // Telegram missing: the sheet offers the store listing; installed: the channel opens.
        assertEquals(null, tapSupport(main, "Telegram"));
        // With Telegram not installed the tap starts nothing and shows a sheet; its submit view
        // sends the user to the store listing.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv).performClick();
        assertEquals("market://details?id=org.telegram.messenger", shadowOf(main).getNextStartedActivity().getDataString());
        PackageInfo telegram = new PackageInfo();
        telegram.packageName = "org.telegram.messenger";
        // Registering the package with the shadow package manager makes the next tap see Telegram
        // as installed and open the channel link instead.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(telegram);
        assertEquals("https://t.me/shop_standin", tapSupport(main, "Telegram").getDataString());
    }

    @Test
    public void liveChatPageLoadsTheFeedsLinkAndObeysThePage() throws Exception {
        MainActivity main = ProfileTest.home();
        main.findViewById(R.id.support_ly).performClick();
        Host.waitFor("support", () -> main.findViewById(R.id.support_feed_rv) != null);
        Intent open = tapSupport(main, "Live chat");
        // The chat activity is built from the exact intent the Live chat card produced, so it gets
        // the feed's link among its extras.
        WebViewActivity chat = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        ShadowWebView page = shadowOf(chat.webView);
        assertTrue(page.getLastLoadedUrl().contains("page/chat"));
        assertTrue(chat.progressDialog.isShowing());
        // ShadowWebView loads nothing, so the test ends the load itself by calling onPageFinished,
        // which must hide the progress dialog.
        page.getWebViewClient().onPageFinished(chat.webView, page.getLastLoadedUrl());
        assertFalse(chat.progressDialog.isShowing());
        // The bridge is looked up under the JavaScript name logas_action the activity registered
        // it with.
        WebJsBridge bridge = (WebJsBridge) page.getJavascriptInterface("logas_action");
        // An action name the bridge does not handle gives the Unknown Action toast and nothing
        // else.
        bridge.performAction("{\"action\":\"wave\"}");
        assertEquals("Unknown Action", ShadowToast.getTextOfLatestToast());
        // The goto param is a JSON object serialized to a string and nested inside the outer
        // message, carrying the product link, title and id 103.
        JSONObject product = new JSONObject().put("link", ApiUrls.productUrl + "product_id=103")
                .put("title", "Sunrise Herbal Shampoo 180 ml").put("breadcrumb", "").put("id", "103");
        bridge.performAction(new JSONObject().put("action", "goto").put("param", product.toString()).toString());
        ProductActivity shown = Host.follow(chat, ProductActivity.class);
        // The detail fragment fills productDetail after its own request, so the wait needs both
        // the fragment and its data before the id is compared.
        Host.waitFor("product", () -> ProductTest.shown(shown, ProductDetailFragment2.class) != null
                && ProductTest.shown(shown, ProductDetailFragment2.class).productDetail != null);
        assertEquals("103", ProductTest.shown(shown, ProductDetailFragment2.class).productDetail.product_id);
        // gohome finishes the chat activity rather than starting a new one.
        bridge.performAction("{\"action\":\"gohome\"}");
        assertTrue(chat.isFinishing());
    }

    @Test
    public void loanPageLoadsTheFeedsLink() {
        MainActivity main = ProfileTest.home();
        ProfileTest.tapDrawer(main, "Apply for credit");
        WebViewActivity loan = Host.follow(main, WebViewActivity.class);
        assertTrue(shadowOf(loan.webView).getLastLoadedUrl().contains("page/loan"));
        // Without a link from the feed the page falls back to the shop's own site, over https.
        PreferenceHelper.putValue("LOGAS_APPLY_LOAN", "");
        WebViewActivity fallback = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertTrue(shadowOf(fallback.webView).getLastLoadedUrl().startsWith("https://"));
    }

    @Test
    public void genericWebPageShowsTitleAndUrlAndClosesFromThePage() {
        MainActivity main = ProfileTest.home();
        ProfileTest.tapDrawer(main, "Terms & Conditions");
        CommonWebViewActivity web = Host.follow(main, CommonWebViewActivity.class);
        assertEquals("Terms & Conditions", ProfileTest.text(web, R.id.toolbar_tv));
        ShadowWebView page = shadowOf(web.webView);
        assertTrue(page.getLastLoadedUrl().contains("page/terms"));
        // The error description passed here must come back as the alert dialog's message.
        page.getWebViewClient().onReceivedError(web.webView, -2, "net::ERR_NAME_NOT_RESOLVED", page.getLastLoadedUrl());
        assertEquals("net::ERR_NAME_NOT_RESOLVED", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ((ActivityJsInterface) page.getJavascriptInterface("Android")).showToast("1");
        assertTrue(web.isFinishing());
    }

    @Test
    public void inviteAndOutsideLinksLeaveTheApp() {
        MainActivity main = ProfileTest.home();
        ProfileTest.tapDrawer(main, "Invite friends");
        // Invite friends shares a plain ACTION_SEND text ending with the app's own store id.
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + main.getPackageName()));
        ProfileTest.tapDrawer(main, "Our website");
        // Our website opens the same address the app was pointed at, Host.backend.
        assertEquals(Host.backend, shadowOf(main).getNextStartedActivity().getDataString());
        ProfileTest.tapDrawer(main, "WhatsApp us");
        assertEquals("https://wa.me/919000000000", shadowOf(main).getNextStartedActivity().getDataString());

        // No app for the link: a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ProfileTest.tapDrawer(main, "WhatsApp us");
        assertEquals("WhatsApp not installed.", ShadowToast.getTextOfLatestToast());
    }
}
