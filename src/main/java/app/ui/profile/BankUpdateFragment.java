/*
 * Bank details screen that reads a stored user profile JSON from a flow value and fills four text
 * fields from the profile's bank_info map. The back icon goes to PageBackClickListener and the
 * proceed button to BankDetailsSaveClickListener, and each receives this fragment. A keyboard
 * visibility listener is attached to the root layout's global layout events.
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

import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.Map;

import app.util.AppUtils;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.apimodel.UserInfoModel;

public class BankUpdateFragment extends Fragment {
    public ImageView backIcon;
    public EditText bankNameEdit;
    public EditText ifscEdit;
    public EditText accountNumberEdit;
    public EditText accountNameEdit;
    public LinearLayout proceedLayout;
    public UserInfoModel userInfo;
    public View parentView;
    public ImageView profileIcon;

    public BankUpdateFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_bank_update, container, false);
        String userInfoString = AppUtils.getFlowValue(getActivity(), "fv_user_profile_details");
        Log.e("getIntents: ", userInfoString + "+++");
        // With an empty or missing flow value, userInfo stays null and every bank field below
        // falls back to empty text.
        if (AppUtils.isNotEmpty(userInfoString)) {
            userInfo = (UserInfoModel) AppUtils.fromJson(userInfoString, UserInfoModel.class);
        }
        parentView = v.findViewById(R.id.parent_ly);
        backIcon = v.findViewById(R.id.back_iv);
        profileIcon = v.findViewById(R.id.profile_iv);
        bankNameEdit = v.findViewById(R.id.bank_name_et);
        accountNameEdit = v.findViewById(R.id.acc_name_et);
        accountNumberEdit = v.findViewById(R.id.acc_no_et);
        ifscEdit = v.findViewById(R.id.ifsc_code_et);
        proceedLayout = v.findViewById(R.id.proceed_ly);
        // The listener is registered each time the view is created, and it gets this fragment so
        // it can reach its views.
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(new BankKeyboardVisibilityListener(this));
        // An empty map stands in when no profile was loaded, so the lookups below need no null
        // check. Each field gets the stored value's toString, or an empty string when its key is
        // absent.
        Map bankInfo = userInfo != null ? userInfo.bank_info : Collections.emptyMap();
        Log.e("bank_info", bankInfo.toString());

        bankNameEdit.setText(!bankInfo.isEmpty() && bankInfo.containsKey("bank_name") ? bankInfo.get("bank_name").toString() :"");
        accountNameEdit.setText(!bankInfo.isEmpty() && bankInfo.containsKey("account_name") ? bankInfo.get("account_name").toString() :"");
        accountNumberEdit.setText(!bankInfo.isEmpty() && bankInfo.containsKey("account_no") ? bankInfo.get("account_no").toString() :"");
        ifscEdit.setText(!bankInfo.isEmpty() && bankInfo.containsKey("ifsc_code") ? bankInfo.get("ifsc_code").toString() :"");


        backIcon.setOnClickListener(new PageBackClickListener(this));
        proceedLayout.setOnClickListener(new BankDetailsSaveClickListener(this));

        return v;
    }

}
