/*
 * Tests that a repeat launch fetches only the entries changed on the server since the last update.
 * A first launch records last_update, then entry 40 is changed on the server and the app is
 * launched again in a new process. The new launch must advance last_update, and searching for
 * "toki" must find the changed entry. The finally block puts the entry back as it was.
 */
package com.belbetor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.belbetor.android.ui.activity.HomeActivity;
import com.belbetor.android.ui.fragments.TranslateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateFetchTest {

    @Test
    public void nextLaunchFetchesEntriesChangedSinceLastUpdate() {
        AppHost.newProcess();
        // The first launch loads the bundled dictionary and records last_update.
        AppHost.launch();
        long lastUpdate = KamusApp.settings.last_update;
        // Changes entry 40 after that time, so only the next launch's fetch can deliver it.
        AppHost.server().putEntry(40, "waktu", "toki", "とき", "とき", "時", "時");
        try {
            // A new process, so the next launch reads the saved last_update instead of doing a
            // first launch.
            AppHost.newProcess();
            HomeActivity home = AppHost.start(HomeActivity.class, AppHost.launch());

            assertTrue(KamusApp.settings.last_update > lastUpdate);
            TranslateFragment translate = (TranslateFragment) home.pagerAdapter.getItem(0);
            translate.keywordEdit.setText("toki");
            AppHost.idleUntil(() -> translate.listView.getAdapter().getCount() == 1, 5000);
            // Column 1 holds the Indonesian word and column 3 the kanji of the fetched entry.
            Cursor row = (Cursor) translate.listView.getAdapter().getItem(0);
            assertEquals("waktu", row.getString(1));
            assertEquals("時", row.getString(3));
        } finally {
            // Puts entry 40 back to the "jikan" form, so later tests that use the server see the
            // original entry.
            AppHost.server().putEntry(40, "waktu", "jikan", "じかん", "じかん", "時間", "時間");
        }
    }
}
