// Stand-in for the potyvideo image slider library (com.potyvideo.slider.library), which no Maven
// registry serves. The stand-in's slides carry no description box, so this animation fades the
// newly shown page in and resets the page that left.
package com.potyvideo.slider.library.Animations;

import android.view.View;

public class DescriptionAnimation implements BaseAnimationInterface {

    private static final long DURATION_MS = 400;

    @Override
    public void onCurrentItemDisappear(View view) {
        view.animate().cancel();
        view.setAlpha(1f);
    }

    @Override
    public void onNextItemAppear(View view) {
        view.animate().cancel();
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(DURATION_MS).start();
    }
}
