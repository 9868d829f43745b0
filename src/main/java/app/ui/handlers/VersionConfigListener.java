/*
 * When the given task completes, whether it succeeded or failed, reads minimumAppVersionCode and
 * latestAppVersionCode as longs from activity.remoteConfig; the task itself is not inspected.
 */
package app.ui.handlers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import store.logastech.logas.logas.activity.MainActivity;

public final class VersionConfigListener implements OnCompleteListener
{
    public final MainActivity activity;

    public VersionConfigListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task completedTask)
    {
        activity.remoteConfig.getLong("minimumAppVersionCode");
        activity.remoteConfig.getLong("latestAppVersionCode");
    }
}
