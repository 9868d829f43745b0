package app.ui.handlers;

import c.d.a.c.p.OnCompleteListener;
import c.d.a.c.p.Task;
import store.logastech.logas.logas.activity.MainActivity;

/**
 * The completed Task argument is never inspected. Only the two version-code key names are passed
 * on.
 */
public final class VersionConfigListener implements OnCompleteListener
{
    public final MainActivity activity;

    public VersionConfigListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void a(Task completedTask)
    {
        activity.remoteConfig.d("minimumAppVersionCode");
        activity.remoteConfig.d("latestAppVersionCode");
    }
}
