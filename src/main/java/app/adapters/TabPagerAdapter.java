package app.adapters;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import b.m.b.b0;
import b.m.b.i0;

/**
 * Tab count and titles come in separately. e(position) indexes titles, so the list needs at least
 * tabCount entries.
 */
public class TabPagerAdapter extends i0 {
    public final List<String> titles;
    public int tabCount;

    public TabPagerAdapter(b0 fm, int tabCount, ArrayList<String> titles) {
        super(fm);
        this.tabCount = tabCount;
        this.titles = titles;
        Log.e("tabCount", String.valueOf(tabCount));

    }

    @Override
    public int c() {
        return tabCount;
    }

    @Override
    public CharSequence e(int position) {
        return titles.get(position);
    }
}
