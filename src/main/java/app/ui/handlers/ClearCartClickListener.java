/*
 * Shows a confirmation bottom sheet before the cart is cleared. The sheet is stored in
 * activity.bottomSheet so that the cancel listener and CartDeleteResponseCallback can dismiss the
 * same dialog later.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import store.logastech.logas.logas.R;
import store.logastech.logas.logas.activity.CartActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ClearCartClickListener implements View.OnClickListener
{
    public final CartActivity activity;

    public ClearCartClickListener(CartActivity cartActivity)
    {
        this.activity = cartActivity;
    }

    @Override
    public void onClick(View v) {
        // The sheet is built on the static CartActivity.activeInstance but stored on this listener's
        // activity, so both must refer to the live cart screen.
        activity.bottomSheet = new BottomSheetDialog(CartActivity.activeInstance);
        // The layout is inflated without a parent; setContentView then places it in the sheet.
        View Layout = CartActivity.activeInstance.getLayoutInflater().inflate(R.layout.common_bottom_dialog, null);
        activity.bottomSheet.setContentView(Layout);
        TextView titleContentText = Layout.findViewById(R.id.title_content_tv);
        TextView titleText = Layout.findViewById(R.id.title_tv);
        TextView submitText = Layout.findViewById(R.id.submit_tv);
        ImageView cancelImage = Layout.findViewById(R.id.cancel_iv);
        titleText.setText("Warning !!!");
        titleContentText.setText("Are you sure to clear the cart?");
        submitText.setText("Clear Cart");
        // The Clear Cart button starts the delete request, while the cancel icon only dismisses
        // the sheet.
        submitText.setOnClickListener(new ClearCartConfirmListener(activity));
        cancelImage.setOnClickListener(new CartDialogDismissListener(activity));
        // Each click builds a new sheet and overwrites activity.bottomSheet, so only the newest
        // sheet can be reached for dismissal.
        activity.bottomSheet.show();
    }
}
