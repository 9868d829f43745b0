/*
 * Opens the system picker for images in external media storage. The chosen image's URI arrives in
 * the activity's onActivityResult under the stored request code.
 */
package app.prefs;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class GalleryPickClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int requestCode;
    public final BottomSheetDialog dialog;

    public GalleryPickClickListener(final Activity activity, final int requestCode, final BottomSheetDialog dialog) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        final Activity act = activity;
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        act.startActivityForResult(pickPhoto, requestCode);
        // Dismissing right after starting the picker closes the sheet whether or not the user
        // picks an image.
        dialog.dismiss();
    }
}
