/*
 * Checks the session of signed-in customer "1": logout from the drawer and by action target, the
 * server cart count, a disabled account and exit by back. openHome runs the launcher, checks that
 * it forwards to MainActivity, and builds that activity from the forwarded intent. Server state is
 * changed behind the app's back, either through BackendServer.setAccountState or through post,
 * which calls the shop's API over HTTP. Each test then sees whether the app picks up changes it
 * did not make.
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
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.dialog.DialogFactory;
import app.prefs.PreferenceHelper;
import backend.BackendServer;
import store.logastech.logas.logas.activity.LandingScreen;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.RegisterActivity;

/** Log out, account status and cart count, and exit from home. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.signIn("1", "1");
    }

    /** The launcher for a signed-in customer, up to the loaded home screen. */
    static ActivityController<MainActivity> openHome() {
        LandingScreen landing = Robolectric.buildActivity(LandingScreen.class).setup().get();
        Intent next = shadowOf(landing).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, next).setup();
        // Waits until the drawer items are loaded and the fragment container exists.
        Host.waitFor("drawer and home", () -> home.get().navItems.size() > 0 && home.get().findViewById(R.id.fragment_activity) != null);
        return home;
    }

    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives an empty string when no dialog has been shown, so contains checks fail instead of
        // throwing.
        return dialog == null ? "" : Host.text(dialog.getWindow().getDecorView());
    }

    /** What another device of the same customer does: calls the shop's API (form post), returns the reply. */
    static String post(String route, String... params) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Host.backend + "index.php?route=restapi/" + route).openConnection();
        // setDoOutput makes HttpURLConnection send the body as a POST.
        c.setDoOutput(true);
        StringBuilder body = new StringBuilder();
        // Params are name, value pairs; a trailing name without a value is skipped, and only
        // values are URL-encoded. For example ("customer_id", "1", "quantity", "[...]") gives
        // customer_id=1&quantity=%5B...%5D.
        for (int i = 0; i + 1 < params.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, which fails the calling test.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static void addToServerCart(String customerId, String productId, int quantity) throws Exception {
        // The quantity field carries a JSON array with one product and its quantity.
        String reply = post("cart/add", "customer_id", customerId,
                "quantity", "[{\"product_id\":\"" + productId + "\",\"quantity\":\"" + quantity + "\"}]");
        // The reply is the assertion message, so a refusal shows the server's answer.
        assertTrue(reply, reply.contains("\"status\":true"));
    }

    @Test
    public void logoutFromTheDrawerAsksFirst() {
        MainActivity main = openHome().get();
        main.findViewById(R.id.burger_menu).performClick();
        ListView drawer = main.findViewById(R.id.left_drawer);
        int logout = -1;
        // Finds the drawer index titled Logout; the row view at that index is built from the
        // adapter and clicked directly.
        for (int i = 0; i < main.navItems.size(); i++) {
            if ("Logout".equals(main.navItems.get(i).title)) logout = i;
        }
        View row = drawer.getAdapter().getView(logout, null, drawer);
        row.performClick();
        assertTrue(dialogText().contains("Are you sure to Logout from your account ?"));
        // submit_tv confirms; the logout happens only after this tap.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv).performClick();

        LandingScreen landing = SignUpTest.awaitStart(main, LandingScreen.class);
        assertTrue(main.isFinishing());
        // USER_ACTIVE is cleared, and the landing screen then sends the user to registration.
        assertFalse(PreferenceHelper.getBoolean2("USER_ACTIVE"));
        assertNotNull(Host.follow(landing, RegisterActivity.class));
    }

    @Test
    public void logoutTargetWithoutConfirmClearsTheSessionAtOnce() {
        MainActivity main = openHome().get();
        // A server-driven item with target "logout" (the stand-in's drawer sends "logout_warn").
        DialogFactory.handleAction(main, "logout", "", "Logout");
        LandingScreen landing = Host.follow(main, LandingScreen.class);
        assertTrue(main.isFinishing());
        assertNotNull(Host.follow(landing, RegisterActivity.class));
    }

    @Test
    public void homeShowsTheServerCartCountAndRefreshesItOnReturn() throws Exception {
        // Two cart lines of 12 units each give counts of 1 and then 2, so the label counts
        // products, not units.
        addToServerCart("1", "101", 12);
        ActivityController<MainActivity> home = openHome();
        Host.waitFor("cart count 1", () -> "1".equals(home.get().cartQuantityLabel.getText().toString()));
        addToServerCart("1", "102", 12);
        // Pause and resume make the home ask the server again; the second item was added behind
        // its back.
        home.pause().resume();
        Host.waitFor("cart count 2", () -> "2".equals(home.get().cartQuantityLabel.getText().toString()));
    }

    @Test
    public void disabledAccountIsLoggedOutFromHome() {
        // Set before the home opens, so the account check runs during its load and shows the
        // disabled dialog.
        BackendServer.setAccountState("1", null, "0");
        MainActivity main = openHome().get();
        Host.waitFor("disabled dialog", () -> dialogText().contains("ACCOUNT DISABLED!!!"));
        assertTrue(dialogText().contains("Your account has been disabled. Please contact support."));
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv).performClick();
        LandingScreen landing = SignUpTest.awaitStart(main, LandingScreen.class);
        assertFalse(PreferenceHelper.getBoolean2("USER_ACTIVE"));
        assertNotNull(Host.follow(landing, RegisterActivity.class));
    }

    @Test
    public void backOnHomeAsksAndExits() {
        MainActivity main = openHome().get();
        Host.waitFor("home shown", () -> main.getSupportFragmentManager().findFragmentByTag("HomeFragment") != null
                && main.getSupportFragmentManager().findFragmentByTag("HomeFragment").isVisible());
        // Back on the home tab asks first; the activity keeps running until submit_tv is tapped.
        main.onBackPressed();
        assertTrue(dialogText().contains("Are you sure to exit the app ?"));
        assertFalse(main.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv).performClick();
        assertTrue(main.isFinishing());
    }
}
