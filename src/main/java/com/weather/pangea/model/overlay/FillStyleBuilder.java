/*
 * Each call to build makes a new FillStyle from the current values, so one builder can produce
 * several styles.
 */
package com.weather.pangea.model.overlay;

import android.graphics.Color;

/**
 * Builds a FillStyle; black and opaque unless set.
 */
public class FillStyleBuilder {

    /**
     * Color.BLACK is an ARGB int with full alpha. Opacity is kept separately below.
     */
    private int color = Color.BLACK;

    private float opacity = 1f;

    public FillStyleBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public FillStyleBuilder setOpacity(float opacity) {
        this.opacity = opacity;
        return this;
    }

    public FillStyle build() {
        return new FillStyle(color, opacity);
    }
}
