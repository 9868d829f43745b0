/*
 * Runs an address form that is filled from a JSON address passed as a flow value. It copies the
 * values into PreferenceHelper keys, uses the two AppConfig fields searchQuery and couponCode to
 * hold latitude and longitude, and sends the form to the save-address endpoint. onCreateView
 * clears the stored values, fills the form and sets viewReady last; onPause clears viewReady so
 * onResume refills the form from the stored keys. fetchAreas loads area names for a pincode and
 * updateAreaText matches the current area against them. The listener classes read and write this
 * fragment's public fields directly.
 */
package app.ui.profile;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import app.core.ApiUrls;
import app.core.AppConfig;
import app.network.ApiRequest;
import app.network.ResultCallback;
import app.prefs.AppCacheHelper;
import app.prefs.PreferenceHelper;
import app.util.AppUtils;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.activity.CartActivity;
import store.logastech.logas.logas.model.apimodel.LocalityModel;
import store.logastech.logas.logas.model.apimodel.UserInfoModel;

/**
 * Form for adding or editing one address. Form values are also kept in the PreferenceHelper keys
 * STREET, AREA, CITY, DISTRICT, STATE, PINCODE and COUNTRY, and onResume reloads the form from them.
 */
public class AddressFormFragment extends Fragment {

    public LinearLayout toolbarLayout;
    public ImageView backIcon;
    public TextView toolbarTitle;
    public View rootView;

    public TextView continueButton;
    public EditText pinCodeEditText;
    public EditText cityEditText;
    public EditText streetEditText;
    public EditText stateEditText;

    public LinearLayout areaParentLayout;
    public LinearLayout proceedLayout;
    public LinearLayout areaEditLayout;
    public TextView selectMapTextView;
    public TextView areaTextView;
    public EditText areaEditText;

    /**
     * Area names from the last successful fetch; null until fetchAreas first sends a request, then
     * a new empty list at each request start. The picker adapter and AreaItemClickListener index
     * into it.
     */
    public ArrayList<String> areaList;
    /**
     * Address decoded from the "fv_user_address_details" flow value; stays null when that value is
     * empty. saveAddress reads its address_id only in update mode.
     */
    public UserInfoModel.Address address;


    /**
     * True from the moment an area request is sent until its success, failure or error callback
     * runs; while true, fetchAreas sends nothing new.
     */
    public boolean fetchingAreas;
    /**
     * updateMode is fixed once in onCreateView and decides both the button label in onResume and
     * the update_info and address_id sent by saveAddress.
     */
    public boolean viewReady, waitingForMap, updateMode;

    public boolean hasSavedAddress;
    public String profileDetails, fromCartFlag;

    public String customerId;
    /**
     * postcodeValue is the pincode shown in the form, while pincodeValue is the last pincode an
     * area request was sent for, reset to null on failure or error so the same pincode can be
     * fetched again.
     */
    public String streetValue, areaValue, stateValue, postcodeValue, pincodeValue;

    public String latitude, longitude;

