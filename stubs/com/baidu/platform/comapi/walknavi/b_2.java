/*
 * Stand-in for the map engine's walking navigation (the engine is a renderer and is not served):
 * a().J() is its screen, whose a() is the map view the overlays draw on.
 */
package com.baidu.platform.comapi.walknavi;

import com.baidu.mapapi.map.MapView;

public class b_2 {

    private static final b_2 INSTANCE = new b_2();
    private final Screen screen = new Screen();

    public static b_2 a() {
        return INSTANCE;
    }

    public Screen J() {
        return screen;
    }

    public static class Screen {
        private final MapView mapView = new MapView();

        public MapView a() {
            return mapView;
        }
    }
}
