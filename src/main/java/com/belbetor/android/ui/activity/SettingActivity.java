/*
 * Hosts the preference UI. A root SettingFragment is kept under the tag "Settings", and nested
 * preference screens are opened by replacing fragments through the navigation strategy with fade
 * animations. onBuildPreferenceFragment supplies a SettingFragment for each nested screen title.
 * HomeActivity starts this screen for a result and re-reads the settings when it closes.
 */
package com.belbetor.android.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.belbetor.android.KamusApp;
import com.belbetor.android.R;
import com.belbetor.android.ui.fragments.SettingFragment;

import net.xpece.android.support.preference.PreferenceScreenNavigationStrategy;

public class SettingActivity extends AppCompatActivity implements
        PreferenceFragmentCompat.OnPreferenceStartScreenCallback,
        PreferenceFragmentCompat.OnPreferenceDisplayDialogCallback,
        PreferenceScreenNavigationStrategy.ReplaceFragment.Callbacks {

    public PreferenceScreenNavigationStrategy.ReplaceFragment navigationStrategy;
    public SettingFragment settingsFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        KamusApp.getSettings(this);

        // The four fade animations cover entering and leaving a nested screen, both forward and
        // back.
        navigationStrategy = new PreferenceScreenNavigationStrategy.ReplaceFragment(this,
                R.anim.abc_fade_in,
                R.anim.abc_fade_out,
                R.anim.abc_fade_in,
                R.anim.abc_fade_out);

        // The root fragment is added only on first creation; after recreation the fragment manager
        // restores it, and it is found again by tag.
        if (savedInstanceState == null) {
            settingsFragment = SettingFragment.newInstance(null);
            getSupportFragmentManager().beginTransaction().add(R.id.content, settingsFragment, "Settings").commit();
        } else {
            settingsFragment = (SettingFragment) getSupportFragmentManager().findFragmentByTag("Settings");
        }

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setLogo(R.drawable.ic_menu_preferences);
        }
    }

    /**
     * Every menu item, the up arrow included, simply closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat preferenceFragmentCompat, PreferenceScreen preferenceScreen) {
        // Returning true marks the nested screen as handled here, so the preference library does
        // not open it itself.
        navigationStrategy.onPreferenceStartScreen(getSupportFragmentManager(), preferenceFragmentCompat, preferenceScreen);
        return true;
    }

    /**
     * Returning false leaves the fragment to show its default preference dialog.
     */
    @Override
    public boolean onPreferenceDisplayDialog(PreferenceFragmentCompat preferenceFragmentCompat, Preference preference) {
        return false;
    }

    @Override
    public PreferenceFragmentCompat onBuildPreferenceFragment(String preferenceTitle) {
        // Each nested screen gets a new SettingFragment keyed by its preference title.
        return SettingFragment.newInstance(preferenceTitle);
    }
}
