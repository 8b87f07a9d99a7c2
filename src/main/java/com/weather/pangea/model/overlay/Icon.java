package com.weather.pangea.model.overlay;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;

/**
 * An image for markers, drawn at width by height pixels and anchored at its centre.
 */
public class Icon {

    private final Drawable drawable;

    private final int width;

    private final int height;

    public Icon(Drawable drawable, int width, int height) {
        this.drawable = drawable;
        this.width = width;
        this.height = height;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * The anchor as fractions of the width and height.
     */
    public PointF getAnchorAsRatios() {
        return new PointF(0.5f, 0.5f);
    }
}
