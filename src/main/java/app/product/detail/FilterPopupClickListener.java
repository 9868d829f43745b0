/*
 * Opens a bottom-sheet price filter whose range slider spans from the host's minPrice up to the
 * list model's maxprice, which is stored in the host's currencyCode field. The slider's range is
 * chosen by comparing the two price strings, then cancel, range-change and apply listeners, each
 * given the host, are attached before the sheet is shown.
 */
package app.product.detail;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jaygoo.widget.RangeSeekBar;

import app.core.AppConfig;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.activity.ProductActivity;

public class FilterPopupClickListener implements View.OnClickListener {

    public final ProductListFragment host;

    public FilterPopupClickListener(ProductListFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ((ProductActivity)host.getActivity()).addProductToCart(host.getActivity(), host.userId, ProductActivity.cartItems, 3, false);
        BottomSheetDialog dialog = new BottomSheetDialog(host.getActivity());
        dialog.setContentView(host.getLayoutInflater().inflate(R.layout.dialog_filter_layout, null));
        ImageView cancelImage = dialog.findViewById(R.id.cancel_iv);
        TextView applyText = dialog.findViewById(R.id.apply_tv);
        RangeSeekBar seekBar = dialog.findViewById(R.id.seekBar);
        // The window background is made transparent so only the inflated layout's own background
        // shows around the sheet.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A dragged minimum such as "12.7" reads as 12. A null or non-numeric price throws and is
        // only logged. The listeners below are then never attached, but the dialog is still shown.
        try {
            // currencyCode, the upper bound, is reloaded from the list model on each open. minPrice
            // keeps its current value.
            host.currencyCode = host.listModel.maxprice;
            Log.e("min & max ==", host.minPrice + "--------" + host.currencyCode + "--------");
            // This is a string comparison, so "150" and "150.0" differ: that pair falls to the
            // numeric branch, where 150 < 150 fails, and the slider keeps its default range.
            if (host.minPrice.equals(host.currencyCode)) {
                Log.e("min & max2 ==", host.minPrice + "--------" + host.currencyCode + "--------");
                boolean enabled = AppConfig.autoUpdateEnabled;
                seekBar.setIndicatorTextStringFormat("\u20b9 %s");
                // With equal bounds the range starts at 0 instead of at the minimum, so the slider
                // still has a span, and both thumbs are placed at its two ends.
                seekBar.setRange(0.0F, Integer.valueOf(host.currencyCode).intValue(), seekBar.getMinInterval());
                seekBar.setProgress(0.0F, Integer.valueOf(host.currencyCode).intValue());
                seekBar.setIndicatorTextDecimalFormat("2");
            } else if (Float.valueOf(host.minPrice).intValue() < Integer.valueOf(host.currencyCode).intValue()) {
                boolean enabled = AppConfig.autoUpdateEnabled;
                seekBar.setIndicatorTextStringFormat("\u20b9 %s");
                seekBar.setRange(Float.valueOf(host.minPrice).intValue(), Integer.valueOf(host.currencyCode).intValue(), seekBar.getMinInterval());
                seekBar.setProgress(Float.valueOf(host.minPrice).intValue(), Integer.valueOf(host.currencyCode).intValue());
                seekBar.setIndicatorTextDecimalFormat("0");
            }
            cancelImage.setOnClickListener(new DialogDismissListener2(host, dialog));
            seekBar.setOnRangeChangedListener(new PriceRangeListener(host));
            applyText.setOnClickListener(new ApplyPriceFilterListener(host, dialog));
        } catch (Exception e) {
            Log.e("showFilterPopupAlert: ", "" + e);
            e.printStackTrace();
        }
        dialog.show();
    }
}
