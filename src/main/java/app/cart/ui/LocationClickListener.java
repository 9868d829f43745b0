/*
 * Starts the address step from the cart. If location is already on, it navigates directly.
 * Otherwise it builds a Play services client and a location settings check, with the fragment as
 * connection listener and LocationSettingsCallback receiving the result.
 */
package app.cart.ui;

import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

import java.util.ArrayList;

import app.util.AppUtils;
import app.prefs.PreferenceHelper;
import store.logastech.logas.logas.activity.CartActivity;

public class LocationClickListener implements View.OnClickListener {
    public final CartFragment cartFragment;

    public LocationClickListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onClick(View v) {
        CartFragment cartFragment = this.cartFragment;
        // gpsEnabled is read only after checkGpsEnabled has been called on the same fragment.
        cartFragment.checkGpsEnabled();
        // With location on, it takes the same steps as ProceedAddressClickListener: it writes the
        // preference pair, sets the cart-flow marker and switches to fragment 6.
        if (cartFragment.gpsEnabled) {
            PreferenceHelper.putValue("0", "0");
            AppUtils.putFlowValue(this.cartFragment.getActivity(), "fv_address_flow_from_cart", "cart_flow");
            ((CartActivity) this.cartFragment.getActivity()).gotoFragment(6);
            return;
        }

        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(cartFragment.getActivity());
        LocationRequest request = LocationRequest.create();
        request.setPriority(100);
        // The intervals are in milliseconds: 30000 is 30 s between updates and 5000 is the 5 s
        // fastest rate.
        request.setInterval(30000L);
        request.setFastestInterval(5000L);
        builder.addApi(LocationServices.API);

        ArrayList<LocationRequest> requests = new ArrayList<>();
        requests.add(request);
        // The fragment must implement both client callback interfaces, because it receives the
        // connect and connection-failure events.
        builder.addConnectionCallbacks(cartFragment);
        builder.addOnConnectionFailedListener(cartFragment);
        GoogleApiClient client = builder.build();
        client.connect();
        // Checks settings for the single request, always shows the prompt and also requires
        // Bluetooth low energy.
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(true).setNeedBle(true).build();
        // The result goes to LocationSettingsCallback, which can start the system prompt to enable
        // location.
        LocationServices.SettingsApi.checkLocationSettings(client, settingsRequest).setResultCallback(new LocationSettingsCallback(cartFragment));
    }
}
