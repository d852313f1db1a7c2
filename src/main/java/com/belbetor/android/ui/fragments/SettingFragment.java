/*
 * Builds the settings screen in code: an about row, an account row and an options category holding
 * three list choices. onCreatePreferences2 assembles the tree, installs it and then passes the
 * requested root key to the library's screen navigation strategy. onResume refreshes the account
 * row from freshly read settings and picks its summary and the activity it opens by whether an
 * email is stored. The SettingData loaded at creation supplies the list defaults and is the same
 * object onResume re-reads.
 */
package com.belbetor.android.ui.fragments;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.belbetor.android.KamusApp;
import com.belbetor.android.R;
import com.belbetor.android.model.SettingData;
import com.belbetor.android.ui.activity.AboutActivity;
import com.belbetor.android.ui.activity.UserProfileActivity;
import com.belbetor.android.ui.activity.auth.LoginActivity;

import net.xpece.android.support.preference.ListPreference;
import net.xpece.android.support.preference.PreferenceCategory;
import net.xpece.android.support.preference.PreferenceScreenNavigationStrategy;
import net.xpece.android.support.preference.XpPreferenceFragment;

import unnamed.BundleBuilder;

public class SettingFragment  extends XpPreferenceFragment {

    public PreferenceScreen rootScreen;
    /**
     * Kept as a field so onResume can update its summary and intent after creation; it is null
     * until onCreatePreferences2 runs.
     */
    public PreferenceScreen accountScreen;

    public SettingData settings;

    /**
     * The root key is stored under the standard ARG_PREFERENCE_ROOT argument; a null key means the
     * whole tree is shown rather than a nested screen.
     */
    public static SettingFragment newInstance(@Nullable String rootKey) {
        Bundle args = BundleBuilder.withString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, rootKey);

        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Supplies the app's own package as the single entry in the list this library asks for.
     */
    @NonNull
    @Override
    public String[] getCustomDefaultPackages() {
        return new String[] {
                "com.belbetor.android",
        };
    }

    @Override
    public void onCreatePreferences2(Bundle savedInstanceState, String rootKey) {

        settings = KamusApp.getSettings(this.getActivity());

        rootScreen = getPreferenceManager().createPreferenceScreen(getActivity());


        // Built as a PreferenceScreen but used only as a row that opens AboutActivity through its
        // intent.
        Preference about = getPreferenceManager().createPreferenceScreen(getActivity());
        about.setIcon(R.drawable.ic_launcher);
        about.setTitle(R.string.about_kamusku);

        // ver stays empty if the package lookup throws, and the check below then leaves the
        // summary unset. When the lookup succeeds, a versionName such as "2.1" gives the summary
        // "<version text> 2.1".
        String ver = "";
        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            ver = pInfo.versionName;
        }
        catch(Exception e) { }

        if(!ver.equals(""))
            about.setSummary(getResources().getString(R.string.version) + " " + ver);

        Intent intent = new Intent(getActivity(), AboutActivity.class);
        about.setIntent(intent);
        rootScreen.addPreference(about);

        // Added without an intent; onResume gives it one each time the fragment resumes.
        accountScreen = getPreferenceManager().createPreferenceScreen(getActivity());

        accountScreen.setTitle(R.string.my_account);
        accountScreen.setIcon(R.drawable.no_photo);
        rootScreen.addPreference(accountScreen);


        // The category is attached to the root before the list preferences are added to it, so
        // they join a group that is already in the hierarchy.
        PreferenceCategory category = new PreferenceCategory(getActivity());
        category.setTitle(R.string.options);
        category.setTitleTextAppearance(android.R.style.TextAppearance_Large);
        category.setIcon(R.drawable.ic_menu_preferences);
        rootScreen.addPreference(category);


        // Entries and entry values pair by index; the chosen value is persisted under the key
        // "language_id", with the current setting as the default.
        ListPreference lp_language = new ListPreference(getActivity());
        lp_language.setEntries(R.array.entries_language);
        lp_language.setEntryValues(R.array.entryvalues_language);
        lp_language.setDefaultValue(settings.language_id);
        lp_language.setDialogTitle(R.string.language_selection);
        lp_language.setKey("language_id");
        lp_language.setTitle(R.string.language);
        lp_language.setSummary(R.string.language_summary);
        category.addPreference(lp_language);

        ListPreference lp_font_size = new ListPreference(getActivity());
        lp_font_size.setEntries(R.array.entries_font_size);
        lp_font_size.setEntryValues(R.array.entryvalues_font_size);
        lp_font_size.setDefaultValue(settings.font_size);
        lp_font_size.setDialogTitle(R.string.font_size_selection);
        lp_font_size.setKey("font_size");
        lp_font_size.setTitle(R.string.font_size);
        lp_font_size.setSummary(R.string.font_size_summary);
        category.addPreference(lp_font_size);


        // Stored under "str_paging_size" as a string, since ListPreference keeps its value as
        // text.
        ListPreference lp_paging_size = new ListPreference(getActivity());
        lp_paging_size.setEntries(R.array.entries_paging_size);
        lp_paging_size.setEntryValues(R.array.entryvalues_paging_size);
        lp_paging_size.setDefaultValue(settings.str_paging_size);
        lp_paging_size.setDialogTitle(R.string.paging_size);
        lp_paging_size.setKey("str_paging_size");
        lp_paging_size.setTitle(R.string.paging_size);
        lp_paging_size.setSummary(R.string.paging_size_summary);
        category.addPreference(lp_paging_size);

        // The tree must be installed before the navigation strategy runs, because that strategy
        // works on this fragment's current screen.
        setPreferenceScreen(rootScreen);

        PreferenceScreenNavigationStrategy.ReplaceFragment.onCreatePreferences(this, rootKey);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Guards against onResume running before onCreatePreferences2 has created the account row.
        if(accountScreen != null) {
            // Re-reading picks up a stored email that changed while this screen was paused.
            settings.read();
            // Both an empty email and the literal text "null" count as signed out and lead to the
            // login screen.
            if(!settings.email.equals("") && !settings.email.equals("null")) {
                accountScreen.setSummary(getResources().getString(R.string.you_are_sign_in_as) + " "
                        + settings.email);
                Intent intent = new Intent(getActivity(), UserProfileActivity.class);
                // Only the profile intent opens without a transition animation; the login intent
                // keeps the default.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                accountScreen.setIntent(intent);
            }
            else {
                accountScreen.setSummary(R.string.my_account_summary);
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                accountScreen.setIntent(intent);
            }
        }
    }
}
