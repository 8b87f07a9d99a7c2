package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.LatLng;

/**
 * A filled and outlined circle at one point, radius in pixels.
 */
public class CircleMarker extends Marker {

    private final int radius;

    private final FillStyle fillStyle;

    private final StrokeStyle strokeStyle;

    public CircleMarker(LatLng geoPoint, int radius, FillStyle fillStyle, StrokeStyle strokeStyle) {
        super(geoPoint);
        this.radius = radius;
        this.fillStyle = fillStyle;
        this.strokeStyle = strokeStyle;
    }

    public int getRadius() {
        return radius;
    }

    public FillStyle getFillStyle() {
        return fillStyle;
    }

    public StrokeStyle getStrokeStyle() {
        return strokeStyle;
    }
}
