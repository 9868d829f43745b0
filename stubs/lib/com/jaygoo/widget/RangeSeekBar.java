// Stand-in for Jay-Goo's RangeSeekBar library (com.jaygoo.widget), which no Maven registry serves.
// A two-thumb range bar: range, minimum interval and both values are kept as state; setProgress
// and touch drags move the thumbs and report to the OnRangeChangedListener; onDraw draws the
// track, the selected part, both thumbs and their indicator texts. No custom XML attributes.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

public class RangeSeekBar extends View {

    /**
     * Only the two-thumb range mode exists here; unlike the library, there is no single-thumb mode
     * and no steps or tick marks, so values move continuously.
     */
    private float minProgress = 0f;
    private float maxProgress = 100f;
    private float minInterval = 0f;
    private final SeekBar leftSeekBar = new SeekBar(this, true);
    private final SeekBar rightSeekBar = new SeekBar(this, false);
    private OnRangeChangedListener listener;
    private DecimalFormat indicatorTextDecimalFormat;
    private String indicatorTextStringFormat;
    private SeekBar touchedSeekBar;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        leftSeekBar.value = minProgress;
        rightSeekBar.value = maxProgress;
    }

    public void setRange(float min, float max) {
        setRange(min, max, minInterval);
    }

    public void setRange(float min, float max, float minInterval) {
        if (max <= min) {
            throw new IllegalArgumentException("setRange() max must be greater than min ! #max:" + max + " #min:" + min);
        }
        if (minInterval < 0 || minInterval > max - min) {
            throw new IllegalArgumentException("setRange() interval must be between 0 and max - min ! #minInterval:" + minInterval);
        }
        this.minProgress = min;
        this.maxProgress = max;
        this.minInterval = minInterval;
        setProgress(leftSeekBar.value, rightSeekBar.value);
    }

    public float getMinInterval() {
        return minInterval;
    }

    /** Moves both thumbs (kept inside the range and at least minInterval apart). */
    public void setProgress(float leftValue, float rightValue) {
        float left = clamp(Math.min(leftValue, rightValue));
        float right = clamp(Math.max(leftValue, rightValue));
        if (right - left < minInterval) {
            if (left + minInterval <= maxProgress) {
                right = left + minInterval;
            } else {
                right = maxProgress;
                left = maxProgress - minInterval;
            }
        }
        leftSeekBar.value = left;
        rightSeekBar.value = right;
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, left, right, false);
        }
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return rightSeekBar;
    }

    /** DecimalFormat pattern for the values shown above the thumbs, e.g. "0". */
    public void setIndicatorTextDecimalFormat(String formatPattern) {
        indicatorTextDecimalFormat = new DecimalFormat(formatPattern);
        invalidate();
    }

    /** String.format pattern wrapped around the indicator text, e.g. "%s km". */
    public void setIndicatorTextStringFormat(String formatPattern) {
        indicatorTextStringFormat = formatPattern;
        invalidate();
    }

    private float clamp(float value) {
        return Math.max(minProgress, Math.min(maxProgress, value));
    }

    private float thumbRadius() {
        return 10 * density;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    private float valueToX(float value) {
        float fraction = (value - minProgress) / (maxProgress - minProgress);
        return trackLeft() + fraction * (trackRight() - trackLeft());
    }

    private float xToValue(float x) {
        float width = trackRight() - trackLeft();
        float fraction = width <= 0 ? 0 : (x - trackLeft()) / width;
        return clamp(minProgress + fraction * (maxProgress - minProgress));
    }

    private String indicatorText(SeekBar seekBar) {
        String text = seekBar.getIndicatorText();
        if (text == null) {
            text = indicatorTextDecimalFormat != null
                    ? indicatorTextDecimalFormat.format(seekBar.value)
                    : String.valueOf(seekBar.value);
        }
        return indicatorTextStringFormat != null ? String.format(indicatorTextStringFormat, text) : text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (48 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = thumbRadius();
        float centerY = getHeight() - getPaddingBottom() - radius - 2 * density;
        float leftX = valueToX(leftSeekBar.value);
        float rightX = valueToX(rightSeekBar.value);

        trackPaint.setColor(Color.LTGRAY);
        canvas.drawLine(trackLeft(), centerY, trackRight(), centerY, trackPaint);
        trackPaint.setColor(Color.rgb(0x4B, 0x7B, 0xEC));
        canvas.drawLine(leftX, centerY, rightX, centerY, trackPaint);

        for (SeekBar seekBar : new SeekBar[]{leftSeekBar, rightSeekBar}) {
            float x = seekBar.isLeft() ? leftX : rightX;
            thumbPaint.setStyle(Paint.Style.FILL);
            thumbPaint.setColor(Color.WHITE);
            canvas.drawCircle(x, centerY, radius, thumbPaint);
            thumbPaint.setStyle(Paint.Style.STROKE);
            thumbPaint.setColor(Color.GRAY);
            canvas.drawCircle(x, centerY, radius, thumbPaint);
            canvas.drawText(indicatorText(seekBar), x, centerY - radius - 4 * density, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float leftDistance = Math.abs(event.getX() - valueToX(leftSeekBar.value));
                float rightDistance = Math.abs(event.getX() - valueToX(rightSeekBar.value));
                touchedSeekBar = leftDistance <= rightDistance ? leftSeekBar : rightSeekBar;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, touchedSeekBar.isLeft());
                }
                dragTo(event.getX());
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (touchedSeekBar != null) {
                    dragTo(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchedSeekBar != null) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        dragTo(event.getX());
                    }
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, touchedSeekBar.isLeft());
                    }
                    touchedSeekBar = null;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void dragTo(float x) {
        float value = xToValue(x);
        if (touchedSeekBar.isLeft()) {
            leftSeekBar.value = Math.min(value, rightSeekBar.value - minInterval);
        } else {
            rightSeekBar.value = Math.max(value, leftSeekBar.value + minInterval);
        }
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftSeekBar.value, rightSeekBar.value, true);
        }
    }
}
