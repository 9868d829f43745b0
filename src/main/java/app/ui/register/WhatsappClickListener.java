/*
 * Opens the WhatsApp support action through DialogFactory.handleAction with the host activity and
 * loginUser.whatsapp_support. The fragment's loginUser must be non-null when it is clicked.
 */
package app.ui.register;

import android.view.View;

import app.dialog.DialogFactory;

public class WhatsappClickListener implements View.OnClickListener {
    public final OtpFragment fragment;

    public WhatsappClickListener(OtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(final View v) {
            DialogFactory.handleAction(fragment.getActivity(), "whatsapp", fragment.loginUser.whatsapp_support, "whatsapp");
    }
}
