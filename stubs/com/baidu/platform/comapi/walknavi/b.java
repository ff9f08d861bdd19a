/*
 * Stand-in for the map engine's walking navigation (the engine is a renderer and is not served):
 * a().J() is its screen, whose a() is the map view the overlays draw on.
 */
package com.baidu.platform.comapi.walknavi;

import com.baidu.mapapi.map.MapView;

public class b {

    private static final b INSTANCE = new b();
    private final Screen screen = new Screen();

    public static b a() {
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
