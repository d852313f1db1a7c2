/*
 * Shows the saved favorite dictionary entries in a filterable list, with an optional banner ad
 * above it. onCreate stores the hosting HomeActivity, and onCreateView then uses it for settings,
 * the ad, the adapter and the keyboard service, so that call order matters. The list starts from a
 * favorites query with an empty keyword, capped at the configured page size. Edits in the keyword
 * field and calls to reloadAdapter then re-run the adapter's filter, whose queries come from the
 * KeywordFilterProvider tied to this fragment. Progress requests are posted to a handler on the
 * main looper, so they are handled on the UI thread whichever thread sends them.
 */
package com.belbetor.android.ui.fragments;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.belbetor.android.KamusApp;
import com.belbetor.android.R;
import com.belbetor.android.dao.DictionaryDAO;
import com.belbetor.android.model.SettingData;
import com.belbetor.android.ui.activity.HomeActivity;
import com.belbetor.android.ui.adapters.TranslateCursorAdapter;

import unnamed.BannerAdListener;
import unnamed.FavoriteProgressHandler;
import unnamed.FieldTextWatcher;
import unnamed.KeywordFilterProvider;

public class FavoriteFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onCreate and null before it, so onCreateView must run after onCreate.
     */
    public HomeActivity activity;
    public ListView listView;
    public TextView keywordEdit;

    public TranslateCursorAdapter adapter;

    public View rootView;

    /**
     * Null until onCreateView runs, so showProgress and hideProgress must not be called earlier.
     */
    public FavoriteProgressHandler progressHandler;

    /**
     * Text that reloadAdapter filters with; a null value is replaced by the empty string there
     * first.
     */
    public String keyword;

    public SettingData settings;

    public static FavoriteFragment newInstance() {
        FavoriteFragment fragment = new FavoriteFragment();
        return fragment;
    }

    /**
     * Posts message code 1 to the main-looper handler, and hideProgress posts code 2; the handler
     * decides what each code does on screen.
     */
    public void showProgress() {
        progressHandler.sendMessage(progressHandler.obtainMessage(1));
    }

    public void hideProgress() {
        progressHandler.sendMessage(progressHandler.obtainMessage(2));
    }

    @Override
    public void onClick(View v) {
        // setText("") notifies the attached text watcher just as an edit by the user would.
        if(v.getId() == R.id.btnClear) {
            keywordEdit.setText("");
        }
        else if(v.getId() == R.id.btnSearch) {
            // The search button runs no query of its own; it only dismisses the soft keyboard for
            // the keyword field's window.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(keywordEdit.getWindowToken(), 0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        activity = (HomeActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.favorite_fragment, container, false);

        // Settings are read once here; reloadAdapter reads them again to pick up later changes.
        settings = KamusApp.getSettings(activity);
        if(settings.show_banner_admob_home) {
            LinearLayout bannerLayout = rootView.findViewById(R.id.bannerContainer);
            AdView mAdView = new AdView(activity);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(KamusApp.ADMOB_BANNER_ID);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            mAdView.setLayoutParams(layoutParams);
            bannerLayout.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            // The listener gets the ad view, its container and the selector 0; TranslateFragment
            // passes 1 for its own banner.
            mAdView.setAdListener(new BannerAdListener(mAdView, bannerLayout, 0));
            mAdView.loadAd(adRequest);
        }



        progressHandler = new FavoriteProgressHandler(this, Looper.getMainLooper());

        // An empty keyword asks for the first page of favorites in the current translation
        // direction, limited to page_size rows.
        Cursor cursor = DictionaryDAO.findAllFavoriteCursorByWord(settings.language_id_translate, "",
                settings.page_size);


        // Columns and views pair by index: word goes to txtSourceWord, translation to
        // txtTranslation and japan_word to txtJapanWord.
        String[] fromColumns = {
                "word",
                "translation",
                "japan_word"
        };
        int[] toViews = {
                R.id.txtSourceWord,
                R.id.txtTranslation,
                R.id.txtJapanWord
        };
        // A recreated view closes the cursor of the adapter it replaces.
        if (adapter != null) adapter.changeCursor(null);
        // The final argument is 1 here, while TranslateFragment builds the same adapter type with
        // 0.
        adapter = new TranslateCursorAdapter(activity,
                R.layout.list_item,
                cursor,
                fromColumns,
                toViews,
                settings.language_id_translate, 1
        );

        listView = rootView.findViewById(R.id.listView);

        listView.setAdapter(adapter);
        adapter.setLanguageId(settings.language_id_translate);


        // bind button
        ImageView btnSearch = rootView.findViewById(R.id.btnSearch);
        ImageView btnClear = rootView.findViewById(R.id.btnClear);

        btnSearch.setOnClickListener(this);
        btnClear.setOnClickListener(this);

        keywordEdit = rootView.findViewById(R.id.editKeyword);
        keywordEdit.addTextChangedListener(new FieldTextWatcher(0, this));

        // Attached last, so every later filter call on the adapter goes through this provider.
        adapter.setFilterQueryProvider(new KeywordFilterProvider(this, 0));
        return rootView;
    }

    /**
     * Does nothing before onCreateView has built the adapter. Otherwise it reads the settings
     * again, so a translation direction saved elsewhere takes effect, and re-runs the filter with
     * the stored keyword.
     */
    public void reloadAdapter() {
        if(adapter != null) {
            if(keyword == null) {
                keyword = "";
            }
            settings = KamusApp.getSettings(activity);
            adapter.setLanguageId(settings.language_id_translate);
            adapter.getFilter().filter(keyword);
        }
    }
}
