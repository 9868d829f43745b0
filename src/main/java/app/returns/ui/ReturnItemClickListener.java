/*
 * Opens the detail screen for one tapped list entry. It serialises the entry to JSON into the flow
 * value that ReturnDetailFragment reads, then swaps that fragment into the activity container and
 * adds the change to the back stack.
 */
package app.returns.ui;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.prefs.AppUtils;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.activity.ReturnActivity;
import store.logastech.logas.logas.model.apimodel.UserReturnModel;

public class ReturnItemClickListener implements View.OnClickListener {
    public final UserReturnsFragment.ReturnsAdapter adapter;
    public final UserReturnModel.ReturnData returnData;

    public ReturnItemClickListener(UserReturnsFragment.ReturnsAdapter adapter, UserReturnModel.ReturnData data) {
        this.adapter = adapter;
        this.returnData = data;
    }

    @Override
    public void onClick(View view) {
        app.prefs.AppUtils.putFlowValue(adapter.fragment.getActivity(),"fv_return_details",AppUtils.toJson(returnData));

        ReturnActivity activity=((ReturnActivity)adapter.fragment.getActivity());
        Log.e("gotoFrag","2"+"++++++");

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction ft=fragmentManager.beginTransaction();

        // Navigates only when the activity is not already at step 2 or has pendingFlag set; at
        // step 2 without that flag, the tap only rewrites the stored entry.
        if(2!=activity.step  || activity.pendingFlag) {
            // Entering animations are used when coming from an earlier step (step 1 < 2), and
            // finishing animations when coming from a later one (step 3).
            if (Boolean.valueOf(2 > activity.step))
                ft.setCustomAnimations(R.anim.fragmententering_oncreate, R.anim.fragmentleaveing_oncreate);
            else
                ft.setCustomAnimations(R.anim.fragmententering_onfinish, R.anim.fragmentleaving_onfinish);
            ft.replace(R.id.fragment_activity, new ReturnDetailFragment(), ReturnDetailFragment.class.getSimpleName());
            ft.addToBackStack(null);
            ft.commit();
        }
    }
}
