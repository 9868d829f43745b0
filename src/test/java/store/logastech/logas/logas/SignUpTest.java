/*
 * Signs up new shops through the real screens while the backend keeps accounts pending. setUp sets
 * backend.autoApprove to false before Host.start, and tearDown clears it. openSignUp passes the
 * OTP step with the code the backend recorded for the phone, then waits for RegisterFragment and
 * its first name list. fill sets the text fields, and pick taps a row of the open list dialog by
 * its index in the fragment's name list. openPending and BackendServer.setAccountState let a test
 * flip approval on the server while the app waits.
 */
package store.logastech.logas.logas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.prefs.AppCacheHelper;
import app.ui.register.RegisterFragment;
import backend.BackendServer;
import store.logastech.logas.logas.activity.LandingScreen;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.RegisterActivity;

/** Sign up a shop and wait for approval. The server approves only when told. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    @Before
    public void setUp() throws Exception {
        System.setProperty("backend.autoApprove", "false");
        Host.start();
    }

    @After
    public void tearDown() {
        System.clearProperty("backend.autoApprove");
    }

    /** Taps the row of the open list dialog that shows the item (the rows come from the given names). */
    static void pick(java.util.List<String> names, String item) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.common_list_lv);
        int i = names.indexOf(item);
        // The item must be in the names list and within the dialog's row count, so names and rows
        // must be in the same order.
        assertTrue(item, i >= 0 && i < list.getAdapter().getCount());
        // The view may be null here; position and id are both the list index.
        list.performItemClick(null, i, i);
    }

    /** Runs the looper until the screen has asked for the activity, then starts it. */
    static <T extends Activity> T awaitStart(Activity from, Class<T> expected) {
        // The next started intent is only peeked, not consumed, so follow can still take it. A
        // different next activity keeps the wait going.
        Host.waitFor(expected.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null
                && expected.getName().equals(shadowOf(from).peekNextStartedActivity().getComponent().getClassName()));
        return Host.follow(from, expected);
    }

    static RegisterFragment openSignUp(String phone) {
        RegisterActivity register = LoginTest.openOtp(phone);
        LoginTest.enterOtp(register, BackendServer.lastOtp(phone));
        Host.waitFor("sign-up form", () -> register.findViewById(R.id.name_et) != null);
        RegisterFragment form = (RegisterFragment) register.getSupportFragmentManager().findFragmentByTag("RegisterFragment");
        // cityNames feeds the first picker; the form is returned only once that list is filled.
        Host.waitFor("state list", () -> !form.cityNames.isEmpty());
        return form;
    }

    static void fill(RegisterFragment form, String name, String business, String email, String gst, String pincode) {
        form.nameField.setText(name);
        form.businessNameField.setText(business);
        form.emailField.setText(email);
        form.gstField.setText(gst);
        form.pinCodeField.setText(pincode);
    }

    /** A session of a known customer whose account waits for approval (what a pending login or sign-up leaves). */
    static RegisterActivity openPending() {
        // Puts customer 1's account into the waiting state on the server. It then writes a local
        // session for that customer so LandingScreen forwards to RegisterActivity.
        BackendServer.setAccountState("1", "0", null);
        AppCacheHelper.saveCache(RuntimeEnvironment.getApplication(), "1", null, "9000000001", null, null, "1", "1", "0", null, null);
        return Host.follow(Robolectric.buildActivity(LandingScreen.class).setup().get(), RegisterActivity.class);
    }

    @Test
    public void newShopSignsUpAndWaitsForApproval() {
        RegisterFragment form = openSignUp("9123456780");
        fill(form, "Ravi", "Ravi Stores", "ravi@shop.example", "33ABCDE1234F1Z5", "600001");
        // Pincode 600001 has to load its areas before the area row is shown and can be opened.
        Host.waitFor("areas of the pincode", () -> !form.stateNames.isEmpty() && Host.shown(form.areaParentLayout));
        form.stateLayout.performClick();
        // The state dialog's rows come from cityNames and the area dialog's rows from stateNames.
        pick(form.cityNames, "Tamil Nadu");
        assertEquals("Tamil Nadu", form.stateTextView.getText().toString());
        form.areaLayout.performClick();
        pick(form.stateNames, "George Town");
        assertEquals("George Town", form.areaTextView.getText().toString());
        form.proceedLayout.performClick();

        Activity register = form.getActivity();
        Host.waitFor("approval screen", () -> register.findViewById(R.id.check_in_tv) != null);
        // The approval screen shows the server's message, which names the business just entered.
        Host.waitFor("server message", () -> Host.text(register.getWindow().getDecorView()).contains("Ravi Stores"));
        assertTrue(!register.isFinishing());
    }

    @Test
    public void signUpFormRefusesMissingOrWrongDetails() {
        RegisterFragment form = openSignUp("9123456781");
        // Checks stop at the first bad field, in the order name, email, pincode, area, GST, and
        // each fix moves the toast on. A four-digit pincode is refused where the six-digit 600017
        // passes. An 11-character GST is refused where the 15-character one in the first test
        // passes.
        form.proceedLayout.performClick();
        assertEquals("Name is not valid", ShadowToast.getTextOfLatestToast());
        fill(form, "Ravi", "Ravi Stores", "ravi@shop", "", "6000");
        form.proceedLayout.performClick();
        assertEquals("Email address is not valid", ShadowToast.getTextOfLatestToast());
        form.emailField.setText("ravi@shop.example");
        form.proceedLayout.performClick();
        assertEquals("Pincode is not valid", ShadowToast.getTextOfLatestToast());
        form.pinCodeField.setText("600017");
        form.proceedLayout.performClick();
        assertEquals("Area is not valid", ShadowToast.getTextOfLatestToast());
        Host.waitFor("areas", () -> !form.stateNames.isEmpty());
        form.areaLayout.performClick();
        pick(form.stateNames, "T Nagar");
        form.gstField.setText("33ABCDE1234");
        form.proceedLayout.performClick();
        assertEquals("Gst Number is not valid", ShadowToast.getTextOfLatestToast());
        // A refusal leaves the button clickable and the form open.
        assertTrue(form.proceedLayout.isClickable());
        assertTrue(form.isVisible());
    }

    @Test
    public void pendingUserChecksInUntilApproved() {
        RegisterActivity register = openPending();
        Host.waitFor("approval screen", () -> register.findViewById(R.id.check_in_tv) != null);
        // The approval screen checks once by itself; while the account is pending, the toast says
        // it is still under verification.
        Host.waitFor("first check", () -> "Your account is still under verification".equals(ShadowToast.getTextOfLatestToast()));
        register.findViewById(R.id.check_in_tv).performClick();
        Host.waitFor("told to wait", () -> ShadowToast.getTextOfLatestToast().startsWith("Your account is under verification."));
        assertTrue(!register.isFinishing());

        // Once approved on the server, the next manual check opens MainActivity.
        BackendServer.setAccountState("1", "1", null);
        register.findViewById(R.id.check_in_tv).performClick();
        assertNotNull(awaitStart(register, MainActivity.class));
    }
}
