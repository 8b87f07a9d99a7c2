package com.weather.pangea.renderer;

/**
 * Reads a layer's data value at a point; null where there is none.
 */
public interface DataProbing {
    Double getValue(double latitude, double longitude);
}
