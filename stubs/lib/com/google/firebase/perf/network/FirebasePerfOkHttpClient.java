// Stand-in for Firebase Performance Monitoring's network wrappers (firebase-perf), which no Maven
// registry serves. No traces are recorded: the call is simply handed on to OkHttp.
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public class FirebasePerfOkHttpClient {

    private FirebasePerfOkHttpClient() {
    }

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
