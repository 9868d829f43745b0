/*
 * Builds the profile edit form from the stored user profile and wires up its save, back and
 * WhatsApp-permission controls. onCreateView reads the stored profile JSON, fills the inputs,
 * builds two radio buttons and seeds the permission field. ProfileSaveClickListener later reads
 * the inputs back when save is tapped. showBannerItems sends whatever value the permission field
 * holds at the moment it is called.
 */
package app.ui.profile;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Objects;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import app.core.ApiUrls;
import app.network.HttpApiTask;
import app.util.AppUtils;
import app.prefs.AppCacheHelper;
import app.prefs.PreferenceHelper;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.apimodel.UserInfoModel;

public class ProfileUpdateFragment extends Fragment {
    public EditText businessNameInput, nameInput, emailInput, gstNumberInput, alternateNumberInput;
    public TextView mobileText;
    public ImageView backButton, profileImage;
    public LinearLayout proceedLayout;

    public UserInfoModel userInfo;
    public RadioButton enableButton, disableButton;
    public RadioGroup whatsappPermissionGroup;
    public View parentLayout;
    /**
     * Holds 1 when WhatsApp notifications are allowed and 0 otherwise; it is seeded from the
     * stored profile in onCreateView and read by showBannerItems.
     */
    public int permission;

    /**
     * Posts the current permission value (1 or 0) to the WhatsApp permission endpoint, with the
     * cached phone and customer id, as ProfileFragment does.
     */
    public static void showBannerItems(ProfileUpdateFragment fragment) {
        Objects.requireNonNull(fragment);
        ArrayList<NameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("mobile_no", AppCacheHelper.getCacheDetail(fragment.requireContext())));
        data.add(new BasicNameValuePair("customer_id", AppCacheHelper.getCacheId(fragment.requireContext())));
        data.add(new BasicNameValuePair("permission", String.valueOf(fragment.permission)));
        // The phone and id come from the cache, not the form inputs, and the reply goes to an
        // EmptyResponseListener.
        new HttpApiTask(fragment.getActivity(), false, false, true, data, ApiUrls.WHATSAPP_PERMISSION, new EmptyResponseListener(fragment));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_update, container, false);
        String userDetails = AppUtils.getFlowValue(getActivity(), "fv_user_profile_details");
        Log.e("getIntents: ", userDetails + "+++");
        // Without a stored profile, userInfo is an empty model and the form starts empty.
        if (AppUtils.isNotEmpty(userDetails)) { userInfo = (UserInfoModel) AppUtils.fromJson(userDetails, UserInfoModel.class); }
        // Also covers fromJson returning null, so the field reads below always have a model.
        if (userInfo == null) { userInfo = new UserInfoModel(); }
        backButton = view.findViewById(R.id.back_iv);
        profileImage = view.findViewById(R.id.profile_iv);
        businessNameInput = view.findViewById(R.id.business_name_et);
        // Business name is shown but not editable, though it is still sent on save.
        businessNameInput.setEnabled(false);
        nameInput = view.findViewById(R.id.name_et);
        mobileText = view.findViewById(R.id.mobile_et);
        emailInput = view.findViewById(R.id.email_et);
        gstNumberInput = view.findViewById(R.id.gst_number_et);
        alternateNumberInput = view.findViewById(R.id.alternate_number_et);
        proceedLayout = view.findViewById(R.id.proceed_ly);
        whatsappPermissionGroup = view.findViewById(R.id.whatsapp_permission);
        parentLayout = view.findViewById(R.id.parent_ly);
        parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));
        nameInput.setText(userInfo.firstname);
        businessNameInput.setText(userInfo.businessname);
        mobileText.setText(userInfo.telephone);
        alternateNumberInput.setText(userInfo.telephone2);
        emailInput.setText(userInfo.email);
        gstNumberInput.setText(userInfo.GST_number);
        // GST can be entered only while the stored profile has none; once a GST number is set, the
        // field is locked.
        gstNumberInput.setEnabled(!AppUtils.isNotEmpty(userInfo.GST_number));
        // Clears any children from the layout so the group holds exactly the two buttons added
        // below, with Enable first.
        whatsappPermissionGroup.removeAllViews();
        enableButton = new RadioButton(getActivity());
        enableButton.setText("Enable");
        whatsappPermissionGroup.addView(enableButton);
        disableButton = new RadioButton(getActivity());
        disableButton.setText("Disable");
        whatsappPermissionGroup.addView(disableButton);
        // Exactly one of the two buttons starts checked, matching the stored flag.
        enableButton.setChecked(userInfo.whatsapp_notify_permission);
        disableButton.setChecked(!userInfo.whatsapp_notify_permission);
        // The listeners are attached after the initial setChecked calls, so building the form does
        // not fire them.
        enableButton.setOnCheckedChangeListener(new ToggleFlagListener(this));
        disableButton.setOnCheckedChangeListener(new InvertedFlagListener(this));
        // Seeded to match the checked button; for example, a stored true gives 1.
        permission = ((userInfo.whatsapp_notify_permission) ? 1 : 0);
        backButton.setOnClickListener(new ProfileBackClickListener(this));
        proceedLayout.setOnClickListener(new ProfileSaveClickListener(this));
        return view;
    }
}
