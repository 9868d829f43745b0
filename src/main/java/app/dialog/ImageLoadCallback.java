package app.dialog;

import android.widget.ImageView;

import com.pixplicity.sharp.Sharp;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.io.InputStream;

/**
 * Update the image view with the image loaded from the response
 */
public final class ImageLoadCallback implements Callback {

    public final ImageView imageView;

    public ImageLoadCallback(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Builds a drawable from the response body and puts it into imageView.
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        InputStream inputStream = response.body().byteStream();
        // Renders the SVG into the view; from a thread other than the main one the update is
        // posted to the view's queue.
        Sharp.loadInputStream(inputStream).into(imageView);
        // Closed only after the picture has been read from the stream.
        inputStream.close();
    }

    /**
     * A failed request leaves the view showing whatever it already had.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        /* Ignore */
    }
}
