/*
 * Shows the about screen with the app-wide theme, an action bar with up navigation and an info
 * logo, and the installed version name. A "more" button is wired to MoreButtonListener.
 */
package com.belbetor.android.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.belbetor.android.KamusApp;
import com.belbetor.android.R;

import unnamed.MoreButtonListener;

public class AboutActivity extends AppCompatActivity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the inflated views use
        // it.
        setTheme(KamusApp.THEME);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutview);

        // getSupportActionBar returns null under a theme without an action bar, so this relies on
        // KamusApp.THEME having one.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setLogo(R.drawable.ic_menu_info_details);

        TextView txtVersion = (TextView) findViewById(R.id.txtVersion);
        String version = "";
        try {
            final String packageName = this.getPackageName();
            // The lookup uses this app's own package name, so it reads the version name of the
            // running build.
            version = getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception ex) {
            // version stays empty and the label is left unchanged
        }
        if (!version.equals(""))
            txtVersion.setText(getResources().getString(R.string.version) + " " + version);

        Button btnMore = (Button) findViewById(R.id.button_more);
        btnMore.setOnClickListener(new MoreButtonListener(this));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected item finishes the activity, so the up arrow returns to the previous
        // screen.
        finish();
        return true;
    }



}
