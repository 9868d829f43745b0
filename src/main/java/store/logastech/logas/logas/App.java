package store.logastech.logas.logas;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import app.core.UpdateLogger;

import c.d.a.d.a_2;
import c.d.a.e.a.a.d_2;
import c.d.a.e.a.a.i_2;
import c.d.a.e.a.h.c_2;
import c.d.a.e.a.h.o;

public class App extends Application {

    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();

        Log.i("shopfrontAppUpdate", "initiated");

        //App Update Init
        d_2 appUpdateManager;
        // Check and creation share one lock, so a_2.a is created only once even if several threads
        // reach here together.
        synchronized (a_2.class) {
            if (a_2.a == null) {
                Context applicationContext = getApplicationContext();
                // Falls back to this Application object if getApplicationContext() returns null.
                i_2 updateModule = new i_2(applicationContext == null ? this : applicationContext);
                a_2.e0(updateModule, i_2.class);
                a_2.a = new d_2(updateModule);
            }
            appUpdateManager = a_2.a;
        }
        o<c.d.a.e.a.a.a_2> appUpdateInfoTask = appUpdateManager.f.a().a();
        final UpdateLogger updateLogger = UpdateLogger.INSTANCE;
        appUpdateInfoTask.a(c_2.a, updateLogger);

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


        // appContext stays null until this line, so nothing earlier in onCreate may read it.
        appContext = getApplicationContext();

    }

}
