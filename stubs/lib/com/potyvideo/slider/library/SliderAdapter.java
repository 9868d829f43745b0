// Stand-in for the potyvideo image slider library (com.potyvideo.slider.library), which no Maven
// registry serves. The PagerAdapter of a SliderLayout: one page per added slide, each page the
// slide's view (tagged with its slide).
package com.potyvideo.slider.library;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.potyvideo.slider.library.SliderTypes.BaseSliderView;

import java.util.ArrayList;

public class SliderAdapter extends PagerAdapter {

    private final ArrayList<BaseSliderView> mImageContents = new ArrayList<>();

    /**
     * This stub ignores the context, while the library's adapter keeps it.
     */
    public SliderAdapter(Context context) {
    }

    public <T extends BaseSliderView> void addSlider(T slider) {
        mImageContents.add(slider);
        notifyDataSetChanged();
    }

    public void removeAllSliders() {
        mImageContents.clear();
        notifyDataSetChanged();
    }

    public BaseSliderView getSliderView(int position) {
        if (position < 0 || position >= mImageContents.size()) {
            return null;
        }
        return mImageContents.get(position);
    }

    @Override
    public int getCount() {
        return mImageContents.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BaseSliderView slider = mImageContents.get(position);
        View view = slider.getView();
        view.setTag(slider);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
