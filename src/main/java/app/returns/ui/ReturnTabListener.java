/*
 * Switches the returns screen to its return tab on click: it highlights tab 1 in the owning
 * fragment, then lists that fragment's return entries.
 */
package app.returns.ui;

import android.util.Log;
import android.view.View;

public class ReturnTabListener implements View.OnClickListener {
    public final UserReturnsFragment fragment;

    public ReturnTabListener(UserReturnsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.setTabSelected(1);
        Log.e("exchange1",String.valueOf(1));
        fragment.showList(fragment.returnList);
    }
}
