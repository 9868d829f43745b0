/*
 * Calls the category screen's onResume directly when run, so posting this runnable repeats that
 * screen's resume steps.
 */
package app.ui.handlers;

import store.logastech.logas.logas.activity.CategoryActivity;

public class ResumeRunnable implements Runnable
{
    public final CategoryActivity activity;

    public ResumeRunnable(CategoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onResume();
    }
}
