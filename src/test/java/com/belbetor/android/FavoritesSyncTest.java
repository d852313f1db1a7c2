/*
 * Robolectric test of favorites syncing: with a user saved as signed in, it marks two translate
 * rows as favorites, removes one, reinstalls the dictionary to drop local marks, then signs in
 * through LoginActivity and expects only the kept row back from the server.
 */
package com.belbetor.android;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belbetor.android.ui.activity.HomeActivity;
import com.belbetor.android.ui.activity.auth.LoginActivity;
import com.belbetor.android.ui.fragments.FavoriteFragment;
import com.belbetor.android.ui.fragments.TranslateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FavoritesSyncTest {

    @Test
    public void favoritesAddedAndRemovedReachTheServerAndSyncBackOnSignIn() {
        AppHost.newProcess();
        // The user id comes from the server, so later favorite calls are tied to this account.
        KamusApp.settings.user_id = AppHost.server().addUser("fav1@example.com", "secret", "Fav One");
        KamusApp.settings.email = "fav1@example.com";
        KamusApp.settings.save();
        // Started after the settings are saved, so Home starts signed in.
        HomeActivity home = AppHost.start(HomeActivity.class, new Intent());
        AppHost.loadDictionary(home);
        home.reloadTranslate();
        // Page 0 is the translate list and page 1 the favorites list.
        ListView translate = ((TranslateFragment) home.pagerAdapter.getItem(0)).listView;
        ListView favorites = ((FavoriteFragment) home.pagerAdapter.getItem(1)).listView;
        // At least two rows are needed, since two favorites are added.
        AppHost.idleUntil(() -> translate.getAdapter().getCount() > 1, 5000);
        // The id of row 0 identifies the favorite that must survive.
        long kept = translate.getAdapter().getItemId(0);

        clickFavorite(translate, 0);
        clickFavorite(translate, 1);
        AppHost.idleUntil(() -> favorites.getAdapter().getCount() == 2, 5000);
        // The favorites order is not assumed, so the row whose id is not the kept one is removed.
        clickFavorite(favorites, favorites.getAdapter().getItemId(0) == kept ? 1 : 0);
        AppHost.idleUntil(() -> favorites.getAdapter().getCount() == 1, 5000);

        // A fresh install of the dictionary forgets the local marks; signing in brings them back.
        AppHost.loadDictionary(home);
        home.reloadFavorite();
        // A count of 0 after the reload shows the local marks are gone.
        AppHost.idleUntil(() -> favorites.getAdapter().getCount() == 0, 5000);
        LoginActivity login = AppHost.start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.txtEmail)).setText("fav1@example.com");
        ((EditText) login.findViewById(R.id.txtPassword)).setText("secret");
        login.findViewById(R.id.btnLogin).performClick();
        // Only the server's copy can bring the favorite back, so a count of 1 shows the sync on
        // sign-in.
        AppHost.idleUntil(() -> favorites.getAdapter().getCount() == 1, 10000);
        assertEquals(kept, favorites.getAdapter().getItemId(0));
    }

    private static void clickFavorite(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        // getView builds a fresh row view and its favorite button is clicked; the confirm dialog
        // that follows is taken from ShadowDialog and its positive button pressed.
        adapter.getView(position, null, list).findViewById(R.id.btnFavorite).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }
}
