/*
 * Keeps the brand screen's pager in step with its TabLayout: selecting a tab moves activity.pager
 * to the same index, so tab order and page order must match.
 */
package app.ui.handlers;

import com.google.android.material.tabs.TabLayout;

import store.logastech.logas.logas.activity.BrandLandingPageActivity;

public class BrandTabSelectedListener implements TabLayout.OnTabSelectedListener
{
    public final BrandLandingPageActivity activity;

    public BrandTabSelectedListener(BrandLandingPageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Moves pager to the item given by tab.getPosition(). The other two callbacks do nothing.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // For example, selecting the third tab (position 2) shows pager page 2.
        activity.pager.setCurrentItem(tab.getPosition());
    }
}
