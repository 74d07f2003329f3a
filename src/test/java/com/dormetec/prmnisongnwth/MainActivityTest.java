/*
 * Robolectric tests of the home screen, run with a stored config. The three buttons start
 * Categorty, the play_more_apps address and a market rating link, and rating falls back to the
 * Play web address when only that one resolves. The ad settings decide whether Google's or
 * Facebook's banner fills the adView frame. The admob test expects categories to open only after
 * the interstitial fails under the test runtime.
 */
package com.dormetec.prmnisongnwth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity launch(String... keyValues) throws Exception {
        TestApp.store(keyValues);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void buttonsOpenCategoriesMoreAppsAndRating() throws Exception {
        MainActivity home = launch();
        home.findViewById(R.id.read_story).performClick();
        assertEquals(Categorty.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        home.findViewById(R.id.moreapps).performClick();
        // The more-apps button opens whatever address the play_more_apps string resource holds.
        assertEquals(home.getString(R.string.play_more_apps), TestApp.nextStarted().getDataString());
        home.findViewById(R.id.fivestartbutton).performClick();
        assertEquals("market://details?id=com.dormetec.prmnisongnwth", TestApp.nextStarted().getDataString());
    }

    @Test
    public void ratingFallsBackToTheWebStoreWithoutAMarketApp() throws Exception {
        MainActivity home = launch();
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.dormetec.prmnisongnwth"));
        // Registers a handler only for the web address, so the market link has nothing that can
        // open it.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        // With checkActivities on, startActivity throws ActivityNotFoundException for an intent
        // with no registered handler, as on a device without a store app. The screen is expected
        // to catch that and open the web address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.fivestartbutton).performClick();
        assertEquals(web.getDataString(), TestApp.nextStarted().getDataString());
    }

    @Test
    public void admobOpensCategoriesOnceTheInterstitialFails() throws Exception {
        MainActivity home = launch("facebookAdsStutus", "admob");
        home.findViewById(R.id.read_story).performClick();
        // await keeps idling the looper until the interstitial's failure has been handled and
        // Categorty has started.
        assertEquals(Categorty.class.getName(), TestApp.await(TestApp::nextStarted).getComponent().getClassName());
    }

    @Test
    public void admobBannerFillsTheFrame() throws Exception {
        FrameLayout frame = launch("bannerAdsControl", "admob").findViewById(R.id.adView);
        assertTrue(frame.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void fbLoadsItsInterstitialAndBannerWithoutStopping() throws Exception {
        MainActivity home = launch("facebookAdsStutus", "fb", "bannerAdsControl", "fbbanner");
        // Idling runs the posted ad work. The test then expects a Facebook AdView in the frame and
        // the screen still running.
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout frame = home.findViewById(R.id.adView);
        assertTrue(frame.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertFalse(home.isFinishing());
    }
}
