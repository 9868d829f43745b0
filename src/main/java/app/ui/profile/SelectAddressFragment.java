/*
 * Delivery address picker hosted by CartActivity, whose gotoFragment it calls. It loads the user
 * info by stored phone and turns each address into a list row, adding an add-address row while
 * fewer than two addresses exist. Tapping a row posts the selection and reloads the list. Edit and
 * add first check GPS, then set flow values and open fragment 6, or else ask for location
 * settings. Remove opens a confirmation sheet whose handlers delete the address and reload. The
 * adapter and click handlers read the addresses and gpsEnabled fields directly.
 */
package app.ui.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

import app.util.StringUtils;
import app.prefs.AppUtils;
import app.prefs.PreferenceHelper;
import app.core.ApiUrls;
import app.core.AppConfig;
import app.network.ApiRequest;
import app.network.ResultCallback;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.activity.CartActivity;
import store.logastech.logas.logas.model.apimodel.RecyclerViewType;
import store.logastech.logas.logas.model.apimodel.UserInfoModel;

/**
 * The Google API client callbacks are implemented so that requestLocationSettings can pass this
 * fragment to the client builder; all three are empty.
 */
public class SelectAddressFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public RecyclerView recyclerView;
    /**
     * Holds the rows for the adapter and is replaced by a new list on each successful load. Type 2
     * rows carry an Address, and the single type 1 row carries an empty string.
     */
    public ArrayList<RecyclerViewType> addresses;
    public UserInfoModel userInfo;
    public TextView checkoutText;
    public LocationManager locationManager;
    /**
     * Set only by readGpsState, so it reflects the GPS provider as it was at the last click that
     * called it.
     */
    public boolean gpsEnabled;

    public SelectAddressFragment() {
    }

    // Asks the user to turn on location when it is switched off
    public static void requestLocationSettings(SelectAddressFragment fragment) {
        // A new client is built and connected on every call. The settings check below runs on the
        // same client right after connect is called, without waiting for onConnected.
        final GoogleApiClient client = new GoogleApiClient.Builder(fragment.getActivity()).addApi(LocationServices.API).addConnectionCallbacks(fragment).addOnConnectionFailedListener(fragment).build();
        client.connect();
        final LocationRequest request = LocationRequest.create();
        request.setPriority(100);
        // Intervals of 30000 ms and at fastest 5000 ms. The request is used here only to build the
        // settings check, not to start location updates.
        request.setInterval(30000L);
        request.setFastestInterval(5000L);
        // setAlwaysShow makes Play services show the dialog without a never option, and setNeedBle
        // includes Bluetooth Low Energy in the check.
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(new ArrayList<>(Collections.singleton(request))).setAlwaysShow(true).setNeedBle(true).build();
        // LocationResultCallback receives the outcome and starts the resolution dialog when the
        // user has to act.
        LocationServices.SettingsApi.checkLocationSettings(client, settingsRequest).setResultCallback(new LocationResultCallback(fragment));

    }

    public void readGpsState() {
        // getContext requires the fragment to be attached; this method is called only from row
        // click handlers.
        locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

    }

    /**
     * Fetches the user info and rebuilds the address list from scratch. Runs on create, on onResume, and
     * after a delete or a selection succeeds.
     */
    public void loadAddresses() {
        HashMap<String, String> params = new HashMap<>();
        params.put("customer_id", AppUtils.getStoredPhone());

        new ApiRequest(getActivity(), true, 1, ApiUrls.userInfoUrl, params, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // A new list replaces the old one before parsing, so rows from an earlier load
                // never mix with these.
                addresses = new ArrayList<>();
                final GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.serializeNulls();
                Gson gson = gsonBuilder.create();

                userInfo = gson.fromJson(result.toString(), UserInfoModel.class);
                Log.e("responseAddress ", result + "====");
                // Each address becomes a type 2 row in response order. The loop expects the
                // response to include an address list.
                for (int i = 0; i < userInfo.address.size(); i++) {
                    UserInfoModel.Address address = userInfo.address.get(i);

                    addresses.add(new RecyclerViewType(2, address));
                }

                // Offer the "add new address" row while fewer than two addresses exist
                if (addresses.size() < 2) {
                    // The add row always goes last: 0 addresses give only the add row, 1 gives the
                    // address then the add row, and 2 or more give no add row.
                    addresses.add(new RecyclerViewType(1, ""));

                }

                // If the fragment has no activity when this runs, the fields are still updated but
                // no adapter is set, because AddressAdapter needs an Activity for its inflater.
                if (getActivity() == null) {
                    return;
                }
                // A new adapter is created on each load, and it reads the addresses field
                // directly.
                recyclerView.setAdapter(new AddressAdapter(getActivity()));
            }

            // On failure or error, the previous list and adapter stay as they were.
            @Override
            public void onFailure(JSONObject result) {

            }

            @Override
            public void onError(String result) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_select_address, container, false);

        // Fine location is requested with request code 1 when it is not yet granted, and the
        // answer goes to the activity's onRequestPermissionsResult. The screen keeps loading
        // either way.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);

            } else {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        }


        recyclerView = v.findViewById(R.id.recycler_view);
        checkoutText = v.findViewById(R.id.checkout_tv);
        AppUtils.setupToolbar(getActivity(), "Delivery Address");

        // The load starts before the layout manager is attached; the adapter is set only in the
        // success callback.
        loadAddresses();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        StringUtils.setupRecyclerView(recyclerView);
        checkoutText.setOnClickListener(new SecondaryBackClickListener(this));


        return v;

    }

    /**
     * Reloads the addresses each time onResume runs, in addition to the load in onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadAddresses();
    }

    /**
     * No-op: the client in requestLocationSettings needs these listeners, but this screen does
     * nothing on connection events.
     */
    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Adapter over the fragment's addresses field. As an inner class it reads that field on every
     * call instead of holding its own copy, so a later load changes what an existing adapter
     * reports.
     */
    public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Activity activity;
        public LayoutInflater inflater;

        public AddressAdapter(Activity activity) {
            this.activity = activity;
            this.inflater = activity.getLayoutInflater();
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the row's stored type: 1 for the add row and 2 for an address.
            return addresses.get(position).getType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 1 gets the add-address layout; any other type, including 2, gets the
            // existing-address layout.
            switch (viewType) {
                case 1:
                    View v = inflater.inflate(R.layout.add_new_address, parent, false);
                    return new AddAddressHolder(v);
                default:
                    View view = inflater.inflate(R.layout.existing_address, parent, false);
                    return new AddressHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Binding switches on the same type that chose the holder, so the casts below match.
            // Types other than 1 and 2 are left unbound.
            RecyclerViewType recyclerViewType = addresses.get(position);
            int type = recyclerViewType.getType();
            switch (type) {
                case 1:
                    AddAddressHolder addAddressHolder = (AddAddressHolder) holder;
                    addAddressHolder.addressLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PreferenceHelper.putValue("0", "0");

                            // GPS state is read again on every tap, and the branch below uses the
                            // flag this call sets.
                            readGpsState();

                            if (gpsEnabled) {

                                // With GPS on, the flow key is set and fragment 6 is opened on the
                                // host, which must be a CartActivity or the cast throws.
                                AppConfig.profileDetailsKey = "NewAddressFlow";

                                // Both flow values are written before the switch: the cart marker,
                                // and an empty profile-details value that replaces any earlier
                                // one.
                                AppUtils.putFlowValue(getActivity(), "fv_address_flow_from_cart", "cart_flow");

                                AppUtils.putFlowValue(getActivity(), "fv_user_profile_details", "");

                                ((CartActivity) getActivity()).gotoFragment(6);

                            } else {

                                // With GPS off, only the preference above is written. The user
                                // gets the location settings prompt and must tap again.
                                SelectAddressFragment.requestLocationSettings(SelectAddressFragment.this);
                            }
                        }
                    });
                    break;
                case 2:
                    AddressHolder addressHolder = (AddressHolder) holder;
                    // Rows of type 2 are built in loadAddresses with an Address, so this cast
                    // holds.
                    UserInfoModel.Address address = (UserInfoModel.Address) recyclerViewType.getData();
                    // Status "2" marks the currently selected address
                    if (address.status.equals("2")) {
                        addressHolder.radioIcon.setImageDrawable(getResources().getDrawable(R.drawable.selected_on));
                        addressHolder.radioIcon.setColorFilter(AppConfig.blueColor, PorterDuff.Mode.SRC_IN);
                        // The edit area is visible only on the selected row, so only that address
                        // can be edited.
                        addressHolder.editLayout.setVisibility(View.VISIBLE);

                        // The structured text is used only when both street and area exist. For
                        // example, street "12 Main St" and area "North" give "12 Main St North, "
                        // followed by city and district, and the state and "." are passed to
                        // formatAddress. Otherwise address_1 is shown as it is.
                        if (address.shop_no_street_name != null && address.area != null) {
                            StringUtils.formatAddress(new StringBuilder().append(address.shop_no_street_name).append(" ")
                                    .append(address.area).append(", ").append(address.city).append(", ")
                                    .append(address.district).append(", "), address.state,
                                    ".", addressHolder.addressText);
                        } else {
                            addressHolder.addressText.setText(address.address_1);
                        }
                    } else {
                        addressHolder.radioIcon.setImageDrawable(getResources().getDrawable(R.drawable.selected_off));
                        addressHolder.radioIcon.setColorFilter(AppConfig.titleGreyColor, PorterDuff.Mode.SRC_IN);
                        addressHolder.editLayout.setVisibility(View.GONE);

                        if (address.shop_no_street_name != null && address.area != null) {
                            StringUtils.formatAddress(new StringBuilder().append(address.shop_no_street_name).append(" ")
                                    .append(address.area).append(", ").append(address.city).append(", ")
                                    .append(address.district).append(", "), address.state,
                                    ".", addressHolder.addressText);
                        } else {
                            addressHolder.addressText.setText(address.address_1);
                        }
                        addressHolder.parentLayout.setBackground(activity.getResources().getDrawable(R.drawable.home_card_bg));

                    }

                    addressHolder.pincodeText.setText(address.postcode);

                    addressHolder.editText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            readGpsState();

                            if (gpsEnabled) {

                                // In the edit flow, the address is stored both in
                                // AppConfig.addressDetailsKey and in the fv_user_address_details
                                // flow value, and fv_user_profile_details is set to "1" instead of
                                // the empty string that the add flow writes.
                                AppConfig.profileDetailsKey = "editAddressFlow";

                                PreferenceHelper.putValue("0", "0");

                                AppConfig.addressDetailsKey = AppUtils.toJson(address);

                                AppUtils.putFlowValue(getActivity(), "fv_address_flow_from_cart", "cart_flow");

                                AppUtils.putFlowValue(getActivity(), "fv_user_profile_details", "1");

                                AppUtils.putFlowValue(getActivity(), "fv_user_address_details", AppUtils.toJson(address));

                                ((CartActivity) getActivity()).gotoFragment(6);

                            } else {

                                SelectAddressFragment.requestLocationSettings(SelectAddressFragment.this);
                            }
                        }
                    });

                    addressHolder.removeText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A new sheet is built on each tap, and the confirm and cancel
                            // listeners get this same dialog so that the delete callback can
                            // dismiss it.
                            final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                            final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.common_bottom_dialog, null);
                            dialog.setContentView(dialogView);
                            final TextView contentView = dialogView.findViewById(R.id.title_content_tv);
                            final TextView titleView = dialogView.findViewById(R.id.title_tv);
                            final TextView confirmBtn = dialogView.findViewById(R.id.submit_tv);
                            final ImageView cancelImage = dialogView.findViewById(R.id.cancel_iv);
                            titleView.setText("Remove Address");
                            contentView.setText("Are you sure want to remove this Address?");
                            confirmBtn.setText("Remove");
                            confirmBtn.setOnClickListener(new DeleteAddressClickListener(SelectAddressFragment.this, address, dialog));
                            cancelImage.setOnClickListener(new DialogDismissListener(SelectAddressFragment.this, dialog));
                            dialog.show();

                        }
                    });

                    addressHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Selecting a row posts the customer, address and city ids to the
                            // update URL. AddressUpdateCallback reloads the list on success, so
                            // the selection mark follows what the next load returns.
                            HashMap<String, String> params = new HashMap<>();
                            params.put("customer_id", AppUtils.getStoredPhone());
                            params.put("address_id", address.address_id);
                            params.put("city_id", AppUtils.getStoredUserId());

                            new ApiRequest(getActivity(), true, 1, ApiUrls.updateAddressUrl, params, new AddressUpdateCallback(SelectAddressFragment.this));
                        }
                    });
            }
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }

    }


    /**
     * Holder for the single add-address row; it keeps only the clickable layout.
     */
    public static class AddAddressHolder extends RecyclerView.ViewHolder {
        public LinearLayout addressLayout;

        public AddAddressHolder(View itemView) {
            super(itemView);
            addressLayout = itemView.findViewById(R.id.address_ly);
        }
    }

    /**
     * Holder for an address row that looks up its views once, so binding does not search the view
     * tree again.
     */
    public static class AddressHolder extends RecyclerView.ViewHolder {
        public ImageView radioIcon;
        public TextView addressText;
        public TextView editText;
        public TextView pincodeText;
        public TextView removeText;
        public LinearLayout editLayout;
        public RelativeLayout parentLayout;

        public AddressHolder(View itemView) {
            super(itemView);
            radioIcon = itemView.findViewById(R.id.radio_iv);
            removeText = itemView.findViewById(R.id.remove_tv);
            addressText = itemView.findViewById(R.id.user_address_tv);
            editText = itemView.findViewById(R.id.edit_tv);
            pincodeText = itemView.findViewById(R.id.pincode_tv);
            editLayout = itemView.findViewById(R.id.edit_ly);
            parentLayout = itemView.findViewById(R.id.parent_ly);

        }
    }

}
