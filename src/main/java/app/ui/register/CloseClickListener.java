package app.ui.register;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final OtpFragment fragment;

    public CloseClickListener(OtpFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The click only calls getActivity() on the fragment; nothing else happens here.
     */
    @Override public void onClick(View v) {
        fragment.getActivity();
    }
}
