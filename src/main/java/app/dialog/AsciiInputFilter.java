/*
 * Input filter that keeps an insertion only when all of its characters are ASCII (0 to 127).
 */
package app.dialog;

import android.text.InputFilter;
import android.text.Spanned;

public final class AsciiInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source,
                               int start, int end, Spanned dest, int dstart,
                               int dend) {
        if (source.equals(""))
        {return source;}

        if (source.toString().matches("[\\x00-\\x7F]+"))
        {return source;}
        // An insertion with any non-ASCII character, such as "aé", is dropped whole.
        return "";
    }
}
