/*
 * Static helpers that the screens call around their work. showProgressDialog returns the dialog it
 * opens, and the caller later passes that dialog to one of the dismiss helpers, which all share
 * one guard. Keyboard hiding works from an explicit activity or from AppConfig.currentActivity.
 * The transition helpers set animations for the screen change that was just started or finished.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.core.AppConfig;
import store.logastech.logas.logas.R;

/**
 * Progress dialogs, keyboard and screen-transition helpers shared by the screens.
 */
public class ViewUtils {
    public static int value;

    /**
     * The caller must keep the returned dialog in order to close it. Because it is not cancelable,
     * Back does not close it.
     */
    public static Dialog showProgressDialog(Activity activity) {
        Dialog progressDialog = new Dialog(activity);
        View progressView = LayoutInflater.from(activity).inflate(R.layout.common_progress_bar, null);
        // The transparent window background lets only the inflated progress view show.
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        progressDialog.setCancelable(false);
        progressDialog.setContentView(progressView);
        progressDialog.show();
        return progressDialog;
    }

    public static void dismissDialog(Dialog dialog) {
        // A null dialog or one that is already closed is ignored, so repeated dismiss calls do
        // nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The next three helpers only delegate to dismissDialog.
     */
    public static void dismissProgressDialog(Dialog dialog) {
        dismissDialog(dialog);
    }

    public static void hideProgressDialog(Dialog dialog) {
        dismissDialog(dialog);
    }

    public static void dismissProgress(ProgressDialog dialog) {
        dismissDialog(dialog);
    }

    public static void hideKeyboard(Activity activity) {
        // Does nothing when the activity is null or no view has focus.
        View focused = activity == null ? null : activity.getCurrentFocus();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard() {
        // Hides the keyboard of whichever activity AppConfig.currentActivity holds at the time of
        // the call.
        hideKeyboard(AppConfig.currentActivity);
    }

    /** Lets the camera and gallery intents take file Uris. */
    public static void prepareView() {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }

    public static void activity_animation(Activity activity) {
        // overridePendingTransition applies to the activity change that has just begun, so this
        // must be called right after startActivity.
        activity.overridePendingTransition(R.anim.activityentering_oncreate, R.anim.activityleaveing_oncreate);
    }

    public static void afterBackPressed(Activity activity) {
        // Call this right after finish or a back navigation so that the closing animations apply.
        activity.overridePendingTransition(R.anim.fragmententering_onfinish, R.anim.fragmentleaving_onfinish);
    }
}
