/*
 * Stand-in for the map engine's walking guidance (the engine is a renderer and is not served):
 * h() is the guidance mode.
 */
package com.baidu.platform.comapi.wnplatform;

public class a {

    private static final a INSTANCE = new a();

    public int mode = 1;

    public static a a() {
        return INSTANCE;
    }

    public int h() {
        return mode;
    }
}
