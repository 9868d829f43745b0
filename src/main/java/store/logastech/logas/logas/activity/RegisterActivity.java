/*
 * Runs sign-up and login as steps shown one at a time in one container: welcome, login, OTP, user
 * confirmation and registration. onCreate reads the cached user type and status and opens on
 * welcome for a new user or on confirmation otherwise. gotoFragment moves between numbered steps
 * with forward or backward animations. Activity results go to the verification page or, for a
 * consented SMS, fill the OTP boxes. Back from the verification page restarts at the landing
 * screen in a new task.
 */
package store.logastech.logas.logas.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import app.core.ApiUrls;
import app.base.BaseActivity;
import app.prefs.AppCacheHelper;
import app.ui.register.LoginFragment;
import app.ui.register.OtpFragment;
import app.ui.register.RegisterFragment;
import app.ui.register.UserConfirmFragment;
import app.ui.register.UserVerificationFragment;
import app.ui.register.WelcomeFragment;
import app.util.AppUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import store.logastech.logas.logas.R;

public class RegisterActivity extends BaseActivity {
    /**
     * Compared with the requested step in gotoFragment to pick the animation direction and to skip
     * a switch to the same step.
     */
    public int currentStep = 1;
    public HashMap<String, String> flowValues = new HashMap<>() ;

    public TextView stagingAlert;
    public String userType,userStatus;
    /**
     * When true, gotoFragment switches even to the step already current.
     */
    public Boolean navigating = false;

    @Override
    public void putFlowValues(String key, String values){
        Log.e("putFlowValues: ", key + "===" + values);
        flowValues.put(key,values);
    }

    @Override
    public String getFlowValues(String key){
        return flowValues.get(key);
    }

