package store.logastech.logas.logas.activity;

import android.os.Bundle;

import b.m.b.b0;

import app.cart.ui.PlacedOrderFragment;

import store.logastech.logas.logas.R;

public class ActivityPlaceOrder extends app.base.BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_fragment_activity);

        b0 fragmentManager = A();
        b.m.b.a_2 fragmentTransaction = new b.m.b.a_2(fragmentManager);
        // Tagged with the fragment's simple class name, so it can be looked up again by that tag.
        fragmentTransaction.e(R.id.fragment_activity, new PlacedOrderFragment(), PlacedOrderFragment.class.getSimpleName(), 1);
        fragmentTransaction.k();

    }

}
