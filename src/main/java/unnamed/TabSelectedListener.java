/*
 * Keeps the ViewPager in step with the TabLayout: a selected tab's position is used directly as
 * the page index, so tab order must match the pager's page order.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;
import com.belbetor.android.ui.activity.HomeActivity;

/**
 * Shows the page of the chosen tab.
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final HomeActivity activity;

    public TabSelectedListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Example: selecting tab 1 shows page 1, the favorites page in the menu test.
        activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        // nothing to do when a tab loses the selection
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        // the page of a reselected tab is already shown
    }
}
