/*
 * Play Core success callback that logs the package name, the available version code and two update
 * checks under the tag "shopAppUpdate". When both checks pass, it reads
 * AppConfig.autoUpdateEnabled. The class keeps no state, so the single INSTANCE can be registered
 * wherever a listener is needed.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnSuccessListener;

import store.logastech.logas.logas.App;

public final class UpdateLogger implements OnSuccessListener<AppUpdateInfo> {
	@Override
	public final void onSuccess(AppUpdateInfo result) {
		final AppUpdateInfo info = result;
		final String TAG = "shopAppUpdate"; 
		// Reads App.appContext, so that field is accessed on every callback.
		final Context context = App.appContext;

		Log.i(TAG, "packageName: " + info.packageName());
		Log.i(TAG, "availableVersionCode: " + info.availableVersionCode());
		Log.i(TAG, "updateAvailability: " + (info.updateAvailability() == 2));
		Log.i(TAG, "isUpdateTypeAllowed: " + info.isUpdateTypeAllowed(1));

		// Passes only when both values logged above hold: an update is available and immediate updates are allowed.
		if (info.updateAvailability() == 2 && info.isUpdateTypeAllowed(1)) {
			boolean autoUpdate = AppConfig.autoUpdateEnabled;
		}
	}

	public static final UpdateLogger INSTANCE = new UpdateLogger();
}
