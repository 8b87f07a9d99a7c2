package com.weather.pangea.render.graphics;

import com.weather.pangea.renderer.v2.Layer;
import com.weather.pangea.renderer.v2.RendererCommandQueue;
import com.weather.pangea.renderer.v2.TileFilter;

import javax.annotation.Nullable;

/**
 * Contains the rendering state (opacity and tile filter) used to initialize
 * the layer of a {@link LayerWrapper} when it is created.
 */
class LayerInitializer<LayerT extends Layer> {
    /**
     * State applied to each new layer on the worker, inside LayerWrapper.create.
     */
    private final float opacity;
    @Nullable
    private final TileFilter filterer;

    LayerInitializer(float opacity, @Nullable TileFilter filterer) {
        this.opacity = opacity;
        this.filterer = filterer;
    }

    /**
     * Opacity is always applied. A null filter leaves the layer's own tile filter in place.
     */
    void initialize(LayerT layer, RendererCommandQueue commandQueue) {
        layer.setOpacity(commandQueue, opacity);
        if (filterer != null) {
            layer.setTileFilter(commandQueue, filterer);
        }
    }
}
