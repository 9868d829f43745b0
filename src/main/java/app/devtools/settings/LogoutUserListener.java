package app.devtools.settings;

import androidx.preference.Preference;

/**
 * Sets logoutEnabled to the inverse of logoutUserPref.isChecked(), ignoring newValue. Returning true accepts
 * the change.
 */
public class LogoutUserListener implements Preference.OnPreferenceChangeListener {
    public final DeveloperSettingsFragment settings;

    public LogoutUserListener(DeveloperSettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean isStaging = settings.logoutUserPref.isChecked();
        settings.logoutEnabled = !isStaging;

        return true;
    }
}
