/*
 * Application start-up. It requests app update info from Play Core and hands the result to
 * UpdateLogger on the main thread. On Android 8 and later it registers the default notification
 * channel. It then stores the application context in a static field for code that has no context
 * of its own.
 */
package store.logastech.logas.logas;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import app.core.UpdateLogger;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;

public class App extends Application {

    /**
     * Null until onCreate has run, and set only at the end of it.
     */
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();

        Log.i("shopfrontAppUpdate", "initiated");

        //App Update Init
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        final UpdateLogger updateLogger = UpdateLogger.INSTANCE;
        // Only a successful result reaches UpdateLogger; no failure listener is added.
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, updateLogger);

        //Initialize Notification Channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(R.string.default_notification_channel_id);
            CharSequence channelName = getString(R.string.default_notification_channel_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationChannel.setDescription("Notification Channel for Android Shopfront Customer App");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }


        appContext = getApplicationContext();

    }

}
