/*
 * Runnable that focuses a view and then asks the input method manager to show the soft keyboard
 * for it, with the implicit flag.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Displays the keyboard for the specified {@code view}.
 */
public final class ShowKeyboardTask implements Runnable {

    public final View view;
    public final Context context;

    public ShowKeyboardTask(View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override public void run() {
        // Focus comes first because the keyboard is shown for the focused view.
        view.requestFocus();
        InputMethodManager inputMethodManager = ( InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);

    }

}
