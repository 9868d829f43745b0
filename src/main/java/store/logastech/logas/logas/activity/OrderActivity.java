/*
 * Hosts the order screens in one container and switches among them by number through gotoFragment,
 * keeping shared string values in flowValues through the getFlowValues and putFlowValues
 * overrides. onCreate picks the first screen from the "fv_order_id" flow value read from
 * MainActivity.currentActivity: "order_list" gives OrderListFragment, and any other non-null value
 * gives ReturnListFragment. onActivityResult hands request-code 100 results to the
 * ReturnDialogFragment shown as screen 5.
 */
package store.logastech.logas.logas.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.core.AppConfig;
import app.base.BaseActivity;
import app.order.returns.OrderDetailFragment;
import app.order.returns.OrderListFragment;
import app.order.returns.ReturnDialogFragment;
import app.order.returns.InvoiceFragment;
import app.order.returns.ReturnListFragment;
import app.util.AppUtils;

import java.util.HashMap;

import store.logastech.logas.logas.R;

public class OrderActivity extends BaseActivity {

    public String orderId;
    public HashMap<String, String> flowValues = new HashMap<>();
    /**
     * Starts at 1, the order list; gotoFragment compares against it to skip reloads and pick the
     * animation direction, and this class never assigns it after that.
     */
    public int currentFragment = 1;
    /**
     * When true, gotoFragment rebuilds even the screen number it already matches; nothing in this
     * class resets it.
     */
    public Boolean forceReload = false;

    @Override
    public String getFlowValues(String key) {
        return flowValues.get(key);
    }

    @Override
    public void putFlowValues(String key, String value) {
        Log.e("putFlowValues: ", key + "===" + value);
        flowValues.put(key, value);
    }

    /**
     * Screen numbers: 1 order list, 2 order detail, 3 invoice, 4 return list, 5 return dialog;
     * each switch puts a new instance in the container under its simple class name.
     */
    public void gotoFragment(int v){
        Log.e("gotoFrag", v + "++++++");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A request for the current number is a no-op unless forceReload is set.
        if (v != currentFragment || forceReload) {

            // Going to a higher number uses the entering pair, and a lower or equal one uses the
            // finishing pair: from 1 to 3 slides in as new, while from 3 to 2 plays the finishing
            // pair.
            if (Boolean.valueOf(currentFragment < v)) {
                transaction.setCustomAnimations(R.anim.fragmententering_oncreate, R.anim.fragmentleaveing_oncreate);
            } else {
                transaction.setCustomAnimations(R.anim.fragmententering_onfinish, R.anim.fragmentleaving_onfinish);
            }

            switch (v) {
                case 1:
                    transaction.replace(R.id.fragment_activity,
                            new OrderListFragment(), OrderListFragment.class.getSimpleName());
                    break;
                case 2:
                    transaction.replace(R.id.fragment_activity,
                            new OrderDetailFragment(), OrderDetailFragment.class.getSimpleName());
                    break;
                case 3:
                    transaction.replace(R.id.fragment_activity,
                            new InvoiceFragment(), InvoiceFragment.class.getSimpleName());
                    break;
                case 4:
                    transaction.replace(R.id.fragment_activity,
                            new ReturnListFragment(), ReturnListFragment.class.getSimpleName());
                    break;

                case 5:
                    transaction.replace(R.id.fragment_activity,
                            new ReturnDialogFragment(), ReturnDialogFragment.class.getSimpleName());
                    break;
                // An unknown number still commits a transaction with only the animation and a
                // back-stack entry, so back then pops an empty step.
                default:
                    // for unknown case or other cases
                    break;
            }
            // Each switch is pushed on the back stack, so back returns to the previous order
            // screen before leaving the activity.
            transaction.addToBackStack(null);

            transaction.commit();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("SampleAppLogs", "requestCode = " + requestCode + "resultCode = " + resultCode + " data" + data);

        // Check for intent based on request code.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            // Fetch fragment and delegate activity result to that fragment.
            ReturnDialogFragment mapImageFrag = (ReturnDialogFragment) getSupportFragmentManager().findFragmentByTag(ReturnDialogFragment.class.getSimpleName());
            // Reached only with RESULT_OK and the picker's request code 100 (PickImageClickListener).
            // The dialog is found by the tag gotoFragment gave it in case 5.
            mapImageFrag.onActivityResult(requestCode, resultCode, data);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_fragment_activity);
        try{
            // When the flow value is null, no fragment is added and the container stays empty; any
            // exception is logged.
            if (AppUtils.getFlowValue(MainActivity.currentActivity, "fv_order_id") != null) {
                orderId = AppUtils.getFlowValue(MainActivity.currentActivity, "fv_order_id");
                if (orderId.equals("order_list")) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(R.id.fragment_activity, new OrderListFragment(),
                            OrderListFragment.class.getSimpleName());
                    transaction.commit();
                } else {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(R.id.fragment_activity, new ReturnListFragment(),
                            ReturnListFragment.class.getSimpleName());
                    transaction.commit();
                }
            }
        }catch (Exception e){e.printStackTrace();}

    }
}
