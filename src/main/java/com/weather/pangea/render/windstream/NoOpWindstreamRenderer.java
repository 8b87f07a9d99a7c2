package com.weather.pangea.render.windstream;

import android.graphics.Bitmap;

import com.weather.pangea.render.NoOpLayerTileRenderer;

import java.nio.ByteBuffer;

/**
 * A windstream renderer that draws nothing.
 */
public class NoOpWindstreamRenderer extends NoOpLayerTileRenderer<ByteBuffer> implements LayerTileWindstreamRenderer {

    @Override
    public void setSprite(Bitmap sprite) {
        // Do nothing.
    }

    @Override
    public void setPalette(Bitmap palette) {
        // Do nothing.
    }

    @Override
    public void setColor(int color) {
        // Do nothing.
    }

    @Override
    public void setUVScale(float scale) {
        // Do nothing.
    }

    @Override
    public void setDuration(long durationMs) {
        // Do nothing.
    }

    @Override
    public void setEmissionRate(int particlesPerSecond) {
        // Do nothing.
    }

    @Override
    public void setMaxNumberOfParticles(int maxParticles) {
        // Do nothing.
    }

    @Override
    public void setFadeInDuration(long durationMs) {
        // Do nothing.
    }

    @Override
    public void setFadeOutDuration(long durationMs) {
        // Do nothing.
    }

    @Override
    public void setColorSource(ColorSource colorSource) {
        // Do nothing.
    }
}
