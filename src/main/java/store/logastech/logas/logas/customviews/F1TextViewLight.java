/*
 * A TextView in the light font, which is loaded from the font1_light.ttf asset through the
 * application context and cached in the shared AppConfig.fallbackTypeface.
 */
package store.logastech.logas.logas.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import app.core.AppConfig;

import store.logastech.logas.logas.App;

public class F1TextViewLight extends TextView {

    public F1TextViewLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        getContext();

        // Only the first instance reads the asset, and later ones reuse the cached typeface.
        if (AppConfig.fallbackTypeface == null)
            AppConfig.fallbackTypeface = Typeface.createFromAsset(App.appContext.getAssets(), "font1_light.ttf");

        this.setTypeface(AppConfig.fallbackTypeface);
    }
}
