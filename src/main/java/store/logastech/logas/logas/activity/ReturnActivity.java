package store.logastech.logas.logas.activity;

import android.os.Bundle;
import android.util.Log;

import b.m.b.a_2;

import app.shop.client.core.base.BaseActivity;
import app.shop.client.core.ui.order.ReturnOrderFragment;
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
        // Default back runs first, then A().J(). If that throws, default back runs a second time.
        super.onBackPressed();
        try {
            A().J();
        }catch (Exception e){
            super.onBackPressed();
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_fragment_activity);

        a_2 fragTrans = new a_2(A());
        int key = R.id.fragment_activity;
        // Tagged with ReturnOrderFragment's name, so lookups by that tag return this
        // UserReturnsFragment.
        fragTrans.e(key, new UserReturnsFragment(),ReturnOrderFragment.class.getSimpleName(), 1);
        fragTrans.k();
    }
}
