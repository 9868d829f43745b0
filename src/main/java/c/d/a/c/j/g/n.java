/*
 * Handles the remote camera-idle notification by turning the map's current centre into a readable
 * address for MapsActivity. On transaction code 1 it takes the callback held by the subclass and
 * clears the map. It then reverse-geocodes the activity's latLng, stores the address parts on the
 * activity, fills its street and address text views and starts LocationService. The latLng it
 * reads is written by the camera-move handler in p. Any exception inside the work is printed and
 * swallowed, and the reply still reports no exception.
 */
package c.d.a.c.j.g;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.dialog.LocationService;
import c.d.a.c.j.GoogleMap;
import store.logastech.logas.logas.activity.MapsActivity;

public abstract class n extends c.d.a.c.h.k.b_2 implements IOnCameraIdleListener {
    public n() {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
    }

    @Override
    public final boolean j(int code, Parcel data, Parcel reply, int flags) {
        // Any other code returns false, leaving the transaction unhandled here.
        if (code != 1) {
            return false;
        }
        // The camera stopped: reverse-geocode its target and show the address
        MapsActivity.CameraIdleCallback mapActivityDelegate = (MapsActivity.CameraIdleCallback) ((c.d.a.c.j.n) this).c;
        Objects.requireNonNull(mapActivityDelegate);

        List<Address> list;
        try {
            GoogleMap googleMap = mapActivityDelegate.activity.googleMap;
            if (googleMap != null) {
                try {
                    // A RemoteException from clearing is rethrown unchecked and then caught by the
                    // outer catch, so geocoding is skipped for that event.
                    googleMap.a.clear();
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
            }
            Geocoder geocoder = new Geocoder(mapActivityDelegate.activity.getApplicationContext(), Locale.getDefault());
            LatLng latLng = mapActivityDelegate.activity.latLng;
            // At most one result is requested; an empty list makes get(0) throw, which the outer
            // catch absorbs, leaving the activity's address fields from the previous event
            // unchanged.
            list = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            Address address = list.get(0);
            Location location = new Location("");
            MapsActivity mapsActivity = mapActivityDelegate.activity;
            mapsActivity.savedLat = String.valueOf(mapsActivity.latLng.latitude);
            mapsActivity.savedLng = String.valueOf(mapsActivity.latLng.longitude);
            address.getSubThoroughfare();
            Objects.requireNonNull(mapsActivity);
            mapsActivity.savedTitle = address.getThoroughfare();
            mapsActivity.addressLine1 = address.getSubLocality();
            mapsActivity.addressLine2 = address.getLocality();
            mapsActivity.city = address.getSubAdminArea();
            mapsActivity.state = address.getAdminArea();
            mapsActivity.postalCode = address.getPostalCode();
            mapsActivity.country = address.getCountryName();
            // Strip the parts shown separately, leaving the street part of the address line
            String addressLine = address.getAddressLine(0);
            // Example: "12 Main St, Midtown, Springfield, IL 62701, USA" with sub-locality
            // Midtown, locality Springfield, state IL, postal code 62701 and country USA loses
            // "Midtown, ", "Springfield, ", "IL", "62701, " and "USA", leaving "12 Main St,  ",
            // which trims to "12 Main St,".
            String replace = addressLine.replace(mapsActivity.addressLine1 + ", ", "").replace(mapsActivity.addressLine2 + ", ", "").replace(mapsActivity.state, "").replace(mapsActivity.postalCode + ", ", "").replace(mapsActivity.country, "").trim();
            // Drops a trailing comma, so the example becomes "12 Main St"; a string emptied by the
            // removals makes substring throw, which the catch below absorbs.
            if (!replace.substring(replace.length() - 1).equals(",")) {
                mapsActivity.savedTitle = replace;
            } else {
                mapsActivity.savedTitle = replace.substring(0, replace.length() - 1);
            }
            Log.e("Final String building= ", mapsActivity.savedTitle);
            ArrayList arrayList = new ArrayList();
            if (mapsActivity.addressLine2 != null && !mapsActivity.addressLine2.isEmpty()) {
                arrayList.add(mapsActivity.addressLine2);
            }
            // City is skipped when it equals the locality, so the same name is not shown twice.
            if (mapsActivity.city != null && !mapsActivity.city.isEmpty() && !mapsActivity.city.equals(mapsActivity.addressLine2)) {
                arrayList.add(mapsActivity.city);
            }
            if (mapsActivity.state != null && !mapsActivity.state.isEmpty()) {
                arrayList.add(mapsActivity.state);
            }
            if (mapsActivity.postalCode != null && !mapsActivity.postalCode.isEmpty()) {
                arrayList.add(mapsActivity.postalCode);
            }
            mapsActivity.streetTv.setText(mapsActivity.addressLine1);
            mapsActivity.addressTv.setText(TextUtils.join(", ", arrayList));
            Intent intent = new Intent(mapsActivity, LocationService.class);
            intent.putExtra("com.sample.demo.maplocation.RECEIVER", (Parcelable) null);
            intent.putExtra("com.sample.demo.maplocation.LOCATION_DATA_EXTRA", location);
            mapsActivity.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached after a caught exception, so such failures are not reported back to the
        // caller.
        reply.writeNoException();
        return true;
    }
}
