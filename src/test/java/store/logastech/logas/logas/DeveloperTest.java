package store.logastech.logas.logas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

import app.core.ApiUrls;
import app.devtools.settings.DeveloperSettingsFragment;
import app.prefs.PreferenceHelper;
import store.logastech.logas.logas.activity.DeveloperActivity;
import store.logastech.logas.logas.activity.LandingScreen;
import store.logastech.logas.logas.activity.RegisterActivity;

/**
 * Developer settings. Nothing in the app opens DeveloperActivity; it is started by intent
 * (its manifest entry is exported). Saving ends the process with System.exit, which the test
 * turns into an exception so the JVM lives on.
 */
@RunWith(RobolectricTestRunner.class)
public class DeveloperTest {
    /** Stops the code at System.exit as the end of the process would; the app may catch it, so the status is kept. */
    static final class ExitCalled extends SecurityException {
        static volatile Integer status;

        ExitCalled(int status) {
            ExitCalled.status = status;
        }
    }

    @Before
    @SuppressWarnings("removal")
    public void setUp() throws Exception {
        Host.start();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled(status);
            }
        });
    }

    @After
    @SuppressWarnings("removal")
    public void tearDown() {
        System.setSecurityManager(null);
    }

    static DeveloperActivity open() {
        DeveloperActivity dev = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
        Host.waitFor("settings", () -> dev.settingsFragment.stagingModePref != null);
        return dev;
    }

    /** Taps "Save & ..." in the confirm sheet; returns the exit status the app asked for. */
    static int save(DeveloperActivity dev, String button) {
        dev.findViewById(R.id.save_btn).performClick();
        View submit = ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv);
        assertEquals(button, ((android.widget.TextView) submit).getText().toString());
        ExitCalled.status = null;
        try {
            submit.performClick();
            Host.waitFor("exit", () -> ExitCalled.status != null);
        } catch (ExitCalled e) {
            // exit called straight from the click
        }
        return ExitCalled.status;
    }

    @Test
    public void stagingSwitchIsSavedAndUsedAfterTheRestart() {
        DeveloperActivity dev = open();
        DeveloperSettingsFragment settings = dev.settingsFragment;
        assertEquals(ApiUrls.ciServerUrl, settings.ciServerUrlPref.getSummary().toString());
        Host.waitFor("address lookup", () -> settings.ciIpAddrPref.getSummary() == null); // the CI host does not resolve here
        assertEquals(Host.backend, settings.customUrlPref.getText());
        assertEquals(ApiUrls.productionUrl, settings.stagingModePref.getSummary().toString());
        assertFalse(settings.stagingModePref.isEnabled());

        dev.devOptSwitch.performClick();
        assertTrue(settings.stagingModePref.isEnabled() && settings.logoutUserPref.isEnabled());
        settings.stagingModePref.performClick();
        assertTrue(settings.stagingModePref.isChecked() && settings.stagingEnabled);
        assertEquals(ApiUrls.stagingUrl, settings.stagingModePref.getSummary().toString());
        assertFalse(PreferenceHelper.getBoolean2("dev_staging_mode"));

        assertEquals(2, save(dev, "Save & Exit"));
        Intent restart = shadowOf(dev).getNextStartedActivity();
        assertEquals(LandingScreen.class.getName(), restart.getComponent().getClassName());
        assertTrue(PreferenceHelper.getBoolean2("dev_opt_enabled") && PreferenceHelper.getBoolean2("dev_staging_mode"));
        assertEquals(Host.backend, PreferenceHelper.getString2("dev_custom_url"));

        // The next start reads the settings: staging mode, still on the custom server.
        ApiUrls.load();
        assertTrue(ApiUrls.isStaging && ApiUrls.stagingMode);
        assertEquals(Host.backend, ApiUrls.BASE_URL);
        RegisterActivity register = Host.follow(Robolectric.buildActivity(LandingScreen.class, restart).setup().get(), RegisterActivity.class);
        assertTrue(Host.shown(register.findViewById(R.id.staging_alert_tv)));
    }

    @Test
    public void logoutSwitchLogsOutOnSave() {
        Host.signIn("1", "1");
        DeveloperActivity dev = open();
        dev.devOptSwitch.performClick();
        dev.settingsFragment.logoutUserPref.performClick();
        assertTrue(dev.settingsFragment.logoutEnabled);

        assertEquals(0, save(dev, "Save & Logout"));
        assertTrue(PreferenceHelper.getBoolean2("dev_logout_user"));
        assertFalse(PreferenceHelper.getBoolean2("USER_ACTIVE"));
        // Before the exit the landing screen was asked to close the task (what the app does after
        // the caught exit is not reached on a device).
        Intent exit = shadowOf(dev).getNextStartedActivity();
        while (exit != null && !LandingScreen.class.getName().equals(exit.getComponent().getClassName())) {
            exit = shadowOf(dev).getNextStartedActivity();
        }
        assertTrue(exit != null && exit.getBooleanExtra("EXIT", false));
    }
}
