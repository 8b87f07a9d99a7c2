/*
 * Each call to build makes a new StrokeStyle from the current three values, so one builder can
 * produce several styles.
 */
package com.weather.pangea.model.overlay;

import android.graphics.Color;

/**
 * Builds a StrokeStyle; black, one pixel wide and opaque unless set.
 */
public class StrokeStyleBuilder {

    private int color = Color.BLACK;

    /**
     * Width and opacity are not range-checked, so any float set here is passed on to the
     * StrokeStyle.
     */
    private float width = 1f;

    private float opacity = 1f;

    public StrokeStyleBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public StrokeStyleBuilder setWidth(float width) {
        this.width = width;
        return this;
    }

    public StrokeStyleBuilder setOpacity(float opacity) {
        this.opacity = opacity;
        return this;
    }

    public StrokeStyle build() {
        return new StrokeStyle(color, width, opacity);
    }
}
