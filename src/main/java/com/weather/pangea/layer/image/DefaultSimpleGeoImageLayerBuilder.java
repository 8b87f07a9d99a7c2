/*
 * Builds a DefaultSimpleGeoImageLayer, holding the clickable flag (default true) and opacity
 * threshold (default 0) that the layer reads in its constructor.
 */
package com.weather.pangea.layer.image;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.layer.data.AbstractLayerBuilder;
import com.weather.pangea.render.image.GeoImageRenderer;

public class DefaultSimpleGeoImageLayerBuilder
        extends AbstractLayerBuilder<GeoImageRenderer, DefaultSimpleGeoImageLayer, DefaultSimpleGeoImageLayerBuilder>
        implements SimpleGeoImageLayerBuilder {
    private float opacityThreshold;
    private boolean clickable = true;

    public DefaultSimpleGeoImageLayerBuilder(final PangeaConfig pangeaConfig) {
        super(pangeaConfig);
    }

    @Override
    protected DefaultSimpleGeoImageLayer createLayer() {
        return new DefaultSimpleGeoImageLayer(this);
    }

    @Override
    protected void preBuild() {
        super.preBuild();
        // Copies the builder's zoom bounds onto the renderer after the superclass step.
        // getRenderer() is used without a null check here, so a renderer must be set before build.
        getRenderer().setMinimumZoom(getMinimumZoom());
        getRenderer().setMaximumZoom(getMaximumZoom());
    }

    @Override
    public SimpleGeoImageLayerBuilder setClickable(final boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    @Override
    public SimpleGeoImageLayerBuilder setOpacityThreshold(final float opacityThreshold) {
        this.opacityThreshold = opacityThreshold;
        return this;
    }

    @Override
    public float getOpacityThreshold() {
        return opacityThreshold;
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }
}
