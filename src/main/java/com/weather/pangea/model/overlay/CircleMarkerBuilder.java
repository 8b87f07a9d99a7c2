/*
 * Collects a circle marker's point, radius, styles and text, then passes them to the CircleMarker
 * constructor in one call. Unlike IconMarkerBuilder it does not extend OverlayBuilder, so the
 * built marker keeps Overlay's default zoom range.
 */
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.LatLng;

/**
 * Builds a CircleMarker.
 */
public class CircleMarkerBuilder {

    /**
     * Has no default and no check: calling build before a point is set gives a marker whose point
     * is null.
     */
    private LatLng geoPoint;

    /**
     * Defaults to 0 if it is never set.
     */
    private int radius;

    /**
     * The default styles come from the style builders: a black opaque fill and a black, one-pixel,
     * opaque outline.
     */
    private FillStyle fillStyle = new FillStyleBuilder().build();

    private StrokeStyle strokeStyle = new StrokeStyleBuilder().build();

    /**
     * Empty rather than null, so the marker has a text string by default.
     */
    private String text = "";

    /**
     * Left null unless set, which matches the nullable text style on CircleMarker.
     */
    private TextStyle textStyle;

    public CircleMarkerBuilder setGeoPoint(LatLng geoPoint) {
        this.geoPoint = geoPoint;
        return this;
    }

    public CircleMarkerBuilder setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public CircleMarkerBuilder setFillStyle(FillStyle fillStyle) {
        this.fillStyle = fillStyle;
        return this;
    }

    public CircleMarkerBuilder setStrokeStyle(StrokeStyle strokeStyle) {
        this.strokeStyle = strokeStyle;
        return this;
    }

    public CircleMarkerBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public CircleMarkerBuilder setTextStyle(TextStyle textStyle) {
        this.textStyle = textStyle;
        return this;
    }

    public CircleMarker build() {
        return new CircleMarker(geoPoint, radius, fillStyle, strokeStyle, text, textStyle);
    }
}
