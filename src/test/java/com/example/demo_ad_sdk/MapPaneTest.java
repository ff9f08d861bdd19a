/*
 * Builds MapPane and checks two things: Start.screen returns ["JT"] for it, and it writes a
 * non-empty PNG to the given file.
 */
package com.example.demo_ad_sdk;

import com.mivonia.standard.JT.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MapPaneTest {

    @Test
    public void opensAndShowsItsScreen() throws Exception {
        // A temporary file, so the PNG can be checked by its length.
        File png = File.createTempFile("screen", ".png");
        MapPane pane = Robolectric.buildActivity(MapPane.class).setup().get();
        assertEquals(Arrays.asList("JT"), Start.screen(pane, png));
        assertTrue(png.length() > 0);
    }
}
