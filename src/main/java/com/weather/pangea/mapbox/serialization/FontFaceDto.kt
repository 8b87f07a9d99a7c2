package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.Font
import kotlinx.serialization.Serializable

/**
 * One face of a font family: the [url] it loads from, with its [weight] and [style].
 */
@Serializable
internal class FontFaceDto(
    val url: String,
    val weight: Int? = null,
    val style: String? = null,
)

/**
 * The viewport's font map from the faces grouped by family; the empty family is a font without
 * a family, as the export writes it.
 */
internal fun Map<String, List<FontFaceDto>>.toFontMap(): Map<Font, String> =
    entries.flatMap { (family, faces) ->
        faces.map { Font(family.ifEmpty { null }, it.weight, it.style) to it.url }
    }.toMap()
