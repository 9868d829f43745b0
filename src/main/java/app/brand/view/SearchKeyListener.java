/*
 * Submits the search when Enter or the D-pad centre key is pressed.
 */
package app.brand.view;

import android.view.KeyEvent;
import android.view.View;

public class SearchKeyListener implements View.OnKeyListener {

    public final SearchFragment holder;

    public SearchKeyListener(SearchFragment searchFragment) {
        this.holder = searchFragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the key-down event is acted on and consumed; the matching key-up and all other keys
        // return false and pass through.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) ||
                    (keyCode == KeyEvent.KEYCODE_ENTER)) {
                holder.submitSearch();
                return true;
            }
        }
        return false;
    }
}
