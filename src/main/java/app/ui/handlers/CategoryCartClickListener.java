/*
 * Passes the fixed action "cart" to DialogFactory.handleAction, with the category screen's type
 * and title. These two values are read when the user clicks, not when the listener is built.
 */
package app.ui.handlers;

import android.view.View;

import app.dialog.DialogFactory;
import store.logastech.logas.logas.activity.CategoryActivity;

public class CategoryCartClickListener implements View.OnClickListener
{
    public final CategoryActivity activity;

    public CategoryCartClickListener(CategoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogFactory.handleAction(activity, "cart", activity.type, activity.title);
    }
}
