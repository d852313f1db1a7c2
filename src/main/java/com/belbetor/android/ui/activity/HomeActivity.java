/*
 * Hosts the main screen: a ViewPager with a translate fragment on tab 0 and a favorites fragment
 * on tab 1, plus a toolbar and a navigation drawer. onCreate applies the stored locale before
 * inflating the layout, then wires the drawer, toolbar, TextToSpeech engine, pager and tab
 * listener. Speech first goes to the device TextToSpeech engine. When the language is unavailable,
 * progress is shown on the current tab and a cached audio file is played, or a GetTTSConn request
 * is started whose result returns through onRemoteCallComplete. Results from SettingActivity and
 * sticky EventBus events, received only between onStart and onStop, trigger list reloads, drawer
 * updates or a relaunch.
 */
package com.belbetor.android.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.belbetor.android.KamusApp;
import com.belbetor.android.KamusInterface;
import com.belbetor.android.MyFirebaseMessagingService;
import com.belbetor.android.R;
import com.belbetor.android.conn.CheckUpdateConn;
import com.belbetor.android.conn.FavoriteListConn;
import com.belbetor.android.conn.GetTTSConn;
import com.belbetor.android.listener.HttpConnListener;
import com.belbetor.android.model.SettingData;
import com.belbetor.android.model.events.StickyBookmarkUpdate;
import com.belbetor.android.model.events.StickyProfileUpdate;
import com.belbetor.android.ui.KamuskuMenu;
import com.belbetor.android.ui.Music;
import com.belbetor.android.ui.activity.auth.LoginActivity;
import com.belbetor.android.ui.adapters.HomeFragmentPageAdapter;
import com.belbetor.android.ui.fragments.FavoriteFragment;
import com.belbetor.android.ui.fragments.TranslateFragment;
import com.belbetor.android.utils.Utils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ProfileClickListener;
import unnamed.ActivityTask;
import unnamed.MainThreadHandler;
import unnamed.SignOutConfirmCallback;
import unnamed.TabSelectedListener;
import unnamed.PlayServicesDialogCallback;
import unnamed.NavigationItemListener;

public class HomeActivity extends AppCompatActivity implements KamusInterface, TextToSpeech.OnInitListener, HttpConnListener {
    public Locale locale;
    /**
     * Number of back presses since the last reset; onResume sets it to 0 and a second press while
     * it is at least 1 exits.
     */
    public int backPressCount = 0;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public HomeFragmentPageAdapter pagerAdapter;

    /**
     * Font size kept as text; getFontSize parses it, and onActivityResult compares it with the
     * saved setting to detect a change.
     */
    public String fontSize;
    public int theme;
    /**
     * Email the lists were last loaded for; a different settingData.email means both lists must be
     * reloaded.
     */
    public String email;

    /**
     * Written only by showCurrentProgress and read by hideCurrentProgress, so progress is hidden
     * on the tab that was current when it was shown, even after the user swipes.
     */
    public int selectedTab;

    /**
     * Holds at most one player; every path stops and disposes the old one before creating the
     * next.
     */
    public Music music;
    public SettingData settingData;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;

    public TextToSpeech textToSpeech;
    public MaterialDialog dialog;
    public final MainThreadHandler handler = new MainThreadHandler(this, Looper.getMainLooper());
    
