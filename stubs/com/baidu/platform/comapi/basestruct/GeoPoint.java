/*
 * Stand-in for the map engine's point (the engine is a renderer and is not served).
 */
package com.baidu.platform.comapi.basestruct;

public class GeoPoint {

    public GeoPoint(double latitude, double longitude) {
    }
}
