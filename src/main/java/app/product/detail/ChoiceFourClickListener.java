/*
 * Closes the sort bottom sheet after asking the host fragment to apply sort selection 4, passing
 * along the three indicator images it was built with.
 */
package app.product.detail;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ChoiceFourClickListener implements View.OnClickListener {

    public final ProductListFragment host;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final BottomSheetDialog dialog;

    public ChoiceFourClickListener(ProductListFragment host, ImageView firstImage, ImageView secondImage, ImageView thirdImage, BottomSheetDialog dialog) {

        this.host = host;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The number 4 is the only thing distinguishing this listener from the other choice
        // listeners in this package, which pass 1 and 3.
        host.setSortSelection(4, firstImage, secondImage, thirdImage);
        dialog.dismiss();
    }
}
