/*
 * Static helpers that put a settings entry into an options menu and carry out a selected menu item
 * by its id. Both methods share the MENU_ constants as item ids. For a selected item, executeMenu
 * can flip the app-wide theme fields, save the choice and notify the KamusInterface callback. It
 * can also ask the callback to reload, open the settings screen, finish the activity or end the
 * app, so callers build the menu first and then route selections here.
 */
package com.belbetor.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.view.MenuItemCompat;

import com.belbetor.android.KamusApp;
import com.belbetor.android.KamusInterface;
import com.belbetor.android.R;
import com.belbetor.android.model.SettingData;
import com.belbetor.android.ui.activity.SettingActivity;
import com.belbetor.android.utils.Utils;

/**
 * Holds Menu utilities
 */
public class KamuskuMenu {

    public static final int MENU_RELOAD = 56;
    public static final int MENU_CHANGE_THEME = 51;
    public static final int MENU_SETTING = 55;
    public static final int MENU_EXIT = 100000;


    public static void createStandardMenu(Context context, Menu menu) {
        // Removing the item first stops repeated calls, such as each menu rebuild, from adding a
        // second settings entry with the same id.
        menu.removeItem(MENU_SETTING);
        // The id value 55 is also passed as the order, which places the entry by that position
        // among ordered items.
        MenuItem settingsItem = menu.add(0, MENU_SETTING, 55, context.getString(R.string.settings)).setIcon(R.drawable.icon_setting_white);
        MenuItemCompat.setShowAsAction(settingsItem, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM | MenuItemCompat.SHOW_AS_ACTION_WITH_TEXT);
    }

    /**
     * Execute a Menu item
     *
     * @param activity   for context
     * @param item       the item to execute
     * @param kamusInterface receives theme changes and data reloads
     * @return always returns <code>true</code>
     */
    public static boolean executeMenu(Activity activity, MenuItem item, final KamusInterface kamusInterface) {
        switch (item.getItemId()) {
            case MENU_CHANGE_THEME:
                // Any theme other than dark AppCompat, Light included, switches to the dark pair.
                // Both static fields always change together, so screens with and without an action
                // bar stay matched.
                if (KamusApp.THEME == R.style.Theme_AppCompat) {
                    KamusApp.THEME = R.style.Theme_AppCompat_Light;
                    KamusApp.THEME_NOACTIONBAR = R.style.Theme_AppCompat_Light_NoActionBar;
                } else {
                    KamusApp.THEME = R.style.Theme_AppCompat;
                    KamusApp.THEME_NOACTIONBAR = R.style.Theme_AppCompat_NoActionBar;
                }
                // The new theme is stored in the settings and saved before changeTheme runs, so
                // the callback reads the updated value.
                SettingData settingData = KamusApp.getSettings(activity);
                settingData.theme = KamusApp.THEME;
                settingData.save();
                kamusInterface.changeTheme();
                break;
            case MENU_RELOAD:
                kamusInterface.reloadData();
                break;
            case MENU_SETTING:
                // MENU_SETTING doubles as the request code, so the caller's onActivityResult can
                // tell this result apart.
                activity.startActivityForResult(new Intent(activity, SettingActivity.class), KamuskuMenu.MENU_SETTING);
                break;
            case android.R.id.home:
                activity.finish();
                break;
            case MENU_EXIT:
                Utils.killAppWithDialog(activity,true);
                break;
        }
        // Unknown ids also return true, so every item is reported as handled.
        return true;
    }

}
