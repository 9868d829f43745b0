/*
 * A TextView that, when inflated from XML, sets the typeface returned by
 * AppConfig.getRegularFont().
 */
package store.logastech.logas.logas.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.core.AppConfig;

public class F1TextViewRegular extends TextView {
    public F1TextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        getContext();
        this.setTypeface(AppConfig.getRegularFont());
    }
}
