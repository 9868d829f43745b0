/*
 * On tap, applies sort mode 1, which the filter sheet shows as the newest-product check mark, then
 * dismisses the sheet.
 */
package app.brand.view;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Triggers newest product sorting when selected. */
public class NewProductSortListener implements View.OnClickListener {

    public final BrandFragment fragment;
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final BottomSheetDialog dialog;

    public NewProductSortListener(BrandFragment fragment,
            ImageView icon1,
            ImageView icon2,
            ImageView icon3,
            BottomSheetDialog dialog) {

        this.fragment = fragment;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The icons keep the order newest, low-to-high, high-to-low given by the filter sheet, and
        // the sort is applied before the sheet closes.
        fragment.applySortOrder(1, icon1, icon2, icon3);
        dialog.dismiss();
    }
}
