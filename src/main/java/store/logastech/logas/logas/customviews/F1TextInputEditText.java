/*
 * Material TextInputEditText whose constructors each apply the input typeface from Fonts, whether
 * the field is built in code or inflated from XML.
 */
package store.logastech.logas.logas.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

import store.logastech.logas.logas.Fonts;

public class F1TextInputEditText extends TextInputEditText {
    public F1TextInputEditText(Context context) {
        super(context);
        applyFont();
    }

    /**
     * Can be called again later to restore the input typeface after some other setTypeface call.
     */
    public final void applyFont() {
        setTypeface(Fonts.getInputTypeface());
    }

    public F1TextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public F1TextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }
}
