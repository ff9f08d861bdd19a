/*
 * Keeps at most one progress dialog in a static field, replacing any open one, and shows one-off
 * alerts whose single OK button only closes them.
 */
package com.example.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog shown while printing, and the dialog that tells of a fault.
 */
public class MyDialog {

    private static ProgressDialog progress;

    public static void showProgress(Context context, String title, String message) {
        dismissProgress();
        progress = ProgressDialog.show(context, title, message);
    }

    public static void dismissProgress() {
        if (progress != null) {
            progress.dismiss();
            // Cleared so that a second dismissProgress does nothing.
            progress = null;
        }
    }

    public static void showDialogs(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
