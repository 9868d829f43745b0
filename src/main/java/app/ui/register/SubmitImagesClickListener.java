/*
 * Uploads the two document images chosen in UserVerificationFragment. Each image is scaled,
 * PNG-encoded and attached under its own key, then posted with customer_id and type "2" to
 * submitDocumentsUrl through ApiClient. UserVerifyListener takes the response.
 */
package app.ui.register;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import app.core.ApiUrls;
import app.network.ApiClient;
import app.network.Prefs.ImageAttachment;
import app.util.AppUtils;

public class SubmitImagesClickListener implements View.OnClickListener {
    public final UserVerificationFragment fragment;

    public SubmitImagesClickListener(UserVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // Both slots must be filled; if either is empty, no request is built and a toast asks for
        // both images.
        if(fragment.selectedImages[0]!=null && fragment.selectedImages[1]!=null){
            HashMap<String, String> params = new HashMap<String, String>();
            Map<String, ImageAttachment> attachmentMap = new HashMap<>();
            params.put("customer_id", fragment.customerId);
            params.put("type", "2");

            for (int i=0; i<fragment.selectedImages.length; i++){
                Bitmap imageBitmap = fragment.selectedImages[i];
                int width = imageBitmap.getWidth();
                int height = imageBitmap.getHeight();
                // The height starts at 500 and is kept only for images that are not landscape. A
                // square image has ratio 1 and goes to the else branch, so 800x800 becomes
                // 500x500.
                int resizedWidth = width, resizedHeight = 500;
                float ratio = (float) width / (float) height;

                Log.e("======1", String.valueOf(ratio));

                // Landscape keeps the width and sets height to width / ratio, so 1000x500 gives
                // ratio 2 and stays 1000x500. Otherwise height is 500 and width is 500 * ratio,
                // so 600x800 becomes 375x500.
                if (ratio > 1) {
                    resizedHeight = (int) (width / ratio);
                    Log.e("========2", String.valueOf(resizedHeight) +"  "+ width);
                } else {
                    resizedWidth = (int) (resizedHeight * ratio);
                    Log.e("=========3", String.valueOf(resizedWidth) +"  "+ resizedHeight);
                }

                Bitmap resizedImage = Bitmap.createScaledBitmap(imageBitmap, resizedWidth, resizedHeight, true);

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so Bitmap.compress ignores the quality value 65.
                resizedImage.compress(Bitmap.CompressFormat.PNG,65, stream);
                byte[] byteArray = stream.toByteArray();
                // Slot 0 becomes attachments_1 as img_1.png and slot 1 becomes attachments_2 as
                // img_2.png.
                attachmentMap.put("attachments_"+(i+1), new ImageAttachment("img_"+(i+1)+".png", byteArray));
            }
            // Type "2" marks this image submission, while GstSubmitClickListener sends type "1" to
            // the same URL.
            ApiClient uploadImagesRequest = new ApiClient(fragment.activity,true, false, 1, ApiUrls.submitDocumentsUrl, params, attachmentMap, new UserVerifyListener(fragment));
        }
        else {
            AppUtils.showToast(fragment.activity, "Please attach all the 2 images to submit ...");
        }
    }
}
