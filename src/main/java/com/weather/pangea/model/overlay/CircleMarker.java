/*
 * The look of a circle marker: its size, fill, outline and label are fixed at construction, while
 * the position inherited from Marker can still be changed.
 */
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.LatLng;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * A filled and outlined circle at one point, radius in pixels, with optional text.
 */
public class CircleMarker extends Marker {

    /**
     * Not checked, so zero or negative values are stored as given.
     */
    private final int radius;

    private final FillStyle fillStyle;

    private final StrokeStyle strokeStyle;

    private final String text;

    /**
     * May be null; getTextStyle then returns null, so callers must check before styling the text.
     */
    @Nullable
    private final TextStyle textStyle;

    public CircleMarker(LatLng geoPoint, int radius, FillStyle fillStyle, StrokeStyle strokeStyle, String text,
            @Nullable TextStyle textStyle) {
        // Marker stores the point. The remaining values are kept as given, without null checks.
        super(geoPoint);
        this.radius = radius;
        this.fillStyle = fillStyle;
        this.strokeStyle = strokeStyle;
        this.text = text;
        this.textStyle = textStyle;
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

    public String getText() {
        return text;
    }

    @CheckForNull
    public TextStyle getTextStyle() {
        return textStyle;
    }
}
