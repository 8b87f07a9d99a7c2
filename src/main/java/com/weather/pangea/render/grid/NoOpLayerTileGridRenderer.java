package com.weather.pangea.render.grid;

import com.weather.pangea.render.NoOpLayerTileRenderer;

import java.nio.ByteBuffer;

/**
 * A data grid renderer that draws nothing.
 */
public class NoOpLayerTileGridRenderer extends NoOpLayerTileRenderer<ByteBuffer> implements LayerTileGridRenderer {
}
