package app.devtools.settings;

import androidx.preference.Preference;

import app.core.ApiUrls;
import app.util.StringUtils;

/**
 * Keeps stagingEnabled and the switch summary in step when the staging switch changes.
 */
public class StagingModeListener implements Preference.OnPreferenceChangeListener {
    public final DeveloperSettingsFragment settings;

    public StagingModeListener(DeveloperSettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The flag is taken from stagingModePref.isChecked(), not from newValue. True logs "No" and sets
        // stagingEnabled to false, which selects productionUrl.
        boolean isStaging = settings.stagingModePref.isChecked();
        String status = (isStaging) ? "No" : "Yes";
        StringUtils.logValue(StringUtils.messagePrefix("staging_mode: "), status, "DevTools");

        settings.stagingEnabled = !isStaging;
        settings.stagingModePref.setSummary((settings.stagingEnabled) ? ApiUrls.stagingUrl : ApiUrls.productionUrl);

        // Returning true accepts the change.
        return true;
    }
}
