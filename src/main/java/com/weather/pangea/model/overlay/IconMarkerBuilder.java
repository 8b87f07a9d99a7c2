/*
 * Gathers an icon marker's settings in package-visible fields that the IconMarker constructor
 * reads directly, then builds the marker and applies the zoom range from OverlayBuilder. Only the
 * point is checked, by Preconditions.checkNotNull in build; every other value keeps its default
 * unless set.
 */
package com.weather.pangea.model.overlay;

import android.graphics.PointF;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.internal.Preconditions;

/**
 * Builds an IconMarker; it needs a point, and is unscaled, opaque and unrotated unless set.
 */
public class IconMarkerBuilder extends OverlayBuilder<IconMarker> {

    /**
     * Package-private, so IconMarker can copy these fields without getters.
     */
    LatLng geoPoint;

    Icon icon;

    float scaleFactor = 1f;

    float opacity = 1f;

    float rotation;

    String text = "";

    TextStyle textStyle;

    /**
     * A new PointF starts at (0, 0). The object itself, not a copy, is handed to each marker.
     */
    PointF offset = new PointF();

    /**
     * Both flags default to false.
     */
    boolean overlapAllowed;

    boolean collisionsAllowed;

    public IconMarkerBuilder setGeoPoint(LatLng geoPoint) {
        this.geoPoint = geoPoint;
        return this;
    }

    public IconMarkerBuilder setIcon(Icon icon) {
        this.icon = icon;
        return this;
    }

    public IconMarkerBuilder setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
        return this;
    }

    public IconMarkerBuilder setOpacity(float opacity) {
        this.opacity = opacity;
        return this;
    }

    public IconMarkerBuilder setRotation(float rotation) {
        this.rotation = rotation;
        return this;
    }

    public IconMarkerBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public IconMarkerBuilder setTextStyle(TextStyle textStyle) {
        this.textStyle = textStyle;
        return this;
    }

    public IconMarkerBuilder setOffset(PointF offset) {
        this.offset = offset;
        return this;
    }

    public IconMarkerBuilder setOverlapAllowed(boolean overlapAllowed) {
        this.overlapAllowed = overlapAllowed;
        return this;
    }

    public IconMarkerBuilder setCollisionsAllowed(boolean collisionsAllowed) {
        this.collisionsAllowed = collisionsAllowed;
        return this;
    }

    /**
     * Every value is read here, so the order of the setter calls does not matter. Each call
     * returns a new marker, but all of those markers share the builder's offset object.
     */
    @Override
    public IconMarker build() {
        Preconditions.checkNotNull(geoPoint, "geoPoint cannot be null");
        // withZoomRange sets the minimum and maximum zoom on the new marker and returns that same
        // marker.
        return withZoomRange(new IconMarker(this));
    }
}
