/*
 * Shows a row of tickers: showSlider inflates the slider layout into the given container, binds
 * the tickers to the layout's inner pager via TickerPagerAdapter, then starts a thread running
 * AutoScrollTask with a Handler tied to the calling thread.
 */
package store.logastech.logas.logas.customviews;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import store.logastech.logas.logas.R;
import store.logastech.logas.logas.adapter.TickerPagerAdapter;
import store.logastech.logas.logas.model.apimodel.CartProductModel;

public class CustomSlider extends ViewPager {

    public ViewPager pager;
    public int currentPage=-1;

    public CustomSlider(Context context) {
        super(context);
    }

    /*Setup the slider view*/
    public void showSlider(Activity context, LinearLayout layout, List<CartProductModel.Ticker> tickers) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.custom_slider, null);

        layout.addView(view);

        // Bound to the calling thread's Looper, so showSlider must run on a thread that has one,
        // such as the main thread.
        final Handler handler = new Handler();

        pager = view.findViewById(R.id.idViewPager);
        TickerPagerAdapter pagerAdapter = new TickerPagerAdapter(context, tickers);
        pager.setAdapter(pagerAdapter);

        // Auto start of viewpager
        new Thread(new AutoScrollTask(this, tickers, handler)).start();


    }


}
