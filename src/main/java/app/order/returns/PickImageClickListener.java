/*
 * Opens an image picker for the return form's photo, but first makes sure the app holds the
 * permissions listed in AppConfig.requiredPermissions.
 */
package app.order.returns;

import android.content.Intent;
import android.view.View;

import app.core.AppConfig;
import app.dialog.ViewUtils;
import app.prefs.ImageHelper;
import app.util.AppUtils;

public class PickImageClickListener implements View.OnClickListener {
    public final ReturnDialogFragment dialogFragment;

    public PickImageClickListener(ReturnDialogFragment fragment) {
        this.dialogFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Without those permissions a tap only requests them, and the picker opens on a later tap
        // once they are granted.
        if (!AppUtils.hasPermissions(dialogFragment.getActivity(), AppConfig.requiredPermissions))
            AppUtils.requestPermissions(dialogFragment.getActivity(), AppConfig.requiredPermissions);
        else {
            dialogFragment.getActivity();
            ViewUtils.prepareView();
            Intent intent = ImageHelper.createPickerIntent(dialogFragment.getActivity());
            dialogFragment.getActivity().startActivityForResult(intent, 100);

        }
    }
}
