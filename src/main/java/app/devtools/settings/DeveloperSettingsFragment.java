package app.devtools.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import b.r.f_2;
import b.r.i_2;
import b.r.j_2;

import app.core.ApiUrls;
import app.dialog.HostResolver;
import app.prefs.PreferenceHelper;
import common.StringUtils;
import store.logastech.logas.logas.R;

import java.util.concurrent.ExecutionException;

/**
 * Developer settings screen. It loads the stored dev_* values into the switches and the three
 * public flags, and attaches listeners that keep the flags updated.
 */
public class DeveloperSettingsFragment extends f_2 {
    public Preference ciServerUrlPref, ciIpAddrPref;
    public EditTextPreference customUrlPref;
    public SwitchPreference stagingModePref, logoutUserPref, enforceHttpsPref;

    public boolean stagingEnabled, logoutEnabled, httpsNotEnforced;

    @Override
    public void V0(Bundle savedInstanceState, String rootKey) {
        j_2 manager = X;
        // Fails immediately when X is still null, before any inflation is attempted.
        if (manager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        } else {
            Context context = x();
            manager.e = true;
            i_2 xmlResourceParser = new i_2(context, manager);
            XmlResourceParser parser = context.getResources().getXml(R.xml.fragment_developer);

            Preference rootParam;
            try {
                rootParam = xmlResourceParser.c(parser, null);
            } finally {
                parser.close();
            }

            PreferenceScreen screen = (PreferenceScreen) rootParam;
            Preference preference = screen;
            preference.I(manager);
            SharedPreferences.Editor editor = manager.d;
            if (editor != null) {
                editor.apply();
            }
            manager.e = false;
            // With a rootKey, that key must name a PreferenceScreen inside the inflated tree,
            // otherwise IllegalArgumentException is thrown. Without a rootKey the whole inflated
            // screen is used.
            if (rootKey != null) {
                preference = screen.c0(rootKey);
                if (!(preference instanceof PreferenceScreen)) {
                    throw new IllegalArgumentException(StringUtils.buildMessage("Preference object with key ", rootKey, " is not a PreferenceScreen"));
                }
            }

            screen = (PreferenceScreen) preference;
            PreferenceGroup old = manager.g;
            boolean result = false;
            // Only a different screen replaces manager.g, and the old one gets M() first. The same
            // screen leaves result false and posts nothing.
            if (screen != old) {
                if (old != null) {
                    old.M();
                }

                manager.g = screen;
                result = true;
            }

            if (result && screen != null) {
                Z = true;
                // Message 1 is posted only when none is already queued, so back-to-back calls
                // queue it once.
                if (a0 && !c0.hasMessages(1)) {
                    c0.obtainMessage(1).sendToTarget();
                }
            }

            ciServerUrlPref = i("ci_server_url");
            ciIpAddrPref = i("ci_ip_addr");
            stagingModePref = (SwitchPreference) i("dev_staging_mode");
            logoutUserPref = (SwitchPreference) i("dev_logout_user");
            customUrlPref = (EditTextPreference) i("dev_custom_url");
            enforceHttpsPref = (SwitchPreference) i("dev_enforce_https");

            E();

            boolean devOptsEnabled = PreferenceHelper.getBoolean2("dev_opt_enabled");
            boolean isStagingMode = PreferenceHelper.getBoolean2("dev_staging_mode");
            boolean isLogoutEnabled = PreferenceHelper.getBoolean2("dev_logout_user");
            boolean isHttpEnforced = PreferenceHelper.getBoolean2("dev_enforce_https");
            String customUrl = PreferenceHelper.getString2("dev_custom_url");

            ciServerUrlPref.Z(ApiUrls.ciServerUrl);

            // Resolve the address of the CI server host, empty when unknown
            String serverUrl = ApiUrls.ciServerUrl;
            String ipAddress;
            // The lookup runs only for a non-empty URL. get() waits for it to finish, and
            // interruption or failure shows an empty address.
            if (serverUrl != null && !serverUrl.isEmpty()) {
                try {
                    ipAddress = (String) new HostResolver(serverUrl).execute(new String[0]).get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    ipAddress = "";
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    ipAddress = "";
                }
            } else {
                ipAddress = "";
            }
            ciIpAddrPref.Z(ipAddress);

            // The switches and the custom URL take their stored values before the flags are
            // derived from the same values.
            stagingModePref.c0(isStagingMode);
            logoutUserPref.c0(isLogoutEnabled);
            enforceHttpsPref.c0(isHttpEnforced);

            customUrlPref.v=(customUrl);

            // Set variable flags
            stagingEnabled = isStagingMode;
            stagingModePref.Z((stagingEnabled)?ApiUrls.stagingUrl:ApiUrls.productionUrl);

            logoutEnabled = isLogoutEnabled;
            // The flag holds the inverse of the stored value. Stored true gives httpsNotEnforced
            // false.
            httpsNotEnforced = !isHttpEnforced;

            // The staging and logout switches follow dev_opt_enabled. The custom URL and HTTPS
            // switches always get W(false).
            stagingModePref.W(devOptsEnabled);
            logoutUserPref.W(devOptsEnabled);
            customUrlPref.W(false);
            enforceHttpsPref.W(false);

            // Set listeners
            stagingModePref.g = new StagingModeListener(this);
            logoutUserPref.g = new LogoutUserListener(this);
            enforceHttpsPref.g = new EnforceHttpsListener(this);
        }
    }
}
