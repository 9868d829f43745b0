/*
 * Handles the accept button of the delivery confirmation sheet: it flags the cart as changed,
 * resumes checkout on the cart fragment and closes the sheet.
 */
package app.cart.ui;

import android.view.View;

import java.util.Objects;

public class ConfirmDeliveryClickListener implements View.OnClickListener {
    public final DeliveryTimelineFragment timelineDialog;

    public ConfirmDeliveryClickListener(DeliveryTimelineFragment timelineDialog) {
        this.timelineDialog = timelineDialog;
    }

    @Override
    public void onClick(View v) {
        CartFragment holder = (CartFragment) timelineDialog.adapterHolder;
        Objects.requireNonNull(holder);
        // The flag is raised before continueCheckout is called, so it is already set when that
        // call runs.
        holder.quantityChanged = true;
        holder.continueCheckout();
        timelineDialog.dismiss();
    }
}
