/*
 * Robolectric tests of app start-up and of the Play update check. The first reads what App set up
 * during onCreate: the static context and the default notification channel. The second drives
 * UpdateLogger with Play Core's FakeAppUpdateManager and checks the lines it logs.
 */
package store.logastech.logas.logas;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Looper;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.tasks.TaskExecutors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.core.UpdateLogger;

/** Start: the Application sets its context, creates the default notification channel and checks for an update. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void onCreateSetsContextAndCreatesNotificationChannel() {
        App app = (App) RuntimeEnvironment.getApplication();
        // The application Robolectric created is the same object App stored as its static context.
        assertSame(app, App.appContext);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Looking up the channel by the id in the string resource returns null when it was never
        // created.
        NotificationChannel channel = manager.getNotificationChannel(app.getString(R.string.default_notification_channel_id));
        assertNotNull(channel);
    }

    /** No Play Store here: Play Core's own fake answers the check the way the store would. */
    @Test
    public void updateCheckReadsPlayAnswer() {
        // setUpdateAvailable(2) makes the fake report an update with version code 2.
        FakeAppUpdateManager play = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        play.setUpdateAvailable(2);
        // The listener runs on the main-thread executor, so nothing is logged until the main
        // looper is idled on the next line.
        play.getAppUpdateInfo().addOnSuccessListener(TaskExecutors.MAIN_THREAD, UpdateLogger.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder log = new StringBuilder();
        // Messages under the tag are joined with a newline after each one, so the two expected
        // lines must be logged one right after the other; the whole log becomes the failure
        // message.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("shopAppUpdate")) log.append(item.msg).append('\n');
        assertTrue(log.toString(), log.toString().contains("availableVersionCode: 2\nupdateAvailability: true"));
    }
}
