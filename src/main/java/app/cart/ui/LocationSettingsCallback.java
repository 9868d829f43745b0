package app.cart.ui;

import android.content.IntentSender;

import com.google.android.gms.common.api.Status;

public class LocationSettingsCallback implements c.d.a.c.e.k.g_2 {
    public final CartFragment cartFragment;

    public LocationSettingsCallback(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void a(c.d.a.c.e.k.f_2 result) {
        Status status = ((c.d.a.c.i.e_2) result).c_4;
        // 6: resolution required, ask the user to turn on location
        if (status.d == 6) {
            try {
                status.c1(cartFragment.u(), 1000);
            } catch (IntentSender.SendIntentException e) {
            }
        }
    }
}
