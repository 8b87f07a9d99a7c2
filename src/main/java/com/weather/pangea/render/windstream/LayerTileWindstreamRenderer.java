package com.weather.pangea.render.windstream;

import com.weather.pangea.render.LayerTileRenderer;

import java.nio.ByteBuffer;

/**
 * Draws a windstream layer's wind tiles as moving particles.
 */
public interface LayerTileWindstreamRenderer extends LayerTileRenderer<ByteBuffer>, WindstreamConfigurable {
}
