// Stand-in for Jay-Goo's RangeSeekBar library (com.jaygoo.widget), which no Maven registry serves.
// One thumb of a RangeSeekBar: its value and the text of the indicator drawn above it.
package com.jaygoo.widget;

public class SeekBar {

    private final RangeSeekBar rangeSeekBar;
    private final boolean left;
    float value;
    private String indicatorText;

    SeekBar(RangeSeekBar rangeSeekBar, boolean left) {
        this.rangeSeekBar = rangeSeekBar;
        this.left = left;
    }

    /** Text shown above the thumb in place of the formatted value; null shows the value. */
    public void setIndicatorText(String indicatorText) {
        this.indicatorText = indicatorText;
        rangeSeekBar.invalidate();
    }

    String getIndicatorText() {
        return indicatorText;
    }

    boolean isLeft() {
        return left;
    }
}
