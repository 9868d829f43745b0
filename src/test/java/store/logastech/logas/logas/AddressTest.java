/*
 * Robolectric tests of the delivery address at checkout: adding one through the form, selecting,
 * deleting, and editing one by dragging the map pin. Each test opens the cart through
 * CartTest.openCart and taps "change address", which shows SelectAddressFragment. The static
 * helpers find that list or AddressFormFragment by fragment tag. They also wait until the shown
 * rows match the saved addresses, and fill the form. Geocoder is replaced class-wide by
 * MapGeocoder, and the map pin test builds a GoogleMap around a java.lang.reflect.Proxy, keeping
 * the camera listeners that MapsActivity registers so it can fire them itself.
 */
package store.logastech.logas.logas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.dialog.LocationService;
import app.ui.profile.AddressFormFragment;
import app.ui.profile.SelectAddressFragment;
import store.logastech.logas.logas.activity.CartActivity;
import store.logastech.logas.logas.activity.MapsActivity;

/** Pick, delete, add or edit the delivery address at checkout; its map pin and form. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AddressTest.MapGeocoder.class)
public class AddressTest {
    @Before
    public void setUp() throws Exception {
        // Host.start runs before each test; the GPS provider is then switched on in the shadow
        // LocationManager, so any location code that checks the provider finds GPS enabled.
        Host.start();
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    static SelectAddressFragment list(CartActivity a) {
        // Returns null while the address list has not been added under this tag, so callers check
        // for null before touching it.
        return (SelectAddressFragment) a.getSupportFragmentManager().findFragmentByTag("SelectAddressFragment");
    }

    static AddressFormFragment form(CartActivity a) {
        return (AddressFormFragment) a.getSupportFragmentManager().findFragmentByTag("AddressFormFragment");
    }

    /** Waits until the address list shows the given number of saved addresses. */
    static void waitForList(CartActivity activity, int saved) {
        // The list counts as settled only when the fragment is resumed, its userInfo holds exactly
        // the expected number of addresses, and the adapter's item count equals its addresses
        // list, so rows read afterwards reflect the loaded data rather than an earlier state.
        Host.waitFor(saved + " addresses", () -> list(activity) != null && list(activity).isResumed() && list(activity).userInfo != null
                && list(activity).userInfo.address.size() == saved && list(activity).recyclerView.getAdapter() != null
                && list(activity).addresses.size() == list(activity).recyclerView.getAdapter().getItemCount());
        Host.waitFor("idle", () -> true);
    }

    static View row(CartActivity activity, int position) {
        // Row positions are child indexes after CartTest.row forces a layout pass, so they match
        // adapter positions only while the list is not scrolled.
        return CartTest.row(list(activity).recyclerView, position);
    }

    static AddressFormFragment waitForForm(CartActivity activity) {
        // Waiting for the view as well as the fragment means findViewById on the activity can
        // already reach the form's fields.
        Host.waitFor("address form", () -> form(activity) != null && form(activity).getView() != null);
        return form(activity);
    }

    /**
     * The id must name an EditText in the activity's current layout, or the cast fails.
     */
    static void type(CartActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types the pincode, waits for its areas and picks one from the area list. */
    static void pickArea(CartActivity activity, String pincode, int area) {
        // The form must already be shown; form(activity) is read once and reused inside the wait
        // condition.
        AddressFormFragment form = form(activity);
        type(activity, R.id.pin_code_et, pincode);
        // The wait ends only once the fetch flag is down and at least one area arrived, so an area
        // list left empty by a failed fetch keeps it waiting.
        Host.waitFor("areas", () -> form.areaList != null && !form.areaList.isEmpty() && !form.fetchingAreas);
        activity.findViewById(R.id.area_parent_ly).performClick();
        // Clicking the area row creates form.areaDialog, so the dialog can only be read after the
        // click; area is an index into its list.
        ListView areas = form.areaDialog.findViewById(R.id.common_list_lv);
        shadowOf(areas).performItemClick(area);
    }

    @Test
    public void addSelectAndDeleteAddressAtCheckout() throws Exception {
        // Product 103 at quantity 6 is enough to reach a cart with an address; the address list
        // then starts with one saved entry.
        CartActivity activity = CartTest.openCart("103", "6");
        activity.findViewById(R.id.buttonEditChangeAddress).performClick();
        waitForList(activity, 1);
        // the selected address shows its edit/remove actions
        assertTrue(Host.shown(row(activity, 0).findViewById(R.id.edit_ly)));

        // With one saved address, row 1 is the entry after it, and tapping it opens an empty form
        // instead of editing.
        row(activity, 1).findViewById(R.id.address_ly).performClick();
        waitForForm(activity);
        type(activity, R.id.street_et, "5 Beach Road");
        // areas that could not be fetched are asked for again when the pincode is typed again
        NetworkTest.pointAppAtNothing();
        // While the app points nowhere, typing a pincode starts an area fetch that fails; the wait
        // below only needs the fetch flag to drop again.
        type(activity, R.id.pin_code_et, "600001");
        Host.waitFor("area fetch failed", () -> !form(activity).fetchingAreas);
        NetworkTest.pointAppAt(Host.backend);
        // The pincode is cleared before pickArea types the same pincode again with the backend
        // reachable, which must start a fresh fetch that now succeeds.
        type(activity, R.id.pin_code_et, "");
        pickArea(activity, "600001", 1);
        type(activity, R.id.city_et, "Chennai");
        type(activity, R.id.state_et, "Tamil Nadu");
        activity.findViewById(R.id.proceed_ly).performClick();
        waitForList(activity, 2);
        // The row joins street and area with a space, then city, sub-admin area and state with
        // commas, ending in a full stop, so Chennai appears twice.
        assertEquals("5 Beach Road George Town, Chennai, Chennai, Tamil Nadu.", CartTest.text(row(activity, 1), R.id.user_address_tv));

        row(activity, 1).findViewById(R.id.parent_ly).performClick();
        // Selecting an address is seen through the saved status, which becomes "2" on the second
        // address once the server reply is loaded.
        Host.waitFor("new address selected", () -> "2".equals(list(activity).userInfo.address.get(1).status));
        waitForList(activity, 2);
        // After the selection the new address sits at row 0 with the old one after it, so removing
        // row 0 must leave the new address as the only one (checked by the checkout text below).
        row(activity, 0).findViewById(R.id.remove_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv).performClick();
        waitForList(activity, 1);

        activity.findViewById(R.id.checkout_tv).performClick();
        Host.waitFor("cart with the new address", () -> CartTest.cart(activity) != null && CartTest.cart(activity).getView() != null
                && CartTest.text(activity, R.id.textViewUserAddress).startsWith("5 Beach Road, George Town"));
    }

    @Test
    public void withoutAddressCheckoutAsksForOneAndTheFormRefusesEmptyFields() {
        CartActivity activity = CartTest.openCart("103", "6");
        activity.findViewById(R.id.buttonEditChangeAddress).performClick();
        waitForList(activity, 1);
        row(activity, 0).findViewById(R.id.remove_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv).performClick();
        waitForList(activity, 0);
        activity.onBackPressed();
        // retrievedaddress of 0 is how the cart records that the user has no saved address.
        Host.waitFor("cart without address", () -> CartTest.cart(activity) != null && CartTest.cart(activity).addressModel != null
                && CartTest.cart(activity).addressModel.retrievedaddress == 0);
        assertTrue(Host.shown(activity.findViewById(R.id.buttonAddNewAddress)));

        activity.findViewById(R.id.buttonCheckout).performClick();
        // Checkout without an address stops at a dialog instead of opening checkout, and its
        // confirm button leads to the form.
        assertEquals("Please add your delivery address to checkout.", CartTest.text(ShadowDialog.getLatestDialog(), R.id.title_content_tv));
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv).performClick();
        waitForForm(activity);
        activity.findViewById(R.id.proceed_ly).performClick();
        // Street is the first field checked: with every field empty the toast names street alone.
        assertEquals("Street is not valid", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.street_et, "12 Main Road");
        // Area index 0 for this pincode is the one the cart later shows as Parrys, while index 1
        // in the first test gives George Town.
        pickArea(activity, "600001", 0);
        type(activity, R.id.city_et, "Chennai");
        type(activity, R.id.state_et, "Tamil Nadu");
        activity.findViewById(R.id.proceed_ly).performClick();
        Host.waitFor("cart with an address", () -> CartTest.cart(activity) != null && CartTest.cart(activity).getView() != null
                && CartTest.text(activity, R.id.textViewUserAddress).startsWith("12 Main Road, Parrys"));
    }

    /** Calls a listener the app registered on the map (the map's own wrapper of it). */
    static void fire(Object listener, String event) throws Exception {
        // getMethod finds only public methods with no parameters; event must be the exact callback
        // name such as onCameraIdle.
        Method m = listener.getClass().getMethod(event);
        // The listener object is the map's own wrapper, whose class may not be public; without
        // setAccessible the invoke can fail with IllegalAccessException even though the method is
        // public.
        m.setAccessible(true);
        // Exceptions thrown by the listener arrive wrapped in InvocationTargetException and fail
        // the test through the throws clause.
        m.invoke(listener);
    }

    /** The geocoding service the map's idle listener asks (Robolectric has none): one address for any point. */
    @Implements(Geocoder.class)
    public static class MapGeocoder {
        /**
         * Static, so it carries over between tests; editAddressWithTheMapPin reads it only after
         * its own lookup has run.
         */
        static boolean askedOnMainThread;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Records the thread of the latest lookup only, overwritten on every call.
            askedOnMainThread = Looper.myLooper() == Looper.getMainLooper();
            // maxResults is ignored: the single address echoes the asked coordinates and fixed
            // Chennai fields, with an address line that begins "7 Beach Road" before its first
            // comma.
            Address a = new Address(Locale.ENGLISH);
            a.setLatitude(latitude);
            a.setLongitude(longitude);
            a.setThoroughfare("Beach Road");
            a.setSubLocality("George Town");
            a.setLocality("Chennai");
            a.setSubAdminArea("Chennai");
            a.setAdminArea("Tamil Nadu");
            a.setPostalCode("600001");
            a.setCountryName("India");
            a.setAddressLine(0, "7 Beach Road, George Town, Chennai, Tamil Nadu 600001, India");
            return Collections.singletonList(a);
        }
    }

    /**
     * Play services cannot draw a map here, so the test plays the map: it hands MapsActivity a map
     * (onMapReady), keeps the camera listeners the app registers on it, moves the camera target and
     * fires camera-move and camera-idle as the map would after a drag.
     */
    @Test
    public void editAddressWithTheMapPin() throws Exception {
        // The saved address is edited through row 0's edit action, so the form starts in update
        // mode.
        CartActivity activity = CartTest.openCart("103", "6");
        activity.findViewById(R.id.buttonEditChangeAddress).performClick();
        waitForList(activity, 1);
        row(activity, 0).findViewById(R.id.edit_tv).performClick();
        waitForForm(activity);
        assertEquals("Update Address", CartTest.text(activity, R.id.continue_tv));
        activity.findViewById(R.id.select_map_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv).performClick();   // "Opening Map !!!" -> Continue
        // The cart is paused by hand because Robolectric does not pause it when another activity
        // is started.
        CartTest.controller.pause();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), next.getComponent().getClassName());
        // MapsActivity is built from the exact intent the cart started, so the extras the app put
        // in it reach the map screen.
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, next).setup().get();

        Map<String, Object> listeners = new HashMap<>();
        LatLng target = new LatLng(13.0901, 80.2902);
        // One proxy implements both the map and the UI settings delegate interfaces, so
        // getUiSettings can return the proxy itself.
        IGoogleMapDelegate delegate = (IGoogleMapDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IGoogleMapDelegate.class, IUiSettingsDelegate.class}, (proxy, method, args) -> {
                    // Every setOnCamera... call stores its listener under the method name; a later
                    // registration of the same kind replaces the earlier one.
                    if (method.getName().startsWith("setOnCamera")) listeners.put(method.getName(), args[0]);
                    // Each camera read returns the fixed target at zoom 17, the point the pin
                    // lands on after the simulated drag.
                    if (method.getName().equals("getCameraPosition")) return new CameraPosition(target, 17, 0, 0);
                    if (method.getName().equals("getUiSettings")) return proxy;
                    // A proxy that returns null for a primitive return type throws
                    // NullPointerException, so boolean methods answer false; every other call
                    // returns null, which only works for object or void returns.
                    return method.getReturnType() == boolean.class ? (Object) false : null;
                });
        maps.onMapReady(new GoogleMap(delegate));
        Object move = listeners.get("setOnCameraMoveListener"), idle = listeners.get("setOnCameraIdleListener");
        // Move is fired before idle, the order a real drag produces; the pin is read only from the
        // idle callback.
        fire(move, "onCameraMove");
        fire(idle, "onCameraIdle");
        // The street label shows the sub-locality from MapGeocoder, George Town, not the
        // thoroughfare.
        Host.waitFor("pin address", () -> CartTest.text(maps, R.id.aleart_street_tv).equals("George Town"));
        assertFalse(MapGeocoder.askedOnMainThread);   // the geocoder may wait on the network
        // The lookup goes through LocationService started with the pin as a Location extra; the
        // coordinates must equal the camera target within 1e-9.
        Location pin = shadowOf(maps).getNextStartedService().getParcelableExtra(LocationService.LOCATION_DATA_EXTRA);
        assertEquals(13.0901, pin.getLatitude(), 1e-9);
        assertEquals(80.2902, pin.getLongitude(), 1e-9);
        // The second label joins locality, admin area and postal code with commas.
        assertEquals("Chennai, Tamil Nadu, 600001", CartTest.text(maps, R.id.aleart_address_tv));

        maps.findViewById(R.id.continue_tv).performClick();
        // Continue finishes the map screen; the cart is resumed by hand to stand for returning to
        // it.
        assertTrue(maps.isFinishing());
        CartTest.controller.resume();
        // The street field takes the geocoded address line up to its first comma, "7 Beach Road",
        // not the thoroughfare "Beach Road".
        assertEquals("7 Beach Road", CartTest.text(activity, R.id.street_et));
        // The area spinner is matched to the geocoded sub-locality once the pincode's areas have
        // loaded, hence the wait.
        Host.waitFor("area matched", () -> CartTest.text(activity, R.id.area_tv).equals("George Town"));
        activity.findViewById(R.id.proceed_ly).performClick();
        Host.waitFor("address updated", () -> list(activity) != null && list(activity).isResumed()
                && "7 Beach Road".equals(list(activity).userInfo.address.get(0).shop_no_street_name));
        waitForList(activity, 1);
        assertEquals("7 Beach Road George Town, Chennai, Chennai, Tamil Nadu.", CartTest.text(row(activity, 0), R.id.user_address_tv));
        // The saved latitude is the pin's latitude stored as text.
        assertEquals("13.0901", list(activity).userInfo.address.get(0).lat);
    }
}
