/*
 * Checks the online lookup on the translate tab from start to finish. The typed word goes to the
 * server, the reply fills the result view, and the copy and speak buttons reuse that reply. The
 * language setting is saved before HomeActivity starts, so the screen opens with it.
 */
package com.belbetor.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import com.belbetor.android.ui.activity.HomeActivity;
import com.belbetor.android.ui.fragments.TranslateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class OnlineLookupTest {

    @Test
    public void checkOnlineShowsCopiesAndSpeaksTheServerTranslation() {
        AppHost.newProcess();
        KamusApp.settings.language_id_translate = "1";
        KamusApp.settings.save();
        AppHost.server();
        HomeActivity home = AppHost.start(HomeActivity.class, new Intent());
        // Text-to-speech is made ready by hand: Japanese is marked available and the init listener
        // is told it succeeded, since no engine runs under Robolectric.
        ShadowTextToSpeech.addLanguageAvailability(Locale.JAPAN);
        shadowOf(home.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        TranslateFragment translate = (TranslateFragment) home.pagerAdapter.getItem(0);

        translate.keywordEdit.setText("kereta");
        translate.rootView.findViewById(R.id.btnCheckOnline).performClick();
        TextView result = translate.rootView.findViewById(R.id.txtResultOnline);
        // The reply arrives later and the result view only becomes visible once it is filled, so
        // the test idles on its visibility.
        AppHost.idleUntil(() -> result.getVisibility() == View.VISIBLE, 10000);
        // The result holds the keyword, a line break, then the translation.
        assertEquals("kereta\ndensha (電車)", result.getText().toString());

        translate.rootView.findViewById(R.id.btnCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("kereta\ndensha (電車)", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        translate.rootView.findViewById(R.id.btnTTSTranslate).performClick();
        // Only the translation line is spoken, not the keyword above it.
        assertEquals("densha (電車)", shadowOf(home.textToSpeech).getLastSpokenText());
    }
}
