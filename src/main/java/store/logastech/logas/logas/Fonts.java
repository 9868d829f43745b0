package store.logastech.logas.logas;

import android.graphics.Typeface;

import app.core.AppConfig;

/**
 * Typefaces of the F1 custom views, loaded from the font1_*.ttf assets on first use and reused.
 */
public class Fonts {

    /**
     * The light face, kept in AppConfig.fallbackTypeface like F1TextViewLight does.
     */
    public static Typeface getLightTypeface() {
        if (AppConfig.fallbackTypeface == null)
            AppConfig.fallbackTypeface = Typeface.createFromAsset(App.appContext.getAssets(), "font1_light.ttf");
        return AppConfig.fallbackTypeface;
    }

    /**
     * The face of text input fields: the regular face, as F1EditTextRegular uses.
     */
    public static Typeface getInputTypeface() {
        return AppConfig.getRegularFont();
    }
}
