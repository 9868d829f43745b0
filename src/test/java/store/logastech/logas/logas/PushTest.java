/*
 * Feeds a hand-built RemoteMessage to MyFirebaseMessagingService and checks that it starts
 * PushHandler. Robolectric only records that start, so each test builds PushHandler with the
 * recorded intent and runs startCommand itself. The posted notification is read from the shadow
 * NotificationManager. Its content intent is followed from LandingScreen through MainActivity to
 * ProductActivity. setUp signs in customer "1" before every test, so that path ends on a signed-in
 * home.
 */
package store.logastech.logas.logas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import store.logastech.logas.logas.activity.LandingScreen;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.ProductActivity;

/**
 * A push message posts a notification whose tap opens the app page it names. There are no
 * FCM servers here: the test hands the service the RemoteMessage FCM would deliver.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.signIn("1", "1");
    }

    /**
     * The "gcm.n." entries form the notification part of the message. With withNotification false
     * only the "from" and "campaign" data entries remain, and link is ignored.
     */
    static RemoteMessage message(boolean withNotification, String link) {
        Bundle b = new Bundle();
        b.putString("from", "shop-campaigns");
        b.putString("campaign", "soap-week");
        if (withNotification) {
            b.putString("gcm.n.e", "1");
            b.putString("gcm.n.title", "Soap week");
            b.putString("gcm.n.body", "Neem soap is back in stock");
            b.putString("gcm.n.image", Host.backend + "image/soap week.png");
            b.putString("gcm.n.link", link);
        }
        return new RemoteMessage(b);
    }

    @Test
    public void pushNotificationOpensTheProductItNames() {
        Context app = RuntimeEnvironment.getApplication();
        // create() runs only onCreate; onMessageReceived is then called directly in place of FCM
        // delivery.
        MyFirebaseMessagingService fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        fcm.onMessageReceived(message(true, Host.backend + "index.php?type_2+product_id=101"));
        // getNextStartedService removes the oldest recorded start, so each message's intent can be
        // taken only once.
        Intent push = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PushHandler.class.getName(), push.getComponent().getClassName());
        // Flags 0 and startId 1 match the first start of a fresh service.
        Robolectric.buildService(PushHandler.class, push).create().startCommand(0, 1);

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Host.waitFor("notification", () -> shadowOf(manager).getAllNotifications().size() == 1);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Soap week", shown.extras.getString(Notification.EXTRA_TITLE));
        // Must equal the app's default channel id string resource.
        assertEquals(app.getString(R.string.default_notification_channel_id), shown.getChannelId());
        // A non-null picture extra shows that the image named in the message was loaded into the
        // notification.
        assertNotNull(shown.extras.get(Notification.EXTRA_PICTURE));

        // The user taps the notification.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        // The tap opens the launcher screen, not the product; the product page is reached only
        // through the two forwards below.
        assertEquals(LandingScreen.class.getName(), tap.getComponent().getClassName());
        MainActivity main = Host.follow(Robolectric.buildActivity(LandingScreen.class, tap).setup().get(), MainActivity.class);
        ProductActivity product = Host.follow(main, ProductActivity.class);
        // Product 101's name on the page shows that the link's product_id survived every hop.
        Host.waitFor("product page", () -> Host.text(product.getWindow().getDecorView()).contains("Sunrise Neem Soap 100 g"));
    }

    @Test
    public void eachNotificationOpensItsOwnLink() {
        MyFirebaseMessagingService fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        fcm.onMessageReceived(message(true, Host.backend + "index.php?type_2+product_id=101"));
        fcm.onMessageReceived(message(true, Host.backend + "index.php?type_2+product_id=102"));
        Intent first = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Intent second = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // One controller takes both intents, with startIds 1 and 2, as a running service receives
        // two starts; withIntent swaps the intent before the second call.
        ServiceController<PushHandler> service = Robolectric.buildService(PushHandler.class, first).create().startCommand(0, 1);
        service.withIntent(second).startCommand(0, 2);

        ShadowNotificationManager manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
        Host.waitFor("two notifications", () -> manager.getAllNotifications().size() == 2);
        // Looked up by notification ids 1 and 2. Each content intent must carry its own "link"
        // extra: the 101 one first, the 102 one second.
        assertTrue(shadowOf(manager.getNotification(1).contentIntent).getSavedIntent().getStringExtra("link").endsWith("product_id=101"));
        assertTrue(shadowOf(manager.getNotification(2).contentIntent).getSavedIntent().getStringExtra("link").endsWith("product_id=102"));
    }

    @Test
    public void dataOnlyMessagePostsNothing() {
        MyFirebaseMessagingService fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        fcm.onMessageReceived(message(false, null));
        // Without the notification part no PushHandler is started, so nothing can be posted.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }
}
