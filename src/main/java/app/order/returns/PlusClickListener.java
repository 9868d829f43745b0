package app.order.returns;

import android.view.View;

public class PlusClickListener implements View.OnClickListener {
    public final ReturnDialogFragment dialogFragment;

    public PlusClickListener(ReturnDialogFragment fragment) {
        this.dialogFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Integer.parseInt(dialogFragment.qtyEditText.getText().toString());
        // always fails here with a NullPointerException
        throw null;
    }
}
