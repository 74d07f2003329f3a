/*
 * Robolectric tests of VideoItemActivity, opened with a category id in the id extra and a stored
 * config. The grid has two columns and lists that category's videos. A tap starts YoutubePlay with
 * the video's id in the url extra, and YoutubePlay loads YouTube's embed page for that id. The
 * tests also check the home button, the block switch, and that repeated taps under the fb setting
 * each still play the video.
 */
package com.dormetec.prmnisongnwth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormetec.prmnisongnwth.yt.YoutubePlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoItemActivityTest {

    private static VideoItemActivity launch(int id, String... keyValues) throws Exception {
        TestApp.store(keyValues);
        // The id extra picks the category; for category 3 the test expects 11 videos.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoItemActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(VideoItemActivity.class, intent).setup().get();
    }

    @Test
    public void gridListsTheCategorysVideosAndATapPlaysOne() throws Exception {
        VideoItemActivity videos = launch(3);
        assertEquals("ভিডিও তালিকা", videos.getSupportActionBar().getTitle());
        RecyclerView rv = videos.findViewById(R.id.rv);
        // With two spans, positions 0 and 1 sit side by side in the first row, so getChildAt(1) is
        // the second title.
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals(11, rv.getAdapter().getItemCount());
        assertEquals("দেখে ঐ ফিগার", ((TextView) rv.getChildAt(0)).getText().toString());
        assertEquals("কেন এত ভালো লাগে", ((TextView) rv.getChildAt(1)).getText().toString());
        TestApp.tap(rv, 1);
        Intent play = TestApp.nextStarted();
        assertEquals(YoutubePlay.class.getName(), play.getComponent().getClassName());
        // The url extra holds only the video id, and YoutubePlay adds the embed address in front
        // of it.
        assertEquals("d9o_ZfPYeuM", play.getStringExtra("url"));

        YoutubePlay player = Robolectric.buildActivity(YoutubePlay.class, play).setup().get();
        // YoutubePlay sets the WebView as its whole content, so it is the only child of
        // android.R.id.content.
        WebView web = (WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.youtube.com/embed/d9o_ZfPYeuM", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        shadowOf(videos).clickMenuItem(android.R.id.home);
        assertTrue(videos.isFinishing());
    }

    @Test
    public void blockedTapPlaysNothing() throws Exception {
        RecyclerView rv = launch(3, "videoBlockControl", "yes").findViewById(R.id.rv);
        TestApp.tap(rv, 1);
        assertNull(TestApp.nextStarted());
    }

    @Test
    public void fbCounterStillPlaysEveryTap() throws Exception {
        // Category 2 this time: each of the four taps on position 0 is expected to start
        // YoutubePlay with the same video id.
        RecyclerView rv = launch(2, "facebookAdsStutus", "fb").findViewById(R.id.rv);
        for (int tap = 0; tap < 4; tap++) {
            TestApp.tap(rv, 0);
            assertEquals("MOiTD_jwYvE", TestApp.nextStarted().getStringExtra("url"));
        }
    }
}
