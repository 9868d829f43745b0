package app.slider;

/**
 * Runs on the handler's thread. A position equal to items.size() is one past the end, so it is
 * reset to -1 and the next increment gives 0.
 */
public class SlideTick implements Runnable {
    public final SliderLoop loop;

    public SlideTick(SliderLoop loop) {
        this.loop = loop;
    }

    public void run() {
        if (loop.slider.currentPosition < loop.items.size()) {
            loop.slider.pager.setCurrentItem(loop.slider.currentPosition,true);
        } else {
            // Wrap around so the loop starts again from the first slide
            loop.slider.currentPosition = -1;
        }
    }
}
