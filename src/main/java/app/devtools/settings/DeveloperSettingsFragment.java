package app.devtools.settings;

import android.os.Bundle;

import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import app.core.ApiUrls;
import app.dialog.HostResolver;
import app.prefs.PreferenceHelper;
import store.logastech.logas.logas.R;


/**
 * Developer settings screen. It loads the stored dev_* values into the switches and the three
 * public flags, and attaches listeners that keep the flags updated.
 */
public class DeveloperSettingsFragment extends PreferenceFragmentCompat {
    public Preference ciServerUrlPref, ciIpAddrPref;
    public EditTextPreference customUrlPref;
    public SwitchPreference stagingModePref, logoutUserPref, enforceHttpsPref;

    public boolean stagingEnabled, logoutEnabled, httpsNotEnforced;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        PreferenceManager manager = getPreferenceManager();
        // Fails immediately when the preference manager is still null, before any inflation is attempted.
        if (manager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        } else {
            setPreferencesFromResource(R.xml.fragment_developer, rootKey);

            ciServerUrlPref = findPreference("ci_server_url");
            ciIpAddrPref = findPreference("ci_ip_addr");
            stagingModePref = (SwitchPreference) findPreference("dev_staging_mode");
            logoutUserPref = (SwitchPreference) findPreference("dev_logout_user");
            customUrlPref = (EditTextPreference) findPreference("dev_custom_url");
            enforceHttpsPref = (SwitchPreference) findPreference("dev_enforce_https");

            boolean devOptsEnabled = PreferenceHelper.getBoolean2("dev_opt_enabled");
            boolean isStagingMode = PreferenceHelper.getBoolean2("dev_staging_mode");
            boolean isLogoutEnabled = PreferenceHelper.getBoolean2("dev_logout_user");
            boolean isHttpEnforced = PreferenceHelper.getBoolean2("dev_enforce_https");
            String customUrl = PreferenceHelper.getString2("dev_custom_url");

            ciServerUrlPref.setSummary(ApiUrls.ciServerUrl);

            // Resolve the address of the CI server host, empty when unknown
            String serverUrl = ApiUrls.ciServerUrl;
            String ipAddress = "";
            // The lookup runs only for a non-empty URL, off the main thread; its answer replaces
            // the empty address when it comes, and a failed lookup shows none.
            if (serverUrl != null && !serverUrl.isEmpty()) {
                new HostResolver(serverUrl) {
                    @Override
                    public void onPostExecute(Object ip) {
                        ciIpAddrPref.setSummary((String) ip);
                    }
                }.execute(new String[0]);
            }
            ciIpAddrPref.setSummary(ipAddress);

            // The switches and the custom URL take their stored values before the flags are
            // derived from the same values.
            stagingModePref.setChecked(isStagingMode);
            logoutUserPref.setChecked(isLogoutEnabled);
            enforceHttpsPref.setChecked(isHttpEnforced);

            customUrlPref.setText(customUrl);

            // Set variable flags
            stagingEnabled = isStagingMode;
            stagingModePref.setSummary((stagingEnabled)?ApiUrls.stagingUrl:ApiUrls.productionUrl);

            logoutEnabled = isLogoutEnabled;
            // The flag holds the inverse of the stored value. Stored true gives httpsNotEnforced
            // false.
            httpsNotEnforced = !isHttpEnforced;

            // The staging and logout switches follow dev_opt_enabled. The custom URL and HTTPS
            // switches are always disabled.
            stagingModePref.setEnabled(devOptsEnabled);
            logoutUserPref.setEnabled(devOptsEnabled);
            customUrlPref.setEnabled(false);
            enforceHttpsPref.setEnabled(false);

            // Set listeners
            stagingModePref.setOnPreferenceChangeListener(new StagingModeListener(this));
            logoutUserPref.setOnPreferenceChangeListener(new LogoutUserListener(this));
            enforceHttpsPref.setOnPreferenceChangeListener(new EnforceHttpsListener(this));
        }
    }
}
