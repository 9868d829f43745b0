/*
 * Location-picker screen that centres a Google map on the device's position, or on preset
 * coordinates from AppConfig, and reverse-geocodes the point under the camera into address fields.
 * onCreate asks for the map and builds a GoogleApiClient. onStart and onStop connect and
 * disconnect that client, and onConnected either moves the camera to the last known fix through
 * changeMap or requests updates, which onLocationChanged consumes. onMapReady keeps the map and
 * installs the two nested listeners: CameraMoveCallback writes each camera target into latLng, and
 * CameraIdleCallback geocodes that point on a worker thread, then fills the address fields and
 * text views and starts LocationService. onMapReady and onConnected do nothing unless fine or
 * coarse location permission is granted, so without permission the listeners are never installed.
 */
package store.logastech.logas.logas.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import app.core.AppConfig;
import app.dialog.LocationService;
import app.ui.handlers.MapBackClickListener;
import app.ui.handlers.MapSubmitClickListener;
import app.prefs.AppCacheHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.apimodel.UserInfoModel;

public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    public HashMap<String, String> extras = new HashMap<>();
    public TextView addressTv, streetTv, continueTv, cancelTv;
    /**
     * Previously saved address, parsed in onCreate from AppConfig.addressDetailsKey; stays null
     * when that value is empty, equals the literal key name, or fails to parse.
     */
    public UserInfoModel.Address oldAddress;
    public GoogleMap googleMap;
    public GoogleApiClient apiClient;
    /**
     * Latest camera target, written by CameraMoveCallback on every move and read by
     * CameraIdleCallback; null until the camera has moved once.
     */
    public LatLng latLng;
    /**
     * Filled from the first geocoder result in CameraIdleCallback; each may be null when the
     * geocoder has no value for that part.
     */
    public String addressLine1, addressLine2, city, state, postalCode, country;
    /**
     * savedTitle holds the street part left after stripping the other parts from the address line;
     * savedLat and savedLng hold latLng as decimal strings, set during the same geocode.
     */
    public String savedTitle, savedLat, savedLng;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady runs once the map is loaded, and that is where the camera listeners get
        // installed.
        mapFragment.getMapAsync(this);
        synchronized (this) {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
            builder.addConnectionCallbacks(this);
            builder.addOnConnectionFailedListener(this);
            builder.addApi(LocationServices.API);
            // The client is only built here; onStart connects it, and onConnected then starts the
            // location lookup.
            apiClient = builder.build();
        }
        try {
            String profileDetails = AppConfig.profileDetailsKey;
            // Parsed only when the value is non-empty and not the bare key string; any exception
            // from parsing or from the logging of a null result is caught, so the rest of onCreate
            // still runs.
            if (AppUtils.isNotEmpty(AppConfig.addressDetailsKey) && !AppConfig.addressDetailsKey.equals("fv_user_address_details")) {
                String oldAddressJson = AppConfig.addressDetailsKey;
                if (oldAddressJson != null) {
                    oldAddress = (UserInfoModel.Address) AppUtils.fromJson(oldAddressJson, UserInfoModel.Address.class);
                    Log.e("================", "===============================");
                    Log.e("MAP OLD DATA", oldAddress.lat + "======" + oldAddress.lng);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppCacheHelper.getCacheId(getApplicationContext());
        addressTv = findViewById(R.id.aleart_address_tv);
        streetTv = findViewById(R.id.aleart_street_tv);
        continueTv = findViewById(R.id.continue_tv);
        cancelTv = findViewById(R.id.cancel_tv);
        continueTv.setOnClickListener(new MapSubmitClickListener(MapsActivity.this));
        cancelTv.setOnClickListener(new MapBackClickListener(MapsActivity.this));

    }

    /**
     * Animates the camera to the fix at zoom 19 with a 70 degree tilt, hides the zoom buttons and
     * hands the location to LocationService; called with the first fix from onConnected or
     * onLocationChanged. When the map is not stored yet it only shows a toast, and the fix is not
     * retried.
     */
    public final void changeMap(Location location) {
        Log.e("gMap", "changeMap: lat: " + location.getLatitude() + ", lng: " + location.getLongitude());
        // check if map is created successfully or not
        if (googleMap != null) {
            CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(location.getLatitude(), location.getLongitude())).zoom(19).tilt(70).build();
            UiSettings uiSettings = googleMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
            googleMap.animateCamera(cameraUpdate);

            Intent mServiceIntent = new Intent(MapsActivity.this, LocationService.class);
            mServiceIntent.putExtra("com.sample.demo.maplocation.RECEIVER", (Parcelable) null);
            mServiceIntent.putExtra("com.sample.demo.maplocation.LOCATION_DATA_EXTRA", location);
            startService(mServiceIntent);
        } else {
            Toast.makeText(getApplicationContext(), "Map Unavailable !!!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects at once; onConnected then runs again and repeats the lookup.
        apiClient.connect();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Returns early when neither location permission is granted.
        if ((ContextCompat.checkSelfPermission(MapsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(MapsActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return;
        }

        // Reads the last known location from the fused location client.
        GoogleApiClient client = apiClient;
        Location lastLocation = null;
        try {
            lastLocation = LocationServices.FusedLocationApi.getLastLocation(client);
        } catch (Exception e) {
        }

        if (lastLocation != null) {
            // Preset coordinates replace the device fix only when both AppConfig strings are set
            // and each rounds to a positive number: "12.6" rounds to 13 and passes, while "0.4"
            // rounds to 0 and is ignored, as are negative values.
            if (AppUtils.isNotEmpty(AppConfig.searchQuery) && AppUtils.isNotEmpty(AppConfig.couponCode) && Math.round(Double.valueOf(AppConfig.searchQuery)) > 0 && Math.round(Double.valueOf(AppConfig.couponCode)) > 0) {
                Log.e("gMap", "Constant LatLng: " + AppConfig.searchQuery + ", " + AppConfig.couponCode);
                lastLocation.setLatitude(Double.valueOf(AppConfig.searchQuery));
                lastLocation.setLongitude(Double.valueOf(AppConfig.couponCode));
            }
            changeMap(lastLocation);
        } else {
            // With no cached fix, updates are requested every 10 s (fastest 5 s);
            // onLocationChanged uses the first one and unregisters.
            try {
                GoogleApiClient client1 = apiClient;
                // Removing first keeps the activity registered only once if onConnected runs again
                // after a suspension.
                LocationServices.FusedLocationApi.removeLocationUpdates(client1, this);
                LocationRequest request = new LocationRequest();
                request.setInterval(10000);
                request.setFastestInterval(5000);
                request.setPriority(100);
                GoogleApiClient client2 = apiClient;
                LocationServices.FusedLocationApi.requestLocationUpdates(client2, request, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Connecting leads to onConnected or onConnectionFailed; onStop disconnects, so each
            // visible period repeats the lookup.
            apiClient.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Skipped when the client is null or not connected. RuntimeExceptions are logged, not
            // rethrown.
            if (apiClient != null && apiClient.isConnected()) {
                apiClient.disconnect();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 carries a PlacePicker result, and the camera animates to the chosen place
        // with the same zoom and tilt as changeMap. Without location permission nothing moves;
        // with it, the my-location layer is turned on, unlike in onMapReady.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // Retrieve the information. containing the selected place.
                Place place = PlacePicker.getPlace(this, intent);
                LatLng lastCoordinates = place.getLatLng();
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(lastCoordinates)
                        .zoom(19)
                        .tilt(70)
                        .build();
                // Checks if permission is not granted
                if ((ContextCompat.checkSelfPermission(MapsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(MapsActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                    return;
                }
                googleMap.setMyLocationEnabled(true);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                googleMap.animateCamera(cameraUpdate);
            }
        } else if (resultCode == PlacePicker.RESULT_ERROR) {
            Status status = PlacePicker.getStatus(this, intent);
        }

    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            Log.e("gMap", "lat: " + location.getLatitude() + ", lng: " + location.getLongitude());
            // The first update moves the map, and then updates are removed so only one fix is
            // used; any exception, such as from an unconnected client, is logged.
            changeMap(location);
            GoogleApiClient client = apiClient;
            LocationServices.FusedLocationApi.removeLocationUpdates(client, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Returns early when neither location permission is granted.
        if ((ContextCompat.checkSelfPermission(MapsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(MapsActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return;
        }
        // Stored only after the permission check, so without permission googleMap stays null and
        // changeMap shows its toast instead.
        this.googleMap = googleMap;
        // The blue dot and its button stay off; the point under the camera, not the device dot, is
        // what gets geocoded.
        googleMap.setMyLocationEnabled(false);
        UiSettings uiSettings = this.googleMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        // Same preset-coordinate test as onConnected; here the camera jumps there without
        // animation.
        if (AppUtils.isNotEmpty(AppConfig.searchQuery) && AppUtils.isNotEmpty(AppConfig.couponCode) && Math.round(Double.valueOf(AppConfig.searchQuery)) > 0 && Math.round(Double.valueOf(AppConfig.couponCode)) > 0) {
            LatLng latLng = new LatLng(Double.valueOf(AppConfig.searchQuery), Double.valueOf(AppConfig.couponCode));
            GoogleMap map = this.googleMap;
            map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        }
        // Both listeners share this activity: moves record the target, and idle events geocode it.
        GoogleMap.OnCameraMoveListener loadedCallback = new CameraMoveCallback(this);
        this.googleMap.setOnCameraMoveListener(loadedCallback);
        GoogleMap.OnCameraIdleListener idleListener = new CameraIdleCallback(this);
        this.googleMap.setOnCameraIdleListener(idleListener);
    }

    /**
     * Camera move listener: keeps the activity's latLng on the camera target.
     */
    public static class CameraMoveCallback implements GoogleMap.OnCameraMoveListener {
        public final MapsActivity activity;

        public CameraMoveCallback(MapsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCameraMove() {
            // The camera moved: remember its current target
            GoogleMap googleMap = activity.googleMap;
            // Throws NullPointerException if the map is unset; the listeners are only installed
            // after googleMap is assigned.
            Objects.requireNonNull(googleMap);
            CameraPosition cameraPosition = googleMap.getCameraPosition();
            activity.latLng = cameraPosition.target;
        }
    }

    /**
     * Camera idle listener: reverse-geocodes the camera target into the address fields and shows
     * them.
     */
    public static class CameraIdleCallback implements GoogleMap.OnCameraIdleListener {
        public final MapsActivity activity;

        public CameraIdleCallback(MapsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCameraIdle() {
            // The camera stopped: reverse-geocode its target on a worker, as the geocoder may wait
            // on the network, and show the address on the main thread, one idle after another
            try {
                GoogleMap googleMap = activity.googleMap;
                if (googleMap != null) {
                    // Removes markers and other overlays from the map before each lookup.
                    googleMap.clear();
                }
                Geocoder geocoder = new Geocoder(activity.getApplicationContext(), Locale.getDefault());
                // Snapshot of the target at idle time; later moves change activity.latLng but not
                // this copy. If no move has been recorded it is null, and the resulting exception
                // inside the lookup's try ends the task.
                LatLng latLng = activity.latLng;
                // SERIAL_EXECUTOR runs queued lookups one at a time in submission order, so
                // results are applied in the order the camera settled.
                AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                    List<Address> list;
                    try {
                        // Asks for at most one address; an exception here ends the task without
                        // changing any field.
                        list = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    activity.runOnUiThread(() -> {
                        try {
                            // An empty result makes get(0) throw, and the catch leaves every field
                            // and view as it was.
                            Address address = list.get(0);
                            Location location = new Location("");
                            location.setLatitude(latLng.latitude);
                            location.setLongitude(latLng.longitude);
                            MapsActivity mapsActivity = activity;
                            // These read activity.latLng when the posted task runs, which can
                            // differ from the geocoded snapshot if the camera moved again in
                            // between.
                            mapsActivity.savedLat = String.valueOf(mapsActivity.latLng.latitude);
                            mapsActivity.savedLng = String.valueOf(mapsActivity.latLng.longitude);
                            address.getSubThoroughfare();
                            Objects.requireNonNull(mapsActivity);
                            // Provisional value, replaced by the stripped address line below.
                            mapsActivity.savedTitle = address.getThoroughfare();
                            mapsActivity.addressLine1 = address.getSubLocality();
                            mapsActivity.addressLine2 = address.getLocality();
                            mapsActivity.city = address.getSubAdminArea();
                            mapsActivity.state = address.getAdminArea();
                            mapsActivity.postalCode = address.getPostalCode();
                            mapsActivity.country = address.getCountryName();
                            // Strip the parts shown separately, leaving the street part of the address line
                            String addressLine = address.getAddressLine(0);
                            // Example: "5 High St, Sub, Town, State 12345, Land" with sub-locality
                            // Sub, locality Town, state State, postal code 12345 and country Land
                            // loses "Sub, ", "Town, ", "State", "12345, " and "Land", and trims to
                            // "5 High St,".
                            String replace = addressLine.replace(mapsActivity.addressLine1 + ", ", "").replace(mapsActivity.addressLine2 + ", ", "").replace(mapsActivity.state, "").replace(mapsActivity.postalCode + ", ", "").replace(mapsActivity.country, "").trim();
                            // Drops one trailing comma, so the example becomes "5 High St". An
                            // empty result makes substring throw and the catch skips the rest of
                            // the update; a null state or country does the same inside replace.
                            if (!replace.substring(replace.length() - 1).equals(",")) {
                                mapsActivity.savedTitle = replace;
                            } else {
                                mapsActivity.savedTitle = replace.substring(0, replace.length() - 1);
                            }
                            Log.e("Final String building= ", mapsActivity.savedTitle);
                            ArrayList arrayList = new ArrayList();
                            // The second line joins locality, sub-admin area (skipped when equal
                            // to locality), admin area and postal code, leaving out null or empty
                            // parts: Town, Town, State, 12345 gives "Town, State, 12345".
                            if (mapsActivity.addressLine2 != null && !mapsActivity.addressLine2.isEmpty()) {
                                arrayList.add(mapsActivity.addressLine2);
                            }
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
                            // Sends the geocoded point to LocationService with the same extras
                            // that changeMap uses.
                            Intent intent = new Intent(mapsActivity, LocationService.class);
                            intent.putExtra("com.sample.demo.maplocation.RECEIVER", (Parcelable) null);
                            intent.putExtra("com.sample.demo.maplocation.LOCATION_DATA_EXTRA", location);
                            mapsActivity.startService(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
