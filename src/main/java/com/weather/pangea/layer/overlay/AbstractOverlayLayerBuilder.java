/*
 * Fluent builder state shared by overlay layers: an opacity threshold for hit tests and the
 * OverlaysSet the layer will own. Setters return getThis() so calls can chain on the concrete
 * builder type.
 */
package com.weather.pangea.layer.overlay;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.layer.data.AbstractLayerBuilder;
import com.weather.pangea.layer.v1.OverlayLayer;
import com.weather.pangea.render.overlay.OverlayRenderer;

abstract class AbstractOverlayLayerBuilder<LayerT extends OverlayLayer, BuilderT extends AbstractOverlayLayerBuilder<LayerT, BuilderT>> extends AbstractLayerBuilder<OverlayRenderer, LayerT, BuilderT> {

    private float opacityThreshold;
    private OverlaysSet overlaysSet;

    AbstractOverlayLayerBuilder(PangeaConfig config) {
        super(config);
        // Each builder starts with its own OverlaysSet on the config's event bus; the
        // package-private setOverlaysSet can swap in another one before the layer is built.
        this.overlaysSet = new OverlaysSet(config.getEventBus());
    }

    /**
     * Opacity threshold used when querying overlays at a screen location.
     * Default value is 0.0f.
     */
    public BuilderT setOpacityThreshold(float opacityThreshold) {
        this.opacityThreshold = opacityThreshold;
        return getThis();
    }

    public float getOpacityThreshold() {
        return opacityThreshold;
    }

    BuilderT setOverlaysSet(OverlaysSet overlaysSet) {
        this.overlaysSet = overlaysSet;
        return getThis();
    }

    OverlaysSet getOverlaysSet() {
        return overlaysSet;
    }

}
