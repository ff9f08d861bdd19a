/*
 * Stand-in for the map engine's overlay of markers (the engine is a renderer and is not served):
 * it keeps the markers that it shows on its map view.
 */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay {

    public final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
    public final MapView mapView;

    public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
        this.mapView = mapView;
    }

    public void addItem(MarkerOptions options) {
        markers.add(options);
    }

    public void removeAll() {
        markers.clear();
    }
}
