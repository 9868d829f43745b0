package store.logastech.logas.logas.customviews.scratch;

import android.graphics.Color;
import android.os.AsyncTask;

/**
 * Measures, off the main thread, how much of the scratch cover is cleared inside the area
 * {left, top, width, height}, stores it in the view's revealFraction and reports it to the view's
 * RevealListener.
 */
public class RevealProgressTask extends AsyncTask<Integer, Void, Float> {

    public final ScratchImageView view;

    public RevealProgressTask(ScratchImageView view) {
        this.view = view;
    }

    /**
     * The fraction of fully transparent (scratched) pixels of scratchBitmap in the area, from 0 to
     * 1. An empty area counts as nothing scratched.
     */
    @Override
    public Float doInBackground(Integer... area) {
        int left = area[0];
        int top = area[1];
        int width = area[2];
        int height = area[3];
        if (width <= 0 || height <= 0) {
            return 0f;
        }
        int[] pixels = new int[width * height];
        view.scratchBitmap.getPixels(pixels, 0, width, left, top, width, height);
        int cleared = 0;
        for (int pixel : pixels) {
            if (Color.alpha(pixel) == 0) {
                cleared++;
            }
        }
        return cleared / (float) pixels.length;
    }

    /**
     * Frees the check slot scratchStep counts in revealAttempts, then reports a changed fraction
     * and, once everything is cleared, the reveal.
     */
    @Override
    public void onPostExecute(Float fraction) {
        view.revealAttempts -= 1;
        if (!view.isRevealed()) {
            float previous = view.revealFraction;
            view.revealFraction = fraction;
            if (previous != fraction) {
                view.revealListener.onRevealProgress(view, fraction);
            }
            if (view.isRevealed()) {
                view.revealListener.onRevealed(view);
            }
        }
    }
}
