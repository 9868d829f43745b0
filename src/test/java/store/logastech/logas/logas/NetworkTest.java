package store.logastech.logas.logas;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.stream.Stream;

import app.core.ApiUrls;
import app.dialog.PopupSequence;
import app.prefs.PreferenceHelper;
import store.logastech.logas.logas.activity.BadNetworkActivity;
import store.logastech.logas.logas.activity.LandingScreen;
import store.logastech.logas.logas.activity.MainActivity;

/** Network-error screen, server-driven popups, and analytics, crash keys and the API log. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.signIn("1", "1");
        PopupSequence.index = 0;
    }

    static String logs(String tag) {
        StringBuilder out = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) out.append(item.msg).append('\n');
        return out.toString();
    }

    static void pointAppAt(String base) {
        PreferenceHelper.putValue("dev_custom_url", base);
        ApiUrls.load();
    }

    /** Points the app at a port where no server listens. */
    static void pointAppAtNothing() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            pointAppAt("http://127.0.0.1:" + s.getLocalPort() + "/");
        }
    }

    @Test
    public void serverDownShowsTheErrorScreenAndRetryGoesHome() throws Exception {
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        pointAppAt("http://127.0.0.1:" + closed + "/");
        LandingScreen landing = Robolectric.buildActivity(LandingScreen.class).setup().get();
        MainActivity main = Host.follow(landing, MainActivity.class);
        BadNetworkActivity error = SignUpTest.awaitStart(main, BadNetworkActivity.class);
        assertTrue(main.isFinishing());
        String screen = Host.text(error.getWindow().getDecorView());
        assertTrue(screen, screen.contains("No Internet Connection!") && screen.contains("Please check your connection"));
        // The failed call is reported to the API log (which is down too).
        assertTrue(logs("customjson====param").contains("api_url=" + ApiUrls.userDetailsUrl));

        pointAppAt(Host.backend); // the server is back
        error.findViewById(R.id.try_again_tv).performClick();
        MainActivity again = Host.follow(error, MainActivity.class);
        assertTrue(error.isFinishing());
        Host.waitFor("home", () -> again.navItems.size() > 0);
    }

    @Test
    public void placedOrderBringsThankYouPopupsAndAnalyticsOnce() throws Exception {
        SessionTest.addToServerCart("1", "101", 24);
        SessionTest.post("checkout/set_payment", "customer_id", "1", "payment_method", "cod");
        assertTrue(SessionTest.post("checkout/confirm", "customer_id", "1").contains("\"payment_status\":1"));

        ActivityController<MainActivity> home = SessionTest.openHome();
        // The home feed's own offers popup may come before or after these.
        Host.waitFor("thank-you popup", () -> showing("Thank you, ") != null);
        Dialog thanks = showing("Thank you, ");
        assertTrue(Host.text(thanks.getWindow().getDecorView()).contains("has been placed."));
        assertTrue(logs("FireBaseAnalytics").contains("event_type: order_thank_you"));
        thanks.findViewById(R.id.submit_tv).performClick();
        Host.waitFor("track sheet", () -> showing("Track your order") != null);
        Dialog track = showing("Track your order");
        track.findViewById(R.id.submit_tv).performClick();
        assertFalse(track.isShowing());

        // Coming back to the app checks the account again; the thanks came once.
        home.pause().resume();
        Host.waitFor("config again", () -> logs("responseSuccess: ").split("cart_quantity").length > 3);
        assertNull(showing("Thank you, "));
    }

    /** The dialog on screen that shows this text, if any. */
    static Dialog showing(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && Host.text(dialog.getWindow().getDecorView()).contains(text)) return dialog;
        }
        return null;
    }

    /** A file (user-data or keys) that Crashlytics writes, on its own worker, for the open session. */
    static JSONObject crashlyticsSession(String name) {
        try (Stream<Path> files = Files.walk(RuntimeEnvironment.getApplication().getFilesDir().toPath())) {
            Path file = files.filter(f -> f.endsWith(name) && f.getParent().getParent().endsWith("open-sessions"))
                    .findFirst().orElse(null);
            return file == null ? new JSONObject() : new JSONObject(Files.readString(file));
        } catch (IOException | UncheckedIOException | JSONException e) {
            return new JSONObject(); // not written yet, or being written
        }
    }

    @Test
    public void slowReplyIsLoggedToTheServerAndCallsBecomeCrashKeys() throws Exception {
        ActivityController<MainActivity> home = SessionTest.openHome();
        Host.waitFor("config", () -> logs("responseSuccess: ").contains("cart_quantity"));
        Host.waitFor("crash user id", () -> "1".equals(crashlyticsSession("user-data").optString("userId")));
        Host.waitFor("crash key", () -> { // a key holds the call as JSON
            JSONObject keys = crashlyticsSession("keys");
            for (Iterator<String> key = keys.keys(); key.hasNext(); ) {
                if (keys.optString(key.next()).contains(ApiUrls.configUrl.replace("/", "\\/"))) return true;
            }
            return false;
        });

        home.pause().resume(); // checks the account again
        Thread.sleep(6100);    // ... while the phone is too busy to take the reply for over 5 s
        Host.waitFor("api log", () -> logs("CustomJsonObjectRequest").contains("\"logged\""));
        String log = logs("CustomJsonObjectRequest");
        assertTrue(log, log.contains("url : " + ApiUrls.apiLogUrl));
        assertTrue(log, log.contains("api_url=" + ApiUrls.configUrl) && log.contains("mobile_no=9000000001"));
    }
}
