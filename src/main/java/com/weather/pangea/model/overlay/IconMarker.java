/*
 * Holds what is needed to draw one icon marker. Values come from an IconMarkerBuilder passed to
 * the package-private constructor, so markers are made through the builder. The icon, scale, touch
 * padding, opacity and rotation can be changed afterwards, while the text, text style, offset and
 * the overlap and collision flags stay fixed.
 */
package com.weather.pangea.model.overlay;

import android.graphics.PointF;

import javax.annotation.CheckForNull;

/**
 * A marker drawn as an icon, scaled, rotated and offset in pixels, with optional text.
 */
public class IconMarker extends Marker {

    /**
     * Can be null, because the builder does not require an icon.
     */
    @CheckForNull
    private Icon icon;

    private float scaleFactor;

    /**
     * Starts at 0 for every built marker, since the constructor copies no padding from the
     * builder; only setTouchPadding changes it.
     */
    private int touchPadding;

    private float opacity;

    private float rotation;

    private final String text;

    @CheckForNull
    private final TextStyle textStyle;

    /**
     * This is the same PointF object the builder held, so changing that object later also moves
     * this marker's offset.
     */
    private final PointF offset;

    private final boolean overlapAllowed;

    private final boolean collisionsAllowed;

    /**
     * Reads the builder's package-private fields directly. IconMarkerBuilder.build checks geoPoint
     * before it calls this constructor.
     */
    IconMarker(IconMarkerBuilder builder) {
        super(builder.geoPoint);
        icon = builder.icon;
        scaleFactor = builder.scaleFactor;
        opacity = builder.opacity;
        rotation = builder.rotation;
        text = builder.text;
        textStyle = builder.textStyle;
        offset = builder.offset;
        overlapAllowed = builder.overlapAllowed;
        collisionsAllowed = builder.collisionsAllowed;
    }

    @CheckForNull
    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    /**
     * Pixels around the icon that still count as touching it.
     */
    public int getTouchPadding() {
        return touchPadding;
    }

    public void setTouchPadding(int touchPadding) {
        this.touchPadding = touchPadding;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public String getText() {
        return text;
    }

    @CheckForNull
    public TextStyle getTextStyle() {
        return textStyle;
    }

    public PointF getOffset() {
        return offset;
    }

    public boolean isOverlapAllowed() {
        return overlapAllowed;
    }

    public boolean isCollisionsAllowed() {
        return collisionsAllowed;
    }
}
