/*
 * Hosts the profile pages in one container, starting with the profile summary on a fresh launch
 * and switching pages by number through gotoFragment. Each page is tagged with its class name, and
 * every switch goes on the back stack. Back clears a stored preference and the shared search and
 * coupon values, then runs default back navigation. A denied location permission request opens a
 * dialog that points the user to settings.
 */
package store.logastech.logas.logas.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentTransaction;

import app.core.AppConfig;
import app.base.BaseActivity;
import app.dialog.DialogFactory;
import app.handlers.PermissionDialogClickListener;
import app.prefs.PreferenceHelper;
import app.ui.profile.AddressFormFragment;
import app.ui.profile.BankUpdateFragment;
import app.ui.profile.ProfileFragment;
import app.ui.profile.ProfileUpdateFragment;
import app.util.AppUtils;

import java.util.HashMap;

import store.logastech.logas.logas.R;

public class ProfileActivity extends BaseActivity {
    public Boolean forceFragment = false;
    public HashMap<String, String> flowValues = new HashMap<>() ;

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
     * Position 0 is skipped unless forceFragment is set. Positive positions use the entering
     * animations, and 0 or below the finishing ones. Only 1 to 4 name a page, so a forced 0
     * replaces nothing.
     */
    public void gotoFragment(int position){
        Log.e("gotoFrag", position+"++++++" );

        FragmentTransaction fragTrans = getSupportFragmentManager().beginTransaction();
        if (position !=0 || forceFragment) {

            if (position > 0)
                fragTrans.setCustomAnimations(R.anim.fragmententering_oncreate, R.anim.fragmentleaveing_oncreate);
            else
                fragTrans.setCustomAnimations(R.anim.fragmententering_onfinish, R.anim.fragmentleaving_onfinish);

            switch (position) {
                case 1:
                    fragTrans.replace(R.id.fragment_activity, new ProfileFragment(), ProfileFragment.class.getSimpleName());
                    break;

                case 2:
                    fragTrans.replace(R.id.fragment_activity, new ProfileUpdateFragment(), ProfileUpdateFragment.class.getSimpleName());
                    break;

                case 3:
                    fragTrans.replace(R.id.fragment_activity, new AddressFormFragment(), AddressFormFragment.class.getSimpleName());
                    break;

                case 4:
                    fragTrans.replace(R.id.fragment_activity, new BankUpdateFragment(), BankUpdateFragment.class.getSimpleName());
                    break;
            }

            fragTrans.addToBackStack(null);
            fragTrans.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // These resets happen on every back press, whichever page is showing.
        PreferenceHelper.putValue("0", "0");
        AppConfig.searchQuery ="";
        AppConfig.couponCode ="";

        // Whether the address page is visible, hidden or absent, default back navigation runs. An
        // absent page makes isVisible throw, and the catch handles that case.
        try {
            AddressFormFragment addressFragment = (AddressFormFragment) getSupportFragmentManager().findFragmentByTag(AddressFormFragment.class.getSimpleName());
            if (addressFragment.isVisible()){
                super.onBackPressed();
            }else {
                super.onBackPressed();
            }
        }catch (Exception e){
            super.onBackPressed();
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_orders);

        // Only a fresh launch adds the profile page; a recreated activity restores its pages from
        // saved state.
        if (savedInstanceState == null) {
        FragmentTransaction fragTrans = getSupportFragmentManager().beginTransaction();
        fragTrans.add(R.id.fragment_activity, new ProfileFragment(), ProfileFragment.class.getSimpleName());
        fragTrans.commit();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 1, a first result of 0 (PERMISSION_GRANTED) shows a toast, and an empty
        // or denied result opens the settings dialog. Other request codes are ignored.
        switch (requestCode) {
            case 1:
                if(grantResults.length > 0 && grantResults[0] == 0){
                    AppUtils.showToast(ProfileActivity.this, "Permission Granted");
                } else {
                    DialogFactory.showBottomDialogWithAction(ProfileActivity.this, "Location Permission", "We need your permission for Delivery Purpose", "Setting",
                            new PermissionDialogClickListener(ProfileActivity.this));
                }
        }
    }
}
