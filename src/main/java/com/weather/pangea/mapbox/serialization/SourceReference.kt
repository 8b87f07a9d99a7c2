package com.weather.pangea.mapbox.serialization

import com.weather.pangea.mapbox.ImportContext
import kotlinx.serialization.Serializable

/**
 * [SourceReference] is used to attach a [Layer] to an existing [Source]. When creating a [Layer]
 * [SourceReference.id] will be looked up in the sources Map. If a source with the given id is found,
 * it will be used by the layer.
 *
 * @property id The [Source.id] of a pre-existing [Source].
 */
@Serializable(with = SourceReferenceSerializer::class)
class SourceReference(internal val id: String) : SourceDto() {
    // A reference never creates a source of its own; it is resolved against existing sources instead.
    override fun toSource(key: String?, context: ImportContext): Nothing? = null
}
