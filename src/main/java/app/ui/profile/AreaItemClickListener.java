/*
 * Handles a tap in the area picker: stores the tapped name from areaList by position as areaValue,
 * shows the free-text area field only for "others" in any case, updates the label and cancels the
 * dialog.
 */
package app.ui.profile;

import android.view.View;
import android.widget.AdapterView;

public class AreaItemClickListener implements AdapterView.OnItemClickListener {

    private final AddressFormFragment fragment;

    public AreaItemClickListener(AddressFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        fragment.areaValue = fragment.areaList.get(position);

        boolean otherArea = fragment.areaValue.toLowerCase().equals("others");
        fragment.areaEditLayout.setVisibility(otherArea ? View.VISIBLE : View.GONE);

        fragment.areaTextView.setText(fragment.areaValue);
        fragment.areaDialog.cancel();
    }
}
