package app.adapters;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.brand.view.BrandFragment;

/**
 * Tab count and titles come in separately. getPageTitle(position) indexes titles, so the list needs at least
 * tabCount entries.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    public final List<String> titles;
    public int tabCount;

    public TabPagerAdapter(FragmentManager fm, int tabCount, ArrayList<String> titles) {
        super(fm);
        this.tabCount = tabCount;
        this.titles = titles;
        Log.e("tabCount", String.valueOf(tabCount));

    }

    /**
     * Each page is a BrandFragment showing the brand feed entry at the tab's index, handed over
     * in its "arraylistPos" argument.
     */
    @Override
    public Fragment getItem(int position) {
        BrandFragment fragment = new BrandFragment();
        Bundle args = new Bundle();
        args.putInt("arraylistPos", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
