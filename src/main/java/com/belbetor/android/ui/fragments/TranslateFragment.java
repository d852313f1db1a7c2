/*
 * Runs the dictionary lookup screen: a filterable list of entries for the current translation
 * direction, two language spinners and a switch button, plus an online lookup offered when the
 * list is empty. The direction is stored in settings.language_id_translate. With "1" the spinners
 * show Bahasa Indonesia as the source and Japanese as the target, and with "2" the reverse.
 * Switching saves the new direction, re-filters the list and asks the activity to reload
 * favorites. An online lookup starts a GetTranslateConn with this fragment as its listener.
 * onRemoteCallComplete then rearranges the empty view's widgets to show the answer, and both it
 * and onException hide progress through the main-looper handler.
 */
package com.belbetor.android.ui.fragments;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.belbetor.android.KamusApp;
import com.belbetor.android.R;
import com.belbetor.android.conn.GetTranslateConn;
import com.belbetor.android.dao.DictionaryDAO;
import com.belbetor.android.listener.HttpConnListener;
import com.belbetor.android.model.SettingData;
import com.belbetor.android.ui.activity.HomeActivity;
import com.belbetor.android.ui.adapters.TranslateCursorAdapter;
import com.belbetor.android.utils.Utils;

import java.util.ArrayList;

import unnamed.BannerAdListener;
import unnamed.FieldTextWatcher;
import unnamed.KeywordFilterProvider;
import unnamed.TranslateProgressHandler;
import unnamed.LanguageSelectListener;

public class TranslateFragment extends Fragment implements HttpConnListener, View.OnClickListener {
    public HomeActivity activity;
    public ListView listView;
    public TextView keywordEdit;

    public TranslateCursorAdapter adapter;

    public View rootView;

    // first spinner is "from" language, the second is "to"
    public Spinner fromSpinner;
    public Spinner toSpinner;

    /**
     * Kept so that a request still running can be cancelled before a new one starts.
     */
    public GetTranslateConn translateTask;
    public TranslateProgressHandler progressHandler;

    /**
     * Lets showNoResult set up the empty view only once; onRemoteCallComplete clears it so the
     * no-result layout can be shown again.
     */
    public boolean noResultShown;
    public String keyword;
    /**
     * Raw text of the last online answer, null until one arrives; the copy and speak buttons act
     * only when it is non-null.
     */
    public String translation;

    /**
     * The keyword as it was when the online request started, so the result heading and the copied
     * text name the word that was actually sent.
     */
    public String searchedWord;

    /**
     * Shows the no-result text and the check-online button, and hides the online result, copy and
     * speak. It needs rootView, so it can only run after onCreateView.
     */
    public static void showNoResult(TranslateFragment fragment) {
        if(!fragment.noResultShown) {
            View empty = fragment.rootView.findViewById(android.R.id.empty);

            TextView txtNoResult = empty.findViewById(R.id.txtNoResult);
            txtNoResult.setVisibility(View.VISIBLE);

            TextView txtResultOnline = empty.findViewById(R.id.txtResultOnline);
            txtResultOnline.setVisibility(View.GONE);

            Button btnCheckOnline = empty.findViewById(R.id.btnCheckOnline);
            btnCheckOnline.setVisibility(View.VISIBLE);

            Button btnCopy = empty.findViewById(R.id.btnCopy);
            btnCopy.setVisibility(View.GONE);

            Button btnSpeak= empty.findViewById(R.id.btnTTSTranslate);
            btnSpeak.setVisibility(View.GONE);

            fragment.noResultShown = true;
        }
    }

    public SettingData settings;

    public static TranslateFragment newInstance() {
        TranslateFragment fragment = new TranslateFragment();

        return fragment;
    }

    /**
     * Unlike FavoriteFragment, this does nothing when the handler does not exist yet.
     */
    public void showProgress() {
        if(progressHandler != null)
            progressHandler.sendMessage(progressHandler.obtainMessage(1));
    }

