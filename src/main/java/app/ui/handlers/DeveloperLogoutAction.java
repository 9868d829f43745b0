/*
 * Runs when the developer-settings save is confirmed. It writes the developer option and four
 * settings-fragment values to preferences, then restarts the app in one of two ways. With logout,
 * it hands a listener to AppUtils.logoutUser that opens LandingScreen and exits. Without logout,
 * it relaunches the package's launch activity and exits at once.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import app.network.Condition;
import app.prefs.AppUtils;
import app.prefs.PreferenceHelper;
import store.logastech.logas.logas.activity.DeveloperActivity;
import store.logastech.logas.logas.activity.LandingScreen;

public class DeveloperLogoutAction implements Condition
{
    public final DeveloperActivity activity;
    public final boolean logout;

    public DeveloperLogoutAction(DeveloperActivity activity, boolean logout)
    {
        this.activity = activity;
        this.logout = logout;
    }

    @Override
    public boolean isSatisfied() {
        // All values are saved before either branch, so they persist whichever way the app
        // restarts. dev_enforce_https stores the inverse of httpsNotEnforced.
        PreferenceHelper.putValue(activity.devOptKey, activity.devOptEnabled);
        PreferenceHelper.putValue("dev_staging_mode", activity.settingsFragment.stagingEnabled);
        PreferenceHelper.putValue("dev_logout_user", activity.settingsFragment.logoutEnabled);
        PreferenceHelper.putValue("dev_enforce_https", !activity.settingsFragment.httpsNotEnforced);
        PreferenceHelper.putValue("dev_custom_url", activity.settingsFragment.customUrlPref.getText());
        if (this.logout) {
            // The restart is wrapped in a click listener, so it runs only when that listener is
            // invoked; until then isSatisfied returns and the process keeps running.
            AppUtils.logoutUser(activity.hostActivity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity hostActivity = activity.hostActivity;
                    Intent intent = new Intent(hostActivity, LandingScreen.class);
                    // NEW_TASK together with CLEAR_TASK removes the existing task's activities, so
                    // LandingScreen starts alone; the EXIT extra travels with it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("EXIT", true);
                    hostActivity.startActivity(intent);
                    hostActivity.finish();
                    java.lang.System.exit(0);
                }
            });
        } else {
            Activity hostActivity = activity.hostActivity;
            Context context = hostActivity.getBaseContext();
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            // getLaunchIntentForPackage returns null when the package has no launcher activity,
            // and addFlags below would then throw.
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // setFlags replaces all flags with these three, so the launch activity starts in a
            // fresh task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            hostActivity.startActivity(intent);
            hostActivity.finish();
            java.lang.System.exit(2);
        }
        // Returns true in both branches, whatever the outcome of the steps above.
        return true;
    }
}
