/*
 * Robolectric tests of the Translate tab's search, direction controls, Clear button and online
 * check. openHome gives each test a new process and server with the dictionary loaded and the
 * default direction, from Japanese. type sets the keyword, and rows waits for an exact row count
 * and returns each row's source word, read from rows the adapter binds anew. click and the spinner
 * changes idle the main looper, so the saved direction and the list can be checked right after.
 */
package com.belbetor.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belbetor.android.ui.activity.HomeActivity;
import com.belbetor.android.ui.fragments.TranslateFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The Translate tab: search as you type in either direction, the direction controls, Clear, check online. */
@RunWith(RobolectricTestRunner.class)
public class TranslateTabTest {

    /**
     * Replaced before every test, so state set by one test does not reach the next.
     */
    private TranslateFragment translate;

    @Before
    public void openHome() {
        AppHost.newProcess();
        AppHost.server();
        HomeActivity home = AppHost.start(HomeActivity.class, null);
        AppHost.loadDictionary(home);
        translate = (TranslateFragment) home.pagerAdapter.getItem(0);
    }

    /** Types into the keyword field and returns the source words the list then shows. */
    private List<String> type(String text, int rows) {
        // Setting the text is enough to start the search; no submit is needed.
        translate.keywordEdit.setText(text);
        return rows(rows);
    }

    private List<String> rows(int count) {
        // The exact count is the wait condition, so a wrong count fails by running out the 5000
        // limit.
        AppHost.idleUntil(() -> translate.listView.getAdapter().getCount() == count, 5000);
        List<String> sources = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Rows are bound from the adapter, so rows past the visible area are read as well.
            View row = translate.listView.getAdapter().getView(i, null, translate.listView);
            sources.add(((TextView) row.findViewById(R.id.txtSourceWord)).getText().toString());
        }
        return sources;
    }

    private void click(int id) {
        translate.rootView.findViewById(id).performClick();
        // Runs the work the click posted before the test reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int visibility(int id) {
        return translate.rootView.findViewById(id).getVisibility();
    }

    @Test
    public void typingFiltersTheDictionaryUpToThePageSize() {
        // from Japanese, the default: the Latin reading and the kana keyword both match
        assertEquals(List.of("neko", "neru"), type("ne", 2));
        // "ne" and "ね" match the same two entries, so the search covers both the Latin reading and
        // the kana.
        assertEquals(List.of("neko", "neru"), type("ね", 2));
        // the bundled 40 entries are cut to the page size
        assertEquals(10, type("", KamusApp.settings.page_size).size());
    }

    @Test
    public void switchAndSpinnersChangeTheDirection() {
        // "b" matches nothing from Japanese.
        type("b", 0);
        // The switch saves language "1", swaps both spinners, and reruns "b", which now finds five
        // Indonesian words.
        click(R.id.btnSwitch);
        assertEquals("1", KamusApp.settings.language_id_translate);
        assertEquals(1, translate.fromSpinner.getSelectedItemPosition());
        assertEquals(0, translate.toSpinner.getSelectedItemPosition());
        assertEquals(List.of("baru", "berbicara", "besar", "buah", "buku"), rows(5));

        // Picking Japanese as the source saves "2" and moves the target to position 1, so both
        // spinners never show the same language; "b" again finds nothing.
        translate.fromSpinner.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", KamusApp.settings.language_id_translate);
        assertEquals(1, translate.toSpinner.getSelectedItemPosition());
        rows(0);

        // Picking the target flips the source the same way, back to Indonesian and five rows.
        translate.toSpinner.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", KamusApp.settings.language_id_translate);
        assertEquals(1, translate.fromSpinner.getSelectedItemPosition());
        rows(5);

        click(R.id.btnClear);
        assertEquals("", translate.keywordEdit.getText().toString());
        // Clear empties the keyword, and the empty search shows one page of 10 rows.
        rows(10);
    }

    @Test
    public void newKeywordBringsBackTheOnlineCheck() {
        // "densha" has no local entry, so the online check is offered.
        type("densha", 0);
        assertEquals(View.VISIBLE, visibility(R.id.btnCheckOnline));
        click(R.id.btnCheckOnline);
        AppHost.idleUntil(() -> visibility(R.id.txtResultOnline) == View.VISIBLE, 5000);
        // The online result shows the word and its translation, one per line, and the check button
        // is then hidden.
        assertEquals("densha\nkereta", ((TextView) translate.rootView.findViewById(R.id.txtResultOnline)).getText().toString());
        assertEquals(View.GONE, visibility(R.id.btnCheckOnline));

        // Any new keyword clears the old online result and offers the check again.
        type("denshab", 0);
        assertEquals(View.VISIBLE, visibility(R.id.txtNoResult));
        assertEquals(View.VISIBLE, visibility(R.id.btnCheckOnline));
        assertEquals(View.GONE, visibility(R.id.txtResultOnline));
    }
}
