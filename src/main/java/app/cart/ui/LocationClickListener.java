package app.cart.ui;

import android.view.View;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

import app.shop.main.core.prefs.AppUtils;
import app.prefs.PreferenceHelper;
import store.logastech.logas.logas.activity.CartActivity;

public class LocationClickListener implements View.OnClickListener {
    public final CartFragment cartFragment;

    public LocationClickListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onClick(View v) {
        CartFragment cartFragment = this.cartFragment;
        cartFragment.checkGpsEnabled();
        if (cartFragment.gpsEnabled) {
            PreferenceHelper.putValue("0", "0");
            AppUtils.putFlowValue(this.cartFragment.u(), "fv_address_flow_from_cart", "cart_flow");
            ((CartActivity) this.cartFragment.u()).L(6);
            return;
        }

        c.d.a.c.e.k.c_2.a_2 builder = new c.d.a.c.e.k.c_2.a_2(cartFragment.u());
        LocationRequest request = LocationRequest.b1();
        request.e1(100);
        request.d1(30000L);
        request.c1(5000L);
        builder.a(c.d.a.c.i.c_2.a);

        ArrayList<LocationRequest> requests = new ArrayList<>();
        requests.add(request);
        builder.b(cartFragment);
        builder.c(cartFragment);
        c.d.a.c.e.k.c_2 client = builder.d();
        client.d();
        c.d.a.c.i.d_2 settingsRequest = new c.d.a.c.i.d_2(requests, true, true, null);
        c.d.a.c.i.c_2.c.a(client, settingsRequest).b(new LocationSettingsCallback(cartFragment));
    }
}
