/*
 * Builds and shows a new sort bottom sheet each time the trigger is tapped. It inflates a fresh
 * layout, hides all three check marks, then shows only the one that matches the fragment's static
 * sort mode, so the sheet shows the last chosen sort. Each row's listener gets the same three
 * icons, in the order newest, low-to-high, high-to-low, along with the sheet. Those listeners pass
 * the icons to the fragment's applySortOrder and then dismiss this sheet.
 */
package app.brand.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import store.logastech.logas.logas.R;

/** Opens bottom sheet for product sort and filter options. */
public class FilterSheetClickListener implements View.OnClickListener {

    public final BrandFragment fragment;

    public FilterSheetClickListener(BrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fragment.getActivity());
        bottomSheetDialog.setContentView(
                fragment.getLayoutInflater().inflate(R.layout.filter_and_short_bottom_dialog, null));
        // findViewById on the dialog can resolve these views only because setContentView ran
        // first.
        ImageView closeSheetLayout = bottomSheetDialog.findViewById(R.id.cancel_iv);
        ImageView newLatestCheckBox = bottomSheetDialog.findViewById(R.id.new_product_iv);
        ImageView lowToHighCheckBox = bottomSheetDialog.findViewById(R.id.low_to_high_iv);
        ImageView highToLowCheckBox = bottomSheetDialog.findViewById(R.id.high_to_low_iv);
        LinearLayout newLatestBtn = bottomSheetDialog.findViewById(R.id.new_product_ly);
        LinearLayout highToLowBtn = bottomSheetDialog.findViewById(R.id.high_to_low_ly);
        LinearLayout lowToHighBtn = bottomSheetDialog.findViewById(R.id.low_to_high_ly);
        // All marks start hidden, so a sort mode other than 1, 3 or 4 leaves none visible.
        newLatestCheckBox.setVisibility(View.INVISIBLE);
        lowToHighCheckBox.setVisibility(View.INVISIBLE);
        highToLowCheckBox.setVisibility(View.INVISIBLE);
        // Clears the window background so only the inflated layout is drawn.
        bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Mode 1 marks the newest row, 3 marks low-to-high and 4 marks high-to-low; the sort
        // listeners below send these same numbers.
        if (BrandFragment.currentSortMode == 1) {
            newLatestCheckBox.setVisibility(View.VISIBLE);
        } else if (BrandFragment.currentSortMode == 3) {
            lowToHighCheckBox.setVisibility(View.VISIBLE);
        } else if (BrandFragment.currentSortMode == 4) {
            highToLowCheckBox.setVisibility(View.VISIBLE);
        }
        // Every row listener gets this sheet so it can dismiss it after acting.
        closeSheetLayout.setOnClickListener(new CancelFilterClickListener(fragment, bottomSheetDialog));
        newLatestBtn.setOnClickListener(new NewProductSortListener(fragment, newLatestCheckBox, lowToHighCheckBox,
                highToLowCheckBox, bottomSheetDialog));
        lowToHighBtn.setOnClickListener(new LowToHighSortListener(fragment, newLatestCheckBox, lowToHighCheckBox,
                highToLowCheckBox, bottomSheetDialog));
        highToLowBtn.setOnClickListener(new HighToLowSortListener(fragment, newLatestCheckBox, lowToHighCheckBox,
                highToLowCheckBox, bottomSheetDialog));
        bottomSheetDialog.show();
    }
}
