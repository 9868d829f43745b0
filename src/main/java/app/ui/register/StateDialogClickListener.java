/*
 * Opens the state picker: a dialog from the shared card layout that lists the fragment's
 * cityNames, with ZoneItemClickListener handling picks and DialogBackKeyListener handling keys.
 * The dialog goes into the fragment's shared dialog field, the same field the locality picker
 * uses. Opening either picker therefore replaces the stored reference to the other.
 */
package app.ui.register;

import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import app.adapters.CommonListAdapter;
import app.util.AppUtils;
import store.logastech.logas.logas.R;

public class StateDialogClickListener implements View.OnClickListener {
    public final RegisterFragment fragment;

    public StateDialogClickListener(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        View view = fragment.getActivity().getLayoutInflater().inflate(R.layout.secondary_card_dialog, null, false);
        builder.setView(view);
        builder.setCancelable(false);
        ListView commonLV = view.findViewById(R.id.common_list_lv);
        TextView titleTv = view.findViewById(R.id.title_tv);
        titleTv.setText("SELECT STATE");

        CommonListAdapter adapter = new CommonListAdapter(fragment.getContext(), fragment.cityNames);
        commonLV.setAdapter(adapter);
        commonLV.setOnItemClickListener(new ZoneItemClickListener(fragment));
        fragment.dialog = builder.create();
        // setCancelable(true) on the created dialog overrides the builder's false, so a cancel can
        // close it.
        fragment.dialog.setCancelable(true);
        fragment.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // The width is 320 dp converted to pixels, and the height wraps the list.
        fragment.dialog.getWindow().setLayout(AppUtils.dpToPx(320), WindowManager.LayoutParams.WRAP_CONTENT);
        fragment.dialog.setOnKeyListener(new DialogBackKeyListener(fragment));
        fragment.dialog.setOnCancelListener(new NoOpCancelListener(fragment));

        fragment.dialog.show();
    }
}
