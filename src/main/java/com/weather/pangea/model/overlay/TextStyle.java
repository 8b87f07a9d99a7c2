package com.weather.pangea.model.overlay;

/**
 * How a marker's text is drawn: a colour, a size in pixels and the colour of the halo around it.
 */
public class TextStyle {

    private final int color;

    private final int size;

    private final int haloColor;

    public TextStyle(int color, int size, int haloColor) {
        this.color = color;
        this.size = size;
        this.haloColor = haloColor;
    }

    public int getColor() {
        return color;
    }

    public int getSize() {
        return size;
    }

    public int getHaloColor() {
        return haloColor;
    }
}