    /**
     * Maps drawer items to actions; tab indices 0 and 1 follow the pager order that
     * reloadTranslate and reloadFavorite also rely on, and sign-out runs only after the user
     * confirms in the dialog.
     */
    public static void executeNavigationMenu(MenuItem item, final HomeActivity activity, String text) {
        switch (item.getItemId()) {
            case R.id.nav_translate:
                activity.tabLayout.getTabAt(0).select();
                break;
            case R.id.nav_favorite:
                activity.tabLayout.getTabAt(1).select();
                break;
            case R.id.nav_my_profile:
                final Intent i = new Intent(activity, UserProfileActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // Request code 100 is the one onActivityResult checks to reload both lists after a
                // profile change.
                activity.startActivityForResult(i, 100);
                break;
            case R.id.nav_signin:
                final Intent signin = new Intent(activity, LoginActivity.class);
                signin.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.startActivityForResult(signin, 101);
                break;
            case R.id.nav_setting:
                activity.startActivityForResult(new Intent(activity, SettingActivity.class), KamuskuMenu.MENU_SETTING);
                break;
            case R.id.nav_signout:
                new MaterialDialog.Builder(activity)
                        .content(R.string.signout_question)
                        .positiveText(R.string.yes)
                        .negativeText(R.string.no)
                        .onPositive(new SignOutConfirmCallback(activity))
                        .show();
                break;
            case R.id.nav_more_apps:
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(activity.getString(R.string.more_apps_developer_id))));
                } catch (ActivityNotFoundException anfe) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(activity.getString(R.string.more_apps_developer_id))));
                }
                break;
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate so the window is built with this theme.
        this.setTheme(KamusApp.THEME_NOACTIONBAR);

        super.onCreate(savedInstanceState);
        
        final int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // When Play services are missing, onCreate returns right after showing the dialog, so the
        // layout, pager, tab layout, adapter and TextToSpeech engine are never set up.
        if (resultCode != ConnectionResult.SUCCESS) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.title(getString(R.string.app_name));

            builder.content("This application need Google Play services library, which are missing from your phone.\n\nPlease click Download button below to download it from Google Play store.");
            builder.positiveText("Download")
                    .negativeText(R.string.no)
                    .callback(new PlayServicesDialogCallback(this));

            builder.show();
            return;
        }

        MobileAds.initialize(this);


        // Hardware volume keys adjust the media stream while this screen is in front.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        settingData = KamusApp.getSettings(this);
        theme = settingData.theme;
        email = settingData.email;

        // An app-wide locale wins; otherwise language_id "1" gives Indonesian and any other value
        // gives US English.
        locale = KamusApp.getInstance().getLocale();
        if (locale == null) {
            if (settingData.language_id.equals("1"))
                locale = new Locale("id", "ID");
            else
                locale = new Locale("en", "US");
        }

        // Setting the default and updating the base resources makes strings resolve in this locale
        // from here on.
        Locale.setDefault(locale);
        final Configuration config = new Configuration();
        config.locale = locale;

        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        // Inflated after the locale is applied, so the drawer's menu and header follow it too.
        setContentView(R.layout.home);


        // The font size is captured before the pager exists, so fragments created by the adapter
        // can read it through getFontSize.
        fontSize = settingData.font_size;

        setupDrawerAndNavigationView();

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.icon_home);

            setTitle(getString(R.string.app_name));
            actionBar.setTitle(getString(R.string.app_name));
        }
        toolbar.setTitle(getString(R.string.app_name));

        // Initialisation finishes asynchronously and reports through onInit.
        textToSpeech = new TextToSpeech(this, this);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.pager);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The pager and tabs are only set up after the drawer and toolbar, which need the inflated
        // layout.
        pagerAdapter = new HomeFragmentPageAdapter(this, getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setOnTabSelectedListener(new TabSelectedListener(this));

        // Message 99 is queued on the main looper, so it is handled only after onCreate returns.
        handler.sendMessage(handler.obtainMessage(99));
        
        FirebaseAnalytics.getInstance(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        KamuskuMenu.createStandardMenu(this, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final int itemId = item.getItemId();
        // The home icon toggles the drawer; every other item is passed to KamuskuMenu.executeMenu.
        if (itemId == android.R.id.home) {
            if (drawerLayout != null) {
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawers();
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        } else
            KamuskuMenu.executeMenu(this, item, this);
        return true;
    }

    /**
     * Only tabs 0 and 1 are handled; any other position shows nothing but is still stored in
     * selectedTab.
     */
    public final void showCurrentProgress() {
        selectedTab = viewPager.getCurrentItem();
        if (selectedTab == 0) {
            final TranslateFragment translateFragment = (TranslateFragment) pagerAdapter.getItem(selectedTab);
            if (translateFragment != null) translateFragment.showProgress();
        } else if (selectedTab == 1) {
            final FavoriteFragment favoriteFragment = (FavoriteFragment) pagerAdapter.getItem(selectedTab);
            if (favoriteFragment != null) favoriteFragment.showProgress();
        }
    }

    public final void hideCurrentProgress() {
        if (selectedTab == 0) {
            final TranslateFragment translateFragment = (TranslateFragment) pagerAdapter.getItem(selectedTab);
            if (translateFragment != null) translateFragment.hideProgress();
        } else if (selectedTab == 1) {
            final FavoriteFragment favoriteFragment = (FavoriteFragment) pagerAdapter.getItem(selectedTab);
            if (favoriteFragment != null) favoriteFragment.hideProgress();
        }
    }

    /**
     * Sets US English as the engine's starting language; speak later sets its own language on each
     * call, so a failure here only notifies the user.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            final int result = textToSpeech.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA ||
                    result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Utils.notifyTheUserLong(this, getString(R.string.this_language_is_not_supported));
            }
        } else {
            Utils.notifyTheUserLong(this, getString(R.string.tts_failed));
        }
    }

    @Override
    public void onDestroy() {
        // stop cuts off current speech before shutdown releases the engine.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Playback stops on every pause; the player is disposed only when the activity is finishing.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (music != null) {
            if (music.isPlaying()) music.stop();
            if (isFinishing()) {
                music.dispose();
                finish();
            }
        } else {
            if (isFinishing()) {
                finish();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering on each start delivers sticky events again, including any posted while the
        // activity was stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        backPressCount = 0;

        // settingData may have been replaced in onActivityResult; a changed theme restarts the
        // activity with the same intent so onCreate applies it.
        if (settingData != null && theme != settingData.theme) {
            theme = settingData.theme;
            finish();
            startActivity(getIntent());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The first press shows a toast, sets the count to 1 and schedules ActivityTask 5000 ms later;
     * a second press while the count is still at least 1 finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (backPressCount >= 1) {
            backPressCount = 0;
            finish();
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.press_back_again_to_exit), Toast.LENGTH_SHORT).show();
            backPressCount++;
            handler.postDelayed(new ActivityTask(this, 1), 5000);
        }
    }

    /**
     * After settings, the locale is recomputed and stored app-wide. A changed locale relaunches
     * HomeActivity; otherwise a font change wins over an email change. Example: if font_size goes
     * from "14" to "16" and the email also changes, only reloadData runs and the email field keeps
     * its old value.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == KamuskuMenu.MENU_SETTING) {
            settingData = KamusApp.getSettings(this);
            settingData.read();
            // Runs whatever resultCode the settings screen returned.
            KamusApp.getInstance().setLocale(settingData.language_id.equals("1") ? new Locale("id", "ID") : new Locale("en", "US"));
            if (!locale.equals(KamusApp.getInstance().getLocale())) {
                final Intent intent = new Intent(this, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            } else {
                if (!settingData.font_size.equals(fontSize)) {
                    reloadData();
                } else if (!settingData.email.equals(email)) {
                    email = settingData.email;
                    reloadFavorite();
                    reloadTranslate();
                }
            }
        } else if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                email = settingData.email;
                reloadFavorite();
                reloadTranslate();
            }
        }
    }
    
    /**
     * Re-reads settings, makes the adapter rebuild its pages, then reselects the tab that was
     * current; a failure to reselect is ignored.
     */
    @Override
    public void reloadData() {
        settingData = KamusApp.getSettings(this);
        fontSize = settingData.font_size;

        int savePosition = viewPager.getCurrentItem();
        pagerAdapter.notifyDataSetChanged();
        try {
            tabLayout.getTabAt(savePosition).select();
        } catch (Exception e) {
        }
    }

    @Override
    public void onRemoteCallComplete(String jsonResults, int flag) {
        // Flag 101 reloads both lists. Flag 1 stamps last_update with the current time and saves
        // it. Flag 102 sends message 9 when the server version is newer than the installed one,
        // compared as push offers are.
        if (flag == FavoriteListConn.REQUEST_CODE) {
            reloadFavorite();
            reloadTranslate();
        } else if (flag == 1) {
            settingData.last_update = System.currentTimeMillis();
            settingData.save();
        } else if (flag == CheckUpdateConn.REQUEST_CODE) {
            if (MyFirebaseMessagingService.isNewVersion(this, KamusApp.serverVersion)) {
                handler.sendMessage(handler.obtainMessage(9));
            }
        } else if (flag == GetTTSConn.REQUEST_CODE) {
            // For flag 3, jsonResults is the path of the audio file; an empty string means nothing
            // to play. The previous Music is stopped, disposed and dropped before being replaced,
            // so a file that fails to open leaves none. The stream is closed once Music holds its
            // descriptor, or when either fails.
            if (!isFinishing() && !jsonResults.equals("")) {
                if (music != null)
                    music.stop();
                if (music != null) {
                    music.dispose();
                    music = null;
                }
                try (final FileInputStream stream = new FileInputStream(jsonResults)) {
                    final FileDescriptor fd = stream.getFD();
                    music = new Music(fd);
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.notifyTheUser(this, "Error play text-to-speech." + "\n" + e.getMessage());
                }
                if (music != null)
                    music.play();
            }

        }

        // Runs for every flag, including ones that match none of the branches above.
        hideCurrentProgress();
    }
    
    /**
     * A failed request only hides the progress indicator; the user gets no message.
     */
    @Override
    public void onException(Exception e, int flag) {
        hideCurrentProgress();
    }
    
    /**
     * updateNavMenu reads settingData, so settingData must be assigned before this runs, as it is
     * in onCreate.
     */
    public void setupDrawerAndNavigationView() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        navigationView = (NavigationView) findViewById(R.id.navigationView);

        updateNavMenu();

        if (navigationView != null) {
            navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));
        }
    }
    
    /**
     * Audio is cached per text through Utils.getTTSFile. A missing file starts a download, and the
     * progress stays visible until onRemoteCallComplete hides it. A cached file plays at once and
     * progress is hidden here.
     */
    public final void playTextToSpeech(String languageId, String text) {
        final File destinationFile = Utils.getTTSFile(this, text);

        if (!destinationFile.exists()) {
            new GetTTSConn(this, text, languageId, this).execute();
        } else {
            if (music != null)
                music.stop();
            if (music != null) {
                music.dispose();
                music = null;
            }
            try (final FileInputStream stream = new FileInputStream(destinationFile)) {
                final FileDescriptor fd = stream.getFD();
                music = new Music(fd);
            } catch (Exception e) {
                e.printStackTrace();
                Utils.notifyTheUser(this, "Error play text-to-speech");
            }
            if (music != null)
                music.play();
            hideCurrentProgress();
        }
    }

    /**
     * languageId "1" speaks Indonesian; any other id tries Locale.JAPAN, then Locale.JAPANESE.
     * When the chosen language is unavailable, the audio-file path is used instead. Example: id
     * "2" with neither Japanese locale installed shows progress and calls playTextToSpeech.
     * QUEUE_FLUSH drops any speech still queued.
     */
    public void speak(String languageId, String text) {
        if (textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }

        if (languageId.equals("1")) {
            Locale locale = new Locale("id", "ID");
            int result = textToSpeech.setLanguage(locale);

            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                showCurrentProgress();
                playTextToSpeech(languageId, text);
            } else {
                textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }
        } else {
            int result = textToSpeech.setLanguage(Locale.JAPAN);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                result = textToSpeech.setLanguage(Locale.JAPANESE);

                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    showCurrentProgress();
                    playTextToSpeech(languageId, text);
                } else
                    textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            } else {
                textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }
        }

    }

    /**
     * Re-reads settings; user_id greater than 0 counts as signed in and fills the drawer header.
     * Sign-in is visible only when signed out, and profile and sign-out only when signed in.
     * Without a header view, isSignedIn stays false and the menu shows sign-in whatever user_id
     * is.
     */
    public void updateNavMenu() {
        boolean isSignedIn = false;
        if (navigationView != null) {
            final Menu menu = navigationView.getMenu();
            final View view = navigationView.getHeaderView(0);
            if (view != null) {
                final TextView lblFullnameHeader = (TextView) view.findViewById(R.id.lblFullnameHeader);
                final TextView lblEmailHeader = (TextView) view.findViewById(R.id.lblEmailHeader);
                final ImageView imgProfileHeader = (ImageView) view.findViewById(R.id.imgProfileHeader);
                settingData.read();
                if (settingData.user_id > 0) {
                    isSignedIn = true;
                    if (lblFullnameHeader != null) {
                        lblFullnameHeader.setText(settingData.full_name);
                        lblFullnameHeader.setOnClickListener(new ProfileClickListener(this, 4));
                    }
                    if (lblEmailHeader != null) {
                        lblEmailHeader.setText(settingData.email);
                        lblEmailHeader.setOnClickListener(new ProfileClickListener(this, 5));
                    }
                    if (imgProfileHeader != null) {
                        // The placeholder is set first so it shows while a picture loads, or stays
                        // when there is no picture URL.
                        imgProfileHeader.setImageResource(R.drawable.no_photo);

                        if (settingData.picture_url != null && !settingData.picture_url.equals("")) {
                            Utils.LoadUserProfilePicture(this, imgProfileHeader, settingData.picture_url);
                        }
                        imgProfileHeader.setOnClickListener(new ProfileClickListener(this, 0));
                    }
                } else {
                    if (lblFullnameHeader != null) {
                        lblFullnameHeader.setText("");
                        lblFullnameHeader.setOnClickListener(new ProfileClickListener(this, 1));
                    }
                    if (lblEmailHeader != null) {
                        lblEmailHeader.setText("");
                        lblEmailHeader.setOnClickListener(new ProfileClickListener(this, 2));
                    }
                    if (imgProfileHeader != null) {
                        imgProfileHeader.setImageResource(R.drawable.no_photo);
                        imgProfileHeader.setOnClickListener(new ProfileClickListener(this, 3));
                    }
                }
            }

            final MenuItem signInMenu = menu.findItem(R.id.nav_signin);
            signInMenu.setVisible(!isSignedIn);

            final MenuItem profileMenu = menu.findItem(R.id.nav_my_profile);
            profileMenu.setVisible(isSignedIn);

            final MenuItem signOutMenu = menu.findItem(R.id.nav_signout);
            signOutMenu.setVisible(isSignedIn);
        }
    }

    public void reloadTranslate() {
        // Tab 0 is always the translate fragment; the cast depends on the adapter's page order.
        final TranslateFragment fr = (TranslateFragment) pagerAdapter.getItem(0);
        if (fr != null) fr.reloadAdapter();
    }

    public void reloadFavorite() {
        // Tab 1 is always the favorites fragment.
        final FavoriteFragment fr = (FavoriteFragment) pagerAdapter.getItem(1);
        if (fr != null) fr.reloadAdapter();
    }

    public SettingData getAppSetting() {
        return settingData;
    }

    /**
     * A font size that is not a whole number makes Integer.parseInt throw NumberFormatException.
     */
    public int getFontSize() {
        return Integer.parseInt(fontSize);
    }

    /**
     * CLEAR_TOP brings up a fresh HomeActivity so the new theme is applied in onCreate.
     */
    @Override
    public void changeTheme() {
        final Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    /**
     * Only action 1 with a signed-in user fetches the favorite list, whose result reloads both
     * lists. The sticky event is removed only in that case, so other actions, or a signed-out
     * user, get it again on the next onStart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(StickyBookmarkUpdate stickyEvent) {
        if (stickyEvent.action == 1) {
            if (settingData.user_id > 0) {
                new FavoriteListConn(this, settingData.user_id, false, this).execute();
                StickyBookmarkUpdate event = EventBus.getDefault().getStickyEvent(StickyBookmarkUpdate.class);
                if (event != null) {
                    EventBus.getDefault().removeStickyEvent(event);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(StickyProfileUpdate stickyEvent) {
        // Posted to the UI thread, then the sticky event is always removed, so each profile update
        // is handled once.
        runOnUiThread(new ActivityTask(this, 0));

        StickyProfileUpdate event = EventBus.getDefault().getStickyEvent(StickyProfileUpdate.class);
        if (event != null) {
            // "Consume" the sticky event
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

}
