/*
 * Passes the drawer's item selection to the static HomeActivity.executeNavigationMenu, with the
 * item's title as text.
 */
package unnamed;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationView;
import com.belbetor.android.ui.activity.HomeActivity;

/**
 * Runs the chosen drawer item through HomeActivity.executeNavigationMenu and closes the drawer.
 */
public final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final HomeActivity activity;

    public NavigationItemListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
        HomeActivity.executeNavigationMenu(item, activity, String.valueOf(item.getTitle()));
        activity.drawerLayout.closeDrawers();
        // Returning true tells the navigation view to show the item as selected.
        return true;
    }
}
