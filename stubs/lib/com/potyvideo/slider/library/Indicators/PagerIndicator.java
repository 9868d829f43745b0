// Stand-in for the potyvideo image slider library (com.potyvideo.slider.library), which no Maven
// registry serves. A row of dots, one per page of the ViewPagerEx it is attached to, the current
// page's dot highlighted.
package com.potyvideo.slider.library.Indicators;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

import com.potyvideo.slider.library.Tricks.ViewPagerEx;

public class PagerIndicator extends View implements ViewPagerEx.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPagerEx mPager;
    private PagerAdapter mAdapter;
    private int mCurrent;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            syncWithPager();
        }
    };

    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    /** Follows pager (its pages and its current page); null detaches. */
    public void setViewPager(ViewPagerEx pager) {
        if (mPager != null) {
            mPager.removeOnPageChangeListener(this);
            if (mAdapter != null) {
                mAdapter.unregisterDataSetObserver(dataSetObserver);
            }
        }
        mPager = pager;
        mAdapter = pager != null ? pager.getAdapter() : null;
        if (mPager != null) {
            mPager.addOnPageChangeListener(this);
            if (mAdapter != null) {
                mAdapter.registerDataSetObserver(dataSetObserver);
            }
        }
        syncWithPager();
    }

    private int count() {
        return mAdapter != null ? mAdapter.getCount() : 0;
    }

    private void syncWithPager() {
        mCurrent = mPager != null ? mPager.getCurrentItem() : 0;
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrent = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float dot = 8 * density;
        int width = (int) (count() * dot * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) (dot * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = count();
        if (count == 0) {
            return;
        }
        float dot = 8 * density;
        float startX = (getWidth() - count * dot * 2) / 2f + dot;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // Colours and sizes are fixed in this stub, unlike the library's indicator, which
            // takes configurable colours and shapes. With dot = 8 dp, the current page's dot is
            // opaque white with radius 4 dp, and every other dot is half-transparent white with
            // radius 3.2 dp.
            paint.setColor(i == mCurrent ? Color.WHITE : Color.argb(0x80, 0xFF, 0xFF, 0xFF));
            canvas.drawCircle(startX + i * dot * 2, centerY, i == mCurrent ? dot / 2 : dot / 2.5f, paint);
        }
    }
}
