/*
 * Handles a tap in the locality picker list. It stores the tapped name on the shared fragment and
 * copies it into the area label. It shows the free-text area input only when the name is "others"
 * in any letter case, then closes the picker dialog.
 */
package app.ui.register;

import android.view.View;
import android.widget.AdapterView;

public class AreaItemClickListener implements AdapterView.OnItemClickListener {
    public final RegisterFragment fragment;

    public AreaItemClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position indexes stateNames, the list the picker's adapter was built from, so both must
        // hold the same entries while the dialog is open.
        fragment.selectedArea = fragment.stateNames.get(position);
        if (fragment.selectedArea.toLowerCase().equals("others")) {
            fragment.areaEditLayout.setVisibility(View.VISIBLE);
            fragment.areaTextView.setText(fragment.selectedArea);
        } else {
            fragment.areaTextView.setText(fragment.selectedArea);
            fragment.areaEditLayout.setVisibility(View.GONE);
        }
        fragment.dialog.cancel();
    }
}
