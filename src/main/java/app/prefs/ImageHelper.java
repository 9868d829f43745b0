package app.prefs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Image picking for attachments: a chooser offering the gallery and the camera. The camera writes
 * its photo to getImageFile, which tells a camera result from a gallery one.
 */
public class ImageHelper {
    /**
     * Smallest decoded width accepted before a finer sample size is tried.
     */
    public static int maxImageWidth;

    public static Intent createPickerIntent(Activity activity) {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority is the app's FileProvider, as in CameraCaptureClickListener.
        Uri photoUri = FileProvider.getUriForFile(activity, "store.logastech.logas.logas.android.fileprovider", getImageFile(activity));
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        takePhotoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent chooserIntent = Intent.createChooser(pickIntent, "Select Image");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{takePhotoIntent});
        return chooserIntent;
    }

    /**
     * The file the camera writes to; the same file on every call.
     */
    public static File getImageFile(Context context) {
        File imageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "return_image.jpg");
        imageFile.getParentFile().mkdirs();
        return imageFile;
    }
}
