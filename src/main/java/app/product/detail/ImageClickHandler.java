/*
 * Slider click handler for one product image on the single-product detail screen. An image whose
 * video string is empty opens the zoom view: a flag and the whole product, serialized to JSON, go
 * into flow storage, and ProductActivity is asked to switch to fragment 4. An image that has a
 * video opens a full-screen, non-cancelable dialog. That dialog holds a WebView that plays the
 * video and is closed through its close control.
 */
package app.product.detail;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.potyvideo.slider.library.SliderTypes.BaseSliderView;

import app.prefs.AppUtils;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.activity.ProductActivity;
import store.logastech.logas.logas.model.apimodel.ProductDetailModel;

public class ImageClickHandler implements BaseSliderView.OnSliderClickListener {
    public final ProductDetailFragment2 fragment;
    public final ProductDetailModel.Images image;
    public final ProductDetailModel product;

    public ImageClickHandler(ProductDetailFragment2 fragment, ProductDetailModel.Images image, ProductDetailModel product) {
        this.fragment = fragment;
        this.image = image;
        this.product = product;
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        if (this.image.video.equals("")) {
            // Both values are written before gotoFragment runs, so they are already stored when
            // the next fragment is shown.
            AppUtils.putFlowValue(this.fragment.getActivity(), "fv_zoom_image_flow", "1");
            AppUtils.putFlowValue(this.fragment.getActivity(), "fv_zoom_slider_image", AppUtils.toJson(this.product));
            ((ProductActivity) this.fragment.getActivity()).gotoFragment(4);
        } else if (app.util.AppUtils.isNotEmpty(this.image.video)) {

            Log.e("video", String.valueOf(this.image.video));
            ProductDetailFragment2 fragment = this.fragment;
            ProductDetailModel.Images image = this.image;
            int defaultIndex = ProductDetailFragment2.DEFAULT_INDEX;
            try {
                final Dialog dialog = new Dialog(fragment.getActivity());
                dialog.setContentView(R.layout.popup_video_dialog);
                final WebView videoView = dialog.findViewById(R.id.video_view);
                final LinearLayout closeButton = dialog.findViewById(R.id.cancel_ll);
                TextView textView = dialog.findViewById(R.id.viewmore);
                LinearLayout layout_has_more = dialog.findViewById(R.id.knowmorelayout);
                videoView.requestFocus();
                videoView.getSettings().setPluginState(WebSettings.PluginState.ON);
                videoView.getSettings().setLightTouchEnabled(true);
                videoView.getSettings().setDomStorageEnabled(true);
                videoView.getSettings().setJavaScriptEnabled(true);
                videoView.getSettings().setGeolocationEnabled(true);
                videoView.setSoundEffectsEnabled(true);
                videoView.setWebViewClient(new VideoWebViewClient(fragment));
                // YouTube links are wrapped in an iframe inside an inline HTML page, with the URL
                // HTML-escaped so quotes in it cannot end the src attribute; any other URL is
                // loaded directly.
                if (image.video.contains("youtube")) {
                    String url = "<html><body style='padding:0;margin:0'> <iframe class=\"youtube-player\" type=\"text/html\" width=\"100%\" height=\"100%\" src=\"" + TextUtils.htmlEncode(image.video) + "\" frameborder=\"0\"></body></html>";
                    videoView.loadData(url, "text/html", "utf-8");
                } else {
                    videoView.loadUrl(image.video);
                }
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the dialog fills the window in
                // both directions; the transparent background removes the default dialog frame
                // colour.
                dialog.getWindow().setLayout(-1, -1);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                // With cancel turned off, back presses and taps outside do not close the dialog;
                // the close view's listener is the way out.
                dialog.setCancelable(false);
                dialog.show();
                closeButton.setOnClickListener(new VideoDialogCloseListener(fragment,dialog));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
