/*
 * Page-change listener for the product image slider that shows the video play button only when the
 * newly selected image has a non-empty video link; scroll callbacks do nothing.
 */
package app.product.detail;

import android.view.View;

import java.util.ArrayList;

import com.potyvideo.slider.library.Tricks.ViewPagerEx;

import app.util.AppUtils;
import store.logastech.logas.logas.model.apimodel.ProductDetailModel;

public class ImageSelectListener implements ViewPagerEx.OnPageChangeListener {
    public final ProductDetailFragment2 fragment;
    public final ArrayList<ProductDetailModel.Images> images;

    public ImageSelectListener(ProductDetailFragment2 fragment, ArrayList<ProductDetailModel.Images> images) {
        this.fragment = fragment;
        this.images = images;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position indexes the images list passed in, so that list must be in the same order as
        // the slider's pages.
        fragment.videoPlayButton.setVisibility(AppUtils.isNotEmpty(images.get(position).video) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
