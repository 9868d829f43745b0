/*
 * Robolectric tests for the wallet tab, the My Wallet screen with its terms pages, and the
 * notifications list, each reached from the home that ProfileTest.home builds. Each test waits
 * with Host.waitFor for the backend's data to fill a list or field, mostly through rows. Then it
 * checks shown texts, the wallet adapter's entries and the URLs loaded into web views.
 */
package store.logastech.logas.logas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.AppConfig;
import app.prefs.AppUtils;
import app.wallet.ui.WalletFragment;
import store.logastech.logas.logas.activity.CommonWebViewActivity;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.MyWalletActivity;
import store.logastech.logas.logas.activity.NotificationActivity;
import store.logastech.logas.logas.activity.WebViewActivity;

/** Wallet balances, history, terms and chat; the notifications list. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    /**
     * Gives -1 until the list and its adapter exist, keeping not-yet-shown apart from an empty
     * list, so waits on == 2 or > 0 cannot pass early.
     */
    static int rows(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void walletTabShowsBalancesFiltersHistoryAndOpensChat() {
        MainActivity main = ProfileTest.home();
        main.findViewById(R.id.wallet_ly).performClick();
        // The tab is ready at two history rows; the 650 total is the 500 cash plus the 150 rewards
        // checked next.
        Host.waitFor("wallet", () -> rows(main, R.id.cash_detail_rv) == 2);
        assertEquals("650", ProfileTest.text(main, R.id.total_wallet_amt_tv));
        assertEquals("500", ProfileTest.text(main, R.id.logas_cash_tv));
        assertEquals("150", ProfileTest.text(main, R.id.reward_cash_tv));
        // Tapping the reward card filters the history to the single rewards row, and the wallet
        // card switches the first entry back to cash.
        main.findViewById(R.id.reward_cv).performClick();
        // The fragment is found by the tag WalletFragment so the test can read its adapter's
        // details directly.
        WalletFragment wallet = (WalletFragment) main.getSupportFragmentManager().findFragmentByTag("WalletFragment");
        assertEquals(1, rows(main, R.id.cash_detail_rv));
        assertEquals("rewards", wallet.detailsAdapter.details.get(0).type);
        main.findViewById(R.id.wallet_cv).performClick();
        assertEquals("cash", wallet.detailsAdapter.details.get(0).type);

        // The chat button opens the live chat page the home feed named.
        main.findViewById(R.id.chat_fab).performClick();
        WebViewActivity chat = Host.follow(main, WebViewActivity.class);
        assertTrue(shadowOf(chat.webView).getLastLoadedUrl().contains("page/chat"));
    }

    @Test
    public void walletScreenOpensTermsAndTermsTabSwitchesPages() {
        MainActivity main = ProfileTest.home();
        main.findViewById(R.id.wallet_ly).performClick();
        // The wallet tab is loaded first because its wallet is what the My Wallet drawer entry and
        // tab 10 work with.
        Host.waitFor("wallet tab", () -> rows(main, R.id.cash_detail_rv) == 2);
        ProfileTest.tapDrawer(main, "My Wallet");
        MyWalletActivity walletScreen = Host.follow(main, MyWalletActivity.class);
        // The screen's fragment fetches its wallet on its own, so the title and terms checks wait
        // until it is set.
        Host.waitFor("wallet", () -> walletScreen.walletFragment.wallet != null);
        assertEquals("My Wallet", ProfileTest.text(walletScreen, R.id.toolbar_tv));
        walletScreen.findViewById(R.id.terms_iv).performClick();
        CommonWebViewActivity terms = Host.follow(walletScreen, CommonWebViewActivity.class);
        // The terms page title joins the screen title and Terms & Conditions with a dash.
        assertEquals("My Wallet - Terms & Conditions", ProfileTest.text(terms, R.id.toolbar_tv));
        assertTrue(shadowOf(terms.webView).getLastLoadedUrl().contains("page/wallet_terms"));

        // Tab 10 (no caller in the app) shows the wallet handed to it and its two terms pages.
        AppUtils.putFlowValue(main, "fv_return_details", AppUtils.toJson(walletScreen.walletFragment.wallet));
        main.selectTab(10);
        Host.waitFor("terms tab", () -> main.findViewById(R.id.team_and_condition_wv) != null);
        WebView page = main.findViewById(R.id.team_and_condition_wv);
        // Tab 10 opens on the rewards terms; tapping the wallet card reloads the same web view
        // with type=cash.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("type=rewards"));
        assertEquals("650", ProfileTest.text(main, R.id.total_wallet_amt_tv));
        main.findViewById(R.id.wallet_cv).performClick();
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("type=cash"));
    }

    @Test
    public void notificationsListTheCustomersNotices() {
        MainActivity main = ProfileTest.home();
        ProfileTest.tapDrawer(main, "Notifications");
        NotificationActivity notices = Host.follow(main, NotificationActivity.class);
        Host.waitFor("notifications", () -> rows(notices, R.id.notification_rv) > 0);
        RecyclerView list = notices.findViewById(R.id.notification_rv);
        // The list is measured and laid out so its rows exist as views and their text can be read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertTrue(ProfileTest.text(notices, R.id.notification_tv).startsWith("Your order #1000"));
        // The expected date is built from the test's own clock in the pattern EEEE, MMM dd, yyyy,
        // so the notice must be dated the day the test runs.
        String today = new SimpleDateFormat("EEEE, MMM dd, yyyy").format(new Date());
        assertEquals("Received on " + today, ProfileTest.text(notices, R.id.received_on_tv));
        assertEquals("Notification", ProfileTest.text(notices, R.id.toolbar_tv));
    }
}
