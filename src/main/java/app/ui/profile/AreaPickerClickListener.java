/*
 * Opens a dialog listing the fragment's areaList and stores it in the fragment's areaDialog field,
 * where AreaItemClickListener cancels it after a pick. The adapter gets the list object current at
 * opening; a later fetch replaces areaList with a new list, which an open dialog does not see.
 */
package app.ui.profile;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import store.logastech.logas.logas.R;
import app.adapters.CommonListAdapter;
import app.prefs.AppUtils;

public class AreaPickerClickListener implements View.OnClickListener {

    private final AddressFormFragment fragment;

    public AreaPickerClickListener(AddressFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View vi) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fragment.getActivity());
        LayoutInflater layoutInflater = fragment.getActivity().getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.secondary_card_dialog, null);

        alertDialogBuilder.setView(dialogView);
        // Non-cancelable blocks the default back and outside-touch cancel; DialogBackKeyListener
        // cancels it explicitly when the back key is released.
        alertDialogBuilder.setCancelable(false);

        fragment.areaDialog = alertDialogBuilder.create();

        ListView listView = dialogView.findViewById(R.id.common_list_lv);
        TextView titleTv = dialogView.findViewById(R.id.title_tv);
        titleTv.setText("SELECT AREA");

        CommonListAdapter commonListAdapter = new CommonListAdapter(fragment.getContext(), fragment.areaList);
        listView.setAdapter(commonListAdapter);

        listView.setOnItemClickListener(new AreaItemClickListener(this.fragment));

        fragment.areaDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Width is 320 dp converted to pixels; height wraps the list.
        fragment.areaDialog.getWindow().setLayout(AppUtils.dpToPx(320), ViewGroup.LayoutParams.WRAP_CONTENT);

        fragment.areaDialog.setOnKeyListener(new DialogBackKeyListener(this.fragment));

        fragment.areaDialog.setOnCancelListener(new DialogCancelListener(this.fragment));

        fragment.areaDialog.show();
    }
}
