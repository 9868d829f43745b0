package store.logastech.logas.logas.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentTransaction;

import app.base.BaseActivity;
import app.returns.ui.UserReturnsFragment;

import java.util.HashMap;

import store.logastech.logas.logas.R;

/**
 * Hosts the user returns list.
 */
public class ReturnActivity extends BaseActivity {
    public HashMap<String, String> flowValues = new HashMap<>() ;
    public int step =1;

    @Override
    public void putFlowValues(String key, String values){
        Log.e("putFlowValues: ", key + "===" + values);
        flowValues.put(key,values);
    }

    @Override
    public String getFlowValues(String key){
        return flowValues.get(key);
    }

    public Boolean pendingFlag = false;

    @Override
    public void onBackPressed() {
        // Default back runs first, then getBackStackEntryCount(). If that throws, default back runs a second time.
        super.onBackPressed();
        try {
            getSupportFragmentManager().getBackStackEntryCount();
        }catch (Exception e){
            super.onBackPressed();
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_fragment_activity);

        if (savedInstanceState == null) {
        FragmentTransaction fragTrans = getSupportFragmentManager().beginTransaction();
        int key = R.id.fragment_activity;
        // Tagged with the fragment's simple class name, so it can be looked up by that tag.
        fragTrans.add(key, new UserReturnsFragment(),UserReturnsFragment.class.getSimpleName());
        fragTrans.commit();
        }
    }
}
