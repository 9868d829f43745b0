/*
 * Builds the business registration form. It binds the name, contact, address and GST fields, loads
 * the list of states from the server, and hands the pin code, state, area and proceed controls to
 * helper classes. Every helper receives this fragment and works through its public fields, so
 * those fields hold the shared state of the form. The number entered earlier in the flow is read
 * from the "mobile_number" flow value.
 */
package app.ui.register;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.ApiUrls;
import app.network.ApiRequest;
import app.prefs.AppUtils;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.apimodel.StateModel;

public class RegisterFragment extends Fragment {

    public LinearLayout logoLayout;
    public LinearLayout areaEditLayout;
    public RelativeLayout stateLayout;
    public RelativeLayout areaLayout;
    public LinearLayout areaParentLayout;
    public LinearLayout proceedLayout;
    public EditText nameField;
    public EditText businessNameField;
    public EditText alternateNumberField;
    public EditText emailField;
    public EditText pinCodeField;
    public EditText cityField;
    public EditText areaField;
    public EditText gstField;
    public TextView stateTextView;
    public TextView areaTextView;
    public ArrayList<String> stateNames;
    public ArrayList<String> cityNames;
    public ArrayList<StateModel.State> states;
    public String mobileNumber;
    public String selectedArea;
    public Dialog dialog;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = layoutInflater.inflate(R.layout.fragment_register_from, container, false);
        // Null or empty if no number was saved earlier in the flow.
        mobileNumber = AppUtils.getFlowValue(getActivity(), "mobile_number");

        nameField = fragmentView.findViewById(R.id.name_et);
        businessNameField = fragmentView.findViewById(R.id.business_name_et);
        alternateNumberField = fragmentView.findViewById(R.id.alternate_number_et);
        emailField = fragmentView.findViewById(R.id.email_et);
        pinCodeField = fragmentView.findViewById(R.id.pin_code_et);
        cityField = fragmentView.findViewById(R.id.city_et);
        stateLayout = fragmentView.findViewById(R.id.state_ly);
        gstField = fragmentView.findViewById(R.id.gst_et);
        areaParentLayout = fragmentView.findViewById(R.id.area_parent_ly);
        areaLayout = fragmentView.findViewById(R.id.area_ly);
        areaTextView = fragmentView.findViewById(R.id.area_tv);
        proceedLayout = fragmentView.findViewById(R.id.proceed_ly);
        areaEditLayout = fragmentView.findViewById(R.id.area_edit_ly);
        areaField = fragmentView.findViewById(R.id.area_et);
        stateTextView = fragmentView.findViewById(R.id.state_tv);
        // Both lists are created before the state request is issued, so they are non-null whenever
        // a helper given this fragment reads them.
        cityNames = new ArrayList<>();
        states = new ArrayList<>();

        logoLayout = fragmentView.findViewById(R.id.logo_ly);
        final View parentView = fragmentView.findViewById(R.id.parent_ly);
        // Attached to the root view, so it runs on each global layout pass of the form and
        // receives both the fragment and that view.
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener3(this, parentView));
        // Left empty because the state list request carries no parameters.
        HashMap<String, String> requestParams = new HashMap<>();
        // Loads the state list; the request starts from its constructor
        new ApiRequest(getActivity(), true, false, 1, ApiUrls.STATES_URL, requestParams,
                new StateListCallback(this));
        // Each of these helpers gets this fragment and works through the fields bound above.
        pinCodeField.addTextChangedListener(new PincodeTextWatcher(this));
        stateLayout.setOnClickListener(new StateDialogClickListener(this));
        areaLayout.setOnClickListener(new LocalityDialogClickListener(this));
        proceedLayout.setOnClickListener(new AddAddressSubmitListener(this));
        return fragmentView;
    }

}
