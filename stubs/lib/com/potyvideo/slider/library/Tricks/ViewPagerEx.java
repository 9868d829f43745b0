// Stand-in for the potyvideo image slider library (com.potyvideo.slider.library), which no Maven
// registry serves. The pager inside a SliderLayout: an androidx ViewPager whose page-change
// listener type carries the library's name.
package com.potyvideo.slider.library.Tricks;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerEx extends ViewPager {

    /** onPageScrolled(int, float, int), onPageSelected(int), onPageScrollStateChanged(int). */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public ViewPagerEx(Context context) {
        super(context);
    }

    public ViewPagerEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
