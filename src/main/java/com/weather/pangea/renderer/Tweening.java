package com.weather.pangea.renderer;

/**
 * Blends a layer's frames over the time between them.
 */
public interface Tweening {
    void setEnableTweening(boolean value);

    boolean getEnableTweening();

    void setFrameTime(double value);

    double getFrameTime();

    void setTimeArray(long[] value);

    long[] getTimeArray();
}
