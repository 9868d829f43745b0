package app.brand.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.LinearLayout;

public class BackgroundImageTarget extends c.c.a.o.h.g_2 {

    public final HomeFragment fragment;
    public final LinearLayout targetLayout;

    public BackgroundImageTarget(HomeFragment homeFragment, LinearLayout linearLayout) {

        this.fragment = homeFragment;
        this.targetLayout = linearLayout;
    }

    /**
     * The loaded object is cast to Bitmap and wrapped in a BitmapDrawable using fragment.M(),
     * which becomes the layout background.
     */
    @Override
    public void b(Object o, c.c.a.o.i.b_2 t) {
        Bitmap bmp = (Bitmap) o;
        BitmapDrawable bg = new BitmapDrawable(fragment.M(), bmp);
        this.targetLayout.setBackgroundDrawable(bg);
    }
}
