/*
 * Checks the start screen and the exit screen that back brings up, under Robolectric. Covered are
 * the grid of 28 promoted apps, the ad banner that shows only with a network, the share and rate
 * links, the buttons into the two song lists, and exit. Store links are tried twice. The first
 * time the link opens. The second time Robolectric's activity check is on, so startActivity fails
 * for an intent nothing resolves, and the toast appears instead.
 */
package com.sydetec.mp3cutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    Application application = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance, and so a new start screen, for each test.
     */
    SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);

    void click(int id) {
        splash.findViewById(id).performClick();
    }

    Intent started() {
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Taps an app in a grid or list of promoted apps: its store link opens, or with nothing to open it, the toast. */
    void opensStoreLinkOrToasts(AdapterView<?> apps) {
        // Position 5 must open appurl[5], the link at the tapped app's index.
        shadowOf(apps).performItemClick(5);
        Intent store = started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(SplashActivity.appurl[5], store.getDataString());
        // From here on, startActivity throws when no activity resolves the intent, as on a device
        // without a store app.
        shadowOf(application).checkActivities(true);
        shadowOf(apps).performItemClick(5);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startScreenShowsTheBlinkingAppsAndTheBannerOnline() {
        AdapterView<?> grid = splash.findViewById(R.id.application);
        assertEquals(28, grid.getCount());
        // The last of the 28 cells, built straight from the adapter.
        View cell = grid.getAdapter().getView(27, null, grid);
        assertEquals("HD God Wallpaper", ((TextView) cell.findViewById(R.id.appname)).getText().toString());
        ImageView logo = cell.findViewById(R.id.applogo);
        // A nonzero width shows that an image was loaded.
        assertTrue(logo.getDrawable().getIntrinsicWidth() > 0);
        // The logo runs the screen's own blinkanimation instance.
        assertSame(splash.blinkanimation, logo.getAnimation());
        RelativeLayout banner = splash.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void offlineTheBannerIsGone() {
        // No active network before the new screen is created, so it finds itself offline.
        shadowOf((ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(View.GONE, splash.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void gridAppOpensItsStoreLink() {
        opensStoreLinkOrToasts(splash.findViewById(R.id.application));
    }

    @Test
    public void shareSendsTheMessageAndLink() {
        click(R.id.startshareapp);
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The message and the link are joined with no space between them.
        assertEquals("Hey! Check Out MP3 Cutter,Cut the best part of your audio song!!"
                + "https://play.google.com/store/apps/details?id=com.sydetec.mp3cutter", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheStorePageOrToasts() {
        click(R.id.startrateusapp);
        assertEquals("https://play.google.com/store/apps/details?id=com.sydetec.mp3cutter", started().getDataString());
        shadowOf(application).checkActivities(true);
        click(R.id.startrateusapp);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startAndMyWorkOpenTheSongLists() {
        click(R.id.start);
        assertEquals(AudioSelectActivity.class.getName(), started().getComponent().getClassName());
        // Opening a list finishes the start screen.
        assertTrue(splash.isFinishing());
        // A new screen, since the first one has finished.
        splash = Robolectric.setupActivity(SplashActivity.class);
        click(R.id.mywork);
        assertEquals(ConvertsListMusic_Activity.class.getName(), started().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backShowsTheExitScreen() {
        // Back swaps in the exit screen instead of leaving.
        splash.onBackPressed();
        AdapterView<?> list = splash.findViewById(R.id.listapp);
        assertEquals(28, list.getCount());
        View row = list.getAdapter().getView(0, null, list);
        // Row 0 shows appdis[0], the description at its own index.
        assertEquals(SplashActivity.appdis[0], ((TextView) row.findViewById(R.id.appdescription)).getText().toString());
        opensStoreLinkOrToasts(list);

        // The activity check goes off again before cancel, which opens a new start screen.
        shadowOf(application).checkActivities(false);
        click(R.id.cancel);
        assertEquals(SplashActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void exitBroadcastsCloseToThisAppAndFinishes() {
        splash.onBackPressed();
        click(R.id.exit);
        // The first broadcast is ACTION_CLOSE, addressed to this package only.
        Intent close = shadowOf(application).getBroadcastIntents().get(0);
        assertEquals("ACTION_CLOSE", close.getAction());
        assertEquals("com.sydetec.mp3cutter", close.getPackage());
        assertTrue(splash.isFinishing());
    }
}
