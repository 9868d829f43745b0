package app.devtools.settings;

import androidx.preference.Preference;

/**
 * Sets httpsNotEnforced to the inverse of the new value of enforceHttpsPref. For example, true gives
 * httpsNotEnforced false.
 */
public class EnforceHttpsListener implements Preference.OnPreferenceChangeListener {
    public final DeveloperSettingsFragment settings;

    public EnforceHttpsListener(DeveloperSettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean isHttpsEnforced = (Boolean) newValue;
        settings.httpsNotEnforced = !isHttpsEnforced;

        return true;
    }
}
