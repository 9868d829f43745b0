// Stand-in for the potyvideo image slider library (com.potyvideo.slider.library), which no Maven
// registry serves. A RelativeLayout holding a ViewPagerEx with a SliderAdapter: slides are added
// and cleared, page changes reach the added listeners, a PagerIndicator follows the pages, a
// custom animation runs on page change, and the pages cycle by themselves every setDuration ms
// while the layout is attached (touching it restarts the wait).
package com.potyvideo.slider.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.potyvideo.slider.library.Animations.BaseAnimationInterface;
import com.potyvideo.slider.library.Indicators.PagerIndicator;
import com.potyvideo.slider.library.SliderTypes.BaseSliderView;
import com.potyvideo.slider.library.Tricks.ViewPagerEx;

public class SliderLayout extends RelativeLayout {

    /**
     * This stub offers only Default, while the library's enum names many page transformers.
     */
    public enum Transformer {
        Default
    }

    /**
     * This stub offers only Center_Bottom, while the library names several indicator places.
     */
    public enum PresetIndicators {
        Center_Bottom
    }

    private static final long MIN_DURATION = 500;

    private final ViewPagerEx mViewPager;
    private final SliderAdapter mSliderAdapter;
    private PagerIndicator mIndicator;
    private PagerIndicator mPresetIndicator;
    private BaseAnimationInterface mCustomAnimation;
    private long mSliderDuration = 4000;
    private int mShownPosition;
    private final Handler mCycleHandler = new Handler(Looper.getMainLooper());
    private final Runnable mCycleTask = new Runnable() {
        @Override
        public void run() {
            int count = mSliderAdapter.getCount();
            if (count > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
            }
            mCycleHandler.postDelayed(this, mSliderDuration);
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mSliderAdapter = new SliderAdapter(context);
        mViewPager = new ViewPagerEx(context);
        mViewPager.setId(View.generateViewId());
        mViewPager.setAdapter(mSliderAdapter);
        mViewPager.addOnPageChangeListener(new ViewPagerEx.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                runCustomAnimation(mShownPosition, position);
                mShownPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public <T extends BaseSliderView> void addSlider(T slider) {
        mSliderAdapter.addSlider(slider);
    }

    public void removeAllSliders() {
        mSliderAdapter.removeAllSliders();
        mViewPager.setCurrentItem(0, false);
        mShownPosition = 0;
    }

    public void addOnPageChangeListener(ViewPagerEx.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    /**
     * This stub ignores the transformer argument and always clears the page transformer, unlike
     * the library, which applies the chosen preset transformer to the pager.
     */
    public void setPresetTransformer(Transformer transformer) {
        // Default: pages slide side by side with no extra transformation.
        mViewPager.setPageTransformer(false, null);
    }

    /** Shows the layout's own indicator at the given place (replaces any custom indicator). */
    public void setPresetIndicator(PresetIndicators presetIndicator) {
        if (mPresetIndicator == null) {
            mPresetIndicator = new PagerIndicator(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            addView(mPresetIndicator, params);
        }
        setCustomIndicator(mPresetIndicator);
    }

    /** Makes indicator follow this slider's pages; the previous indicator is detached and hidden. */
    public void setCustomIndicator(PagerIndicator indicator) {
        if (mIndicator != null && mIndicator != indicator) {
            mIndicator.setViewPager(null);
            mIndicator.setVisibility(View.GONE);
        }
        mIndicator = indicator;
        if (indicator != null) {
            indicator.setVisibility(View.VISIBLE);
            indicator.setViewPager(mViewPager);
        }
    }

    public void setCustomAnimation(BaseAnimationInterface animation) {
        mCustomAnimation = animation;
    }

    /** Time each slide stays before the next one is shown (at least 500 ms). */
    public void setDuration(long duration) {
        if (duration >= MIN_DURATION) {
            mSliderDuration = duration;
            if (isAttachedToWindow()) {
                restartAutoCycle();
            }
        }
    }

    private void restartAutoCycle() {
        mCycleHandler.removeCallbacks(mCycleTask);
        mCycleHandler.postDelayed(mCycleTask, mSliderDuration);
    }

    private void runCustomAnimation(int fromPosition, int toPosition) {
        if (mCustomAnimation == null) {
            return;
        }
        View from = pageView(fromPosition);
        View to = pageView(toPosition);
        if (from != null && from != to) {
            mCustomAnimation.onCurrentItemDisappear(from);
        }
        if (to != null) {
            mCustomAnimation.onNextItemAppear(to);
        }
    }

    private View pageView(int position) {
        BaseSliderView slider = mSliderAdapter.getSliderView(position);
        if (slider == null) {
            return null;
        }
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            View child = mViewPager.getChildAt(i);
            if (child.getTag() == slider) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && isAttachedToWindow()) {
            restartAutoCycle();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        mCycleHandler.removeCallbacks(mCycleTask);
        super.onDetachedFromWindow();
    }
}
