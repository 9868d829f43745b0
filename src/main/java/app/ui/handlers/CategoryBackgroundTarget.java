/*
 * Glide target that receives a loaded image as a Bitmap and sets it as the background of the given
 * LinearLayout, wrapped in a BitmapDrawable built from the category screen's resources.
 */
package app.ui.handlers;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.LinearLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import store.logastech.logas.logas.activity.CategoryActivity;

public class CategoryBackgroundTarget extends SimpleTarget
{
    public final CategoryActivity activity;
    public final LinearLayout layout;

    public CategoryBackgroundTarget(CategoryActivity activity, LinearLayout layout)
    {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onResourceReady(Object imageDrawable, Transition transition) {
        // The cast requires a bitmap load; a request for any other resource type would throw
        // ClassCastException here.
        Bitmap resource = (Bitmap) imageDrawable;
        Resources res = activity.getResources();
        // Passing Resources makes the drawable scale for the screen density.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(res, resource);
        //noinspection deprecation
        layout.setBackgroundDrawable(bitmapDrawable);
    }
}
