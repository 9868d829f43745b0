// Stand-in for the potyvideo image slider library (com.potyvideo.slider.library), which no Maven
// registry serves. One slide: an image URL loaded with Picasso (the instance handed in with
// setPicasso, else Picasso.get()), placeholder/error drawables, a scale type and a click listener.
package com.potyvideo.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public abstract class BaseSliderView {

    public enum ScaleType {
        CenterCrop, CenterInside, Fit, FitCenterCrop
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected Context mContext;
    private String mUrl;
    private int mErrorPlaceHolderRes;
    private int mEmptyPlaceHolderRes;
    private ScaleType mScaleType = ScaleType.Fit;
    private OnSliderClickListener mOnSliderClickListener;
    private Picasso mPicasso;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    public String getUrl() {
        return mUrl;
    }

    /** Drawable shown when the image fails to load. */
    public BaseSliderView error(int resId) {
        mErrorPlaceHolderRes = resId;
        return this;
    }

    /** Drawable shown while the image loads. */
    public BaseSliderView empty(int resId) {
        mEmptyPlaceHolderRes = resId;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType type) {
        mScaleType = type;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        mOnSliderClickListener = listener;
        return this;
    }

    public void setPicasso(Picasso picasso) {
        mPicasso = picasso;
    }

    /** A new view showing this slide. */
    public abstract View getView();

    /** Wires the click on v to the listener and loads the image into target. */
    protected void bindEventAndShow(View v, ImageView target) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSliderClickListener != null) {
                    mOnSliderClickListener.onSliderClick(BaseSliderView.this);
                }
            }
        });
        if (mUrl == null || mUrl.trim().isEmpty()) {
            int res = mErrorPlaceHolderRes != 0 ? mErrorPlaceHolderRes : mEmptyPlaceHolderRes;
            if (res != 0) {
                target.setImageResource(res);
            }
            return;
        }
        Picasso picasso = mPicasso != null ? mPicasso : Picasso.get();
        RequestCreator request = picasso.load(mUrl);
        if (mEmptyPlaceHolderRes != 0) {
            request.placeholder(mEmptyPlaceHolderRes);
        }
        if (mErrorPlaceHolderRes != 0) {
            request.error(mErrorPlaceHolderRes);
        }
        switch (mScaleType) {
            case Fit:
                target.setScaleType(ImageView.ScaleType.FIT_XY);
                request.fit();
                break;
            case CenterInside:
                request.fit().centerInside();
                break;
            case CenterCrop:
            case FitCenterCrop:
                request.fit().centerCrop();
                break;
        }
        request.into(target);
    }
}
