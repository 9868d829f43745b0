/*
 * Like JsonCallback, plus onError for a failure described only by a string.
 */
package app.network;

import org.json.JSONObject;

public interface ResultCallback {
    void onSuccess(JSONObject response);

    void onFailure(JSONObject response);

    void onError(String err);
}
