package com.weather.pangea.layer.image;

import com.weather.pangea.model.image.GeoImage;

import java.util.Collection;

/**
 * Layer fed by explicit setImages calls rather than a data provider.
 */
public interface SimpleGeoImageLayer extends GeoImageLayer {

    /**
     * Sets the GeoImages to be rendered by this layer.
     * @param geoImages a collection of GeoImages, empty if no images
     */
    void setImages(Collection<GeoImage> geoImages);
}
