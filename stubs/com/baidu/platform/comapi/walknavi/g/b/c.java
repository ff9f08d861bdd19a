/*
 * Stand-in for the map engine's junction icons (the engine is a renderer and is not served): the
 * up and down icon of a junction kind, here the platform's up and down arrows for every kind.
 */
package com.baidu.platform.comapi.walknavi.g.b;

import com.baidu.mapapi.walknavi.model.RouteGuideKind;

public class c {

    public static int[] a(RouteGuideKind kind) {
        return new int[] {android.R.drawable.arrow_up_float, android.R.drawable.arrow_down_float};
    }
}
