package com.weather.pangea.layer.image;

import com.weather.pangea.layer.LayerBuilder;
import com.weather.pangea.render.image.GeoImageRenderer;

import javax.annotation.CheckForNull;

/**
 * Self-typed builder: setters return BuilderT, the concrete builder, so chained calls keep its
 * methods. The opacity threshold is the alpha cutoff used when picking. getRenderer may return
 * null until setRenderer is called.
 */
public interface GeoImageLayerBuilder<LayerT extends GeoImageLayer, BuilderT extends GeoImageLayerBuilder<LayerT, BuilderT>>
        extends LayerBuilder<LayerT, BuilderT> {

    /**
     * Sets the {@link GeoImageLayerBuilder}'s clickable property. Defaults to true.
     * @param clickable the new value of the clickable property
     * @return this
     */
    BuilderT setClickable(boolean clickable);

    /**
     * Sets the {@link GeoImageLayerBuilder}'s opacity threshold. Defaults to 0.
     * This value is the alpha value threshold used when picking images.
     *
     * @param opacityThreshold the new value of the opacity threshold property
     * @return this
     */
    BuilderT setOpacityThreshold(float opacityThreshold);

    /**
     * Gets the opacity threshold property.
     * @return the opacity threshold
     */
    float getOpacityThreshold();

    /**
     * Sets the {@link GeoImageLayerBuilder}'s renderer
     *
     * @param renderer the renderer
     * @return this
     */
    BuilderT setRenderer(GeoImageRenderer renderer);

    /**
     * Gets the renderer for this builder.
     *
     * @return the renderer
     */
    @CheckForNull
    GeoImageRenderer getRenderer();

    /**
     * Gets the clickable property.
     *
     * @return clickable flag.
     */
    boolean isClickable();
}
