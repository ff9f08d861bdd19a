/*
 * Stand-in for the handheld's Home-key setting (a device): it keeps whether the Home key is
 * enabled, as the device would.
 */
package com.dorrobex.moduleDemo;

import android.content.Context;

public class iDataSetting {

    public static boolean homeKeyEnabled = true;

    public static void SetHOMEKeyEnable(Context context, boolean enable) {
        homeKeyEnabled = enable;
    }
}