    public void hideProgress() {
        if(progressHandler != null)
            progressHandler.sendMessage(progressHandler.obtainMessage(2));
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btnClear) {
            keywordEdit.setText("");
        }
        else if(v.getId() == R.id.btnSearch) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(keywordEdit.getWindowToken(), 0);
        }
        else if(v.getId() == R.id.btnTTSTranslate) {
            if(translation != null) {
                String langId;
                // Speaks in the target language: direction "1" speaks with id "2", and any other
                // direction speaks with "1".
                if(settings.language_id_translate.equals("1"))
                    langId = "2";
                else
                    langId = "1";

                activity.speak(langId, translation);
            }
        }
        else if(v.getId() == R.id.btnSwitch) {
            // The new direction is saved before the spinners and the adapter are updated. The list
            // is then re-filtered with the field's current text rather than with keyword.
            if(settings.language_id_translate.equals("1")) {
                settings.language_id_translate = "2";
                settings.save();
                fromSpinner.setSelection(0);
                toSpinner.setSelection(1);
                adapter.setLanguageId(settings.language_id_translate);
                adapter.getFilter().filter(keywordEdit.getText().toString());
            }
            else {
                settings.language_id_translate = "1";
                settings.save();
                fromSpinner.setSelection(1);
                toSpinner.setSelection(0);
                adapter.setLanguageId(settings.language_id_translate);
                adapter.getFilter().filter(keywordEdit.getText().toString());
            }

            // Runs after either branch so that the favorites list follows the new direction.
            activity.reloadFavorite();
        }
        else if(v.getId() == R.id.btnCheckOnline) {
            // cancel(true) may interrupt the running request, so that only the newest request
            // reports back to this fragment.
            if(translateTask != null && translateTask.getStatus() == AsyncTask.Status.RUNNING)
                translateTask.cancel(true);

            // The request uses keyword, not the field text, and searchedWord keeps a copy of it
            // for displaying the result.
            searchedWord = keyword;
            progressHandler.sendMessage(progressHandler.obtainMessage(1));
            // Direction "1" sends the code "id" and any other direction sends "en".
            if(settings.language_id_translate.equals("1"))
                translateTask = new GetTranslateConn(activity, settings.user_id, keyword,
                    "id", this);
            else
                translateTask = new GetTranslateConn(activity, settings.user_id, keyword,
                    "en", this);

            translateTask.execute();
        }
        else if(v.getId() == R.id.btnCopy) {
            // Copies the word and its translation on two lines; for example, searchedWord "cat"
            // and translation "neko" produce "cat\nneko".
            if(translation != null) {
                // copy word and translation
                String copyStr = searchedWord + "\n" + translation;

                Utils.copyToClipboard(activity, copyStr);
                String msg = getResources().getString(R.string.word_copied_to_clipboard);
                // The translation is put into the format placeholder of the resource string.
                msg = String.format(msg, translation);

                Utils.notifyTheUserLong(activity, msg);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        activity = (HomeActivity) getActivity();

        // Reset on each creation so that the first showNoResult call always sets up the empty
        // view.
        noResultShown = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.translate_fragment, container, false);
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
            mAdView.setAdListener(new BannerAdListener(mAdView, bannerLayout, 1));
            mAdView.loadAd(adRequest);
        }

        // Created before anything posts to it; the message code 0 is sent only once the view has
        // been fully built.
        progressHandler = new TranslateProgressHandler(this, Looper.getMainLooper());

        // An empty keyword loads the first page of all entries in the current direction, capped at
        // page_size rows.
        Cursor cursor = DictionaryDAO.findAllCursorByLangAndKeyWord(settings.language_id_translate, "",
                settings.page_size);

        // Pairs by index with toViews, so is_favorite is bound to txtJapanWordSource, and the two
        // arrays must stay the same length and order.
        String[] fromColumns = {
                "word",
                "translation",
                "japan_word",
                "is_favorite"
        };
        int[] toViews = {
                R.id.txtSourceWord,
                R.id.txtTranslation,
                R.id.txtJapanWord,
                R.id.txtJapanWordSource
        };
        // A recreated view closes the cursor of the adapter it replaces.
        if (adapter != null) adapter.changeCursor(null);
        // The final argument is 0 here, while FavoriteFragment passes 1.
        adapter = new TranslateCursorAdapter(activity,
                R.layout.list_item,
                cursor,
                fromColumns,
                toViews,
                settings.language_id_translate, 0
        );

        // bind button
        View empty = rootView.findViewById(android.R.id.empty);

        // These buttons belong to the empty view, not to list rows, so they are wired once here.
        Button btnCheckOnline = empty.findViewById(R.id.btnCheckOnline);
        btnCheckOnline.setOnClickListener(this);
        btnCheckOnline.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_find, 0, 0, 0);

        Button btnCopy = empty.findViewById(R.id.btnCopy);
        btnCopy.setOnClickListener(this);

        Button btnSpeak= empty.findViewById(R.id.btnTTSTranslate);
        btnSpeak.setOnClickListener(this);


        listView = rootView.findViewById(R.id.listView);

        // The list shows this view in place of rows whenever the adapter has no rows.
        listView.setEmptyView(empty);

        listView.setAdapter(adapter);

        // bind spinner
        ArrayList<String> langList = new ArrayList<String>();
        langList.add(getResources().getString(R.string.japanese));
        langList.add(getResources().getString(R.string.bahasa_indonesia));

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(activity, R.layout.my_spinner_item, langList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        fromSpinner = rootView.findViewById(R.id.spinnerLangFrom);
        toSpinner = rootView.findViewById(R.id.spinnerLangTo);

        fromSpinner.setAdapter(dataAdapter);
        toSpinner.setAdapter(dataAdapter);

        // Both spinners share one adapter, and their listeners are told apart by the selector 0
        // for the source and 1 for the target.
        fromSpinner.setOnItemSelectedListener(new LanguageSelectListener(this, 0));
        toSpinner.setOnItemSelectedListener(new LanguageSelectListener(this, 1));

        // Direction "1" selects Bahasa Indonesia as the source and Japanese as the target; any
        // other value selects the reverse.
        if(settings.language_id_translate.equals("1")) {
            fromSpinner.setSelection(1);
            toSpinner.setSelection(0);
        }
        else {
            fromSpinner.setSelection(0);
            toSpinner.setSelection(1);
        }

        adapter.setLanguageId(settings.language_id_translate);

        // bind button
        ImageView btnSwitch = rootView.findViewById(R.id.btnSwitch);
        ImageView btnClear = rootView.findViewById(R.id.btnClear);

        btnSwitch.setOnClickListener(this);
        btnClear.setOnClickListener(this);

        keywordEdit = rootView.findViewById(R.id.editKeyword);
        // The watcher gets the selector 3 here, while FavoriteFragment uses 0.
        keywordEdit.addTextChangedListener(new FieldTextWatcher(3, this));

        adapter.setFilterQueryProvider(new KeywordFilterProvider(this, 1));

        progressHandler.sendMessage(progressHandler.obtainMessage(0));
        return rootView;
    }

    @Override
    public void onException(Exception ex, int rID) {
        progressHandler.sendMessage(progressHandler.obtainMessage(2));
    }

    @Override
    public void onRemoteCallComplete(String json, int rID) {

        // A non-empty answer is shown as the bolded word, a line break and then the raw response;
        // for example, "cat" and "neko" give "<b>cat</b><br />neko". The copy and speak buttons
        // appear with it.
        if(!json.equals("")) {
            // result of online "translate" query is the raw string
            noResultShown = false;
            this.translation = json;
            View view = rootView.findViewById(android.R.id.empty);

            TextView txtNoResult = view.findViewById(R.id.txtNoResult);
            txtNoResult.setVisibility(View.GONE);

            TextView txtResultOnline = view.findViewById(R.id.txtResultOnline);
            txtResultOnline.setText(Html.fromHtml("<b>" + searchedWord + "</b><br />" + json));
            txtResultOnline.setVisibility(View.VISIBLE);

            Button btnCheckOnline = view.findViewById(R.id.btnCheckOnline);
            btnCheckOnline.setVisibility(View.GONE);

            Button btnCopy = view.findViewById(R.id.btnCopy);
            btnCopy.setVisibility(View.VISIBLE);

            Button btnSpeak = view.findViewById(R.id.btnTTSTranslate);
            btnSpeak.setVisibility(View.VISIBLE);
        }
        else {
            noResultShown = false;
            this.translation = json;
            View view = rootView.findViewById(android.R.id.empty);

            TextView txtNoResult = view.findViewById(R.id.txtNoResult);
            txtNoResult.setVisibility(View.GONE);

            TextView txtResultOnline = view.findViewById(R.id.txtResultOnline);
            txtResultOnline.setText(Html.fromHtml("<b>" + searchedWord + "</b><br />" + getString(R.string.result_not_found)));
            txtResultOnline.setVisibility(View.VISIBLE);

            Button btnCheckOnline = view.findViewById(R.id.btnCheckOnline);
            btnCheckOnline.setVisibility(View.GONE);

            Button btnSave = view.findViewById(R.id.btnSave);
            if(btnSave != null)
                btnSave.setVisibility(View.GONE);
        }

        // Progress is hidden in both branches.
        progressHandler.sendMessage(progressHandler.obtainMessage(2));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Does nothing before the adapter exists. Otherwise it treats a null keyword as empty, reads
     * the settings again for the current direction and re-runs the filter.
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
