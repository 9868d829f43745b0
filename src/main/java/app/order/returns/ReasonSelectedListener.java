/*
 * Records the position chosen in the reason spinner in ReturnDialogFragment.selectedReason, which
 * the submit listener reads.
 */
package app.order.returns;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

public class ReasonSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ReturnDialogFragment dialogFragment;

    public ReasonSelectedListener(ReturnDialogFragment fragment) {
        this.dialogFragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
        // In onItemSelected we are getting position.
        Log.e("Selectvalue", String.valueOf(position));
        // The raw position is stored: 0 is the prompt entry (NO_SELECTION), and position p stands
        // for the product's reason p - 1.
        dialogFragment.selectedReason = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
