/*
 * A full-screen image viewer that reads the image_url and image_name extras, loads the image into
 * zoom_iv and shows the name as the toolbar title. It scales the view with pinch gestures through
 * a ScaleGestureDetector that receives every touch event reaching the activity.
 */
package store.logastech.logas.logas.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import app.base.BaseActivity;
import app.util.AppUtils;

import store.logastech.logas.logas.R;

public class ZoomImageViewActivity extends BaseActivity {
    public String imageUrl,imageName;
    public ScaleGestureDetector scaleDetector;
    public ImageView imageView;

    /**
     * Running zoom factor, starting at 1 for the original size.
     */
    public float scale = 1f;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_image);
        // Missing extras are caught and logged, leaving imageUrl and imageName null when they are
        // passed on below.
        try {
            imageUrl=getIntent().getExtras().getString("image_url");
            imageName=getIntent().getExtras().getString("image_name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageView=findViewById(R.id.zoom_iv);
        AppUtils.loadImage(imageUrl,imageView,0,0);
        AppUtils.setupToolbar(this,imageName);

        imageView=findViewById(R.id.zoom_iv);
        scaleDetector = new ScaleGestureDetector(this, new ZoomScaleListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return scaleDetector.onTouchEvent(motionEvent);
    }

    public class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // Each gesture step multiplies the running scale: starting at 1.0, factors 1.2 then
            // 0.9 give 1.2 then 1.08, applied equally to both axes.
            scale *= scaleGestureDetector.getScaleFactor();
            imageView.setScaleX(scale);
            imageView.setScaleY(scale);
            return true;
        }
    }
}
