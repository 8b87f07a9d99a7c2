package com.weather.pangea.renderer;

/**
 * A layer over two products, each at its own time, with a value of each at a point.
 */
public interface MultiPaletteLayer {
    void setTimeProductOne(long value);

    long getTimeProductOne();

    void setTimeProductTwo(long value);

    long getTimeProductTwo();

    double[] getValueArray(double latitude, double longitude);
}
