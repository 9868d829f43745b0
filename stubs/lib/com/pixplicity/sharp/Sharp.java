// Stand-in for Pixplicity's Sharp SVG library (com.pixplicity.sharp), which no Maven registry
// serves. The SVG work is handed on to the served AndroidSVG (com.caverock.androidsvg): the data
// is parsed when into(..) is called, rendered to a Picture and shown as a PictureDrawable, as the
// ImageView's image or, for any other view, as its background. The caller closes the stream.
package com.pixplicity.sharp;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.InputStream;

public class Sharp {

    private final InputStream inputStream;

    private Sharp(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public static Sharp loadInputStream(InputStream inputStream) {
        return new Sharp(inputStream);
    }

    /** Parses the SVG and shows it in view (posted to the main thread when called elsewhere). */
    public void into(final View view) {
        final Drawable drawable;
        try {
            drawable = new PictureDrawable(SVG.getFromInputStream(inputStream).renderToPicture());
        } catch (SVGParseException e) {
            throw new IllegalArgumentException("Cannot parse SVG: " + e.getMessage(), e);
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                // A PictureDrawable cannot be drawn on a hardware-accelerated canvas.
                view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageDrawable(drawable);
                } else {
                    view.setBackground(drawable);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            view.post(show);
        }
    }
}
