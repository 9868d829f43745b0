package store.logastech.logas.logas.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import c.d.a.c.h.j.f0;
import c.d.a.c.h.j.g0;
import c.d.a.c.h.j.q;
import c.d.a.c.j.m;
import c.d.a.c.j.n;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.internal.PlaceEntity;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import app.core.AppConfig;
import app.client.shared.core.helper.LocationService;
import app.ui.handlers.MapBackClickListener;
import app.ui.handlers.MapSubmitClickListener;
import app.prefs.AppCacheHelper;
import app.client.shared.core.util.AppUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Objects;

import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.apimodel.UserInfoModel;

/**
 * Map screen that centres on the device location, or on preset coordinates from AppConfig, and
 * passes each location it shows to LocationService.
 */
public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    public HashMap<String, String> extras = new HashMap<>();
    public TextView addressTv, streetTv, continueTv, cancelTv;
    public UserInfoModel.Address oldAddress;
    public GoogleMap googleMap;
    public GoogleApiClient apiClient;
    public LatLng latLng;
    public String addressLine1, addressLine2, city, state, postalCode, country;
    public String savedTitle, savedLat, savedLng;

    @Override
    public void onBackPressed() {
        h.a();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady stores the map later; until then googleMap stays null, which changeMap tests
        // for.
        mapFragment.getMapAsync(this);
        synchronized (this) {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
            builder.b(this);
            builder.c(this);
            builder.a(LocationServices.API);
            apiClient = builder.d();
        }
        try {
            String profileDetails = AppConfig.profileDetailsKey;
            // The field is parsed as address JSON only when it differs from the literal key name.
            // Any parse failure is caught and leaves oldAddress unchanged.
            if (d.c.y.a_2.j(AppConfig.addressDetailsKey) && !AppConfig.addressDetailsKey.equals("fv_user_address_details")) {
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
        addressTv = (TextView) findViewById(R.id.aleart_address_tv);
        streetTv = (TextView) findViewById(R.id.aleart_street_tv);
        continueTv = (TextView) findViewById(R.id.continue_tv);
        cancelTv = (TextView) findViewById(R.id.cancel_tv);
        continueTv.setOnClickListener(new MapSubmitClickListener(MapsActivity.this));
        cancelTv.setOnClickListener(new MapBackClickListener(MapsActivity.this));

    }

    /**
     * Moves the camera to the location at zoom 19 and tilt 70 degrees, then starts LocationService
     * with it. When the map is missing, only a toast is shown and the service is not started.
     */
    public final void changeMap(Location location) {
        Log.e("gMap", "changeMap: lat: " + location.getLatitude() + ", lng: " + location.getLongitude());
        // check if map is created successfully or not
        if (googleMap != null) {
            CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(location.getLatitude(), location.getLongitude())).zoom(19).tilt(70).build();
            UiSettings uiSettings = googleMap.getUiSettings();
            try {
                uiSettings.a.v0(false);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            CameraUpdate cameraUpdate = c.d.a.c.e.q.d_2.n(cameraPosition);
            try {
                c.d.a.b.c.b_2.j(cameraUpdate, "CameraUpdate must not be null.");
                googleMap.a.X(cameraUpdate.a);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }

            Intent mServiceIntent = new Intent(MapsActivity.this, LocationService.class);
            // The receiver extra is set to null explicitly; only the location extra carries data.
            mServiceIntent.putExtra("com.sample.demo.maplocation.RECEIVER", (Parcelable) null);
            mServiceIntent.putExtra("com.sample.demo.maplocation.LOCATION_DATA_EXTRA", location);
            startService(mServiceIntent);
        } else {
            Toast.makeText(getApplicationContext(), "Map Unavailable !!!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Makes the same call as onStart.
        apiClient.d();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Returns early when neither location permission is granted.
        if ((ContextCompat.checkSelfPermission(MapsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(MapsActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return;
        }

        // Reads the last known location from the fused location client.
        GoogleApiClient client = apiClient;
        c.d.a.b.c.b_2.a(client != null, "GoogleApiClient parameter is required.");
        q fusedLocation = client.h(LocationServices.d);
        c.d.a.b.c.b_2.m(fusedLocation != null,
                "GoogleApiClient is not configured to use the LocationServices.API Api. Pass thisinto GoogleApiClient.Builder#addApi() to use this feature.");
        Context context = client.i();
        Location lastLocation = null;
        String attributionTag;
        // Context.getAttributionTag exists only from API 30, so it is looked up reflectively and
        // any failure falls back to a null tag.
        if (Build.VERSION.SDK_INT >= 30 && context != null) {
            try {
                attributionTag = (String) Context.class.getMethod("getAttributionTag").invoke(context);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                attributionTag = null;
            }
        } else {
            attributionTag = null;
        }
        // Failures here are swallowed. lastLocation then stays null and the branch below is taken
        // instead.
        try {
            lastLocation = fusedLocation.O(attributionTag);
        } catch (Exception e) {
        }

        if (lastLocation != null) {
            // AppConfig.searchQuery and couponCode are read as latitude and longitude. Both must
            // parse as numbers and round to more than zero, e.g. "0.4" rounds to 0 and is ignored,
            // as is any negative value. When accepted they replace the coordinates of the device
            // fix but keep its other fields.
            if (d.c.y.a_2.j(AppConfig.searchQuery) && d.c.y.a_2.j(AppConfig.couponCode) && Math.round(Double.valueOf(AppConfig.searchQuery)) > 0 && Math.round(Double.valueOf(AppConfig.couponCode)) > 0) {
                Log.e("gMap", "Constant LatLng: " + AppConfig.searchQuery + ", " + AppConfig.couponCode);
                lastLocation.setLatitude(Double.valueOf(AppConfig.searchQuery));
                lastLocation.setLongitude(Double.valueOf(AppConfig.couponCode));
            }
            changeMap(lastLocation);
        } else {
            try {
                // With no last fix, two requests are sent through the client. Failures are logged
                // and the map stays where it was.
                GoogleApiClient client1 = apiClient;
                client1.g(new g0(client1, this));
                LocationRequest request = new LocationRequest();
                request.d1(10000);
                request.c1(5000);
                request.e1(100);
                GoogleApiClient client2 = apiClient;
                c.d.a.b.c.b_2.j(Looper.myLooper(), "Calling thread must be a prepared Looper thread.");
                client2.g(new f0(client2, request, this));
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
            apiClient.d();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Skipped when the client is null or k() is false. RuntimeExceptions are logged, not
            // rethrown.
            if (apiClient != null && apiClient.k()) {
                apiClient.e();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 carries a picked place. The camera moves to it with the same zoom and
        // tilt as changeMap.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // Retrieve the information. containing the selected place.
                c.d.a.b.c.b_2.j(intent, "intent must not be null");
                c.d.a.b.c.b_2.j(this, "context must not be null");
                Place place = c.d.a.b.c.b_2.A(intent, "selected_place", PlaceEntity.CREATOR);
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
                try {
                    googleMap.a.g0(true);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                CameraUpdate cameraUpdate = c.d.a.c.e.q.d_2.n(cameraPosition);
                try {
                    c.d.a.b.c.b_2.j(cameraUpdate, "CameraUpdate must not be null.");
                    googleMap.a.X(cameraUpdate.a);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
            }
        } else if (resultCode == 2) {
            c.d.a.b.c.b_2.j(intent, "intent must not be null");
            c.d.a.b.c.b_2.j(this, "context must not be null");
            Status status = c.d.a.b.c.b_2.A(intent, "status", Status.CREATOR);
        }

    }

    @Override
    public void onLocationChanged(Location location) {
        // A null location or a failed call is caught and logged, so this callback never throws.
        try {
            Log.e("gMap", "lat: " + location.getLatitude() + ", lng: " + location.getLongitude());
            changeMap(location);
            GoogleApiClient client = apiClient;
            client.g(new g0(client, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Returns early when neither location permission is granted.
        if ((ContextCompat.checkSelfPermission(MapsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(MapsActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            // Returning here leaves googleMap null, so every later changeMap call only shows the
            // toast.
            return;
        }
        // Stored only after the permission check passes.
        this.googleMap = googleMap;
        try {
            googleMap.a.g0(false);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        UiSettings uiSettings = this.googleMap.getUiSettings();
        try {
            uiSettings.a.D(false);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        // Same preset-coordinate rule as in onConnected. When it holds, the camera is moved to
        // that point.
        if (d.c.y.a_2.j(AppConfig.searchQuery) && d.c.y.a_2.j(AppConfig.couponCode) && Math.round(Double.valueOf(AppConfig.searchQuery)) > 0 && Math.round(Double.valueOf(AppConfig.couponCode)) > 0) {
            LatLng latLng = new LatLng(Double.valueOf(AppConfig.searchQuery), Double.valueOf(AppConfig.couponCode));
            GoogleMap map = this.googleMap;
            c.d.a.b.c.b_2.j(latLng, "latLng must not be null");
            c.d.a.c.f.b_2 cameraWrapper;
            try {
                c.d.a.c.j.g.a_2 updateFactory = c.d.a.c.e.q.d_2.g;
                c.d.a.b.c.b_2.j(updateFactory, "CameraUpdateFactory is not initialized");
                cameraWrapper = updateFactory.O(latLng);
                Objects.requireNonNull(cameraWrapper, "null reference");
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            try {
                map.a.V(cameraWrapper);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
        GoogleMap.b_3 loadedCallback = new GoogleMap.b_3() {
            @Override
            public void b() {
            }
        };
        try {
            this.googleMap.a.s0(new m(loadedCallback));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        GoogleMap.a_2 idleListener = new GoogleMap.a_2() {
            @Override
            public void b() {
            }
        };
        try {
            this.googleMap.a.U(new n(idleListener));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
