package app.ui.profile;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

public class BankKeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BankUpdateFragment host;

    public BankKeyboardVisibilityListener(BankUpdateFragment fragment) {
        host = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // A large gap between root and layout height means the soft keyboard is open
        int i = host.parentView.getRootView().getHeight() - host.parentView.getHeight();
        // 250 is in raw pixels, so the threshold covers a different physical size per screen
        // density. The profile icon hides while the keyboard is up and returns when it closes.
        if (i > 250) {
            Log.e("heightdiff", i + "--");
            host.profileIcon.setVisibility(View.GONE);
        } else {
            Log.e("heightdiff", i + "--");
            host.profileIcon.setVisibility(View.VISIBLE);
        }
    }
}
