/*
 * Material TextInputLayout whose constructors each set the input typeface from Fonts, the same one
 * F1TextInputEditText uses, so the layout's text matches the field inside it.
 */
package store.logastech.logas.logas.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

import store.logastech.logas.logas.Fonts;

public class F1TextInputLayout extends TextInputLayout {
    public F1TextInputLayout(Context context) {
        super(context);
        applyFont();
    }

    /**
     * On TextInputLayout this styles the floating hint and helper texts, not the text typed into
     * the field.
     */
    public final void applyFont() {
        setTypeface(Fonts.getInputTypeface());
    }

    public F1TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public F1TextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }
}
