// Stand-in for the potyvideo image slider library (com.potyvideo.slider.library), which no Maven
// registry serves. A custom animation SliderLayout runs on the page views when the page changes.
package com.potyvideo.slider.library.Animations;

import android.view.View;

public interface BaseAnimationInterface {

    /** The page that was shown before the page change. */
    void onCurrentItemDisappear(View view);

    /** The page that is shown after the page change. */
    void onNextItemAppear(View view);
}
