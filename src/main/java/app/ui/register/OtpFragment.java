/*
 * Runs the six-box one-time-code screen. It restores the user model saved earlier in the flow,
 * listens for the code SMS through the Play Services user-consent API and starts a 30-second
 * countdown before offering a resend. Each box has its own OtpTextWatcher and OtpKeyListener, all
 * sharing the otpFields array, so typing a digit moves focus forward and clearing a box steps
 * back. requestOtp sends the number, customer id and permission flag to the OTP endpoint; it needs
 * loginUser to have been loaded by onCreateView. The SMS receiver registered in onCreateView is
 * unregistered in onDestroyView.
 */
package app.ui.register;

import android.Manifest;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.phone.SmsRetriever;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import app.core.ApiUrls;
import app.dialog.ViewUtils;
import app.network.HttpApiTask;
import app.prefs.SmsRetrieverReceiver;
import app.util.AppUtils;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.apimodel.LoginUserModel;

public class OtpFragment extends Fragment {

    public TextView mobileNumberText;
    public TextView continueText;
    public TextView changeNumberText;
    public TextView timerText;
    public TextView resendText;
    public RelativeLayout whatsappLayout;
    public CheckBox whatsappCheckBox;
    public EditText otpField1;
    public EditText otpField2;
    public EditText otpField3;
    public EditText otpField4;
    public EditText otpField5;
    public EditText otpField6;
    public ImageView logoImage;
    public ImageView headerImage;
    public LinearLayout resendLayout;
    public LinearLayout timerLayout;
    public EditText[] otpFields;
    /**
     * Read from the "mobile_number" flow value in onCreateView; it may be null or empty if nothing
     * was saved.
     */
    public String mobileNumber;
    /**
     * Null until onCreateView parses the "user_model" flow value; it stays null if that value is
     * missing or fails to parse.
     */
    public LoginUserModel loginUser;
    public TextView whatsappText;
    /**
     * Sent as the permission parameter by requestOtp; it starts at 1.
     */
    public int permission = 1;
    /**
     * Created together with the fragment, so the instance registered in onCreateView is the same
     * one unregistered in onDestroyView.
     */
    public SmsRetrieverReceiver smsReceiver;

    public OtpFragment() {
        smsReceiver = new SmsRetrieverReceiver();
    }

    /**
     * Reads fragment.loginUser.customer_id, so loginUser must be loaded first, or this throws
     * NullPointerException.
     */
    public static void requestOtp(OtpFragment fragment) {
        ArrayList<NameValuePair> requestParams = new ArrayList<>();
        requestParams.add(new BasicNameValuePair("mobile_no", fragment.mobileNumber));
        requestParams.add(new BasicNameValuePair("customer_id", fragment.loginUser.customer_id));
        // The int is sent as text, e.g. 1 becomes "1".
        requestParams.add(new BasicNameValuePair("permission", String.valueOf(fragment.permission)));
        new HttpApiTask(fragment.getActivity(), false, false, true, requestParams, ApiUrls.OTP_REQUEST_URL,
                new NoOpCallback(fragment));
    }

