/*
 * Joins the layer contract with geo-image picking and touch streams.
 */
package com.weather.pangea.layer.image;

import com.weather.pangea.layer.v1.Layer;

public interface GeoImageLayer extends Layer, GeoImageFinder {
}
