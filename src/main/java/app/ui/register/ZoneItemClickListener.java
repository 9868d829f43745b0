/*
 * On a list tap, writes the chosen name from cityNames into stateTextView and closes the dialog;
 * the position indexes both cityNames and states, so the two lists must stay aligned.
 */
package app.ui.register;

import android.view.View;
import android.widget.AdapterView;

public class ZoneItemClickListener implements AdapterView.OnItemClickListener {
    public final RegisterFragment fragment;

    public ZoneItemClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.cityNames.get(position);
        fragment.stateTextView.setText(fragment.cityNames.get(position));
        String zone_id = fragment.states.get(position).zone_id;
        String country_id = fragment.states.get(position).country_id;
        fragment.dialog.cancel();
    }
}
