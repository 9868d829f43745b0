/*
 * Receives parsed JSON responses: onSuccess when status is true, otherwise onFailure.
 */
package app.network;

import org.json.JSONObject;

public interface JsonCallback {
    void onSuccess(JSONObject response);

    void onFailure(JSONObject response);
}
