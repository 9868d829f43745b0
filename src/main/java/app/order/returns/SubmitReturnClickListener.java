package app.order.returns;

import android.view.View;

public class SubmitReturnClickListener implements View.OnClickListener {
    public final ReturnDialogFragment dialogFragment;

    public SubmitReturnClickListener(ReturnDialogFragment fragment) {
        this.dialogFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (Integer.valueOf(dialogFragment.qtyEditText.getText().toString()) == 0) {
            dialogFragment.getActivity();
            new StringBuilder().append("Your Ordered Qty is  ");
            // always fails here with a NullPointerException
            throw null;
        }
        Integer.valueOf(dialogFragment.qtyEditText.getText().toString());
        // always fails here with a NullPointerException
        throw null;
    }
}
