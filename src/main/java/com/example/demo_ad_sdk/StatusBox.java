package com.example.demo_ad_sdk;

import android.app.Activity;
import android.widget.Button;

/**
 * The print screen's status: the activity and the button that starts printing.
 */
public class StatusBox {

    private final Activity activity;
    private final Button button;

    public StatusBox(Activity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }
}
