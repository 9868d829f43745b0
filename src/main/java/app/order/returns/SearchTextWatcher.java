/*
 * Reloads the return list as the user types, storing each new search text on ReturnListFragment
 * and asking it to clear the list and load again.
 */
package app.order.returns;

import android.text.Editable;
import android.text.TextWatcher;

import app.core.ApiUrls;

public class SearchTextWatcher implements TextWatcher {
    public final ReturnListFragment listFragment;

    public SearchTextWatcher(ReturnListFragment fragment) {
        listFragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is stored before the request is sent, so the reply filter in loadReturnProducts
        // drops answers to older texts.
        listFragment.searchText = s.toString();

        listFragment.loadReturnProducts(ApiUrls.returnListUrl, listFragment.searchText, true);

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
