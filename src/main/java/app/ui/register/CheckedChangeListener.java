/*
 * Copies the checkbox state into the fragment's permission field as 1 or 0, then calls
 * OtpFragment.requestOtp with that fragment after the value is set.
 */
package app.ui.register;

import android.widget.CompoundButton;

public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final OtpFragment fragment;

    public CheckedChangeListener(OtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.permission = isChecked ? 1 : 0;
        OtpFragment.requestOtp(fragment);
        }
    }
