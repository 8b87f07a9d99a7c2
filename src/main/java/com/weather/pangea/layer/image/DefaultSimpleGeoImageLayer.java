/*
 * A geo-image layer whose images the caller supplies: setImages passes the collection straight to
 * the renderer, while clickability and threshold come from the builder.
 */
package com.weather.pangea.layer.image;

import com.weather.pangea.model.image.GeoImage;

import java.util.Collection;

public class DefaultSimpleGeoImageLayer extends AbstractGeoImageLayer implements SimpleGeoImageLayer {

    DefaultSimpleGeoImageLayer(final DefaultSimpleGeoImageLayerBuilder builder) {
        super(builder, builder.isClickable(), builder.getOpacityThreshold());
    }

    @Override
    public void setImages(final Collection<GeoImage> images) {
        renderer.setImages(images);
    }

}
