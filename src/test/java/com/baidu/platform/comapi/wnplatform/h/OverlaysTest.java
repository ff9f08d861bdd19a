/*
 * Robolectric tests that check the markers held by a.b() and c.b() after calls to their method a.
 * Each call passes longitude, latitude and a third array compared with RouteGuideKind's count. The
 * tests also read c's indexText view through reflection.
 */
package com.baidu.platform.comapi.wnplatform.h;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.walknavi.model.RouteGuideKind;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OverlaysTest {

    /**
     * Positions must match exactly, with delta 0, and the icon's bitmap must have a non-zero size.
     */
    private static void assertAt(MarkerOptions marker, double latitude, double longitude) {
        assertEquals(latitude, marker.position.latitude, 0);
        assertEquals(longitude, marker.position.longitude, 0);
        Bitmap icon = marker.icon.bitmap;
        assertTrue(icon.getWidth() > 0 && icon.getHeight() > 0);
    }

    @Test
    public void marksTheJunctionsOfKnownKinds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // past is one beyond the last RouteGuideKind ordinal, so the third array holds 0, the last
        // valid ordinal, an out-of-range value and 2.
        int past = RouteGuideKind.values().length;
        a.b().a(activity, new int[] {116, 117, 118, 119}, new int[] {39, 40, 41, 42}, new int[] {0, past - 1, past, 2});
        List<MarkerOptions> markers = a.b().markers;
        // Four entries must yield three markers. The entry with kind past gets none, leaving
        // latitudes 39, 40, 42 with longitudes 116, 117, 119.
        assertEquals(3, markers.size());
        assertAt(markers.get(0), 39, 116);
        assertAt(markers.get(1), 40, 117);
        assertAt(markers.get(2), 42, 119);

        a.b().a(activity, new int[] {120}, new int[] {30}, new int[] {1});
        // markers was fetched before this second call, so the test requires that same list to be
        // emptied and refilled.
        assertEquals(1, markers.size());
        assertAt(markers.get(0), 30, 120);
    }

    /** The text on the last marker that c drew. */
    private static String lastNumber() throws Exception {
        Field field = c.class.getDeclaredField("indexText");
        field.setAccessible(true);
        return ((TextView) field.get(c.b())).getText().toString();
    }

    @Test
    public void numbersTheMarkersInModeTwo() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // mode is set on the shared object before each call; with 2 the last marker's text must be
        // "2", and with 1 a text that is not the count.
        com.baidu.platform.comapi.wnplatform.a.a().mode = 2;
        c.b().a(activity, new int[] {116, 117}, new int[] {39, 40}, new int[] {1, 2});
        assertEquals(2, c.b().markers.size());
        assertAt(c.b().markers.get(1), 40, 117);
        assertEquals("2", lastNumber());

        com.baidu.platform.comapi.wnplatform.a.a().mode = 1;
        c.b().a(activity, new int[] {118}, new int[] {41}, new int[] {3});
        assertEquals(1, c.b().markers.size());
        assertAt(c.b().markers.get(0), 41, 118);
        assertEquals("途", lastNumber());
    }
}
