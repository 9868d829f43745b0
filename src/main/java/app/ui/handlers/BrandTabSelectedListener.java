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
    public void r(TabLayout.Tab tab) {

    }

    @Override
    public void m(TabLayout.Tab tab) {

    }

    /**
     * Moves viewPager to the item given by tab.d. The other two callbacks do nothing.
     */
    @Override
    public void u(TabLayout.Tab tab) {
        activity.viewPager.setCurrentItem(tab.d);
    }
}
