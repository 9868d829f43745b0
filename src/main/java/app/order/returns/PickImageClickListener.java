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
        if (!AppUtils.hasPermissions(dialogFragment.u(), AppConfig.requiredPermissions))
            AppUtils.requestPermissions(dialogFragment.u(), AppConfig.requiredPermissions);
        else {
            dialogFragment.u();
            ViewUtils.prepareView();
            Intent intent = ImageHelper.createPickerIntent(dialogFragment.u());
            dialogFragment.u().startActivityForResult(intent, 100);

        }
    }
}
