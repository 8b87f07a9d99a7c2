/*
 * Builds simple overlay layers from the base overlay builder's settings, making a
 * DefaultSimpleOverlayLayer and an id of a fixed prefix and a random UUID.
 */
package com.weather.pangea.layer.overlay;

import com.weather.pangea.PangeaConfig;

import java.util.UUID;

/**
 * Default implementation of {@link SimpleOverlayLayerBuilder}.
 */
public class DefaultSimpleOverlayLayerBuilder
        extends AbstractOverlayLayerBuilder<SimpleOverlayLayer, DefaultSimpleOverlayLayerBuilder>
        implements SimpleOverlayLayerBuilder {

    public DefaultSimpleOverlayLayerBuilder(PangeaConfig config) {
        super(config);
    }

    @Override
    protected SimpleOverlayLayer createLayer() {
        return new DefaultSimpleOverlayLayer(this);
    }

    @Override
    protected String createId() {
        // The result is "simple_overlay_" followed by the 36-character text form of a new random
        // UUID.
        return "simple_overlay_" + UUID.randomUUID();
    }
}
