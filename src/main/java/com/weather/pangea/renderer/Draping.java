package com.weather.pangea.renderer;

/**
 * Drapes a layer over the terrain.
 */
public interface Draping {
    void setEnableDraping(boolean value);

    boolean getEnableDraping();
}
