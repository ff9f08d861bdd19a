/*
 * Stand-in for the map engine's walking guidance (the engine is a renderer and is not served):
 * h() is the guidance mode.
 */
package com.baidu.platform.comapi.wnplatform;

public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    public int mode = 1;

    public static a_2 a() {
        return INSTANCE;
    }

    public int h() {
        return mode;
    }
}
