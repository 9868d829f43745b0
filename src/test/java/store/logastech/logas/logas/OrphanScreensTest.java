/*
 * Starts screens directly with Robolectric.buildActivity or places fragments inside PlainHost,
 * then checks what each one shows or does. The scan test runs a zxing scan through
 * BarcodeScanActivity, returns the result to MainActivity and scratches the card it shows. The
 * zoom test feeds a two-finger pinch and reads the resulting scale. The others check loaded lists,
 * a started activity or bound views.
 */
package store.logastech.logas.logas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.checkout.payment.RazorpayFragment;
import app.content.DeliveryChargesFragment;
import store.logastech.logas.logas.Scanner.BarcodeScanActivity;
import store.logastech.logas.logas.activity.Brand;
import store.logastech.logas.logas.activity.CartActivity;
import store.logastech.logas.logas.activity.CommonWebViewActivity;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.SessionTimeout;
import store.logastech.logas.logas.activity.TicketActivity;
import store.logastech.logas.logas.activity.ZoomImageViewActivity;
import store.logastech.logas.logas.customviews.scratch.ScratchImageView;

/** Screens nothing in the app starts, launched by intent or hosted in a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class OrphanScreensTest {
    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    /** A plain activity with the app's common toolbar and a fragment slot. */
    public static class PlainHost extends AppCompatActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate, because AppCompat views need an AppCompat
            // theme when they are inflated.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.common_fragment_activity);
        }
    }

    static PlainHost host(Fragment fragment) {
        PlainHost host = Robolectric.buildActivity(PlainHost.class).setup().get();
        // commitNow adds the fragment synchronously, so its views exist once host returns.
        host.getSupportFragmentManager().beginTransaction().add(R.id.fragment_activity, fragment).commitNow();
        return host;
    }

    static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both the current uptime, with no meta state.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    /**
     * Native graphics mode draws real pixels, so the scratch bitmap's alpha can be read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanResultShowsAScratchCard() {
        // A scan as the zxing integrator starts one; the camera's decode is handed back as the scanner would.
        MainActivity main = ProfileTest.home();
        // The integrator starts the given capture activity for result, and that start is read back
        // below.
        new IntentIntegrator(main).setCaptureActivity(BarcodeScanActivity.class).initiateScan();
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        // Building the scanner from the same intent checks that it creates its CaptureManager.
        BarcodeScanActivity scanner = Robolectric.buildActivity(BarcodeScanActivity.class, scan).setup().get();
        assertNotNull(scanner.captureManager);
        // The result intent is built the way the scanner would hand back a decoded "CARD-42" QR
        // code.
        Intent scanned = CaptureManager.resultIntent(new BarcodeResult(new Result("CARD-42", null, null, BarcodeFormat.QR_CODE), null), null);
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, scanned);
        assertEquals("Scanned: CARD-42", ShadowToast.getTextOfLatestToast());
        Dialog card = ShadowDialog.getLatestDialog();
        ScratchImageView scratch = findScratch(card.getWindow().getDecorView());
        // Measuring and laying out at 400 by 200 gives the view its size, and (200, 100) is its
        // centre.
        scratch.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        scratch.layout(0, 0, 400, 200);
        // Before any touch, the centre pixel is fully opaque.
        assertEquals(255, android.graphics.Color.alpha(scratch.scratchBitmap.getPixel(200, 100)));
        // A drag along y = 100 from x = 10 to x = 390 crosses the centre, which then reads alpha
        // 0.
        scratch.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 100));
        scratch.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 390, 100));
        scratch.onTouchEvent(touch(MotionEvent.ACTION_UP, 390, 100));
        assertEquals(0, android.graphics.Color.alpha(scratch.scratchBitmap.getPixel(200, 100)));

        // A cancelled scan with no data arrives under the integrator's request code.
        main.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_CANCELED, null);
        assertEquals("Cancelled", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Depth-first search of the dialog's views, returning the first ScratchImageView found or null
     * if there is none.
     */
    static ScratchImageView findScratch(View view) {
        if (view instanceof ScratchImageView) return (ScratchImageView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ScratchImageView found = findScratch(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void ticketChatShowsItsRows() {
        TicketActivity ticket = Robolectric.buildActivity(TicketActivity.class).setup().get();
        RecyclerView messages = ticket.findViewById(R.id.messages_view);
        // The ticket screen shows two message rows.
        assertEquals(2, messages.getAdapter().getItemCount());
    }

    @Test
    public void sessionTimeoutGoesBackToTheCart() {
        SessionTimeout timeout = Robolectric.buildActivity(SessionTimeout.class).setup().get();
        timeout.findViewById(R.id.time_out).performClick();
        // The tap starts CartActivity and finishes the timeout screen.
        assertEquals(CartActivity.class.getName(), shadowOf(timeout).getNextStartedActivity().getComponent().getClassName());
        assertTrue(timeout.isFinishing());
    }

    @Test
    public void zoomImageScalesWithAPinch() {
        Intent open = new Intent().putExtra("image_url", Host.backend + "image/product 101.png").putExtra("image_name", "Sugar 1 kg");
        ZoomImageViewActivity zoom = Robolectric.buildActivity(ZoomImageViewActivity.class, open).setup().get();
        assertEquals("Sugar 1 kg", ProfileTest.text(zoom, R.id.toolbar_tv));
        long t = SystemClock.uptimeMillis();
        // Two pointers with ids 0 and 1, the second with its id set explicitly.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        // Each pair gives the x of the two pointers for one event: the span is 0 on the two down
        // events, then widens to 200 and then 400 on the moves.
        float[][] spans = {{200, 200}, {200, 200}, {100, 300}, {0, 400}};
        // The second event is a pointer-down for pointer index 1, which is shifted into the
        // action's index bits.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
        for (int i = 0; i < actions.length; i++) {
            // The first event carries one pointer and the others carry two.
            int count = i == 0 ? 1 : 2;
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            at[0].x = spans[i][0];
            at[1].x = spans[i][1];
            // Both pointers stay at y = 300, so only the horizontal span changes.
            at[0].y = at[1].y = 300;
            // Events are 20 ms apart and all share the same down time.
            zoom.onTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], count, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        // The widening pinch must raise the activity's scale above 1.5, and the image view's
        // scaleX must match it.
        assertTrue("scale " + zoom.scale, zoom.scale > 1.5f);
        assertEquals(zoom.scale, zoom.imageView.getScaleX(), 0.001f);
    }

    @Test
    public void brandScreenLoadsTheBrandFeedFromTheAppsServer() {
        Brand brand = Robolectric.buildActivity(Brand.class).setup().get();
        // The brand feed is requested from the same backend as the rest of the app.
        assertTrue(brand.brandUrl.startsWith(Host.backend));
        Host.waitFor("brands", () -> !brand.brands.isEmpty());
        assertNotNull(brand.homeFeed);
    }

    @Test
    public void deliveryChargesPageShowsSlabsAndOpensThePolicy() {
        DeliveryChargesFragment charges = new DeliveryChargesFragment();
        PlainHost host = host(charges);
        assertEquals("Processing Charges", ProfileTest.text(host, R.id.toolbar_tv));
        // Waits for the slab list to get its adapter before counting its rows.
        Host.waitFor("slabs", () -> charges.recyclerView.getAdapter() != null);
        assertTrue(charges.recyclerView.getAdapter().getItemCount() > 0);
        assertEquals("Delivery policy", ProfileTest.text(host, R.id.title_tv));
        host.findViewById(R.id.delivery_charge_url_tv).performClick();
        // The policy link starts CommonWebViewActivity with a web_url pointing to the delivery
        // page.
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("web_url").contains("page/delivery"));
    }

    @Test
    public void razorpayPageInflates() {
        RazorpayFragment razorpay = new RazorpayFragment();
        host(razorpay);
        // Inflating the fragment binds payButton.
        assertNotNull(razorpay.payButton);
    }
}
