package app.prefs;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final c.d.a.d.h.d_2 dialog;

    public DismissClickListener(final c.d.a.d.h.d_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        // Only calls dismiss on the stored reference; the clicked view is not used.
        dialog.dismiss();
    }
}
