package store.logastech.logas.logas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.ContentProvider;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.core.ApiUrls;
import app.prefs.AppCacheHelper;
import app.prefs.PreferenceHelper;
import backend.BackendServer;
import store.logastech.logas.logas.activity.LandingScreen;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.roomDatabase.AppDatabase;

/**
 * What the Android host does for the app under Robolectric: starts the backend stand-in and points
 * the app's own server setting at it, installs the manifest's content providers, follows started
 * activities and runs the main looper while the app waits for the network.
 */
public final class Host {
    public static String backend;

    /** Call first in each test: fresh app data with the server setting on the stand-in. */
    @SuppressWarnings("unchecked")
    public static void start() throws Exception {
        backend = BackendServer.start();
        AppDatabase.INSTANCE = null;
        AppCacheHelper.database = null;
        AppCacheHelper.cache = null;
        PreferenceHelper.putValue("dev_custom_url", backend);
        ApiUrls.load();
        Context context = RuntimeEnvironment.getApplication();
        // FileProvider keeps the roots of the first test's storage; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
        }
    }

    /** The session a successful login leaves (as OtpSubmitListener saves it). */
    public static void signIn(String customerId, String cityId) {
        AppCacheHelper.saveCache(RuntimeEnvironment.getApplication(), customerId, null, null, null, null, cityId, "1", "1", null, null);
        PreferenceHelper.putValue("USER_ACTIVE", true);
    }

    /** Starts the activity the given one asked for, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Runs the main looper until the condition holds (network replies arrive on it). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static boolean shown(View view) {
        return view != null && view.isShown();
    }

    /** The launcher for a user already signed in: the main screen it starts. */
    public static MainActivity home() {
        return follow(Robolectric.buildActivity(LandingScreen.class).setup().get(), MainActivity.class);
    }

    /** All text shown in a view tree (a screen or a dialog), one line per text view. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof android.widget.TextView && view.isShown()) {
            out.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.append(text(group.getChildAt(i)));
        }
        return out.toString();
    }
}
