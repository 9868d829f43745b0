/*
 * Reacts to the developer-options switch by storing its state on the activity and enabling or
 * disabling preferences in the activity's settings fragment.
 */
package app.ui.handlers;

import android.util.Log;
import android.widget.CompoundButton;

import app.devtools.settings.DeveloperSettingsFragment;
import store.logastech.logas.logas.activity.DeveloperActivity;

public class DeveloperOptionsListener implements CompoundButton.OnCheckedChangeListener {
    public final DeveloperActivity activity;

    public DeveloperOptionsListener(DeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.e("dev options enabled", isChecked ? "yes" : "no");
        activity.devOptEnabled = isChecked;
        // settingsFragment and its preferences must already be set, or the calls below throw
        // NullPointerException.
        DeveloperSettingsFragment settingsFragment = activity.settingsFragment;
        settingsFragment.stagingModePref.setEnabled(isChecked);
        settingsFragment.logoutUserPref.setEnabled(isChecked);
        // The custom URL and enforce-HTTPS preferences are disabled whatever the switch says; only
        // staging mode and logout follow it.
        settingsFragment.customUrlPref.setEnabled(false);
        settingsFragment.enforceHttpsPref.setEnabled(false);
    }
}
