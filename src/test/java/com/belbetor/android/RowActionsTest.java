/*
 * Robolectric tests that drive the copy, share, speak and favourite buttons bound into each
 * dictionary row. Before each test, openHome starts a fresh process and server, opens Home, loads
 * the dictionary, and keeps the Translate and Favourites fragments. clickInFirstRow binds a new
 * first row through the list's adapter, clicks one of its buttons and runs the main looper. The
 * assertions then read what the click left behind: the clipboard, a toast, a started chooser, the
 * shadow speech engine, or a confirmation dialog.
 */
package com.belbetor.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belbetor.android.ui.activity.HomeActivity;
import com.belbetor.android.ui.fragments.FavoriteFragment;
import com.belbetor.android.ui.fragments.TranslateFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** The buttons of a dictionary row in the Translate tab, and the Favourites tab they fill. */
@RunWith(RobolectricTestRunner.class)
public class RowActionsTest {

    /**
     * Set anew by openHome before every test, so no test sees another's Home.
     */
    private HomeActivity home;
    private TranslateFragment translate;
    private FavoriteFragment favorite;

    @Before
    public void openHome() {
        // A new process and server each time keeps favourites from leaking between tests; the
        // favourites test counts exactly 2 rows, then 0, and would fail on leftovers.
        AppHost.newProcess();
        AppHost.server();
        home = AppHost.start(HomeActivity.class, null);
        // The dictionary has to be loaded before any typing, or every wait for rows runs out its
        // limit.
        AppHost.loadDictionary(home);
        // Translate is pager item 0 and Favourites is item 1.
        translate = (TranslateFragment) home.pagerAdapter.getItem(0);
        favorite = (FavoriteFragment) home.pagerAdapter.getItem(1);
    }

    /**
     * Waits for an exact count, because searches finish after setText returns; a count of 0 waits
     * for the list to empty.
     */
    private static void waitForRows(ListView list, int count) {
        AppHost.idleUntil(() -> list.getAdapter().getCount() == count, 5000);
    }

    /** Clicks a button of the list's first row, as bound by the list's adapter. */
    private static void clickInFirstRow(ListView list, int button) {
        // With a null convertView the adapter inflates and binds a new row, so its buttons carry
        // the same click handlers as the row on screen.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(button).performClick();
        // Runs the work the click posted, so the toast, dialog or started activity exists before
        // the test asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void copyShareAndSpeakARow() {
        // Both languages are made available before init is reported, so the speak buttons can
        // switch to either one; the init listener is then called by hand with SUCCESS.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("id", "ID"));
        ShadowTextToSpeech.addLanguageAvailability(Locale.JAPAN);
        shadowOf(home.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // One shadow serves the whole test: getLastSpokenText and getCurrentLanguage reflect the
        // most recent speak call.
        ShadowTextToSpeech tts = shadowOf(home.textToSpeech);

        // from Japanese (the default): neko = kucing, 猫
        translate.keywordEdit.setText("neko");
        // Japanese is the default source, so "neko" matches exactly one row.
        waitForRows(translate.listView, 1);
        ListView list = translate.listView;

        clickInFirstRow(list, R.id.btnCopy);
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the Latin reading, the kanji and the translation, one per line; the
        // toast quotes only the translation.
        assertEquals("neko\n猫\nkucing", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("\"kucing\" copied to the clipboard", ShadowToast.getTextOfLatestToast());

        clickInFirstRow(list, R.id.btnShare);
        // Share does not start ACTION_SEND directly: it wraps it in a chooser, whose EXTRA_INTENT
        // carries the same three lines as the copy.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("neko\n猫\nkucing", share.getStringExtra(Intent.EXTRA_TEXT));

        clickInFirstRow(list, R.id.btnTTSSource);
        // The source button speaks the kanji "猫", not the reading "neko", and switches to Japanese
        // first.
        assertEquals("猫", tts.getLastSpokenText());
        assertEquals(Locale.JAPAN, tts.getCurrentLanguage());
        clickInFirstRow(list, R.id.btnTTS);
        assertEquals("kucing", tts.getLastSpokenText());
        assertEquals(new Locale("id", "ID"), tts.getCurrentLanguage());

        // from Indonesian the sides swap
        translate.rootView.findViewById(R.id.btnSwitch).performClick();
        // After the switch, Indonesian is the source, so "kucing" is the keyword that finds the
        // row.
        translate.keywordEdit.setText("kucing");
        // The same ListView is reused; only its contents change.
        waitForRows(list, 1);
        clickInFirstRow(list, R.id.btnTTSSource);
        assertEquals("kucing", tts.getLastSpokenText());
        clickInFirstRow(list, R.id.btnTTS);
        assertEquals("猫", tts.getLastSpokenText());
        assertEquals(Locale.JAPAN, tts.getCurrentLanguage());
    }

    @Test
    public void favouritesAreAddedListedFilteredAndRemoved() {
        // Each word is added from its own search, and its dialog quotes that word.
        for (String word : new String[]{"neko", "inu"}) {
            translate.keywordEdit.setText(word);
            waitForRows(translate.listView, 1);
            clickInFirstRow(translate.listView, R.id.btnFavorite);
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertEquals("\"" + word + "\" was added to your favorites.", dialog.getContentView().getText().toString());
            // Confirming with OK is what reloads both lists.
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
        }
        // OK reloaded both lists: the favourites list has both, the row its active star
        waitForRows(favorite.listView, 2);
        // Column 4 of the Translate row's cursor turns 1 once the entry is a favourite; the test
        // waits because the reload is asynchronous.
        AppHost.idleUntil(() -> ((Cursor) translate.listView.getAdapter().getItem(0)).getInt(4) == 1, 5000);

        // Of "neko" and "inu", only "inu" contains an "i", so one row is left; Clear brings both
        // back.
        favorite.keywordEdit.setText("i");
        waitForRows(favorite.listView, 1);
        favorite.rootView.findViewById(R.id.btnClear).performClick();
        waitForRows(favorite.listView, 2);

        favorite.keywordEdit.setText("neko");
        waitForRows(favorite.listView, 1);
        // Pressing the favourite button on a row that is already a favourite removes it, and the
        // dialog says so.
        clickInFirstRow(favorite.listView, R.id.btnFavorite);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("\"neko\" was removed from your favorites.", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The "neko" filter now finds nothing; emptying the keyword shows the one favourite left,
        // "inu".
        waitForRows(favorite.listView, 0);
        favorite.keywordEdit.setText("");
        waitForRows(favorite.listView, 1);
    }
}
