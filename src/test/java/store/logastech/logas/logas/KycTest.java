/*
 * Drives the KYC screen against BackendServer with accounts left pending. Each test first gets a
 * pending RegisterActivity from SignUpTest.openPending, commits UserVerificationFragment into
 * fragment_activity, and waits for the status text a network reply fills in. The first test
 * submits a GST number, then attaches two photos through the gallery and camera result paths, and
 * finally approves the account and lets the periodic check open home. The second test removes the
 * fragment and shows that no further status request is logged.
 */
package store.logastech.logas.logas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.core.AppConfig;
import app.ui.register.UserVerificationFragment;
import backend.BackendServer;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.RegisterActivity;

/**
 * KYC upload (GST number or two shop photos) while the account waits for approval. Nothing
 * in the app shows UserVerificationFragment; the test puts it where RegisterActivity looks for it.
 */
@RunWith(RobolectricTestRunner.class)
public class KycTest {
    @Before
    public void setUp() throws Exception {
        // Set before Host.start so accounts stay unapproved until the test calls
        // BackendServer.setAccountState itself.
        System.setProperty("backend.autoApprove", "false");
        Host.start();
    }

    @After
    public void tearDown() {
        // System properties are process-wide, so clearing the flag keeps it from reaching later
        // tests in the same JVM.
        System.clearProperty("backend.autoApprove");
    }

    @Test
    public void kycUploadByGstNumberOrTwoShopPhotos() throws Exception {
        RegisterActivity register = SignUpTest.openPending();
        UserVerificationFragment kyc = new UserVerificationFragment();
        register.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_activity, kyc, UserVerificationFragment.class.getSimpleName()).commitNow();
        // The status text arrives with a network reply, so waitFor runs the main looper until it
        // is shown.
        Host.waitFor("status", () -> Host.text(register.getWindow().getDecorView()).contains("Our team will call you on 9000000001"));

        kyc.gstInput.setText("33ABCDE1234");
        // The short number is rejected without any network call: its toast is read right after the
        // click, while the valid number is confirmed only after the server replies, hence the
        // waitFor.
        kyc.gstButton.performClick();
        assertEquals("Gst Number is not valid", ShadowToast.getTextOfLatestToast());
        kyc.gstInput.setText("33ABCDE1234F1Z5");
        kyc.gstButton.performClick();
        Host.waitFor("gst taken", () -> "Documents received. Thank you!".equals(ShadowToast.getTextOfLatestToast()));

        // No photo is attached yet, so the submit only shows the toast.
        kyc.quickButton.performClick();
        assertEquals("Please attach all the 2 images to submit ...", ShadowToast.getTextOfLatestToast());
        // Granting the fragment's permissions up front lets the chooser dialog go straight to the
        // gallery or camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(kyc.permissions);
        // One storage root as on a device (Robolectric puts the public Pictures folder elsewhere).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Photo 1 from the gallery: the picker returns the chosen image's uri.
        File picked = shopPhoto("gallery.png");
        register.findViewById(R.id.appr_img_cont_1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(register).getNextStartedActivityForResult();
        // The fragment tells its results apart by request code: 100 for the gallery, 101 for the
        // camera below.
        assertEquals(100, gallery.requestCode);
        shadowOf(register).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Photo 2 from a camera app, which writes the file it was handed.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // Registers an activity for ACTION_IMAGE_CAPTURE so the capture intent resolves, as it
        // would with a camera app installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        register.findViewById(R.id.appr_img_cont_2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(register).getNextStartedActivityForResult();
        assertEquals(101, capture.requestCode);
        assertNotNull(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // AppConfig.mode holds the path handed to the camera, so the photo is written there before
        // the result arrives with no data, as a camera app would.
        shopPhoto(new File(AppConfig.mode));
        shadowOf(register).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertNotNull(kyc.selectedImages[0]);
        assertNotNull(kyc.selectedImages[1]);

        kyc.quickButton.performClick();
        Host.waitFor("photos taken", () -> Host.shown(kyc.quickResponseLayout));
        assertTrue(Host.text(kyc.quickResponseLayout).contains("share your GST number or photos"));

        // The screen checks again every 15 seconds; once approved it opens home.
        BackendServer.setAccountState("1", "1", null);
        // Advancing the looper clock 16 seconds passes one 15-second check, which now finds the
        // account approved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertNotNull(SignUpTest.awaitStart(register, MainActivity.class));
    }

    @Test
    public void leavingTheScreenStopsTheStatusChecks() {
        RegisterActivity register = SignUpTest.openPending();
        UserVerificationFragment kyc = new UserVerificationFragment();
        register.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_activity, kyc, UserVerificationFragment.class.getSimpleName()).commitNow();
        Host.waitFor("status", () -> Host.text(register.getWindow().getDecorView()).contains("Our team will call you on 9000000001"));
        register.getSupportFragmentManager().beginTransaction().remove(kyc).commitNow();

        // Snapshot of the request log taken after removal; an unchanged log after 16 seconds means
        // the check was cancelled with the fragment.
        String requests = NetworkTest.logs("CustomJsonObjectRequest");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals(requests, NetworkTest.logs("CustomJsonObjectRequest")); // no status check is sent
    }

    static File shopPhoto(String name) throws Exception {
        return shopPhoto(new File(RuntimeEnvironment.getApplication().getCacheDir(), name));
    }

    /**
     * Writes an 800 by 600 bitmap as PNG (the quality argument has no effect on PNG) and returns
     * the same file for use as a picked or captured photo.
     */
    static File shopPhoto(File file) throws Exception {
        Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
