package com.weather.pangea.model.overlay;

/**
 * How an area is filled: a colour and an opacity from 0 to 1.
 */
public class FillStyle {

    private final int color;

    private final float opacity;

    public FillStyle(int color, float opacity) {
        this.color = color;
        this.opacity = opacity;
    }

    public int getColor() {
        return color;
    }

    public float getOpacity() {
        return opacity;
    }
}
