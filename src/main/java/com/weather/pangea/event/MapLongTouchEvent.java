package com.weather.pangea.event;

import android.graphics.PointF;

import com.weather.pangea.geom.LatLng;

/**
 * The map was pressed and held at a point.
 */
public class MapLongTouchEvent extends AbstractMapTouchEvent {
    public MapLongTouchEvent(LatLng centerLatLng, PointF centerScreen) {
        super(centerLatLng, centerScreen);
    }
}
