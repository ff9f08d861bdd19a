/*
 * Stand-in for the map engine's map view (the engine is a renderer and is not served): what the
 * overlays draw on.
 */
package com.baidu.mapapi.map;

public class MapView {
}
