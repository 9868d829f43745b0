/*
 * Triggers an area lookup while typing. Each change that leaves more than 5 characters calls
 * fetchAreas with the full text, so "abcdef" (6 characters) fetches and "abcde" (5) does not.
 */
package app.ui.profile;

import android.text.Editable;
import android.text.TextWatcher;

public class SearchTextWatcher implements TextWatcher {
    public final AddressFormFragment owner;

    public SearchTextWatcher(AddressFormFragment fragment) { owner = fragment; }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { if (charSequence.length() > 5) owner.fetchAreas(charSequence.toString()); }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

    @Override
    public void afterTextChanged(Editable editable) {}
}
