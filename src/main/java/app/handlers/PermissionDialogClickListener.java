package app.handlers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.network.Condition;

/**
 * "Setting" action of the location permission dialog shown after the permission was denied: opens
 * this app's settings screen, where the permission can be granted.
 */
public class PermissionDialogClickListener implements Condition {

    public final Activity activity;

    public PermissionDialogClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isSatisfied() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
        return true;
    }
}
