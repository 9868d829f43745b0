/*
 * Handles the deny button of the delivery confirmation sheet: it checks that a cart fragment
 * holder is attached and dismisses the sheet without continuing checkout.
 */
package app.cart.ui;

import android.view.View;

import java.util.Objects;

public class CancelDeliveryClickListener implements View.OnClickListener {
    public final DeliveryTimelineFragment timelineDialog;

    public CancelDeliveryClickListener(DeliveryTimelineFragment timelineDialog) {
        this.timelineDialog = timelineDialog;
    }

    @Override
    public void onClick(View v) {
        CartFragment holder = (CartFragment) timelineDialog.adapterHolder;
        // Throws if adapterHolder is null (for example, after onDestroyView cleared it), before
        // anything is dismissed.
        Objects.requireNonNull(holder);
        timelineDialog.dismiss();
    }
}
