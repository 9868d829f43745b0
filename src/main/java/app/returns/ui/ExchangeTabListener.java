/*
 * Switches the returns screen to its exchange tab on click: it highlights tab 2 in the owning
 * fragment, then lists that fragment's exchange entries.
 */
package app.returns.ui;

import android.util.Log;
import android.view.View;

public class ExchangeTabListener implements View.OnClickListener {
    public final UserReturnsFragment fragment;

    public ExchangeTabListener(UserReturnsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.setTabSelected(2);
        Log.e("exchange2",String.valueOf(2));
        fragment.showList(fragment.exchangeList);
    }
}
