/*
 * Sealed serializable base for layer data objects, each of which can build itself back into a
 * runtime layer.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.layer.Layer
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.Source
import kotlinx.serialization.Serializable

@Serializable
sealed class LayerDto {

    /**
     * A null result means no layer was built; the sources map is mutable, so implementations may
     * read or add entries.
     */
    internal abstract fun toLayer(
        context: ImportContext,
        sources: MutableMap<String, Source>
    ): Layer?
}
