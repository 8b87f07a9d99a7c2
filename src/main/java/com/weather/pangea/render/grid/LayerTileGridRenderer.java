package com.weather.pangea.render.grid;

import com.weather.pangea.render.LayerTileRenderer;

import java.nio.ByteBuffer;

/**
 * Draws a data grid layer's tiles: grids of values, as the server sends them.
 */
public interface LayerTileGridRenderer extends LayerTileRenderer<ByteBuffer> {
}
