package app.brand.view;

import android.util.Log;

import com.jaygoo.widget.RangeSeekBar;

import java.text.DecimalFormat;

import c.a.a.a.StringUtils;
import c.e.a.a_2;

/** Listens to price range changes from seek bar. */
public class PriceRangeListener implements a_2 {
    public final ProductListFragment fragment;

    public PriceRangeListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void c(RangeSeekBar view,
            float leftValue,
            float rightValue,
            boolean isFromUser) {
        // Casting to int truncates toward zero, e.g. 499.7 becomes 499.
        float truncatedLeft = (int) leftValue;
        float correctedLeft = StringUtils.interpolate(leftValue, truncatedLeft, 0.6F, truncatedLeft);
        float truncatedRight = (int) rightValue;
        float correctedRight = StringUtils.interpolate(rightValue, truncatedRight, 0.6F, truncatedRight);
        DecimalFormat decimalFormat = new DecimalFormat("0");
        // Labels show values with no decimals, while the raw floats are stored below.
        view.getLeftSeekBar().F = decimalFormat.format(correctedLeft);
        view.getRightSeekBar().F = decimalFormat.format(correctedRight);
        // Prices are kept as float strings, e.g. 499.7f becomes "499.7", and go into the filter
        // URL in that form.
        fragment.minPrice = String.valueOf(leftValue);
        fragment.maxPrice = String.valueOf(rightValue);
        Log.e("max_value", fragment.maxPrice + "---------");
        Log.e("min_value", fragment.minPrice + "----");
    }

    @Override
    public void a(RangeSeekBar view, boolean flag) {
    }

    @Override
    public void b(RangeSeekBar view, boolean flag) {
    }
}
