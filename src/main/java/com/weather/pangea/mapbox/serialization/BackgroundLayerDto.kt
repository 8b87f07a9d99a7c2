/*
 * Holds a decoded background layer and builds a BackgroundLayer from its converted options.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.layer.background.BackgroundLayer
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.Source
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This serial name is the type tag that selects this class when a LayerDto is decoded.
 */
@SerialName("BackgroundLayer")
@Serializable
internal class BackgroundLayerDto(
    private val options: BackgroundLayerOptionsDto = BackgroundLayerOptionsDto()
) : LayerDto() {

    /**
     * If the input has no options, the default BackgroundLayerOptionsDto is converted.
     */
    override fun toLayer(context: ImportContext, sources: MutableMap<String, Source>): BackgroundLayer {
        return BackgroundLayer(options.toOptions())
    }
}
