package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.network.ApiRequest;
import app.core.ApiUrls;
import app.prefs.AppCacheHelper;

import java.util.HashMap;
import java.util.Map;

import store.logastech.logas.logas.App;

/**
 * Sends the feedback form when its submit view is tapped. It holds the product ids, the shared
 * rating array and the form views given by DialogFactory.showFeedbackDialog, and reads their
 * values at click time. It passes itself to FeedbackResponseCallback, so the callback can reset
 * these same views and close this same dialog.
 */
public final class FeedbackSubmitListener implements View.OnClickListener {
    public final String productId;
    public final String productType;
    /**
     * Shared with the rating bar's listener, so this holds the last chosen rating, not the rating
     * at construction.
     */
    public final float[] rating;
    public final EditText priceField;
    public final EditText quantityField;
    public final EditText messageField;
    public final Activity activity;
    public final RatingBar ratingBar;
    public final BottomSheetDialog dialog;

    public FeedbackSubmitListener(String productId, String productType,
                           float[] rating, EditText priceField,
                           EditText qtyField, EditText feedbackField,
                           Activity activity, RatingBar ratingBar,
                           BottomSheetDialog dialog) {
        this.productId = productId;
        this.productType = productType;
        this.rating = rating;
        this.priceField = priceField;
        this.quantityField = qtyField;
        this.messageField = feedbackField;
        this.activity = activity;
        this.ratingBar = ratingBar;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Map<String, String> params = new HashMap<>();

        // The customer id comes from the cache through the application context, not the dialog's
        // activity.
        params.put("customer_id", AppCacheHelper.getCacheId(App.appContext));
        params.put("product_id", productId);
        params.put("product_type", productType);
        // The ternary's result type is Object, so String.valueOf(Object) applies. A rating of 3.5
        // becomes the Float "3.5", and 0 becomes "", which sends an empty rating.
        params.put("rating", String.valueOf(rating[0] > 0 ? rating[0] : ""));
        // Price, quantity and message are sent exactly as typed; empty text is allowed, and
        // nothing here validates it.
        params.put("price", priceField.getText().toString());
        params.put("quantity", quantityField.getText().toString());
        params.put("message", messageField.getText().toString());
        // Each tap builds a new ApiRequest for the feedback URL with these params. Nothing here
        // disables the button, so every tap sends another request, and each result is passed to
        // FeedbackResponseCallback.
        new ApiRequest(((Activity) activity), true, true, 1,
                ApiUrls.feedbackUrl, params,new FeedbackResponseCallback(this));
    }
}
