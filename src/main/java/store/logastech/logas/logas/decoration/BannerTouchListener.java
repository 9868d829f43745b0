package store.logastech.logas.logas.decoration;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of BannerSlider: every touch is consumed, so the banner is not paged by hand and
 * only moves through setCurrentItem, at the slider's fixed scroll duration.
 */
public class BannerTouchListener implements View.OnTouchListener {

    public final BannerSlider slider;

    public BannerTouchListener(BannerSlider slider) {
        this.slider = slider;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
