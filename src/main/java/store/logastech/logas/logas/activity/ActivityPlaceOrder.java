/*
 * Hosts PlacedOrderFragment in the shared single-fragment layout, tagged with its simple class
 * name.
 */
package store.logastech.logas.logas.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.cart.ui.PlacedOrderFragment;

import store.logastech.logas.logas.R;

public class ActivityPlaceOrder extends app.base.BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_fragment_activity);

        // On recreation the fragment manager restores the fragment itself, so adding it only on a
        // fresh start avoids a second copy.
        if (savedInstanceState == null) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_activity, new PlacedOrderFragment(), PlacedOrderFragment.class.getSimpleName());
        fragmentTransaction.commit();
        }

    }

}
