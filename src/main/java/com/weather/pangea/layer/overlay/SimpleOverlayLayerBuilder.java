package com.weather.pangea.layer.overlay;

import com.weather.pangea.layer.LayerBuilder;
import com.weather.pangea.render.overlay.OverlayRenderer;

import javax.annotation.CheckForNull;

/**
 * Builder for {@link SimpleOverlayLayer}s.
 */
public interface SimpleOverlayLayerBuilder extends LayerBuilder<SimpleOverlayLayer, SimpleOverlayLayerBuilder> {

    SimpleOverlayLayerBuilder setRenderer(OverlayRenderer renderer);

    @CheckForNull
    OverlayRenderer getRenderer();

    /**
     * Opacity threshold used when querying overlays at a screen location. Defaults to 0.
     */
    SimpleOverlayLayerBuilder setOpacityThreshold(float opacityThreshold);

    float getOpacityThreshold();
}
