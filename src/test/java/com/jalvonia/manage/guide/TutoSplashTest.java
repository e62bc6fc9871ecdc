/*
 * Serves config files from a temporary folder and launches TutoSplash several times against them.
 * Each launch is checked for how the fetched text lands in the static fields link, link1 and
 * link3. A last splash is launched after the server stops. Every splash, including that one, must
 * finish and start TutoMenu.
 */
package com.jalvonia.manage.guide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TutoSplashTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Polls for up to 15 s of real time. Each pass runs the main looper and then sleeps 50 ms, so
     * background fetches can post their results. The final assert makes a timeout fail the test.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The files go under million/com.jalvonia.manage.guide because ConfigServer maps request paths
     * onto the folder. link and link1 are cleared first so that waiting for a non-null link1
     * detects this fetch. link3 is not cleared, so it keeps the previous value.
     */
    private TutoSplash fetch(String ads, String boost, String company) throws Exception {
        File dir = new File(folder.getRoot(), "million/com.jalvonia.manage.guide");
        dir.mkdirs();
        Files.writeString(new File(dir, "ads.txt").toPath(), ads);
        Files.writeString(new File(dir, "boost.txt").toPath(), boost);
        Files.writeString(new File(dir, "company.txt").toPath(), company);
        Arrays.fill(TutoSplash.link, null);
        TutoSplash.link1 = null;
        TutoSplash splash = Robolectric.buildActivity(TutoSplash.class).setup().get();
        idleUntil(() -> TutoSplash.link1 != null);
        return splash;
    }

    @Test
    public void splashAppliesConfigAndOpensMenuAfterSevenSecondsEvenWithoutServer() throws Exception {
        HttpServer server = ConfigServer.start(folder.getRoot());
        TutoSplash.link3 = null;
        // Two lines of ads fill the first two slots of link, and the other two stay null.
        TutoSplash fetched = fetch("first\nsecond\n", "1", "admob");
        assertArrayEquals(new String[] {"first", "second", null, null}, TutoSplash.link);
        assertEquals("1", TutoSplash.link1);
        assertEquals("admob", TutoSplash.link3);

        // Five lines are capped at four: "e" is dropped. Boost "2" yields link1 "0". Company
        // "other" leaves link3 at the earlier "admob".
        TutoSplash capped = fetch("a\nb\nc\nd\ne", "2", "other");
        assertArrayEquals(new String[] {"a", "b", "c", "d"}, TutoSplash.link);
        assertEquals("0", TutoSplash.link1);
        assertEquals("admob", TutoSplash.link3);

        // Empty ads text leaves all four slots null.
        TutoSplash empty = fetch("", "1", "admob");
        assertArrayEquals(new String[4], TutoSplash.link);

        server.stop(0);
        // With the server stopped, this splash has nothing to fetch but must still move on to the
        // menu.
        TutoSplash offline = Robolectric.buildActivity(TutoSplash.class).setup().get();

        List<TutoSplash> splashes = List.of(fetched, capped, empty, offline);
        // Waits until all four splashes are finishing before their started intents are inspected.
        idleUntil(() -> splashes.stream().allMatch(TutoSplash::isFinishing));
        for (TutoSplash splash : splashes) {
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(TutoMenu.class.getName(), next.getComponent().getClassName());
        }
    }
}
