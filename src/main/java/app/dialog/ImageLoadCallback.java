package app.dialog;

import android.os.Looper;
import android.widget.ImageView;

import g.d0;

import java.io.IOException;
import java.io.InputStream;

/**
 * Update the image view with the image loaded from the response
 */
public final class ImageLoadCallback implements g.f_2 {

    public final ImageView imageView;

    public ImageLoadCallback(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Builds a drawable from the response body and puts it into imageView.
     */
    @Override
    public void a(g.e_2 call, d0 response) throws IOException {
        InputStream inputStream = response.i.c().Y0();
        c.h.a.d_2 loader = new c.h.a.a_2(inputStream);
        c.h.a.e_2.a(imageView);
        // Render the loaded picture into the view on the main thread
        if (imageView instanceof ImageView) {
            c.h.a.f_2 picture = loader.e();
            c.h.a.e_2 drawable = new c.h.a.e_2(picture.a);
            // Views may only be changed on the main thread; from any other thread the update is
            // posted to the view's queue instead.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                imageView.setImageDrawable(drawable);
            } else {
                imageView.post(new c.h.a.b_2(loader, imageView, drawable));
            }
        } else {
            c.h.a.f_2 picture = loader.e();
            c.h.a.e_2 drawable = new c.h.a.e_2(imageView, picture.a);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                imageView.setBackground(drawable);
            } else {
                imageView.post(new c.h.a.c_2(loader, imageView, drawable));
            }
        }
        // Closed only after the picture has been read from the stream.
        inputStream.close();
    }

    /**
     * A failed request leaves the view showing whatever it already had.
     */
    @Override
    public void b(g.e_2 call, IOException e) {
        /* Ignore */
    }
}