    /**
     * Each call starts a new, independent timer, and every running timer writes timerText and
     * toggles the two rows when it ends.
     */
    public void startResendTimer() {
        this.timerLayout.setVisibility(View.VISIBLE);
        // After 30 seconds the countdown is replaced by the resend option
        new CountDownTimer(30000, 1000) {
            @Override
            public void onFinish() {
                OtpFragment.this.timerLayout.setVisibility(View.GONE);
                OtpFragment.this.resendLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, e.g. 8400 ms left gives 8, which is padded
                // to "08"; values of 10 and up are shown as they are.
                long seconds = millisUntilFinished / 1000;
                String strSeconds = (seconds <= 9 ? "0" : "") + String.valueOf(seconds);
                OtpFragment.this.timerText.setText(strSeconds);
            }
        }.start();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = layoutInflater.inflate(R.layout.fragment_otp, container, false);

        try {
            // A missing value skips parsing and a malformed one is caught below; both leave
            // loginUser null.
            if (AppUtils.isNotEmpty(AppUtils.getFlowValue(getActivity(), "user_model"))) {
                loginUser = (LoginUserModel) AppUtils.fromJson(AppUtils.getFlowValue(getActivity(), "user_model"), LoginUserModel.class);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        FragmentActivity activity = getActivity();
        int fineLocationPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        // Only fine location is checked here. It is requested with code 1 through the activity, so
        // the result goes to the activity.
        if (fineLocationPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
        // The OTP SMS comes back through the user-consent prompt: smsReceiver hands it to
        // RegisterActivity with request code 200.
        activity.registerReceiver(smsReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), SmsRetriever.SEND_PERMISSION, null);
        // A null sender accepts a matching SMS from any number; the result arrives as an
        // SMS_RETRIEVED_ACTION broadcast to smsReceiver.
        SmsRetriever.getClient(activity).startSmsUserConsent(null);

        mobileNumberText = fragmentView.findViewById(R.id.mobile_number_tv);
        continueText = fragmentView.findViewById(R.id.continue_tv);
        logoImage = fragmentView.findViewById(R.id.logo_iv);
        headerImage = fragmentView.findViewById(R.id.header_iv);
        changeNumberText = fragmentView.findViewById(R.id.change_number_tv);
        resendLayout = fragmentView.findViewById(R.id.resend_ly);
        timerText = fragmentView.findViewById(R.id.timer_tv);
        whatsappText = fragmentView.findViewById(R.id.whatsapp_text);

        timerLayout = fragmentView.findViewById(R.id.timer_ly);
        resendText = fragmentView.findViewById(R.id.resend_tv);
        whatsappLayout = fragmentView.findViewById(R.id.whatsappcheck);
        whatsappCheckBox = fragmentView.findViewById(R.id.whatsapp_notification);
        final View parentView = fragmentView.findViewById(R.id.parent_ly);
        otpField1 = fragmentView.findViewById(R.id.et_1);
        otpField2 = fragmentView.findViewById(R.id.et_2);
        otpField3 = fragmentView.findViewById(R.id.et_3);
        otpField4 = fragmentView.findViewById(R.id.et_4);
        otpField5 = fragmentView.findViewById(R.id.et_5);
        otpField6 = fragmentView.findViewById(R.id.et_6);
        // Built before the watchers below, because the OtpTextWatcher constructor reads
        // otpFields.length to mark the last box.
        otpFields = new EditText[]{otpField1, otpField2, otpField3, otpField4, otpField5, otpField6};
        // Indices 0 to 5 match the array positions, which the watchers and key listeners use to
        // find neighbouring boxes.
        otpField1.addTextChangedListener(new OtpTextWatcher(0));
        otpField2.addTextChangedListener(new OtpTextWatcher(1));
        otpField3.addTextChangedListener(new OtpTextWatcher(2));
        otpField4.addTextChangedListener(new OtpTextWatcher(3));
        otpField5.addTextChangedListener(new OtpTextWatcher(4));
        otpField6.addTextChangedListener(new OtpTextWatcher(5));
        otpField1.setOnKeyListener(new OtpKeyListener(0));
        otpField2.setOnKeyListener(new OtpKeyListener(1));
        otpField3.setOnKeyListener(new OtpKeyListener(2));
        otpField4.setOnKeyListener(new OtpKeyListener(3));
        otpField5.setOnKeyListener(new OtpKeyListener(4));
        otpField6.setOnKeyListener(new OtpKeyListener(5));
        // The WhatsApp opt-in is shown only while the user has not granted it yet
        whatsappLayout.setVisibility(loginUser != null && loginUser.whatsapp_notify_permission != null
                && AppUtils.isNotEmpty(loginUser.whatsapp_notify_permission)
                && !loginUser.whatsapp_notify_permission.equals("true") ? View.VISIBLE : View.GONE);
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener2(this, parentView));
        // The header text is rewritten only when a number was saved; otherwise the layout's own
        // text stays.
        mobileNumber = AppUtils.getFlowValue(getActivity(), "mobile_number");
        if (AppUtils.isNotEmpty(mobileNumber)) {
            mobileNumberText.setText("Enter 6-digit verification code sent to\n+91 " + mobileNumber + " over SMS");
        }
        // Starts the countdown each time the view is created, with the resend row left as the
        // layout sets it until the timer finishes.
        startResendTimer();
        logoImage.setOnClickListener(new CloseClickListener(this));
        changeNumberText.setOnClickListener(new RegisterStepClickListener(this));
        resendText.setOnClickListener(new OtpVerifyClickListener(this));
        whatsappCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
        whatsappText.setOnClickListener(new WhatsappClickListener(this));
        continueText.setOnClickListener(new OtpSubmitListener(this));
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registerReceiver call in onCreateView; unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(smsReceiver);
    }

    /**
     * Key listener for one box, identified by its position in otpFields.
     */
    public class OtpKeyListener implements View.OnKeyListener {
        public int index;

        public OtpKeyListener(int i) {
            Log.e("PinOnKeyListener: ", i + "+====");
            this.index = i;
        }

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            Log.e("PinOnKeyListener: ", index + "+==== " + keyEvent.getAction());
            if (((keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) ||
                    keyEvent.getAction() == KeyEvent.ACTION_DOWN) &&
                    otpFields[index].getText().toString().isEmpty() && index != 0 && index > 6) {
                otpFields[index - 1].requestFocus();
            }
            // Returning false leaves the key event unconsumed, so the EditText still applies it
            // and OtpTextWatcher still sees the change.
            return false;
        }
    }

