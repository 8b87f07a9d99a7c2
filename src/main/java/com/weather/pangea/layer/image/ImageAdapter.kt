/*
 * Internal layer adapter contract that is handed a single geo image to draw, which may be null.
 */
package com.weather.pangea.layer.image

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.data.GeoImage
import com.weather.pangea.layer.LayerAdapter

@InternalPangeaApi
interface ImageAdapter : LayerAdapter {
    fun render(geoImage: GeoImage?)
}
