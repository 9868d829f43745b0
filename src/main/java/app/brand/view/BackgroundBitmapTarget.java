/*
 * Glide target that wraps a loaded bitmap in a drawable built with the home fragment's resources
 * and sets it as a layout's background.
 */
package app.brand.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.LinearLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/** Sets a loaded bitmap as the background of a LinearLayout. */
public class BackgroundBitmapTarget extends SimpleTarget {
    public final HomeFragment fragment;
    public final LinearLayout layout;

    public BackgroundBitmapTarget(HomeFragment fragment, LinearLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void onResourceReady(Object img, Transition anim) {
        // SimpleTarget is used without a type argument, so the resource arrives as Object;
        // anything other than a Bitmap throws ClassCastException here.
        Bitmap bitmap = (Bitmap) img;
        BitmapDrawable drawable = new BitmapDrawable(fragment.getResources(), bitmap);
        layout.setBackgroundDrawable(drawable);
    }
}
