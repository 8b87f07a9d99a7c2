/*
 * Gathers a text colour, size and halo colour through chained setters, each returning this
 * builder, and hands the current values to a new TextStyle on each call of build.
 */
package com.weather.pangea.model.overlay;

import android.graphics.Color;

/**
 * Builds a TextStyle; black, 12 pixels and without a halo unless set.
 */
public class TextStyleBuilder {

    private int color = Color.BLACK;

    private int size = 12;

    private int haloColor = Color.TRANSPARENT;

    public TextStyleBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public TextStyleBuilder setSize(int size) {
        this.size = size;
        return this;
    }

    public TextStyleBuilder setHaloColor(int haloColor) {
        this.haloColor = haloColor;
        return this;
    }

    public TextStyle build() {
        // No value is checked, so a negative size is passed on as given.
        return new TextStyle(color, size, haloColor);
    }
}
