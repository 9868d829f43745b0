/*
 * EditText whose constructors each apply the light typeface from Fonts, so fields made in code or
 * inflated from XML look alike.
 */
package store.logastech.logas.logas.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import store.logastech.logas.logas.Fonts;

public class F1EditTextLight extends EditText {
    public F1EditTextLight(Context context) {
        super(context);
        applyFont();
    }

    /**
     * Final, so no subclass can override a method that the constructors call.
     */
    public final void applyFont() {
        setTypeface(Fonts.getLightTypeface());
    }

    public F1EditTextLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public F1EditTextLight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }
}
