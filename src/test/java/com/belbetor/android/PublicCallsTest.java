/*
 * Covers DictionaryDAO and Utils directly, without any activity. entry builds a DictionaryModel
 * with a given id, word and creation time, and its translation is "t" followed by the id.
 */
package com.belbetor.android;

import static org.junit.Assert.assertEquals;

import com.belbetor.android.dao.DictionaryDAO;
import com.belbetor.android.model.DictionaryModel;
import com.belbetor.android.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Calls the app offers with no screen yet: the DAO queries and the Utils helpers. */
@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

    static DictionaryModel entry(int id, String word, long created) {
        DictionaryModel model = new DictionaryModel();
        model.id = id;
        model.word = word;
        model.translation = "t" + id;
        model.created = created;
        return model;
    }

    @Test
    public void dictionaryQueriesKeepServerIdsAndChangeTimes() {
        AppHost.newProcess();
        // The table is emptied first, so only the three entries below count.
        DictionaryDAO.deleteAll();
        DictionaryDAO.insert(entry(7, "air", 0), false);
        DictionaryDAO.insert(entry(12, "anak", System.currentTimeMillis()), false);
        // This insert reuses id 12 with the flag true. Only "anjing" comes back as updated, so the
        // flag marks the row as changed, and a search for "a" finds two rows, not three.
        DictionaryDAO.insert(entry(12, "anjing", System.currentTimeMillis()), true);

        List<DictionaryModel> found = DictionaryDAO.findAllByWord("1", "a");
        assertEquals(2, found.size());
        // Rows come back with id 7 first.
        assertEquals(7, found.get(0).id);
        List<DictionaryModel> updated = DictionaryDAO.findAllNewUpdated();
        assertEquals(1, updated.size());
        assertEquals("anjing", updated.get(0).word);

        DictionaryDAO.delete(7);
        // After id 7 is deleted, an empty prefix lists every remaining row, and only one is left.
        assertEquals(1, DictionaryDAO.findAllByWord("1", "").size());
    }

    @Test
    public void utilsHelpers() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Utils.getMD5("abc"));
        assertEquals("c.png", Utils.basename("a/b/c.png"));
        assertEquals("Kamus", Utils.capitalize("kamus"));
        // With the range flag true, the distance is shown as a span, or as "< " plus the second
        // value when the distance falls below it. With the flag false, a single kilometre figure
        // is shown.
        assertEquals("1.8 - 2.4 km", Utils.getDistanceString(2000, 400, true, "meter"));
        assertEquals("< 300 m", Utils.getDistanceString(100, 300, true, "meter"));
        assertEquals("1.2 km", Utils.getDistanceString(1200, 10, false, "meter"));
        // The conversion drops the fraction, so 1999 ms gives 1.
        assertEquals(1, Utils.toTimestampInSeconds(1999L));
    }
}
