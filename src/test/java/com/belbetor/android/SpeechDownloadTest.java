/*
 * Tests the speech path used when the text-to-speech engine lacks the source language. The first
 * test sets Indonesian as the source and registers no languages with the engine, so the source
 * button downloads the speech from the server. The audio is cached as a RIFF file and played
 * through a new Music, and every later click builds a fresh player. The second test checks that a
 * Music which has played to the end plays again. Both tests give Robolectric's MediaPlayer a 1000
 * duration with no preparation delay, so prepare and playback succeed without real audio.
 */
package com.belbetor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.ListView;

import com.belbetor.android.ui.Music;
import com.belbetor.android.ui.activity.HomeActivity;
import com.belbetor.android.ui.fragments.TranslateFragment;
import com.belbetor.android.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SpeechDownloadTest {

    @Test
    public void withoutTheEngineLanguageSpeechIsDownloadedCachedAndPlayed() throws Exception {
        AppHost.newProcess();
        AppHost.server();
        // "1" makes Indonesian the source; no language is added to the engine, so it cannot speak
        // the word.
        KamusApp.settings.language_id_translate = "1";
        KamusApp.settings.save();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        HomeActivity home = AppHost.start(HomeActivity.class, new Intent());
        shadowOf(home.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        AppHost.loadDictionary(home);
        // The list is reloaded because the direction was saved before Home opened.
        home.reloadTranslate();
        ListView list = ((TranslateFragment) home.pagerAdapter.getItem(0)).listView;
        AppHost.idleUntil(() -> list.getAdapter().getCount() > 0, 5000);

        list.getAdapter().getView(0, null, list).findViewById(R.id.btnTTSSource).performClick();
        // Nothing plays right after the click; Music appears only once the download completes.
        assertNull(home.music);
        AppHost.idleUntil(() -> home.music != null && home.music.isPlaying(), 10000);
        // The first Indonesian row is "air", and its speech is cached under that word.
        File cached = Utils.getTTSFile(home, "air");
        // Reads the first four bytes to check that the download was stored as a WAV file.
        assertEquals("RIFF", new String(Files.readAllBytes(cached.toPath()), 0, 4, "US-ASCII"));

        Music first = home.music;
        list.getAdapter().getView(0, null, list).findViewById(R.id.btnTTSSource).performClick();
        // A second click on the cached word builds a new Music instead of reusing the old one.
        assertNotSame(first, home.music);
        assertTrue(home.music.isPlaying());

        // An audio file that cannot be opened leaves no released player behind for the next play.
        shadowOf(home.music.player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Hands Home the path of a file that does not exist, so opening the audio fails.
        home.onRemoteCallComplete(new File(cached.getParent(), "gone").getPath(), 3);
        list.getAdapter().getView(0, null, list).findViewById(R.id.btnTTSSource).performClick();
        assertTrue(home.music.isPlaying());
    }

    @Test
    public void aTrackPlayedToItsEndPlaysAgain() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        try (FileInputStream audio = new FileInputStream(File.createTempFile("speech", ".wav"))) {
            Music music = new Music(audio.getFD());
            shadowOf(music.player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            music.play();
            // Two seconds pass the 1000 duration, so the track reaches its end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertFalse(music.isPlaying());
            // Calling play on a finished track has to start it again, not leave it in the
            // completed state.
            music.play();
            assertTrue(music.isPlaying());
        }
    }
}
