/*
 * Stand-in for the map engine's log (the engine is a renderer and is not served).
 */
package com.baidu.platform.comapi.wnplatform.d;

import android.util.Log;

public class a {

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }
}
