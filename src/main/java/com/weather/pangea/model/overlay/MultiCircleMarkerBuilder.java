/*
 * Collects points, radius and styles for a MultiCircleMarker and passes them to its constructor.
 * It does not extend OverlayBuilder, so the result keeps Overlay's default zoom range.
 */
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.LatLng;

import java.util.List;

/**
 * Builds a MultiCircleMarker.
 */
public class MultiCircleMarkerBuilder {

    /**
     * Null until set. build does not check it, so the marker would hold a null list.
     */
    private List<LatLng> geoPoints;

    /**
     * Defaults to 0 unless set.
     */
    private int radius;

    /**
     * Black opaque fill and black one-pixel outline unless replaced. These style objects are made
     * once per builder and shared by every marker it builds.
     */
    private FillStyle fillStyle = new FillStyleBuilder().build();

    private StrokeStyle strokeStyle = new StrokeStyleBuilder().build();

    public MultiCircleMarkerBuilder setGeoPoints(List<LatLng> geoPoints) {
        this.geoPoints = geoPoints;
        return this;
    }

    public MultiCircleMarkerBuilder setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public MultiCircleMarkerBuilder setFillStyle(FillStyle fillStyle) {
        this.fillStyle = fillStyle;
        return this;
    }

    public MultiCircleMarkerBuilder setStrokeStyle(StrokeStyle strokeStyle) {
        this.strokeStyle = strokeStyle;
        return this;
    }

    public MultiCircleMarker build() {
        return new MultiCircleMarker(geoPoints, radius, fillStyle, strokeStyle);
    }
}
