/*
 * Launches the camera to save a photo into a newly created file exposed through a FileProvider.
 * The result goes to the activity under the given request code, and the bottom sheet is dismissed
 * afterwards.
 */
package app.prefs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import app.util.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CameraCaptureClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int requestCode;
    public final BottomSheetDialog dialog;

    public CameraCaptureClickListener(final Activity activity, final int requestCode, final BottomSheetDialog dialog) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        final Activity act = activity;
        final int reqCode = requestCode;
        Intent cameraPictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app can handle the capture intent, nothing is launched, but the dialog is still
        // dismissed.
        if (cameraPictureIntent.resolveActivity(act.getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = AppUtils.createImageFile();
            } catch (IOException ignored) {
            }
            // An IOException while creating the file leaves photoFile null, so the camera is
            // silently not started.
            if (photoFile != null) {
                act.getApplication().getPackageName();
                Uri photoUri = FileProvider.getUriForFile(act, "store.logastech.logas.logas.android.fileprovider", photoFile);
                // With EXTRA_OUTPUT set, the camera writes the full image to this URI rather than
                // returning a thumbnail in the result.
                cameraPictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                act.startActivityForResult(cameraPictureIntent, reqCode);
            }
        }
        dialog.dismiss();
    }
}
