/*
 * Reacts to changes on the range bar by rewriting both thumb labels and storing the raw float
 * values back into the fragment's min and max price strings.
 */
package app.brand.view;

import android.util.Log;

import com.jaygoo.widget.RangeSeekBar;

import java.text.DecimalFormat;

import com.jaygoo.widget.OnRangeChangedListener;

/** Listens to price range changes from seek bar. */
public class PriceRangeListener implements OnRangeChangedListener {
    public final BrandFragment fragment;

    public PriceRangeListener(BrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRangeChanged(RangeSeekBar view,
            float leftValue,
            float rightValue,
            boolean isFromUser) {
        // Each label keeps the whole part, scales the fraction by 0.6 and rounds to a whole
        // number: 12.9 gives 12 + 0.54 = 12.54 and shows "13", while 12.5 gives 12.3 and shows
        // "12".
        float truncatedLeft = (int) leftValue;
        float correctedLeft = (leftValue - truncatedLeft) * 0.6F + truncatedLeft;
        float truncatedRight = (int) rightValue;
        float correctedRight = (rightValue - truncatedRight) * 0.6F + truncatedRight;
        DecimalFormat decimalFormat = new DecimalFormat("0");
        view.getLeftSeekBar().setIndicatorText(decimalFormat.format(correctedLeft));
        view.getRightSeekBar().setIndicatorText(decimalFormat.format(correctedRight));
        // The fragment receives the unscaled floats as text, for example "12.9", not the label
        // value.
        fragment.minPrice = String.valueOf(leftValue);
        fragment.maxPrice = String.valueOf(rightValue);
        Log.e("max_value", fragment.maxPrice + "---------");
        Log.e("min_value", fragment.minPrice + "----");
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean flag) {
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean flag) {
    }
}
