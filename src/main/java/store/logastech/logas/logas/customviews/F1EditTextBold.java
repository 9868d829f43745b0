/*
 * An EditText that, when inflated from XML, sets the typeface returned by AppConfig.getBoldFont().
 */
package store.logastech.logas.logas.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import app.core.AppConfig;

public class F1EditTextBold extends EditText {
    public F1EditTextBold(Context context, AttributeSet attrs) {
        super(context, attrs);

        getContext();
       this.setTypeface(AppConfig.getBoldFont());
    }
}
