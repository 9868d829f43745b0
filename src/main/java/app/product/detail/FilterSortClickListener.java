/*
 * Builds and shows the sort bottom sheet when its view is tapped. It first calls the hosting
 * ProductActivity's addProductToCart with the owner's user id and the shared cart items. It then
 * inflates the sheet layout and hides all three check marks. Only the mark that matches the static
 * ProductListFragment.sortOption is shown: 1 for new, 3 for low to high, 4 for high to low. Each
 * row and the cancel icon get their own listener, built from the same fragment and dialog.
 */
package app.product.detail;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Objects;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.activity.ProductActivity;

public class FilterSortClickListener implements View.OnClickListener {
    public final ProductListFragment owner;

    public FilterSortClickListener(ProductListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((ProductActivity) owner.getActivity()).addProductToCart(owner.getActivity(), owner.userId, ProductActivity.cartItems, 3, false);
        ProductListFragment fragment = owner;
        // Throws NullPointerException here if the owner is null, before any dialog is built.
        Objects.requireNonNull(fragment);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fragment.getActivity());
        LayoutInflater inflater = fragment.getLayoutInflater();
        bottomSheetDialog.setContentView(inflater.inflate(R.layout.filter_and_short_bottom_dialog, null));
        ImageView cancelImageView = bottomSheetDialog.findViewById(R.id.cancel_iv);
        ImageView newSelectedImageView = bottomSheetDialog.findViewById(R.id.new_product_iv);
        ImageView lowToHighImageView = bottomSheetDialog.findViewById(R.id.low_to_high_iv);
        ImageView highToLowImageView = bottomSheetDialog.findViewById(R.id.high_to_low_iv);
        LinearLayout newSelectedLayout = bottomSheetDialog.findViewById(R.id.new_product_ly);
        LinearLayout highToLowLayout = bottomSheetDialog.findViewById(R.id.high_to_low_ly);
        LinearLayout lowToHighLayout = bottomSheetDialog.findViewById(R.id.low_to_high_ly);
        // All marks start hidden so at most one is visible after the check below; any other
        // sortOption value, such as 2, leaves every mark hidden.
        newSelectedImageView.setVisibility(View.INVISIBLE);
        lowToHighImageView.setVisibility(View.INVISIBLE);
        highToLowImageView.setVisibility(View.INVISIBLE);
        // Clears the dialog window's own background so only what the inflated layout draws is
        // visible.
        bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (ProductListFragment.sortOption == 1) {
            newSelectedImageView.setVisibility(View.VISIBLE);
        } else if (ProductListFragment.sortOption == 3) {
            lowToHighImageView.setVisibility(View.VISIBLE);
        } else if (ProductListFragment.sortOption == 4) {
            highToLowImageView.setVisibility(View.VISIBLE);
        }
        cancelImageView.setOnClickListener(new DialogDismissListener(fragment, bottomSheetDialog));
        // Every row listener gets all three check icons and the dialog, so whichever row is tapped
        // can reach each mark and the sheet.
        newSelectedLayout.setOnClickListener(new ChoiceOneClickListener(fragment, newSelectedImageView, lowToHighImageView, highToLowImageView, bottomSheetDialog));
        lowToHighLayout.setOnClickListener(new ChoiceThreeClickListener(fragment, newSelectedImageView, lowToHighImageView, highToLowImageView, bottomSheetDialog));
        highToLowLayout.setOnClickListener(new ChoiceFourClickListener(fragment, newSelectedImageView, lowToHighImageView, highToLowImageView, bottomSheetDialog));
        // Shown only after all listeners are attached, so no tap can reach an unwired row.
        bottomSheetDialog.show();
    }
}
