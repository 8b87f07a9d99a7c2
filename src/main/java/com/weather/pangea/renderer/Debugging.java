package com.weather.pangea.renderer;

/**
 * Draws the tile grid over a layer.
 */
public interface Debugging {
    void setDrawGrid(boolean value);

    boolean getDrawGrid();
}