    // Keeps a single digit per box and moves focus forward or back as digits are typed or deleted
    public class OtpTextWatcher implements TextWatcher {
        /**
         * index is the box's position, and first and last mark the two ends, so focus never moves
         * before box 0 or past box 5. lastText holds only what the latest edit inserted, as
         * captured by onTextChanged.
         */
        public int index;
        public boolean first = false;
        public boolean last = false;
        public String lastText = "";

        public OtpTextWatcher(int i) {
            this.index = i;
            if (i == 0) {
                this.first = true;
            } else if (i == otpFields.length - 1) {
                this.last = true;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Keeps only the first inserted character, e.g. pasting "123456" into a box leaves
            // "1". Typing "7" into a box holding "4" leaves "7", because lastText is only the
            // inserted part.
            String lastString = lastText;
            if (lastString.length() > 1) {
                lastString = String.valueOf(lastString.charAt(0));
            }
            // The watcher detaches itself while replacing the text; otherwise setText would call
            // afterTextChanged again and recurse.
            otpFields[index].removeTextChangedListener(this);
            otpFields[index].setText(lastString);
            otpFields[index].setSelection(lastString.length());
            otpFields[index].addTextChangedListener(this);

            // One digit: focus moves to the next box unless this is box 5, then every box is
            // checked for content.
            if (lastString.length() == 1) {
                if (!last) {
                    otpFields[index + 1].requestFocus();
                }
                boolean isAllFieldsDone = true;
                for (EditText editText : otpFields) {
                    if (editText.getText().toString().trim().length() == 0) {
                        isAllFieldsDone = false;
                        break;
                    }
                }
                // The keyboard is hidden only when box 5 completes the code; if an earlier box is
                // filled last, focus just moves on.
                if (isAllFieldsDone && last) {
                    otpFields[index].clearFocus();
                    ViewUtils.hideKeyboard(getActivity());
                }
            } else if (lastString.length() == 0 && !first) {
                otpFields[index - 1].requestFocus();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // Takes just the inserted range from start to start plus count, e.g. typing "7" after
            // "4" gives "7", and a deletion gives "".
            lastText = charSequence.subSequence(i, i3 + i).toString().trim();
        }
    }
}
