/*
 * Shows the signed-in customer's profile screen. onCreateView binds every view and then calls
 * fetchUserInfo, whose success callback parses the response into userInfo, fills the text views
 * and bank fields, builds the address list adapter and recreates the two WhatsApp radio buttons.
 * Two static helpers take the fragment as an argument: requestLocationSettings runs a
 * location-settings check whose result goes to LocationResolutionCallback, and
 * updateWhatsappPermission posts the current whatsappPermission value. The fragment also serves as
 * the Play services client's connection listener, and those callbacks do nothing.
 */
package app.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.apimodel.UserInfoModel;

import app.util.StringUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import app.util.AppUtils;
import app.core.ApiUrls;
import app.network.ApiRequest;
import app.network.HttpApiTask;
import app.network.ResultCallback;
import app.prefs.AppCacheHelper;

/**
 * Implements the Play services connection interfaces so requestLocationSettings can register the
 * fragment with its client builder.
 */
public class ProfileFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public RecyclerView addressRecyclerView;
    /**
     * Bound in onCreateView and written by fetchUserInfo's success callback; the four bank fields
     * are read from userInfo.bank_info.
     */
    public TextView userNameText, businessNameText, mobileNumberText, mobileNumber2Text, emailText, gstNumberText, bankNameText, bankAccountNameText, bankAccountNoText, bankIfscText;
    public ImageView backImageView;
    public LinearLayout addAddressLayout, updateBankLayout, editAccountLayout;
    public boolean userInfoLoading;
    /**
     * Last parsed profile response; stays null until the first successful fetch and is replaced on
     * each later one.
     */
    public UserInfoModel userInfo;
    public LocationManager locationManager;
    public boolean gpsEnabled;
    public RadioGroup whatsappPermissionGroup;
    public RadioButton enableRadioButton, disableRadioButton;
    /**
     * 1 when WhatsApp notifications are on, 0 when off; seeded from the server response and sent
     * as the permission value by updateWhatsappPermission.
     */
    public int whatsappPermission;

    /**
     * Builds a new client on every call and starts connecting without waiting; the settings check
     * is issued on that same client straight after. The fragment must be attached because
     * getActivity() supplies the client's context.
     */
    public static void requestLocationSettings(ProfileFragment profileFragment) {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(profileFragment.getActivity());
        builder.addApi(LocationServices.API);
        builder.addConnectionCallbacks(profileFragment);
        builder.addOnConnectionFailedListener(profileFragment);
        GoogleApiClient apiClient = builder.build();
        apiClient.connect();
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(100);
        // Intervals are in milliseconds: updates every 30 s, never faster than every 5 s.
        locationRequest.setInterval(30000L);
        locationRequest.setFastestInterval(5000L);
        // addAllLocationRequests takes a collection, so the single request is wrapped in a list.
        ArrayList arrayList = new ArrayList();
        arrayList.add(locationRequest);
        // Check the device location settings; the callback asks the user to change them if needed
        LocationServices.SettingsApi.checkLocationSettings(apiClient, new LocationSettingsRequest.Builder().addAllLocationRequests(arrayList).setAlwaysShow(true).setNeedBle(true).build()).setResultCallback(new LocationResolutionCallback(profileFragment));
    }

    /**
     * Sends the cached mobile number and customer id with whatsappPermission as "0" or "1", so
     * callers must set the field before calling; requireContext throws if the fragment is
     * detached.
     */
    public static void updateWhatsappPermission(ProfileFragment profileFragment){
        ArrayList<NameValuePair> nameValuePairList = new ArrayList<>();
        nameValuePairList.add(new BasicNameValuePair("mobile_no", AppCacheHelper.getCacheDetail(profileFragment.requireContext())));
        nameValuePairList.add(new BasicNameValuePair("customer_id", AppCacheHelper.getCacheId(profileFragment.requireContext())));
        nameValuePairList.add(new BasicNameValuePair("permission", String.valueOf(profileFragment.whatsappPermission)));
        new HttpApiTask(profileFragment.getActivity(), false, false, true, nameValuePairList, ApiUrls.whatsappPermissionUrl, new EmptyApiCallback(profileFragment));
    }

    /**
     * getContext() is null once the fragment is detached, so call this only while attached;
     * gpsEnabled reflects the GPS provider at call time and is not refreshed afterwards.
     */
    public void checkGpsEnabled() {
        locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Called from both onCreateView and onResume. userInfoLoading drops a call made while an earlier request is
     * still pending, and all three callbacks clear it.
     */
    public void fetchUserInfo() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("customer_id", AppUtils.getCustomerId());
        if(!userInfoLoading){
            userInfoLoading = true;
            new ApiRequest(getActivity(), true, true, 1, ApiUrls.userInfoUrl, hashMap, new ResultCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    Log.i("getUserInfo", String.valueOf(response.names()));
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.serializeNulls();
                    Gson gson = gsonBuilder.create();
                    userInfo = gson.fromJson(response.toString(), UserInfoModel.class);
                    // bank_info here and address below are dereferenced without checks, so the
                    // response must carry both, even if empty.
                    Log.i("getUserInfo: bank info", userInfo.bank_info.keySet().toString());
                    // Stores the parsed profile as JSON under this key through AppUtils before any
                    // view is touched.
                    AppUtils.putFlowValue(getActivity(), "fv_user_profile_details", AppUtils.toJson(userInfo));
                    UserInfoModel userData = userInfo;
                    // Each value goes through AppUtils.getOrDefault with "--" as the fallback,
                    // except the second phone, whose fallback is empty.
                    userNameText.setText(AppUtils.getOrDefault(userData.firstname, "--"));
                    businessNameText.setText(AppUtils.getOrDefault(userData.businessname, "--"));
                    mobileNumberText.setText(AppUtils.getOrDefault(userData.telephone, "--"));
                    mobileNumber2Text.setText(AppUtils.getOrDefault(userData.telephone2, ""));
                    emailText.setText(AppUtils.getOrDefault(userData.email, "--"));
                    gstNumberText.setText(AppUtils.getOrDefault(userData.GST_number, "--"));
                    Map map = userData.bank_info;
                    // An absent key yields an empty string that goes through the same fallback; a
                    // present key's value is turned into text with toString, so it must not be
                    // null. E.g. bank_info {"bank_name": "X"} fills the bank name and passes an
                    // empty string for the other three.
                    bankNameText.setText(AppUtils.getOrDefault(!map.isEmpty() && map.containsKey("bank_name") ? map.get("bank_name").toString() : "", "--"));
                    bankAccountNameText.setText(AppUtils.getOrDefault(!map.isEmpty() && map.containsKey("account_name") ? map.get("account_name").toString() : "", "--"));
                    bankAccountNoText.setText(AppUtils.getOrDefault(!map.isEmpty() && map.containsKey("account_no") ? map.get("account_no").toString() : "", "--"));
                    bankIfscText.setText(AppUtils.getOrDefault(!map.isEmpty() && map.containsKey("ifsc_code") ? map.get("ifsc_code").toString() : "", "--"));
                    // Two or more addresses hide the add-address row: size 2 gives GONE, size 1 or
                    // 0 gives VISIBLE.
                    if (userData.address.size() >= 2)
                        addAddressLayout.setVisibility(View.GONE);
                    else addAddressLayout.setVisibility(View.VISIBLE);
                    // The text views are already set here; only the adapter and radio buttons,
                    // which need an activity context, are skipped when the fragment is detached,
                    // and the loading flag is still cleared.
                    if (getActivity() == null) {
                        userInfoLoading = false;
                        return;
                    }
                    addressRecyclerView.setAdapter(new AddressAdapter(getActivity(), userData.address));
                    // Clearing first keeps repeated fetches, such as the one from onResume, from
                    // stacking extra pairs of buttons in the group.
                    whatsappPermissionGroup.removeAllViews();
                    enableRadioButton = new RadioButton(getActivity());
                    enableRadioButton.setText("Enable");
                    whatsappPermissionGroup.addView(enableRadioButton);
                    disableRadioButton = new RadioButton(getActivity());
                    disableRadioButton.setText("Disable");
                    whatsappPermissionGroup.addView(disableRadioButton);
                    // Initial states are set before the listeners are attached, so filling in the
                    // server value does not trigger them.
                    enableRadioButton.setChecked(userData.whatsapp_notify_permission);
                    disableRadioButton.setChecked(!userData.whatsapp_notify_permission);
                    enableRadioButton.setOnCheckedChangeListener(new OwnerSwitchListener(ProfileFragment.this));
                    disableRadioButton.setOnCheckedChangeListener(new InvertedSwitchListener(ProfileFragment.this));
                    // Mirrors the server flag: true becomes 1, false becomes 0.
                    whatsappPermission = userData.whatsapp_notify_permission?1:0;
                    userInfoLoading = false;
                }

                @Override
                public void onFailure(JSONObject response) {
                    // Failure and error only release the guard; the views keep whatever the last
                    // successful fetch put there.
                    userInfoLoading = false;
                }

                @Override
                public void onError(String error) {
                    userInfoLoading = false;
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_profile, container, false);
        addressRecyclerView = view.findViewById(R.id.address_rv);
        userNameText = view.findViewById(R.id.user_name_tv);
        backImageView = view.findViewById(R.id.back_iv);
        businessNameText = view.findViewById(R.id.business_name_tv);
        mobileNumberText = view.findViewById(R.id.mobile_number_tv);
        mobileNumber2Text = view.findViewById(R.id.mobile_number_tv_2);
        emailText = view.findViewById(R.id.user_email_tv);
        gstNumberText = view.findViewById(R.id.user_gst_tv);
        addAddressLayout = view.findViewById(R.id.add_address_ly);
        updateBankLayout = view.findViewById(R.id.update_bank_ly);
        bankNameText = view.findViewById(R.id.bank_name_tv);
        bankAccountNameText = view.findViewById(R.id.bank_acc_name_tv);
        bankAccountNoText = view.findViewById(R.id.bank_acc_no_tv);
        bankIfscText = view.findViewById(R.id.bank_ifsc_code_tv);
        whatsappPermissionGroup = view.findViewById(R.id.whatsapp_permission);
        editAccountLayout = view.findViewById(R.id.edit_account);
        // Called only after every view is bound, since the success callback writes to all of them.
        fetchUserInfo();
        addressRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        StringUtils.configureRecyclerView(addressRecyclerView);
        addAddressLayout.setOnClickListener(new ProfileAddAddressListener(this));
        editAccountLayout.setOnClickListener(new ProfileDetailsClickListener(this));
        backImageView.setOnClickListener(new BackClickListener2(this));
        updateBankLayout.setOnClickListener(new BankDetailsClickListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        fetchUserInfo();
    }

    /**
     * Connection events from the client built in requestLocationSettings are accepted and ignored;
     * the settings result goes through LocationResolutionCallback instead.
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
     * Non-static inner class, so each adapter holds the fragment that created it; it renders one
     * row per entry of the list it is given, keeping that list by reference.
     */
    public class AddressAdapter extends RecyclerView.Adapter {
        public ProfileFragment profileFragment = ProfileFragment.this;
        public LayoutInflater inflater;
        public ArrayList<UserInfoModel.Address> addresses;

        public AddressAdapter(Activity activity, ArrayList<UserInfoModel.Address> addresses) {
            // The activity must be non-null; fetchUserInfo checks this before constructing the
            // adapter.
            this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.addresses = addresses;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new AddressViewHolder(inflater.inflate(R.layout.item_address_info, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            AddressViewHolder addressViewHolder = (AddressViewHolder) viewHolder;
            UserInfoModel.Address address = addresses.get(i);
            // Street and area must both be non-null for the full form; otherwise only address_1 is
            // shown. Example: street "12 Main St", area "Park", city "Alpha", district "Beta",
            // state "Gamma" builds "12 Main St Park, Alpha, Beta, Gamma - ", and appendAndSetText
            // is given that builder, the postcode and the target view.
            if (address.shop_no_street_name != null && address.area != null) {
                StringUtils.appendAndSetText(new StringBuilder().append(address.shop_no_street_name).append(" ").append(address.area).append(", ").append(address.city).append(", ").append(address.district).append(", ").append(address.state).append(" - "), address.postcode, addressViewHolder.addressText);
            } else {
                (addressViewHolder).addressText.setText(address.address_1);
            }
            // Listeners are replaced on every bind, so a recycled holder always acts on the
            // address now shown in it; each receives the adapter and that address.
            addressViewHolder.deleteIcon.setOnClickListener(new RemoveAddressClickListener(this, address));
            addressViewHolder.editAddressIcon.setOnClickListener(new EditAddressClickListener(this, address));
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }

        public class AddressViewHolder extends RecyclerView.ViewHolder {
            public ImageView editAddressIcon, deleteIcon;
            public TextView addressText;

            public AddressViewHolder(View itemView) {
                super(itemView);
                editAddressIcon = itemView.findViewById(R.id.edit_address_iv);
                deleteIcon = itemView.findViewById(R.id.delete_iv);
                addressText = itemView.findViewById(R.id.address_tv);
            }
        }
    }
}
