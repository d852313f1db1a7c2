package com.belbetor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belbetor.android.model.SettingData;
import com.belbetor.android.ui.activity.HomeActivity;
import com.belbetor.android.ui.fragments.TranslateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstLaunchLoadsBundledDictionaryAndOpensHome() {
        AppHost.newProcess();

        Intent next = AppHost.launch();

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        SettingData settings = KamusApp.settings;
        assertFalse(settings.isFirstLaunch);
        assertTrue(settings.last_update > 0);

        HomeActivity home = AppHost.start(HomeActivity.class, next);
        TranslateFragment translate = (TranslateFragment) home.pagerAdapter.getItem(0);
        assertEquals(settings.page_size, translate.listView.getAdapter().getCount());
    }
}