    /**
     * A step higher than currentStep animates forward, and an equal or lower one backward.
     * Example: with currentStep 1, position 3 enters OTP with the oncreate animations; position 1
     * with navigating true replays welcome with the onfinish ones. No addToBackStack is used, so
     * back does not return to earlier steps.
     */
    public void gotoFragment(int position){
        Log.e("gotoFrag", position+"++++++" );

        FragmentTransaction fragTrans = getSupportFragmentManager().beginTransaction();
        if (position !=currentStep || navigating) {
            Boolean forward;
            if (currentStep < (position)) forward = true;
            else forward = false;

            fragTrans.setCustomAnimations(forward?R.anim.fragmententering_oncreate:R.anim.fragmententering_onfinish, forward?R.anim.fragmentleaveing_oncreate:R.anim.fragmentleaving_onfinish);

            switch (position) {
                case 1:
                    fragTrans.replace(R.id.fragment_activity, new WelcomeFragment(), WelcomeFragment.class.getSimpleName());
                    break;

                case 2:
                    fragTrans.replace(R.id.fragment_activity, new LoginFragment(), LoginFragment.class.getSimpleName());
                    break;

                case 3:
                    fragTrans.replace(R.id.fragment_activity, new OtpFragment(), OtpFragment.class.getSimpleName());
                    break;

                case 4:
                    fragTrans.replace(R.id.fragment_activity, new UserConfirmFragment(), UserConfirmFragment.class.getSimpleName());
                    break;

                case 5:
                    fragTrans.replace(R.id.fragment_activity, new RegisterFragment(), RegisterFragment.class.getSimpleName());
                    break;
            }

            fragTrans.commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        Log.e("SampleAppLogs", "requestCode = " + requestCode +"resultCode = " + resultCode);

        OtpFragment otpFragment = new OtpFragment();
        // Cancelled or failed results are dropped before any fragment is looked up.
        if (resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {
            case 100:
            case 101:
                ((UserVerificationFragment)getSupportFragmentManager().findFragmentByTag(UserVerificationFragment.class.getSimpleName())).onActivityResult(requestCode, resultCode, intent);
                break;

            // The consented SMS: its 6-digit code fills the shown OTP boxes as if typed.
            case 200:
                // The word-boundary pattern takes the first standalone run of exactly six digits;
                // a longer unbroken digit run does not match.
                Matcher otpMatcher = Pattern.compile("\\b\\d{6}\\b").matcher(intent.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE"));
                otpFragment = (OtpFragment) getSupportFragmentManager().findFragmentByTag(OtpFragment.class.getSimpleName());
                if (otpMatcher.find()) {
                    // Each box gets the digit at its own index, so the OTP page needs no more than
                    // six boxes.
                    for (int i = 0; i < otpFragment.otpFields.length; i++) otpFragment.otpFields[i].setText(String.valueOf(otpMatcher.group().charAt(i)));
                }
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // From the verification page, the landing screen starts with NEW_TASK and CLEAR_TASK,
        // which clear the existing task, and carries EXIT true. Otherwise default back runs,
        // including when the page is absent and isVisible throws.
        try {
            UserVerificationFragment userVerificationFragment = (UserVerificationFragment) getSupportFragmentManager().findFragmentByTag(UserVerificationFragment.class.getSimpleName());
            if (userVerificationFragment.isVisible()) {
                Intent intent = new Intent(userVerificationFragment.activity, LandingScreen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("EXIT", true);
                userVerificationFragment.startActivity(intent);
                userVerificationFragment.activity.finish();
            } else super.onBackPressed();
        }catch (Exception e){
            super.onBackPressed();
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        try {
            // The cache is loaded before each read. A null cache leaves the value null, and the
            // defaults below replace it.
            AppCacheHelper.loadCache(getApplicationContext());
            userType = AppCacheHelper.cache == null?null : AppCacheHelper.cache.userType;

            AppCacheHelper.loadCache(getApplicationContext());
            userStatus = AppCacheHelper.cache == null?null : AppCacheHelper.cache.userStatus;

            // Missing values default to status "0" and type "new user", so a device with no cache
            // opens on the welcome step.
            if (!AppUtils.isNotEmpty(userStatus)) userStatus = "0";
            if (!AppUtils.isNotEmpty(userType)) userType = "new user";
        }catch (Exception e){
            e.printStackTrace();
        }



        stagingAlert = findViewById(R.id.staging_alert_tv);
        FragmentTransaction fragTrans = getSupportFragmentManager().beginTransaction();

        stagingAlert.setVisibility(ApiUrls.isStaging?View.VISIBLE:View.GONE);
        // Both values are lowercased before comparing. Only a new user with status "0" gets
        // welcome as first content, and everyone else gets user confirmation.
        if (userType.toLowerCase().equals("new user") && userStatus.toLowerCase().equals("0"))
            fragTrans.add(R.id.fragment_activity, new WelcomeFragment(), WelcomeFragment.class.getSimpleName());

        else
            fragTrans.replace(R.id.fragment_activity, new UserConfirmFragment(), UserConfirmFragment.class.getSimpleName());
        fragTrans.commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        int resultCamera, resultLocFine, resultLocCoarse, resultStorage, resultStorageRead;

        // The permissions are checked after the result arrives. A value of 0 means granted.
        resultCamera = ContextCompat.checkSelfPermission(RegisterActivity.this, "android.permission.CAMERA");
        resultLocFine = ContextCompat.checkSelfPermission(RegisterActivity.this, "android.permission.ACCESS_FINE_LOCATION");
        resultLocCoarse = ContextCompat.checkSelfPermission(RegisterActivity.this, "android.permission.ACCESS_COARSE_LOCATION");
        resultStorage = ContextCompat.checkSelfPermission(RegisterActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE");
        resultStorageRead = ContextCompat.checkSelfPermission(RegisterActivity.this, "android.permission.READ_EXTERNAL_STORAGE");

        switch (requestCode) {
            case 1:

                // For request code 1, the toast shows only if any of camera, fine or coarse
                // location, write or read storage is still not granted. It reports Granted or
                // Denied from the first result alone.
                if (resultCamera != 0 || resultLocFine != 0 || resultLocCoarse != 0 || resultStorage != 0 || resultStorageRead != 0)
                    AppUtils.showToast(RegisterActivity.this, "Permission " + (grantResults.length > 0 && grantResults[0] == 0 ? "Granted" : "Denied"));
        }
    }
}
