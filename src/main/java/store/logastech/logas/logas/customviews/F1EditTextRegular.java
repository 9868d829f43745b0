/*
 * An EditText that, when inflated from XML with attributes, sets the typeface returned by
 * AppConfig.getRegularFont().
 */
package store.logastech.logas.logas.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import app.core.AppConfig;

public class F1EditTextRegular extends EditText {
    public F1EditTextRegular(Context context, AttributeSet attrs) {
        super(context, attrs);

        getContext();
        this.setTypeface(AppConfig.getRegularFont());
    }
}
