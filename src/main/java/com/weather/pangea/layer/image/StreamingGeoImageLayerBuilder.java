package com.weather.pangea.layer.image;

import com.weather.pangea.model.image.GeoImage;

import io.reactivex.Observable;

import java.util.Collection;

import javax.annotation.CheckForNull;
import javax.annotation.CheckReturnValue;

/**
 * Builder for layers driven by an Observable of image collections. Each emission goes to the
 * renderer while the layer is resumed.
 */
public interface StreamingGeoImageLayerBuilder
        extends GeoImageLayerBuilder<GeoImageLayer, StreamingGeoImageLayerBuilder> {

    /**
     * Sets the Observable that produces the geoImages to render.
     * @param geoImagesSource an Observable that produces collections of GeoImage objects
     * @return this
     */
    StreamingGeoImageLayerBuilder setGeoImagesSource(Observable<? extends Collection<? extends GeoImage>> geoImagesSource);

    /**
     * Gets the geoImagesSource.
     *
     * @return the geoImagesSource
     */
    @CheckForNull
    @CheckReturnValue
    Observable<? extends Collection<? extends GeoImage>> getGeoImagesSource();
}
