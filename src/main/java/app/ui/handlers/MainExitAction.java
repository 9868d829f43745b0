/*
 * Finishes the main screen each time isSatisfied is called and always returns true, so the check
 * itself performs the exit.
 */
package app.ui.handlers;

import app.network.Condition;
import store.logastech.logas.logas.activity.MainActivity;

public class MainExitAction implements Condition
{
    public final MainActivity activity;

    public MainExitAction(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean isSatisfied() {
        activity.finish();
        return true;
    }
}
