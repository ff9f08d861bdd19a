/*
 * Robolectric tests for AutoTestActivity. settings fills the base barcode, count and interval
 * fields and presses start. engineReads from the scanner MainActivityTest broadcasts each decoded
 * barcode. During a run, each answered trigger press counts as a result. Each read that differs
 * from the base counts as an error and goes into the error list, and the run ends after the set
 * number of presses.
 */
package com.ixnevik.scantest;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivonia.standard.JT.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.ixnevik.scantest.MainActivityTest.engineReads;
import static com.mivonia.standard.JT.Start.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AutoTestActivityTest {

    private static void settings(AutoTestActivity activity, String base, String times, String interval) {
        ((EditText) activity.findViewById(R.id.base_barcode)).setText(base);
        ((EditText) activity.findViewById(R.id.times)).setText(times);
        ((EditText) activity.findViewById(R.id.interval)).setText(interval);
        // Start is pressed last because it reads the three fields.
        activity.findViewById(R.id.start).performClick();
    }

    @Test
    public void countsAndListsTheResultsThatDifferFromTheBase() throws Exception {
        AutoTestActivity activity = Robolectric.buildActivity(AutoTestActivity.class).setup().get();
        // Before a run starts, a read fills in the base barcode field.
        engineReads(activity, "123");
        assertEquals("123", ((EditText) activity.findViewById(R.id.base_barcode)).getText().toString());

        settings(activity, "123", "3", "100");
        // While a run is going, the settings are hidden and start is disabled.
        assertEquals(View.GONE, activity.findViewById(R.id.settings).getVisibility());
        assertFalse(activity.findViewById(R.id.start).isEnabled());
        String[] reads = {"123", "124", "125"};
        for (int i = 0; i < reads.length; i++) {
            int press = i + 1;
            // The test waits for the nth trigger press before sending the nth read, so each read
            // answers one press. press is a fresh local, so the lambda can use it.
            idleUntil(() -> activity.mScannerManager.fired == press, 5000);
            engineReads(activity, reads[i]);
        }
        // triggerDown goes false once the third press is answered and the run ends.
        idleUntil(() -> !activity.mScannerManager.triggerDown, 5000);
        // Three reads against base "123": "124" and "125" differ, so the error count is 2.
        assertEquals("Scan: 3times,Result: 3times,Error:2times",
                ((TextView) activity.findViewById(R.id.result)).getText().toString());
        ListView errors = activity.findViewById(R.id.errors);
        assertEquals(2, errors.getAdapter().getCount());
        // The newest error is at the top.
        assertEquals("125", errors.getAdapter().getItem(0));

        activity.findViewById(R.id.stop).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.settings).getVisibility());
        assertTrue(activity.findViewById(R.id.start).isEnabled());
        // The clock is moved 500 past stop before the next read. That read then fills the base
        // field again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        engineReads(activity, "999");
        assertEquals("999", ((EditText) activity.findViewById(R.id.base_barcode)).getText().toString());
    }

    @Test
    public void refusesWrongSettings() {
        AutoTestActivity activity = Robolectric.buildActivity(AutoTestActivity.class).setup().get();
        // Each check has its own toast: empty base, a count of 0, and an interval of 50 while 100
        // passes.
        settings(activity, "", "3", "100");
        assertEquals("基准条码为空", ShadowToast.getTextOfLatestToast());
        settings(activity, "123", "0", "100");
        assertEquals("总次数错误", ShadowToast.getTextOfLatestToast());
        settings(activity, "123", "3", "50");
        assertEquals("时间间隔错误", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.start).isEnabled());
        // No press was fired for any of the rejected settings.
        assertEquals(0, activity.mScannerManager.fired);
    }
}
