/*
 * A windstream layer that holds no state of its own and passes each particle setting straight to
 * its LayerTileWindstreamRenderer. DefaultWindstreamLayerBuilder calls these setters after
 * building, only for the values it holds, and always sets the color source.
 */
package com.weather.pangea.layer.windstream;

import android.graphics.Bitmap;

import com.weather.pangea.layer.data.managed.AbstractPangeaDataLayerBuilder;
import com.weather.pangea.layer.data.managed.PangeaDataLayer;
import com.weather.pangea.render.windstream.ColorSource;
import com.weather.pangea.render.windstream.LayerTileWindstreamRenderer;

import java.nio.ByteBuffer;

/**
 * A layer for Windstream rendering.
 */
class DefaultWindstreamLayer extends PangeaDataLayer<LayerTileWindstreamRenderer, ByteBuffer>
        implements WindstreamLayer {
    /**
     * Instantiate a new layer.
     *
     * @param builder settings to be used to build the layer
     */
    DefaultWindstreamLayer(AbstractPangeaDataLayerBuilder<LayerTileWindstreamRenderer, ByteBuffer, ?, ?, ?> builder) {
        // The builder's type fixes the renderer as LayerTileWindstreamRenderer and the data as
        // ByteBuffer, which the setters below depend on.
        super(builder);
    }

    @Override
    public void setSprite(Bitmap sprite) {
        renderer.setSprite(sprite);
    }

    @Override
    public void setPalette(Bitmap palette) {
        // The builder clears the color when a palette is set, but this layer does not, so a color
        // passed earlier is left to the renderer to handle.
        renderer.setPalette(palette);
    }

    @Override
    public void setColor(int color) {
        renderer.setColor(color);
    }

    @Override
    public void setUVScale(float uvScale) {
        renderer.setUVScale(uvScale);
    }

    @Override
    public void setDuration(long duration) {
        // The builder documents this duration as milliseconds of particle life.
        renderer.setDuration(duration);
    }

    @Override
    public void setEmissionRate(int emissionRate) {
        renderer.setEmissionRate(emissionRate);
    }

    @Override
    public void setMaxNumberOfParticles(int maxNumberOfParticles) {
        renderer.setMaxNumberOfParticles(maxNumberOfParticles);
    }

    @Override
    public void setFadeInDuration(long fadeInDuration) {
        renderer.setFadeInDuration(fadeInDuration);
    }

    @Override
    public void setFadeOutDuration(long fadeOutDuration) {
        renderer.setFadeOutDuration(fadeOutDuration);
    }

    @Override
    public void setColorSource(ColorSource colorSource) {
        // The builder passes TEMPERATURE when a type 10 product is in use, and SPEED otherwise.
        renderer.setColorSource(colorSource);
    }
}
