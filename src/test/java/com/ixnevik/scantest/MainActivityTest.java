/*
 * Robolectric tests for the scan demo's MainActivity, driving device.scanner.ScannerManager. The
 * static ScannerManager.scanMode decides at startup which mode radio is checked and which buttons
 * are enabled. The manager's fields fired, keyDown and continuous record the presses. engineReads
 * stands in for the scan engine: it broadcasts ACTION_DECODE with a barcode, then idles the main
 * looper so the receiver has run before the test checks anything.
 */
package com.ixnevik.scantest;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mivonia.standard.JT.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToneGenerator;

import device.scanner.ScannerManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * scanMode is static and lasts across tests. Resetting it here stops a test that sets 2 or 3
     * from changing the next one.
     */
    @Before
    public void singleMode() {
        ScannerManager.scanMode = 1;
    }

    /** Plays the scan engine: it broadcasts the barcode that it read. */
    static void engineReads(BaseActivity activity, String barcode) {
        // The receiver runs only when the main looper idles.
        activity.sendBroadcast(new Intent(ScannerManager.ACTION_DECODE).putExtra(ScannerManager.BARCODE_STRING, barcode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scansListsAndCounts() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((RadioButton) activity.findViewById(R.id.mode_single)).isChecked());
        // In single mode the continuous button is disabled.
        assertFalse(activity.findViewById(R.id.continuous_scan).isEnabled());

        activity.findViewById(R.id.single_scan).performClick();
        // A click fires the trigger once. It is expected to add nothing to the Scan count shown
        // below.
        assertEquals(1, activity.mScannerManager.fired);
        engineReads(activity, "6901234567892");
        engineReads(activity, "ABC-123");
        engineReads(activity, "4006381333931");
        ListView list = activity.findViewById(R.id.results);
        assertEquals(3, list.getAdapter().getCount());
        // The newest read is at the top, so the first read ends up at row 2.
        assertEquals("4006381333931", list.getAdapter().getItem(0));
        assertEquals("6901234567892", list.getAdapter().getItem(2));
        assertEquals("Scan: 0times\nResult: 3times", ((TextView) activity.findViewById(R.id.count)).getText().toString());
        // While the tone box is checked, each read plays one tone.
        assertEquals(3, ShadowToneGenerator.getPlayedTones().size());

        ((CheckBox) activity.findViewById(R.id.tone)).setChecked(false);
        engineReads(activity, "X1");
        // With the tone box unchecked, a read plays no tone.
        assertEquals(3, ShadowToneGenerator.getPlayedTones().size());
        // A new activity starts with play off, so the unchecked tone setting carries past this
        // activity.
        assertFalse(Robolectric.buildActivity(MainActivity.class).setup().get().mSoundUtils.getPlay());

        // Clear empties the list and sets the Result count back to 0.
        activity.findViewById(R.id.clear).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("Scan: 0times\nResult: 0times", ((TextView) activity.findViewById(R.id.count)).getText().toString());
    }

    @Test
    public void passesTheScanKeyToTheEngine() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A);
        assertTrue(activity.onKeyDown(down.getKeyCode(), down));
        // A repeat of the held key (repeat count 1) is also consumed but does not fire again;
        // fired stays at 1.
        assertTrue(activity.onKeyDown(down.getKeyCode(), KeyEvent.changeTimeRepeat(down, 1, 1)));
        assertTrue(activity.mScannerManager.keyDown);
        // Key up releases the trigger.
        assertTrue(activity.onKeyUp(down.getKeyCode(), new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_A)));
        assertFalse(activity.mScannerManager.keyDown);
        assertEquals(1, activity.mScannerManager.fired);
        // The Scan count updates only after the main looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Scan: 1times\nResult: 0times", ((TextView) activity.findViewById(R.id.count)).getText().toString());
    }

    @Test
    public void switchesContinuousScanning() {
        // Continuous mode disables single scan and the auto test.
        ScannerManager.scanMode = 2;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((RadioButton) activity.findViewById(R.id.mode_continuous)).isChecked());
        assertFalse(activity.findViewById(R.id.single_scan).isEnabled());
        assertFalse(activity.findViewById(R.id.auto_test).isEnabled());
        Button continuous = activity.findViewById(R.id.continuous_scan);
        // Each click toggles continuous scanning.
        continuous.performClick();
        assertTrue(activity.mScannerManager.continuous);
        continuous.performClick();
        assertFalse(activity.mScannerManager.continuous);

        // Key-hold mode disables the continuous button.
        ScannerManager.scanMode = 3;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((RadioButton) activity.findViewById(R.id.mode_key_hold)).isChecked());
        assertFalse(activity.findViewById(R.id.continuous_scan).isEnabled());
    }

    @Test
    public void opensTheAutoTestWhichAloneTakesItsReads() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        activity.findViewById(R.id.auto_test).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getPackageName(), started.getComponent().getPackageName());
        assertEquals(AutoTestActivity.class.getName(), started.getComponent().getClassName());

        // Main is paused before the auto test starts. Reads should then go only to the auto test,
        // not into main's list.
        main.pause();
        AutoTestActivity autoTest = Robolectric.buildActivity(AutoTestActivity.class, started).setup().get();
        engineReads(autoTest, "123");
        assertEquals("123", ((EditText) autoTest.findViewById(R.id.base_barcode)).getText().toString());
        autoTest.finish();
        main.resume();
        assertEquals(0, ((ListView) activity.findViewById(R.id.results)).getAdapter().getCount());
        // Main's scanned count stays 0 after it resumes.
        assertEquals(0, activity.scanned);
    }
}
