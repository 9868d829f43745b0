package app.adapters;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.network.Condition;

/**
 * Install button of the support dialog shown when a channel's app is missing: opens the store
 * listing for the package, then lets the dialog close.
 */
public class TelegramInstallListener implements Condition {
    public final SupportAdapter adapter;
    public final Activity activity;
    public final String packageName;

    public TelegramInstallListener(SupportAdapter adapter, Activity activity, String packageName) {
        this.adapter = adapter;
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public boolean isSatisfied() {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        return true;
    }
}
