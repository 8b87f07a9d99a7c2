/*
 * Binds the generic layer builder to simple geo-image layers.
 */
package com.weather.pangea.layer.image;

public interface SimpleGeoImageLayerBuilder extends GeoImageLayerBuilder<SimpleGeoImageLayer, SimpleGeoImageLayerBuilder> {
}
