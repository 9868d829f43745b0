/*
 * Background loop that every two seconds advances slider.currentPosition and posts a task to the
 * handler to move the pager there. The posted task resets a past-the-end position to -1, so the
 * while condition holds again.
 */
package app.slider;

import android.os.Handler;

import java.util.List;

public class AutoSlideTask implements Runnable {
    public final CustomSlider slider;
    public final List items;
    public final Handler handler;

    public AutoSlideTask(CustomSlider slider, List items, Handler handler) {
        this.slider = slider;
        this.items = items;
        this.handler = handler;
    }

    public void run() {
        // With 3 items the pager shows 0, 1 and 2. The next step makes the position 3, the posted
        // task resets it to -1, and after the pause it becomes 0 again.
        while (slider.currentPosition < items.size()) {
            slider.currentPosition++;
            handler.post(new Runnable() {
                public void run() {
                    if (slider.currentPosition < items.size()) {
                        slider.pager.setCurrentItem(slider.currentPosition,true);
                    } else {
                        // Wrap around so the loop starts again from the first slide
                        slider.currentPosition = -1;
                    }
                }
            });
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