    /**
     * Shown when areaValue matches no fetched area; updateAreaText compares the chosen label
     * against this exact string to decide whether to clear areaValue.
     */
    public String defaultAreaLabel = "Select area";

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_update_address, container, false);

        try {
            // Runs before the address is read, so the stored keys and both AppConfig coordinate
            // fields start empty; they are refilled below only when an address was passed.
            clearAddressPrefs();
            profileDetails = AppUtils.getFlowValue(getActivity(), "fv_user_profile_details");
            fromCartFlag = AppUtils.getFlowValue(getActivity(), "fv_address_flow_from_cart");
            customerId = AppCacheHelper.getCacheId(requireContext());

            String json = AppUtils.getFlowValue(getActivity(), "fv_user_address_details");
            if (AppUtils.isNotEmpty(json)) {
                address = AppUtils.fromJson(json, UserInfoModel.Address.class);
            }

        } catch (Exception e) {
            Log.e("Error Value", "================================================================" + e);
            e.printStackTrace();
        }
        backIcon = rootView.findViewById(R.id.back_iv);
        toolbarTitle = rootView.findViewById(R.id.toolbar_tv);
        toolbarLayout = rootView.findViewById(R.id.toolbar);
        toolbarTitle.setText("Address");

        LinearLayout linearLayout = rootView.findViewById(R.id.parent_ly);
        pinCodeEditText = rootView.findViewById(R.id.pin_code_et);
        cityEditText = rootView.findViewById(R.id.city_et);
        streetEditText = rootView.findViewById(R.id.street_et);
        continueButton = rootView.findViewById(R.id.continue_tv);
        areaTextView = rootView.findViewById(R.id.area_tv);
        stateEditText = rootView.findViewById(R.id.state_et);
        selectMapTextView = rootView.findViewById(R.id.select_map_tv);
        proceedLayout = rootView.findViewById(R.id.proceed_ly);
        RelativeLayout areaLayout = rootView.findViewById(R.id.area_ly);
        areaParentLayout = rootView.findViewById(R.id.area_parent_ly);
        areaEditLayout = rootView.findViewById(R.id.area_edit_ly);
        areaEditText = rootView.findViewById(R.id.area_et);
        linearLayout = rootView.findViewById(R.id.parent_ly);
        Activity activity = CartActivity.activeInstance;

        // Any non-empty profile details flow value means editing. updateMode keeps this first
        // answer, while onResume recomputes hasSavedAddress from prefs.
        hasSavedAddress = AppUtils.isNotEmpty(profileDetails) ? true : false;

        updateMode = hasSavedAddress;

        Boolean isFromCart = AppUtils.isNotEmpty(fromCartFlag);

        ArrayList<String> area_array = new ArrayList<>();
        ArrayList<String> district_array = new ArrayList<>();

        toolbarLayout.setVisibility(isFromCart ? View.GONE : View.VISIBLE);

        Log.e("setUpValues", "yes");

        try {

            // Because clearAddressPrefs has just emptied both AppConfig fields, these start empty
            // and only get values from the address's lat and lng below.
            latitude = AppConfig.searchQuery;
            longitude = AppConfig.couponCode;
            // The area row stays hidden until an area fetch succeeds.
            areaParentLayout.setVisibility(View.GONE);

            // With no passed address this throws, the catch below logs it, and the form keeps
            // blank fields: prefs stay cleared, the button keeps its layout text and no area fetch
            // is made.
            Log.e("addressAvail", address.toString());
            streetValue = AppUtils.isNotEmpty(address.shop_no_street_name) ? address.shop_no_street_name : (AppUtils.isNotEmpty(address.state) ? address.state : address.address_1);
            areaValue = address.areaname;
            // The zone name is preferred for the state field; address.state is used only when
            // zone_name is empty.
            stateValue = AppUtils.isNotEmpty(address.zone_name) ? address.zone_name : address.state;
            String stateCode = address.zone_id;
            postcodeValue = address.postcode;

            streetEditText.setText(streetValue);
            stateEditText.setText(stateValue);
            cityEditText.setText(address.city);
            pinCodeEditText.setText(postcodeValue);
            areaTextView.setText(address.areaname);

            latitude = AppUtils.isNotEmpty(address.lat) ? address.lat : latitude;
            longitude = AppUtils.isNotEmpty(address.lng) ? address.lng : longitude;

            // Written back so onResume, which re-reads these two fields, keeps the same
            // coordinates.
            AppConfig.searchQuery = latitude;
            AppConfig.couponCode = longitude;

            //save in shraed prefs
            PreferenceHelper.putValue("STREET", streetValue);
            // DISTRICT and COUNTRY have no form field; saveAddress reads them back from these
            // keys.
            PreferenceHelper.putValue("AREA", address.areaname);
            PreferenceHelper.putValue("CITY", address.city);
            PreferenceHelper.putValue("DISTRICT", address.district);
            PreferenceHelper.putValue("STATE", stateValue);
            PreferenceHelper.putValue("PINCODE", address.postcode);
            PreferenceHelper.putValue("COUNTRY", address.country);

            PreferenceHelper.putValue("0", "1");

            Log.e("gMap", "retrieved latlng: " + latitude + ", " + longitude);

            continueButton.setText("Update Address");

            // pincodeValue is still null here, so this sends a request whenever the address has a
            // non-empty postcode.
            fetchAreas(postcodeValue);

        } catch(Exception e) {
            Log.e("Error for Map details","==========="+e);
        }

        backIcon.setOnClickListener(new BackClickListener(this));

        areaParentLayout.setOnClickListener(new AreaPickerClickListener(this));

        proceedLayout.setOnClickListener(new SubmitAddressClickListener(this));

        selectMapTextView.setOnClickListener(new MapOpenClickListener(this));

        pinCodeEditText.addTextChangedListener(new SearchTextWatcher(this));

        // Set last. onResume reloads from prefs only while this is false, so the first onResume does not
        // overwrite the values just loaded.
        viewReady = true;

        return rootView;

    }

    public Dialog areaDialog = null;

    /**
     * Marks the view stale so the next onResume refills the form from prefs.
     */
    @Override
    public void onPause() {
        super.onPause();
        viewReady = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!viewReady) {
            Log.e("address", "resumed");
            Log.e("retrieveMapValues", "yes");

            try {
            waitingForMap = false;

            // Coordinates are re-read from AppConfig rather than kept, so values stored there
            // while paused replace the ones in the fields.
            latitude = AppConfig.searchQuery;
            longitude = AppConfig.couponCode;

            Log.e("Address Values ", AppConfig.searchQuery+","+ AppConfig.couponCode + PreferenceHelper.getString2("STREET") + "," + PreferenceHelper.getString2("AREA") + "," + PreferenceHelper.getString2("CITY")  + "," + PreferenceHelper.getString2("DISTRICT") +  "," + PreferenceHelper.getString2("STATE") + " - " + PreferenceHelper.getString2("PINCODE") + ".");
            // True when any of STREET, AREA, CITY, DISTRICT, STATE or PINCODE holds a non-empty
            // value; COUNTRY is not checked. Example: only CITY set gives true, all six empty
            // gives false.
            hasSavedAddress = (PreferenceHelper.getString2("STREET") == null || PreferenceHelper.getString2("STREET").isEmpty()) && (PreferenceHelper.getString2("AREA") == null || PreferenceHelper.getString2("AREA").isEmpty()) && (PreferenceHelper.getString2("CITY") == null || PreferenceHelper.getString2("CITY").isEmpty()) && (PreferenceHelper.getString2("DISTRICT") == null || PreferenceHelper.getString2("DISTRICT").isEmpty()) && (PreferenceHelper.getString2("STATE") == null || PreferenceHelper.getString2("STATE").isEmpty()) && (PreferenceHelper.getString2("PINCODE") == null || PreferenceHelper.getString2("PINCODE").isEmpty()) ? false : true;

            // areaValue is restored before fetchAreas so updateAreaText can match it against the
            // area list.
            areaValue = PreferenceHelper.getString2("AREA");
            stateValue = PreferenceHelper.getString2("STATE");
            postcodeValue = PreferenceHelper.getString2("PINCODE");

            streetEditText.setText(PreferenceHelper.getString2("STREET"));
            cityEditText.setText(PreferenceHelper.getString2("CITY"));
            stateEditText.setText(stateValue);

            pinCodeEditText.setText(postcodeValue);

            areaTextView.setText(areaValue);

            // The label follows updateMode, which was fixed in onCreateView, not the hasSavedAddress value
            // just computed.
            continueButton.setText((updateMode ? "Update":"Add")+" Address");

            // If the pincode is empty, equals the last one requested, or a request is running,
            // nothing is sent and updateAreaText at once replaces the area text set above, showing
            // the default label and clearing areaValue when no listed area matches.
            fetchAreas(postcodeValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Empties the seven address keys and both AppConfig coordinate fields and sets the "0" key to
     * "0"; called when the form is created and after a successful save.
     */
    public void clearAddressPrefs() {

        AppConfig.searchQuery = "";
        AppConfig.couponCode = "";
        PreferenceHelper.putValue("STREET", "");
        PreferenceHelper.putValue("AREA", "");
        PreferenceHelper.putValue("CITY", "");
        PreferenceHelper.putValue("DISTRICT", "");
        PreferenceHelper.putValue("STATE", "");
        PreferenceHelper.putValue("PINCODE", "");
        PreferenceHelper.putValue("COUNTRY", "");

        PreferenceHelper.putValue("0", "0");

    }

    public void fetchAreas(String PIN) {

        // Only fetch when the pincode is present, changed and no request is running
        if (!AppUtils.isNotEmpty(PIN) || (pincodeValue != null && pincodeValue.equals(PIN)) || fetchingAreas) {
            // Example: last requested "12345" and PIN "12345" sends nothing, but the label is
            // still re-matched against the current areaList.
            updateAreaText();
            return;
        }

        // A new list is made before sending, so names from an earlier pincode never mix with the
        // new response.
        areaList = new ArrayList<>();

        fetchingAreas = true;

        // Recorded before the response, so a later call with the same pin sends nothing while this
        // request runs or after it succeeds.
        pincodeValue = PIN;

        HashMap<String, String> Params = new HashMap<>();
        Params.put("pincode", PIN);
        // The row is shown again only in onSuccess; after a failure or error it stays hidden.
        areaParentLayout.setVisibility(View.GONE);

        new ApiRequest(getActivity(), true, 1, ApiUrls.AREAS_URL, Params, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                Log.e("responseSuccess: ", response+"++==");

                com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
                builder.serializeNulls();

                LocalityModel model = builder.create().fromJson(response.toString(), LocalityModel.class);

                ArrayList<LocalityModel.Locality> area_list = model.area_list;

                if (area_list.size() > 0) {

                    for (int l = 0; l < area_list.size(); l++) {

                        areaList.add(area_list.get(l).areaname);

                    }

                }

                areaParentLayout.setVisibility(View.VISIBLE);
                fetchingAreas = false;

                updateAreaText();
            }

            @Override
            public void onFailure(JSONObject response) {
                // Clearing pincodeValue lets a later call with the same pincode send a new
                // request.
                fetchingAreas = false;
                pincodeValue = null;
            }

            @Override
            public void onError(String message) {
                fetchingAreas = false;
                pincodeValue = null;
            }
        });

    }

    /**
     * Compares each fetched name, trimmed and lowercased, with areaValue treated the same way; the
     * last match wins and is shown in the list's own spelling. Example: areaValue " North Zone"
     * matches "north zone", so the label shows "north zone" while areaValue keeps its text.
     */
    public void updateAreaText() {
        String oldAreaLabel = defaultAreaLabel;
        String compareAreaValue = AppUtils.isNotEmpty(areaValue) ? areaValue.trim().toLowerCase() : "";
        if (areaList != null && areaList.size() > 0) {
            for (int l = 0; l < areaList.size(); l++) {

                String labelValue = areaList.get(l);

                String testValue = labelValue.trim().toLowerCase();

                Log.e("area select",  "'"+testValue+"' == '"+compareAreaValue+"' = "+(testValue.equals(compareAreaValue)?"yes":"no"));

                if (testValue.equals(compareAreaValue)) {
                    oldAreaLabel = labelValue;
                }
            }
        }

        // Clearing areaValue on no match means SubmitAddressClickListener passes an empty area to
        // its required check until an area is picked.
        if (oldAreaLabel.equals(defaultAreaLabel)) {
            areaValue = "";
        }

        areaTextView.setText(oldAreaLabel);
    }

    /**
     * Called by SubmitAddressClickListener with checked form values; district and country come
     * from prefs instead, and empty or null values for them, latitude and longitude are sent as
     * empty strings. update_info is "2" when editing and "1" when adding.
     */
    public void saveAddress(String street, String area, String city, String pincode, String state) {

        String district = PreferenceHelper.getString2("DISTRICT");

        String country = PreferenceHelper.getString2("COUNTRY");

        HashMap<String, String> params = new HashMap<>();
        params.put("update_info", updateMode ? "2" : "1");
        params.put("address_id", updateMode ? address.address_id : "");
        params.put("customer_id", customerId);
        params.put("status", "1");

        params.put("lat", AppUtils.isNotEmpty(latitude) ? latitude : "");
        params.put("lng", AppUtils.isNotEmpty(longitude) ? longitude : "");

        params.put("shop_no_street_name", street);

        params.put("area", area);

        params.put("city", city);

        params.put("district", AppUtils.isNotEmpty(district) ? district : "");

        params.put("state", state);

        params.put("country", AppUtils.isNotEmpty(country) ? country : "");

        params.put("pincode", pincode);

        params.put("created_by", customerId);

        Log.e("Add Address = ", params.toString()+"");
        new ApiRequest(getActivity(), true, true, 1, ApiUrls.SAVE_ADDRESS_URL, params, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                try {

                    // On success the stored values are cleared before leaving through the
                    // activity's back handling; failure and error leave the form as it is.
                    clearAddressPrefs();
                    Activity activity= CartActivity.activeInstance;
                    getActivity().onBackPressed();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(JSONObject response) {
            }

            @Override
            public void onError(String message) {
            }
        });

    }

}
