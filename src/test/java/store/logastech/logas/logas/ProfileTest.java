/*
 * Robolectric tests of the profile screen opened from the drawer: account details, the WhatsApp
 * permission toggle, the profile edit and bank detail forms with their validation toasts, and
 * saved addresses, including the location settings check that runs before the address form. home
 * and profile sign in and wait until the drawer and account are loaded, and every test starts from
 * profile(). server reads the backend's JSON directly, so flipWhatsapp can confirm what the app
 * saved and not only what it shows. addressRow lays out the address list by hand so its rows exist
 * as views to click.
 */
package store.logastech.logas.logas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.ui.profile.LocationResolutionCallback;
import app.ui.profile.ProfileFragment;
import app.ui.profile.ProfileUpdateFragment;

import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.ProfileActivity;

/** Profile, WhatsApp toggle, profile edit, bank details, saved addresses. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    /** The signed-in customer's home screen, with the server's drawer loaded. */
    static MainActivity home() {
        Host.signIn("1", "1");
        MainActivity main = Host.home();
        // More than three drawer rows is taken as the server's drawer having arrived.
        Host.waitFor("drawer", () -> main.leftDrawer.getAdapter() != null && main.leftDrawer.getAdapter().getCount() > 3);
        return main;
    }

    /** Taps the drawer row with this title. */
    static void tapDrawer(MainActivity main, String title) {
        ListView drawer = main.leftDrawer;
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            // Clicks the view the adapter builds for each position, not a row inside the ListView,
            // so it only works when getView sets the click handler on the row itself.
            View row = drawer.getAdapter().getView(i, null, drawer);
            TextView label = row.findViewById(R.id.nav_title_tv);
            if (label != null && title.equals(label.getText().toString())) {
                row.performClick();
                return;
            }
        }
        // No row with that title fails the test at once instead of waiting.
        throw new AssertionError("no drawer row " + title);
    }

    static String text(android.app.Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // A missing view gives "" rather than throwing, so waits can poll before the view exists.
        return view == null ? "" : view.getText().toString();
    }

    /** The profile screen from the drawer, with the account loaded. */
    static ProfileActivity profile() {
        MainActivity main = home();
        tapDrawer(main, "My Profile");
        ProfileActivity profile = Host.follow(main, ProfileActivity.class);
        Host.waitFor("profile", () -> !text(profile, R.id.mobile_number_tv).isEmpty());
        return profile;
    }

    static ProfileFragment fragment(ProfileActivity profile) {
        return (ProfileFragment) profile.getSupportFragmentManager().findFragmentByTag("ProfileFragment");
    }

    /** A JSON answer of the backend stand-in, as the app's setting reaches it. */
    static JSONObject server(String route) throws Exception {
        // The route is appended after "restapi/", so it may carry its own "&" parameters such as
        // customer_id.
        URL url = new URL(Host.backend + "index.php?route=restapi/" + route);
        try (InputStream in = url.openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    static void type(android.app.Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    @Test
    public void profileShowsTheAccountAndTogglesWhatsapp() throws Exception {
        ProfileActivity profile = profile();
        // "--" is what the profile shows while no bank details are saved.
        assertEquals("Demo Stores", text(profile, R.id.business_name_tv));
        assertEquals("--", text(profile, R.id.bank_name_tv));
        ProfileFragment fragment = fragment(profile);
        // Two flips test both directions and leave the setting as it started.
        flipWhatsapp(fragment.enableRadioButton, fragment.disableRadioButton);
        flipWhatsapp(fragment.enableRadioButton, fragment.disableRadioButton);
    }

    /** Taps the unchecked one of the two WhatsApp buttons and waits until the server holds that choice. */
    static void flipWhatsapp(RadioButton enable, RadioButton disable) {
        // The target state is the opposite of enable's current check, so each call flips the
        // setting once.
        boolean on = !enable.isChecked();
        (on ? enable : disable).performClick();
        Host.waitFor("permission saved", () -> {
            // server throws checked exceptions, which the wait's lambda cannot pass on, so they
            // are wrapped in an AssertionError.
            try {
                return server("account/info&customer_id=1").getBoolean("whatsapp_notify_permission") == on;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void editProfileSavesAndEmptyNameIsRefused() {
        ProfileActivity profile = profile();
        profile.findViewById(R.id.edit_account).performClick();
        Host.waitFor("edit form", () -> profile.findViewById(R.id.name_et) != null);
        // An empty name is refused straight away with a toast and the form stays.
        type(profile, R.id.name_et, "");
        profile.findViewById(R.id.proceed_ly).performClick();
        assertEquals("Name is not valid", ShadowToast.getTextOfLatestToast());
        ProfileUpdateFragment form = (ProfileUpdateFragment) profile.getSupportFragmentManager().findFragmentByTag("ProfileUpdateFragment");
        // The edit form has its own WhatsApp buttons, and they save to the server the same way.
        flipWhatsapp(form.enableButton, form.disableButton);
        type(profile, R.id.name_et, "New Owner");
        type(profile, R.id.alternate_number_et, "9000000099");
        profile.findViewById(R.id.proceed_ly).performClick();
        Host.waitFor("profile again", () -> "New Owner".equals(text(profile, R.id.user_name_tv)));
        assertEquals("9000000099", text(profile, R.id.mobile_number_tv_2));
    }

    @Test
    public void bankDetailsSaveAndBadIfscIsRefused() {
        ProfileActivity profile = profile();
        profile.findViewById(R.id.update_bank_ly).performClick();
        Host.waitFor("bank form", () -> profile.findViewById(R.id.bank_name_et) != null);
        type(profile, R.id.bank_name_et, "State Bank");
        type(profile, R.id.acc_name_et, "Demo Stores");
        // An 8-digit account number is refused; the 9-digit one below passes that check.
        type(profile, R.id.acc_no_et, "12345678");
        type(profile, R.id.ifsc_code_et, "SBIN0001234");
        profile.findViewById(R.id.proceed_ly).performClick();
        assertEquals("Account Number is not valid", ShadowToast.getTextOfLatestToast());
        type(profile, R.id.acc_no_et, "123456789");
        // An 8-character IFSC is refused, while the 11-character code is accepted.
        type(profile, R.id.ifsc_code_et, "SBI00012");
        profile.findViewById(R.id.proceed_ly).performClick();
        assertEquals("IFSC Code is not valid", ShadowToast.getTextOfLatestToast());
        type(profile, R.id.ifsc_code_et, "SBIN0001234");
        profile.findViewById(R.id.proceed_ly).performClick();
        Host.waitFor("profile again", () -> "State Bank".equals(text(profile, R.id.bank_name_tv)));
        assertEquals("SBIN0001234", text(profile, R.id.bank_ifsc_code_tv));
        // The profile screen's own log keeps the account number out.
        String log = NetworkTest.logs("getUserInfo") + NetworkTest.logs("getUserInfo: bank info");
        // The log must not be empty, so the test fails if the logging stops rather than passing
        // with nothing to check.
        assertFalse(log, log.isEmpty() || log.contains("123456789"));
    }

    @Test
    public void addEditAndRemoveAnAddress() {
        ProfileActivity profile = profile();
        Host.waitFor("one address", () -> addressRow(profile, 0) != null);
        // With location off the form stays shut and the location settings check runs instead.
        LocationManager location = (LocationManager) profile.getSystemService(Context.LOCATION_SERVICE);
        // GPS is switched off so that tapping add runs the location settings check instead of
        // opening the form.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        profile.findViewById(R.id.add_address_ly).performClick();
        assertNull(profile.getSupportFragmentManager().findFragmentByTag("AddressFormFragment"));
        // Play services answer the check here as a device would: "resolution required" (6).
        PendingIntent turnOn = PendingIntent.getActivity(profile, 0, new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), PendingIntent.FLAG_IMMUTABLE);
        new LocationResolutionCallback(fragment(profile)).onResult(new LocationSettingsResult(new Status(6, "", turnOn)));
        // Request code 1000 shows the app started the resolution intent to turn location on.
        assertEquals(1000, shadowOf(profile).getLastIntentSenderRequest().requestCode);
        // With GPS on again, the same tap opens the address form.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        profile.findViewById(R.id.add_address_ly).performClick();
        Host.waitFor("address form", () -> profile.findViewById(R.id.street_et) != null);
        type(profile, R.id.street_et, "5 Market Lane");
        type(profile, R.id.pin_code_et, "600001");
        type(profile, R.id.city_et, "Chennai");
        type(profile, R.id.state_et, "Tamil Nadu");
        profile.findViewById(R.id.proceed_ly).performClick();
        // Saving without an area is refused.
        assertEquals("Area is not valid", ShadowToast.getTextOfLatestToast());
        Host.waitFor("areas", () -> profile.findViewById(R.id.area_parent_ly).getVisibility() == View.VISIBLE);
        profile.findViewById(R.id.area_parent_ly).performClick();
        ListView areas = ShadowDialog.getLatestDialog().findViewById(R.id.common_list_lv);
        // Picks the item at position 1 from the area list dialog.
        areas.performItemClick(null, 1, 1);
        profile.findViewById(R.id.proceed_ly).performClick();
        Host.waitFor("two addresses", () -> addressRow(profile, 1) != null);
        // With two addresses saved, the add button is hidden.
        assertEquals(View.GONE, profile.findViewById(R.id.add_address_ly).getVisibility());

        // Edit the new address: the form comes filled, a new street is saved.
        addressRow(profile, 1).findViewById(R.id.edit_address_iv).performClick();
        Host.waitFor("edit form", () -> profile.findViewById(R.id.street_et) != null
                && "5 Market Lane".equals(text(profile, R.id.street_et)));
        // The saved area is matched back into the form only after the area list loads, so it needs
        // its own wait.
        Host.waitFor("area matched", () -> "George Town".equals(text(profile, R.id.area_tv)));
        type(profile, R.id.street_et, "7 Market Lane");
        profile.findViewById(R.id.proceed_ly).performClick();
        Host.waitFor("edited", () -> addressRow(profile, 1) != null
                && ((TextView) addressRow(profile, 1).findViewById(R.id.address_tv)).getText().toString().startsWith("7 Market Lane"));

        // Remove it through the confirmation sheet.
        addressRow(profile, 1).findViewById(R.id.delete_iv).performClick();
        // The confirmation sheet's submit deletes the address, leaving only the first row.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv).performClick();
        Host.waitFor("one address again", () -> addressRow(profile, 0) != null && addressRow(profile, 1) == null);
    }

    /** The laid-out row of the profile's address list, or null while there is none. */
    static View addressRow(ProfileActivity profile, int row) {
        RecyclerView rows = profile.findViewById(R.id.address_rv);
        // Returns null while the list, its adapter or the wanted row is missing, so waits can poll
        // this.
        if (rows == null || rows.getAdapter() == null || rows.getAdapter().getItemCount() <= row) return null;
        // Measuring with 0, the UNSPECIFIED spec, and laying out at 1000 by 2000 makes the
        // RecyclerView create its child views under Robolectric.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // The child index equals the row number only while every row fits in the 2000-pixel height
        // from the top.
        return rows.getChildAt(row);
    }
}
