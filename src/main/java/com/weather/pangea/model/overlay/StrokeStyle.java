package com.weather.pangea.model.overlay;

/**
 * How a line is drawn: a colour, a width in pixels and an opacity from 0 to 1.
 */
public class StrokeStyle {

    private final int color;

    private final float width;

    private final float opacity;

    public StrokeStyle(int color, float width, float opacity) {
        this.color = color;
        this.width = width;
        this.opacity = opacity;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public float getOpacity() {
        return opacity;
    }
}
