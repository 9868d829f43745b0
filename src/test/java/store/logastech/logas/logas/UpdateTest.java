/*
 * Robolectric tests that set the Android version the backend reports through
 * BackendServer.releaseAppVersion, open the home, and check whether NewUpdateActivity is started
 * and how it behaves. A release no newer than the installed 1.0 starts no prompt; a newer optional
 * one can be dismissed, and a forced one hides remind-me and ignores back. setUp signs in before
 * each test; awaitHome waits until the home fragment shows its Shop by category section.
 */
package store.logastech.logas.logas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.core.AppConfig;
import backend.BackendServer;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.NewUpdateActivity;

/** The home feed's server version (events.update.android) opens the update prompt. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.signIn("1", "1");
        AppConfig.debugEnabled = true; // a fresh process checks once
    }

    static void awaitHome(MainActivity main) {
        Host.waitFor("home sections", () -> main.findViewById(R.id.fragment_activity) != null
                && Host.text(main.findViewById(R.id.fragment_activity)).contains("Shop by category"));
    }

    @Test
    public void newerServerVersionOffersTheUpdate() {
        // The installed 1.0 is as new as the server's 1.0.0: no prompt.
        BackendServer.releaseAppVersion("1.0.0", "0");
        MainActivity main = SessionTest.openHome().get();
        awaitHome(main);
        // peekNextStartedActivity leaves the queue as it is; the check passes when nothing started
        // or when what started is not the update screen.
        Intent started = shadowOf(main).peekNextStartedActivity();
        assertTrue(started == null || !NewUpdateActivity.class.getName().equals(started.getComponent().getClassName()));

        // 1.1 is newer than the installed 1.0, so the next home open must start the prompt; the
        // second argument 0 gives the optional kind, whose remind-me view still works.
        BackendServer.releaseAppVersion("1.1", "0");
        MainActivity again = SessionTest.openHome().get();
        NewUpdateActivity update = SignUpTest.awaitStart(again, NewUpdateActivity.class);
        String screen = Host.text(update.getWindow().getDecorView());
        assertTrue(screen, screen.contains("Update available ..!") && screen.contains("Update Now to v1.1")
                && screen.contains("Installed Version: v1.0"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the home is built a second later
        awaitHome(again);

        update.findViewById(R.id.update_now_tv).performClick();
        // Update now opens the store listing for the app's own package name.
        assertEquals("market://details?id=" + update.getPackageName(), shadowOf(update).getNextStartedActivity().getDataString());
        update.findViewById(R.id.remind_me_tv).performClick();
        assertTrue(update.isFinishing());
    }

    @Test
    public void forcedUpdateCannotBeDismissed() {
        BackendServer.releaseAppVersion("2.0", "1");
        NewUpdateActivity update = SignUpTest.awaitStart(SessionTest.openHome().get(), NewUpdateActivity.class);
        // With the release marked 1 the remind-me view is hidden and back does not finish the
        // screen, so the user cannot leave the prompt.
        assertEquals(View.GONE, update.findViewById(R.id.remind_me_tv).getVisibility());
        update.onBackPressed();
        assertFalse(update.isFinishing());
        update.findViewById(R.id.update_now_tv).performClick();
        assertTrue(shadowOf(update).getNextStartedActivity().getDataString().startsWith("market://details?id="));
        // Update now starts exactly one intent, so the queue is empty on the second read.
        assertNull(shadowOf(update).getNextStartedActivity());
    }
}
