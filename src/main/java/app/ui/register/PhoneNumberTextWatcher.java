/*
 * Reacts to edits of the login mobile-number field: the tick image shows once the text has at
 * least 10 characters, and a progress dialog opens when it reaches exactly 10.
 */
package app.ui.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import app.dialog.ViewUtils;

public class PhoneNumberTextWatcher implements TextWatcher {
    public final LoginFragment fragment;

    public PhoneNumberTextWatcher(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String mobileNumber = s.toString();
        fragment.tickImage.setVisibility(mobileNumber.length() >= 10 ? View.VISIBLE : View.GONE);
        // Fires on every change that leaves exactly 10 characters, e.g. deleting an 11th digit;
        // requireActivity throws when the fragment is detached, which is caught and logged.
        if (mobileNumber.length() == 10) {
            try {
                ViewUtils.showProgressDialog(fragment.requireActivity());
            } catch (Exception ignored) {
                Log.e("FragmentLogin", "Error - Activity null");
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
