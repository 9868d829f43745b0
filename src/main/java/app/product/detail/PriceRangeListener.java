/*
 * Tracks the price range slider. On each change it sets both thumb labels and stores the raw left
 * and right values as strings in the owner's minPrice and currencyCode, which
 * ApplyPriceFilterListener later reads.
 */
package app.product.detail;

import android.util.Log;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import java.text.DecimalFormat;

public class PriceRangeListener implements OnRangeChangedListener {

    public final ProductListFragment owner;

    public PriceRangeListener(ProductListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isfromUser) {
        // Now you have the minValue and maxValue of your RangeSeekBar
        float min = (int) leftValue;
        // Only the fractional part is scaled by 0.6 before formatting to a whole number: 12.9
        // becomes 12.54, shown as 13, while 12.5 becomes 12.3, shown as 12.
        float roundedValueProgressDisplayLeft = (leftValue - min) * 0.6f + min;
        float max = (int) rightValue;
        float roundedValueProgressDisplayRight = (rightValue - max) * 0.6f + max;
        DecimalFormat df = new DecimalFormat("0");
        view.getLeftSeekBar().setIndicatorText(df.format(roundedValueProgressDisplayLeft));
        view.getRightSeekBar().setIndicatorText(df.format(roundedValueProgressDisplayRight));

        // The stored text keeps the unrounded float, for example "12.9", not the label shown.
        owner.minPrice = "" + leftValue;
        owner.currencyCode = "" + rightValue;
        Log.e("max_value", owner.currencyCode + "---------");
        Log.e("min_value", owner.minPrice + "----");
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }

}
