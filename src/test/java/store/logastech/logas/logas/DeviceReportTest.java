package store.logastech.logas.logas;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.Settings;

import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import backend.BackendServer;
import store.logastech.logas.logas.activity.MainActivity;

/**
 * Device report: the home screen reports the device with its push token. No Google server
 * issues an FCM token here, so the test leaves in firebase-iid's own store what a registration
 * leaves there. Its own class: firebase-iid opens that store once per process.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceReportTest {
    @Test
    public void homeReportsTheDeviceWithItsPushToken() throws Exception {
        Host.start();
        Host.signIn("1", "1");
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        FirebaseInstanceId.getInstance();
        int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
                .putString("|T|" + context.getString(R.string.gcm_defaultSenderId) + "|*", new JSONObject()
                        .put("token", "fcm-token-of-this-device").put("appVersion", String.valueOf(versionCode))
                        .put("timestamp", System.currentTimeMillis()).toString()).commit();
        Host.home();
        Host.waitFor("device report", () -> !BackendServer.devices().isEmpty());
        Map<String, String> device = BackendServer.devices().get(0);
        assertEquals("fcm-token-of-this-device", device.get("device_push_token"));
        assertEquals("a1b2c3d4e5f60718", device.get("device_identifier"));
        assertEquals("1", device.get("customer_id"));
    }
}
