package app.ui.register;

import android.view.View;

public class BackClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public BackClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Only calls getActivity() on the fragment and uses nothing it returns.
        fragment.getActivity();
    }
}
