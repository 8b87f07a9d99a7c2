/*
 * Decodes a layer entry tagged "LocationLayer" and builds its layer from the nested options, using
 * default options when the entry gives none.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.layer.Layer
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.Source
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("LocationLayer")
internal class LocationLayerDto(
    private val options: LocationLayerOptionsDto = LocationLayerOptionsDto()
) : LayerDto() {

    /**
     * The import context and shared source map go unused, so this layer adds no source.
     */
    override fun toLayer(context: ImportContext, sources: MutableMap<String, Source>): Layer {
        return options.createLayer()
    }
}
