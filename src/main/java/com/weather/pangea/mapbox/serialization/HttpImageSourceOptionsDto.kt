/*
 * Holds the optional settings of a serialized HTTP image source and maps them onto an
 * HttpImageSource, filling any gaps with defaults. Missing fields deserialize to wrappers holding
 * null, and createSource replaces those with a default projection, zoom range or identifier.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.nextId
import com.weather.pangea.data.Epsg
import com.weather.pangea.network.HttpClient
import com.weather.pangea.source.Source
import com.weather.pangea.source.image.HttpImageSource
import kotlinx.serialization.Serializable
import kotlin.ranges.IntRange

/**
 * Serializable options used to create an [HttpImageSource].
 */
@Serializable
internal class HttpImageSourceOptionsDto(
    private val id: NullForUndefined<String> = NullForUndefined(null),
    private val epsg: NullForUndefined<String> = NullForUndefined(null),
    private val subdomains: List<String> = listOf(),
    private val zoomRange: NullForUndefined<@Serializable(with = ZoomRangeSerializer::class) DoubleRange> = NullForUndefined(null),
) {
    internal fun createSource(
        key: String?,
        urlTemplate: String,
        httpClient: HttpClient,
    ): HttpImageSource {
        val epsg =
            when (epsg.value) {
                "EPSG:4326" -> Epsg.EPSG_4326
                "EPSG:3857" -> Epsg.EPSG_3857
                // An absent projection falls back to EPSG:4326, the same as an explicit
                // "EPSG:4326". Any other string throws.
                null -> Epsg.EPSG_4326
                else -> throw IllegalArgumentException("${epsg.value} is not a valid epsg")
            }
        return HttpImageSource(
            urlTemplate = urlTemplate,
            httpClient = httpClient,
            epsg = epsg,
            zoomRange = zoomRange.value?.let { IntRange(it.first.toInt(), it.last.toInt()) } ?: Source.DEFAULT_ZOOM_RANGE,
            subdomains = subdomains,
            id = id.value ?: key ?: nextId("http-Image-source"),
        )
    }
}
