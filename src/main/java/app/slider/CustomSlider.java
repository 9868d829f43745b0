package app.slider;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.adapters.PrimePagerAdapter;

import java.util.List;

import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.apimodel.CartProductModel;

/**
 * Inflates its own slider layout and drives an inner pager; this view's own position is not used.
 */
public class CustomSlider extends ViewPager {

    /**
     * A value of -1 means no slide has been shown yet; the loop's first increment makes it 0, the
     * first page.
     */
    public int currentPosition = -1;
    public ViewPager pager;
    /**
     * The running SliderLoop thread. It is interrupted, which ends it, when the slider is shown
     * again or its view leaves the window.
     */
    public Thread loop;
    // Page change listener registered on the pager; all callbacks are empty
    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }

        @Override
        public void onPageSelected(int i) {

        }
    };

    public CustomSlider(Context ctx) {
        super(ctx);
    }


    /**
     * Adds the custom_slider layout to the given layout, backs its pager with ticker, then starts
     * a SliderLoop that cycles through the ticker items.
     */
    public void showSlider(Activity context, LinearLayout layout, List<CartProductModel.Ticker> ticker) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.custom_slider, null);
        layout.addView(v);

        // Bound to the calling thread's looper, so slide changes run there; call this from the UI
        // thread.
        Handler handler = new Handler();

        // SlideTick changes pages through this field, so it must be set before the loop thread
        // starts.
        pager = v.findViewById(R.id.idViewPager);
// call the constructor of PrimePagerAdapter
// and pass the ticker list

        PrimePagerAdapter adapter = new PrimePagerAdapter(context, ticker);

// set the above adapter on viewpager
        pager.setAdapter(adapter);

        ticker.size();
// we call thread passing Handle UI, because the thread changes the UI (switch item)

        if (loop != null)
            loop.interrupt();
        final Thread thread = new Thread(new SliderLoop(this, ticker, handler));
        loop = thread;
        thread.start();
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                thread.interrupt();
            }
        });

// listen page changes

        pager.addOnPageChangeListener(pageListener);

    }

}
