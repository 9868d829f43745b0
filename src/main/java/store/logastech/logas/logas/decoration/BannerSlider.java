package store.logastech.logas.logas.decoration;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/*Slider for banner images*/
public class BannerSlider extends ViewPager {
    /**
     * Every page change animates over a fixed 6000 ms.
     */
    public BannerSlider(Context context) {
        super(context);

        // Change the scroller of the banner viewpager
        setDurationScroll(6000);
        this.setOnTouchListener(new BannerTouchListener(this));
    }


    public BannerSlider(Context context, AttributeSet attrs) {
        super(context, attrs);

        setDurationScroll(6000);
        this.setOnTouchListener(new BannerTouchListener(this));
    }


    public void setDurationScroll(int duration) {
        try {
            Field mScroller;
            // Replaces the ViewPager's private field mScroller by reflection. If this fails, the
            // trace is printed and the default scroller stays.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(this, new FixedDurationScroller(getContext(), duration));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Scroller that ignores the duration it is asked for and always uses the one given here.
     */
    public class FixedDurationScroller extends Scroller {
        public int duration;

        public FixedDurationScroller(Context context, int duration) {
            super(context, new DecelerateInterpolator());
            this.duration = duration;
        }

        /*Ignore the requested duration and always scroll with the fixed one*/
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }

}
