package app.brand.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.LinearLayout;

import c.c.a.o.h.g_2;
import c.c.a.o.i.b_2;

/** Sets a loaded bitmap as the background of a LinearLayout. */
public class BackgroundBitmapTarget extends g_2 {
    public final HomeFragment fragment;
    public final LinearLayout layout;

    public BackgroundBitmapTarget(HomeFragment fragment, LinearLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void b(Object img, b_2 anim) {
        // The loaded resource must be a Bitmap; any other type throws ClassCastException here.
        Bitmap bitmap = (Bitmap) img;
        BitmapDrawable drawable = new BitmapDrawable(fragment.M(), bitmap);
        // The bitmap replaces the layout's entire background drawable.
        layout.setBackgroundDrawable(drawable);
    }
}
