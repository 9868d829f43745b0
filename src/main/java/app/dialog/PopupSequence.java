package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.network.Condition;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a JSON array of popups one at a time. Each popup advances to the next when its button is
 * tapped, or, for bottom sheets, when the close icon is tapped. Progress is kept in the static
 * index, shared by every caller, and the current image dialog is kept in currentDialog so that its
 * click handler can dismiss it.
 */
public class PopupSequence {
    /**
     * The position of the next popup to show. It is reset to 0 after the last one, so the next
     * call starts the array over.
     */
    public static int index;
    public static Dialog currentDialog;


    public static void showNextPopup(final Activity activity, final JSONArray popups) throws JSONException {

        // With two popups: the first call shows entry 0 and sets index to 1, a tap shows entry 1
        // and sets 2, and the next tap finds 2 not below 2, resets index to 0 and shows nothing.
        if (index < popups.length()) {
            JSONObject jsonObject = popups.getJSONObject(index);
            String type = jsonObject.optString("type");
            String image = jsonObject.optString("image");
            String title = jsonObject.optString("title");
            String content = jsonObject.optString("content");
            String buttonname = jsonObject.optString("buttonname");

            // A type other than "popup" or "bottom", including a missing type read as "", shows
            // nothing. The index still advances, but with no button to tap the sequence pauses
            // until showNextPopup is called again.
            if (type.equals("popup")) {
                currentDialog = DialogFactory.showImageDialog(activity, image, title, content, buttonname, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses the current dialog before the recursive call, because the call
                        // overwrites currentDialog with the next dialog.
                        currentDialog.dismiss();
                        try {
                            showNextPopup(activity, popups);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else if (type.equals("bottom")) {
                // Both conditions show the next popup and return true, so this sheet dismisses
                // only after the next one is already showing.
                DialogFactory.buildBottomDialog(activity, title, content, buttonname, new Condition() {
                    @Override
                    public boolean isSatisfied() {
                        try {
                            showNextPopup(activity, popups);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                }, new Condition() {
                    @Override
                    public boolean isSatisfied() {
                        try {
                            showNextPopup(activity, popups);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                });
            }
            // Incremented after the dialog is shown but before any tap, so the call made from a
            // tap reads the following entry.
            index++;
        } else {
            index = 0;
        }
    }
}
