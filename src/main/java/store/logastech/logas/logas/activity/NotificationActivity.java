/*
 * Hosts NotificationsFragment in the shared fragment container layout, adding it under its simple
 * class name.
 */
package store.logastech.logas.logas.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.base.BaseActivity;
import app.content.NotificationsFragment;

import store.logastech.logas.logas.R;

public class NotificationActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_fragment_activity);
        // Only on a fresh start, because after recreation the FragmentManager restores the
        // existing fragment and adding again would stack a second copy.
        if (savedInstanceState == null) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragment_activity, new NotificationsFragment(), NotificationsFragment.class.getSimpleName());
        transaction.commit();
        }
    }
}
