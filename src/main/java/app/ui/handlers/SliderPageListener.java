/*
 * Page-change handler for the category banner slider. It shows an image view only while the
 * selected slide has a video with a non-empty path. The activity argument is not kept.
 */
package app.ui.handlers;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.util.AppUtils;
import com.potyvideo.slider.library.Tricks.ViewPagerEx;
import store.logastech.logas.logas.activity.CategoryActivity;
import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

public class SliderPageListener implements ViewPagerEx.OnPageChangeListener {
    public final ImageView imageView;
    public final HomeFeedModel.Listdata listData;

    public SliderPageListener(CategoryActivity activity, ImageView imageView, HomeFeedModel.Listdata listdata) {
        this.imageView = imageView;
        this.listData = listdata;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.e("slider_state", String.valueOf(state));
    }

    @Override
    public void onPageScrolled(int position, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // position indexes listData.data directly, so the slider's pages must match that list one
        // to one; a position past its end throws.
        imageView.setVisibility(listData.data.get(position).video != null
                && AppUtils.isNotEmpty(listData.data.get(position).video.path) ? View.VISIBLE : View.GONE);
    }
}
