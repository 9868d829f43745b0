/*
 * Service that turns push data from its start intent into a system notification. onStartCommand
 * parses the push_data JSON into a PushNotificationModel and queues showNotification on
 * AsyncTask's serial executor. showNotification downloads any icon and image and picks a big-text
 * or big-picture style. It adds a tap intent to LandingScreen when a link exists and posts under a
 * running id. The link and notificationId fields are shared between these calls and change as each
 * queued push is handled.
 */
package store.logastech.logas.logas;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.StrictMode;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.gson.GsonBuilder;

import app.util.AppUtils;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;

import store.logastech.logas.logas.activity.LandingScreen;
import store.logastech.logas.logas.model.apimodel.PushNotificationModel;

public class PushHandler extends Service {

    /**
     * Set to the service itself on every start; showNotification reads the package name through
     * it.
     */
    public Context context;
    /**
     * Id of the next notification, also used as the PendingIntent request code, then incremented.
     * One service instance gives its pushes 1, 2, 3 and so on.
     */
    public int notificationId = 1;

    /**
     * Fallback link for the push being shown. The queued task writes it just before
     * showNotification, and the serial executor runs one task at a time, so each push sees its own
     * value.
     */
    public String link = "";

    @Override
    public IBinder onBind(Intent intent) {
        // Binding throws; MyFirebaseMessagingService starts this service with startService.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        context = this;
        try {
            long currenttime = Calendar.getInstance().getTimeInMillis();
            String pushNotificaation = intent.getStringExtra("push_data");
            String link = intent.getStringExtra("link");
            // Without push_data nothing is queued.
            if (AppUtils.isNotEmpty(pushNotificaation)) {
                Log.e("fcm_push_hander", pushNotificaation); //Push Data
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.serializeNulls();
                PushNotificationModel model = gsonBuilder.create().fromJson(pushNotificaation, PushNotificationModel.class);
                // The image downloads run off the main thread, one push after another.
                AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                    this.link = link;
                    showNotification(model);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Fetches and decodes the image on the calling thread. Returns null if connecting or reading
     * throws, or if the stream cannot be decoded.
     */
    public Bitmap downloadBitmap(String url) {
        Bitmap bm = null;
        try {
            URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            InputStream is = conn.getInputStream();
            bm = BitmapFactory.decodeStream(is);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
    }

    @SuppressLint("WrongConstant")
    public void showNotification(PushNotificationModel model) {

        android.net.Uri notification_sound_uri = RingtoneManager.getDefaultUri(R.raw.notification);

        NotificationManagerCompat notificationManager1 = NotificationManagerCompat.from(this);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        try {

            // Allows everything on this worker thread so the downloadBitmap network reads below
            // are not blocked by StrictMode.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            // Uses the channel created in App.onCreate. On API 26 and later, that channel's
            // settings decide importance and sound.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id));
            mBuilder.setSmallIcon(R.mipmap.app_icon);
            mBuilder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/2131755008"));
            mBuilder.setPriority(2);
            mBuilder.setCategory("msg");
            mBuilder.setAutoCancel(true);

            mBuilder.setOnlyAlertOnce(true);
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();

            // Title and description each go to both the collapsed view and the expanded big-text
            // style.
            if (AppUtils.isNotEmpty(model.title)) {
                mBuilder.setContentTitle(model.title);
                style.setBigContentTitle(model.title);
            }
            if (AppUtils.isNotEmpty(model.description)) {
                mBuilder.setContentText(model.description);
                style.bigText(model.description);
            }
            // The icon is fetched on this thread, so the notification is built after the
            // download.
            if (AppUtils.isNotEmpty(model.icon)) {
                Bitmap largeIconBmp = downloadBitmap(model.icon);
                mBuilder.setLargeIcon(largeIconBmp);
            }
            // Big-text is the default style; when an image is given, the branch below replaces it
            // with big-picture.
            mBuilder.setStyle(style);

            if (AppUtils.isNotEmpty(model.image)) {
                NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle();
                Bitmap bitmap = downloadBitmap(model.image);
                s.bigPicture(bitmap);

                if (AppUtils.isNotEmpty(model.icon)) {
                    Bitmap largeIconBmp = downloadBitmap(model.icon);
                    s.bigLargeIcon(largeIconBmp);
                }
                if (AppUtils.isNotEmpty(model.title)) {
                    s.setBigContentTitle(model.title);
                }
                if (AppUtils.isNotEmpty(model.description)) {
                    // In big-picture mode the description appears as the summary line.
                    s.setSummaryText(model.description);
                }

                mBuilder.setStyle(s);
            }

            // model.link wins; otherwise this.link, the getData() JSON text from
            // MyFirebaseMessagingService, is used. The landing screen hands it on to MainActivity.
            if (AppUtils.isNotEmpty(model.link) || AppUtils.isNotEmpty(this.link)) {
                Log.e("123456", AppUtils.isNotEmpty(model.link) ? model.link : this.link);
                Intent intent = new Intent(this, LandingScreen.class);
                intent.putExtra("title", model.title);
                intent.putExtra("link", AppUtils.isNotEmpty(model.link) ? model.link : this.link);
                intent.putExtra("breadcrumb", model.breadcrumb);
                // NEW_TASK is needed because the activity is launched from a service, not an
                // activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The notification id is the request code, so each notification keeps its own
                // PendingIntent and extras.
                PendingIntent pendingintent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // Without any link no content intent is set, so a tap only dismisses the
                // notification through auto-cancel.
                mBuilder.setContentIntent(pendingintent);
            }
            notificationManager1.notify(notificationId, mBuilder.build());
            // Incremented only after notify succeeds. If building throws, the next push reuses the
            // same id.
            notificationId++;
        } catch (Exception e) {
            // Any failure is logged and that push shows nothing.
            Log.e("sendNotification:error ", e + "==");
            e.printStackTrace();
        }
    }

}
