package store.logastech.logas.logas;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1 (start): the Application sets its context and creates the default notification channel. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void onCreateSetsContextAndCreatesNotificationChannel() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.appContext);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        NotificationChannel channel = manager.getNotificationChannel(app.getString(R.string.default_notification_channel_id));
        assertNotNull(channel);
    }
}
