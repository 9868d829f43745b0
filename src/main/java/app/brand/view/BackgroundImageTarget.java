package app.brand.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.LinearLayout;

public class BackgroundImageTarget extends com.bumptech.glide.request.target.SimpleTarget {

    public final HomeFragment fragment;
    public final LinearLayout targetLayout;

    public BackgroundImageTarget(HomeFragment homeFragment, LinearLayout linearLayout) {

        this.fragment = homeFragment;
        this.targetLayout = linearLayout;
    }

    /**
     * The loaded object is cast to Bitmap and wrapped in a BitmapDrawable using fragment.getResources(),
     * which becomes the layout background.
     */
    @Override
    public void onResourceReady(Object o, com.bumptech.glide.request.transition.Transition t) {
        Bitmap bmp = (Bitmap) o;
        BitmapDrawable bg = new BitmapDrawable(fragment.getResources(), bmp);
        this.targetLayout.setBackgroundDrawable(bg);
    }
}
