package app.prefs;

import android.app.Activity;
import android.widget.LinearLayout;

import store.logastech.logas.logas.model.NewCheckoutModel.NewCheckOut;

/**
 * Factory for creating LayoutParams translated from DP margins of Checkout JSON.
 */
public class LayoutParamsFactory {

    /**
     * Creates a LayoutParams with DP-translated margins from checkout list config.
     *
     * @param activity The activity context to access display metrics
     * @param checkoutItem The checkout item containing style information with margin values
     * @return LayoutParams with margins set according to checkoutItem.getStyle().margin
     */
    public LinearLayout.LayoutParams createLayoutParams(Activity activity, NewCheckOut.CheckOutList checkoutItem) {
        final float density = activity.getResources().getDisplayMetrics().density;
        // Width fills the parent and height wraps content; margins stay 0 unless set below.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        
        // getStyle() must not return null; with no margin config the params keep zero margins.
        if (checkoutItem.getStyle().margin != null) {
            // A positive all value overrides every side; zero or null falls back to each side,
            // with a null side counting as 0.
            final int marginValue = checkoutItem.getStyle().margin.all != null ? checkoutItem.getStyle().margin.all : 0;
            final int left = marginValue > 0 ? marginValue : (checkoutItem.getStyle().margin.left != null ? checkoutItem.getStyle().margin.left : 0);
            final int right = marginValue > 0 ? marginValue : (checkoutItem.getStyle().margin.right != null ? checkoutItem.getStyle().margin.right : 0);
            final int top = marginValue > 0 ? marginValue : (checkoutItem.getStyle().margin.top != null ? checkoutItem.getStyle().margin.top : 0);
            final int bottom = marginValue > 0 ? marginValue : (checkoutItem.getStyle().margin.bottom != null ? checkoutItem.getStyle().margin.bottom : 0);
            // Converts dp to px rounding to nearest: 5 dp at density 2.75 gives (int)(13.75 + 0.5)
            // = 14 px.
            layoutParams.setMargins((int)(left * density + 0.5f), (int)(top * density + 0.5f), (int)(right * density + 0.5f), (int)(bottom * density + 0.5f));
        }
        
        return layoutParams;
    }
}
