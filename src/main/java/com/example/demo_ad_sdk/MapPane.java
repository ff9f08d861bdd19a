/*
 * Empty Activity subclass that adds no behavior of its own.
 */
package com.example.demo_ad_sdk;

import android.app.Activity;

public class MapPane extends Activity {
}
