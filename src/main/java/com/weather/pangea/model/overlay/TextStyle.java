package com.weather.pangea.model.overlay;

/**
 * How a marker's text is drawn: a colour and a size in pixels.
 */
public class TextStyle {

    private final int color;

    private final int size;

    public TextStyle(int color, int size) {
        this.color = color;
        this.size = size;
    }

    public int getColor() {
        return color;
    }

    public int getSize() {
        return size;
    }
}
