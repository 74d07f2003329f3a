/*
 * Robolectric tests of the Categorty screen. Each test stores a config in SharedPref with
 * TestApp.store before building the activity, so no server is needed. They check the title and six
 * rows, that a tap on a row opens VideoItemActivity with that category's id, and that the home
 * button finishes the screen. They also check that the block switch stops taps and that the admob
 * setting still lets every tap open the list.
 */
package com.dormetec.prmnisongnwth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategortyTest {

    /**
     * The config is stored first so it is already in place when the activity is built and started.
     */
    private static Categorty launch(String... keyValues) throws Exception {
        TestApp.store(keyValues);
        return Robolectric.buildActivity(Categorty.class).setup().get();
    }

    @Test
    public void listsSixCategoriesAndATapOpensThatCategorysVideos() throws Exception {
        Categorty categories = launch();
        assertEquals("ক্যাটেগোরী তালিকা", categories.getSupportActionBar().getTitle());
        RecyclerView rv = categories.findViewById(R.id.rv);
        assertEquals(6, rv.getAdapter().getItemCount());
        assertEquals("পর্ব-১", ((TextView) rv.getChildAt(0)).getText().toString());
        assertEquals("পর্ব-৬", ((TextView) rv.getChildAt(5)).getText().toString());
        // Row index 2 is the third category, and the test expects id 3, so here a category's id is
        // its position plus one.
        TestApp.tap(rv, 2);
        Intent videos = TestApp.nextStarted();
        assertEquals(VideoItemActivity.class.getName(), videos.getComponent().getClassName());
        assertEquals(3, videos.getIntExtra("id", 0));
        // android.R.id.home is the action bar's up button; the test expects it to finish the
        // screen.
        shadowOf(categories).clickMenuItem(android.R.id.home);
        assertTrue(categories.isFinishing());
    }

    @Test
    public void blockedTapOpensNothing() throws Exception {
        RecyclerView rv = launch("categoryBlockControl", "yes").findViewById(R.id.rv);
        TestApp.tap(rv, 2);
        assertNull(TestApp.nextStarted());
    }

    @Test
    public void admobCounterStillOpensEveryTap() throws Exception {
        RecyclerView rv = launch("facebookAdsStutus", "admob").findViewById(R.id.rv);
        // Four taps in a row check that every tap on row 1 still starts the videos screen with id
        // 2, whatever the admob setting counts between taps.
        for (int tap = 0; tap < 4; tap++) {
            TestApp.tap(rv, 1);
            assertEquals(2, TestApp.nextStarted().getIntExtra("id", 0));
        }
    }
}
