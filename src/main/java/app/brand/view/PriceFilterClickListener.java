/*
 * Shows a price-range bottom sheet seeded from the fragment's current min and max price strings.
 * When the two are equal, the bar spans zero to that price; otherwise it spans and selects the
 * stored range. Drags go to PriceRangeListener, which writes the new bounds back to the fragment.
 * The apply button hands those bounds to ApplyFilterClickListener, which reloads the products.
 */
package app.brand.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaygoo.widget.RangeSeekBar;

import app.core.AppConfig;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import store.logastech.logas.logas.R;

/** Opens bottom sheet to apply price range filter. */
public class PriceFilterClickListener implements View.OnClickListener {
    public final BrandFragment fragment;

    public PriceFilterClickListener(BrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fragment.getActivity());
        bottomSheetDialog.setContentView(fragment.getLayoutInflater().inflate(
                R.layout.dialog_filter_layout, null));
        ImageView closePopupImg = bottomSheetDialog.findViewById(R.id.cancel_iv);
        TextView applyButton = bottomSheetDialog.findViewById(R.id.apply_tv);
        // These lookups work only because setContentView has already run on this dialog.
        RangeSeekBar mRangeSeekBar = bottomSheetDialog.findViewById(R.id.seekBar);
        Window window = bottomSheetDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Prices are parsed as numbers, so "12.5" from a dragged bar reads as 12. Any exception here
        // skips all listener setup below, yet the sheet is still shown.
        try {
            Log.e("min & max ==", fragment.minPrice + "--------" + fragment.maxPrice + "--------");
            // Equal bounds, for example both "500", give a range of 0 to 500 with that whole span
            // selected.
            if (fragment.minPrice.equals(fragment.maxPrice)) {
                Log.e("min & max2 ==", fragment.minPrice + "--------" + fragment.maxPrice + "--------");

                boolean autoUpdateEnabled = AppConfig.autoUpdateEnabled;
                mRangeSeekBar.setIndicatorTextStringFormat("\u20b9 %s");
                // The third argument keeps the bar's existing minimum interval.
                mRangeSeekBar.setRange(0,
                        Float.valueOf(fragment.maxPrice).intValue(),
                        mRangeSeekBar.getMinInterval());
                mRangeSeekBar.setProgress(0,
                        Float.valueOf(fragment.maxPrice).intValue());
                mRangeSeekBar.setIndicatorTextDecimalFormat("2");
            } else {
                boolean autoUpdateEnabled = AppConfig.autoUpdateEnabled;
                mRangeSeekBar.setIndicatorTextStringFormat("\u20b9 %s");
                // A non-numeric price string makes Float.valueOf throw NumberFormatException.
                mRangeSeekBar.setRange(Float.valueOf(fragment.minPrice).intValue(),
                        Float.valueOf(fragment.maxPrice).intValue(),
                        mRangeSeekBar.getMinInterval());
                mRangeSeekBar.setProgress(Float.valueOf(fragment.minPrice).intValue(),
                        Float.valueOf(fragment.maxPrice).intValue());
                mRangeSeekBar.setIndicatorTextDecimalFormat("0");
            }

            // The listeners are attached only after the bar has been seeded, so the setRange and
            // setProgress calls above run before PriceRangeListener is registered.
            closePopupImg.setOnClickListener(new DialogDismissListener(fragment, bottomSheetDialog));
            mRangeSeekBar.setOnRangeChangedListener(new PriceRangeListener(fragment));
            // Apply reads the fragment's bounds at tap time, so it picks up whatever the range
            // listener last wrote.
            applyButton.setOnClickListener(new ApplyFilterClickListener(fragment, bottomSheetDialog));

        } catch (Exception e) {
            Log.e("showFilterPopupAlert: ", "" + e);
            e.printStackTrace();
        }

        bottomSheetDialog.show();
    }
}
