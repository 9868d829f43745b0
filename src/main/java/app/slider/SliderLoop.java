package app.slider;

import android.os.Handler;

import java.util.List;

/**
 * Advances the shared position every two seconds and posts a SlideTick to apply it on the
 * handler's thread.
 */
public class SliderLoop implements Runnable {
    public final CustomSlider slider;
    public final List items;
    public final Handler handler;

    public SliderLoop(CustomSlider slider, List items, Handler handler) {
        this.slider = slider;
        this.items = items;
        this.handler = handler;
    }

    public void run() {
        // The loop keeps running because SlideTick resets the position to -1 after the last
        // item, until the thread is interrupted.
        while (slider.currentPosition < items.size()) {
            slider.currentPosition++;
            handler.post(new SlideTick(this));
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                // CustomSlider interrupts the loop when it is replaced or its view is gone.
                return;
            }
        }

    }

}
