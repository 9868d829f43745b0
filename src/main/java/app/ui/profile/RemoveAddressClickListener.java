/*
 * Shows a bottom-sheet confirmation for removing one listed address. Its Remove button goes to
 * ProfileDeleteAddressListener with the profile fragment, the address and the sheet, and the close
 * icon to ProfileDialogDismissListener with the sheet. A new sheet and view are built on each tap,
 * so nothing is kept between taps.
 */
package app.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.apimodel.UserInfoModel;

public class RemoveAddressClickListener implements View.OnClickListener {

    private final ProfileFragment.AddressAdapter holder;
    private final UserInfoModel.Address address;

    public RemoveAddressClickListener(ProfileFragment.AddressAdapter holder, UserInfoModel.Address address) {
        this.holder = holder;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        // The profile fragment is reached through the adapter's public field; the address is the
        // one bound when this listener was created.
        ProfileFragment profileFragment = holder.profileFragment;
        UserInfoModel.Address address = this.address;

        {
            BottomSheetDialog sheetDialog = new BottomSheetDialog(profileFragment.getActivity());

            // Inflated with no parent because the view becomes the sheet's content right after.
            View viewToSet = profileFragment.getActivity().getLayoutInflater().inflate(R.layout.common_bottom_dialog, null);
            sheetDialog.setContentView(viewToSet);

            TextView messageTv = viewToSet.findViewById(R.id.title_content_tv);

            TextView titleTv = viewToSet.findViewById(R.id.title_tv);

            TextView submitTv = viewToSet.findViewById(R.id.submit_tv);
            ImageView cancelIV = viewToSet.findViewById(R.id.cancel_iv);

            titleTv.setText("Remove Address");
            messageTv.setText("Are you sure want to remove this Address?");
            submitTv.setText("Remove");

            submitTv.setOnClickListener(new ProfileDeleteAddressListener(profileFragment, address, sheetDialog));

            cancelIV.setOnClickListener(new ProfileDialogDismissListener(profileFragment, sheetDialog));

            sheetDialog.show();
        }
    }
}
