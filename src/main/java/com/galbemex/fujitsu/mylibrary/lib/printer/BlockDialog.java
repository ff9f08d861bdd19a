package com.galbemex.fujitsu.mylibrary.lib.printer;

import android.app.Activity;

/**
 * Holds the thread that shows it until it is closed, as a modal wait for the printer's answer;
 * after a time limit it lets the thread go on its own, so that it never hangs.
 */
public class BlockDialog {

    private static final long LIMIT_MS = 5000;

    private boolean mShowing;

    public BlockDialog(Activity activity) {
    }

    public synchronized void show_dialog() {
        mShowing = true;
        long end = System.currentTimeMillis() + LIMIT_MS;
        try {
            for (long left = LIMIT_MS; mShowing && left > 0; left = end - System.currentTimeMillis()) {
                wait(left);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        mShowing = false;
    }

    public synchronized boolean isShowing() {
        return mShowing;
    }

    public synchronized void close() {
        mShowing = false;
        notifyAll();
    }
}
