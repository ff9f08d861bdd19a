/*
 * Stand-in for the map engine's kinds of junction on a walking route (the engine is a renderer and
 * is not served).
 */
package com.baidu.mapapi.walknavi.model;

public enum RouteGuideKind {
    FRONT, RIGHT_FRONT, RIGHT, RIGHT_BACK, BACK, LEFT_BACK, LEFT, LEFT_FRONT
}
