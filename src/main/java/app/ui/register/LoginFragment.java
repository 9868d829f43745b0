/*
 * Builds the mobile-number entry screen of the registration flow. onCreateView first checks five
 * runtime permissions and asks the host activity for all of them in one request if any is missing.
 * It then binds the layout views, fills in the number saved under the "mobile_number" flow value
 * and styles the terms sentence. What happens after creation lives in helper listeners. Each
 * helper is given this fragment so it can read and write its public view and model fields, such as
 * loginUser and dialog.
 */
package app.ui.register;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.core.ApiUrls;
import app.util.AppUtils;
import store.logastech.logas.logas.App;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.apimodel.LoginUserModel;

public class LoginFragment extends Fragment {

    public TextView continueText;
    public TextView termsText;
    public EditText mobileField;
    public ImageView logoImage;
    public ImageView headerImage;
    public ImageView tickImage;
    /**
     * Set from the parsed user-check response by UserCheckCallback, on both success and failure;
     * onCreateView never assigns it.
     */
    public LoginUserModel loginUser;
    /**
     * Holds the account-status alert built by UserCheckCallback, so that alert's Close button can
     * dismiss it through this field.
     */
    public Dialog dialog;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = layoutInflater.inflate(R.layout.fragment_login, container, false);
        Log.e("DEV_SERVER", "Login: " + ApiUrls.BASE_URL);

        int cameraPermission = ContextCompat.checkSelfPermission(this.getActivity(), Manifest.permission.CAMERA);
        int fineLocationPermission = ContextCompat.checkSelfPermission(this.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocationPermission = ContextCompat.checkSelfPermission(this.getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int writeStoragePermission = ContextCompat.checkSelfPermission(this.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readStoragePermission = ContextCompat.checkSelfPermission(this.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        // Below SDK 22, or when all five permissions are already granted, only a log line is
        // written. Otherwise all five are passed together in one request with code 1, even if just
        // one is missing. The result of that request goes to the host activity, not to this
        // fragment.
        if (Build.VERSION.SDK_INT < 22
                || (cameraPermission == PackageManager.PERMISSION_GRANTED
                && fineLocationPermission == PackageManager.PERMISSION_GRANTED
                && coarseLocationPermission == PackageManager.PERMISSION_GRANTED
                && writeStoragePermission == PackageManager.PERMISSION_GRANTED
                && readStoragePermission == PackageManager.PERMISSION_GRANTED)) {
            Log.e("permissiongranted", "Granted0");
        } else {
            Log.e("permissiongranted", "Granted0");
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }

        continueText = fragmentView.findViewById(R.id.continue_tv);
        mobileField = fragmentView.findViewById(R.id.mobile_et);
        logoImage = fragmentView.findViewById(R.id.logo_iv);
        headerImage = fragmentView.findViewById(R.id.header_iv);
        termsText = fragmentView.findViewById(R.id.terms_condition_tv);
        tickImage = fragmentView.findViewById(R.id.tick_iv);
        final View parentView = fragmentView.findViewById(R.id.parent_ly);
        // Attached to the root view, so it runs on each global layout pass of the whole screen; it
        // receives both the fragment and that root view.
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this, parentView));
        logoImage.setOnClickListener(new BackClickListener(this));
        // The saved number is read twice; a missing or empty value leaves the field blank rather
        // than passing that value through.
        mobileField.setText(AppUtils.isNotEmpty(AppUtils.getFlowValue(getActivity(), "mobile_number")) ? AppUtils.getFlowValue(getActivity(), "mobile_number") : "");
        SpannableString spannableString = new SpannableString("I agree to the Terms & Conditions");
        // Characters 15..33 cover "Terms & Conditions"
        TermsOfServiceSpan termsOfServiceSpan = new TermsOfServiceSpan(this);
        // The end index is exclusive, so 15 to 33 covers exactly the 18 characters of the phrase;
        // the other three spans below use the same range.
        spannableString.setSpan(termsOfServiceSpan, 15, 33, 0);
        spannableString.setSpan(new ForegroundColorSpan(App.appContext.getResources().getColor(R.color.color_blue_v1)), 15, 33, 0);
        spannableString.setSpan(new UnderlineSpan(), 15, 33, 0);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 15, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without this movement method the TextView does not deliver taps to clickable spans
        // inside its text.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        // BufferType.SPANNABLE keeps the spans attached to the text once it is set.
        termsText.setText(spannableString, TextView.BufferType.SPANNABLE);
        termsText.setSelected(true);
        // Both helpers receive this fragment and work through its fields, such as mobileField,
        // rather than through values passed in.
        mobileField.addTextChangedListener(new PhoneNumberTextWatcher(this));
        continueText.setOnClickListener(new SendOtpClickListener(this));
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

}
