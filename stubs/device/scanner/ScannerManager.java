/*
 * Stand-in for the handheld's scan engine (a device). It keeps the engine's state: its scan mode,
 * whether the scanner is fired and continuous scanning. The engine hands each barcode it reads to
 * the apps as a broadcast, ACTION_DECODE with the text under BARCODE_STRING; this stand-in has no
 * reader, so a run plays the engine by sending that broadcast.
 */
package device.scanner;

import android.content.Context;
import android.view.KeyEvent;

public class ScannerManager {

    public static final String ACTION_DECODE = "device.scanner.action.DECODE";
    public static final String BARCODE_STRING = "barcode_string";

    /** 1 single, 2 continuous, 3 key hold: the handheld's setting. */
    public static int scanMode = 1;

    /** Times the scanner was fired: a single scan, the scan key or the trigger pressed. */
    public int fired;
    public boolean keyDown;
    public boolean triggerDown;
    public boolean continuous;

    public ScannerManager(Context context) {
    }

    public int getScanMode() {
        return scanMode;
    }

    public void dispatchScanKeyEvent(KeyEvent event) {
        keyDown = event.getAction() == KeyEvent.ACTION_DOWN;
        if (keyDown) {
            fired++;
        }
    }

    public void singleScan() {
        fired++;
    }

    public void startContinuousScan() {
        continuous = true;
    }

    public void stopContinuousScan() {
        continuous = false;
    }

    /** 0 presses the trigger, 1 lets it go. */
    public void triggerLevel(int level) {
        triggerDown = level == 0;
        if (triggerDown) {
            fired++;
        }
    }
}
