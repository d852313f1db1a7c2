/*
 * Starts the server, then launches the app in Robolectric as on a first launch, where the bundled
 * dictionary is loaded. It follows the launcher's returned intent to Home and reports the engine
 * ready by hand. Then it prints Home's title and every row the Translate tab lists.
 */
package com.belbetor.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.speech.tts.TextToSpeech;
import android.widget.ListAdapter;

import com.belbetor.android.ui.activity.HomeActivity;
import com.belbetor.android.ui.fragments.TranslateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: starts the API server stand-in (pom.xml points the app at it), runs the app in
 * Robolectric, its host here, from the launcher on a first launch to Home, and prints what the
 * Translate tab lists. Not part of the normal test run; the README's
 * start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        AppHost.server();
        AppHost.newProcess();
        System.out.println("Splash: first launch, loading the bundled dictionary ...");
        // On a first launch the launcher returns the intent that opens Home.
        Intent next = AppHost.launch();

        HomeActivity home = AppHost.start(HomeActivity.class, next);
        shadowOf(home.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        System.out.println("Screen: " + home.getTitle() + " (" + home.getClass().getSimpleName() + ")");

        TranslateFragment translate = (TranslateFragment) home.pagerAdapter.getItem(0);
        ListAdapter adapter = translate.listView.getAdapter();
        System.out.println("Translate tab, " + adapter.getCount() + " rows:");
        for (int i = 0; i < adapter.getCount(); i++) {
            Cursor row = (Cursor) adapter.getItem(i);
            // Prints cursor columns 1, 2 and 3 as "a = b (c)".
            System.out.println("  " + row.getString(1) + " = " + row.getString(2) + " (" + row.getString(3) + ")");
        }
    }
}
