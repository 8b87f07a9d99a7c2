package com.weather.pangea.event;

import android.graphics.PointF;

import com.weather.pangea.geom.LatLng;

/**
 * The map was tapped at a point.
 */
public class MapTouchEvent extends AbstractMapTouchEvent {
    public MapTouchEvent(LatLng centerLatLng, PointF centerScreen) {
        super(centerLatLng, centerScreen);
    }
}
