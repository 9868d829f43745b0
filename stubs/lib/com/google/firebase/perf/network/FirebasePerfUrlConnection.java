// Stand-in for Firebase Performance Monitoring's network wrappers (firebase-perf), which no Maven
// registry serves. No traces are recorded: the connection is handed back as it is.
package com.google.firebase.perf.network;

import java.io.IOException;

public class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}
