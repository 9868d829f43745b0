/*
 * Touch filter for WebViewActivity's web view. It blocks multi-touch gestures and pins
 * single-finger movement to the x where the touch began, so only vertical movement remains. The
 * starting x is kept in the activity's zoomLevel field.
 */
package app.ui.handlers;

import android.view.MotionEvent;
import android.view.View;

import store.logastech.logas.logas.activity.WebViewActivity;

public class WebViewTouchListener implements View.OnTouchListener {
    public final WebViewActivity activity;

    public WebViewTouchListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent ev) {
        // Multi-touch events are consumed here
        if (ev.getPointerCount() > 1) {
            return true;
        }
        // Keeps the x coordinate at the touch-down position, so horizontal movement is ignored
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                // For example, a press at x=120 that moves to x=300 arrives as x=120 with its new
                // y.
                ev.setLocation(activity.zoomLevel, ev.getY());
                break;
            case MotionEvent.ACTION_DOWN:
                activity.zoomLevel = ev.getX();
                break;
        }
        // Returning false lets the changed event still reach the view itself.
        return false;
    }
}
