/*
 * Maps the header view's kind to a drawer item id and replays that item through a new
 * NavigationItemListener, so a header click runs the same code as picking the item in the drawer.
 */
package unnamed;

import android.view.View;

import com.belbetor.android.R;
import com.belbetor.android.ui.activity.HomeActivity;

/**
 * A click on the nav header photo, name or e-mail. Kinds 0, 4 and 5 (signed in) act as the
 * "my profile" drawer item; kinds 1, 2 and 3 (signed out) as the "sign in" item.
 */
public final class ProfileClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final int kind;

    public ProfileClickListener(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        int itemId;
        // Any other kind, including values above 5, falls to the sign-in item.
        switch (kind) {
            case 0:
            case 4:
            case 5:
                itemId = R.id.nav_my_profile;
                break;
            default:
                itemId = R.id.nav_signin;
                break;
        }
        // findItem finds the item in the live menu even while it is hidden.
        new NavigationItemListener(activity).onNavigationItemSelected(
                activity.navigationView.getMenu().findItem(itemId));
    }
}
