package app.core;

import android.content.Context;
import android.util.Log;

import c.d.a.e.a.a.a_2;
import c.d.a.e.a.h.b_2;

import store.logastech.logas.logas.App;

public final class UpdateLogger implements b_2 {
	@Override
	public final void d(Object result) {
		// Throws ClassCastException unless result is an a_2.
		final a_2 info = (a_2) result;
		final String TAG = "shopAppUpdate"; 
		final Context context = App.appContext;

		Log.i(TAG, "packageName: " + info.a);
		Log.i(TAG, "availableVersionCode: " + info.b);
		Log.i(TAG, "updateAvailability: " + (info.c_4 == 2));
		Log.i(TAG, "isUpdateTypeAllowed: " + info.a(1));

		// Passes only when both values logged above hold: c_4 is 2 and a(1) is true.
		if (info.c_4 == 2 && info.a(1)) {
			boolean autoUpdate = AppConfig.autoUpdateEnabled;
		}
	}

	public static final UpdateLogger INSTANCE = new UpdateLogger();
}
