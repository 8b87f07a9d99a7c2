/*
 * Turns a deserialized GeoJSON source description into a FeatureSource during import. The geoJSON
 * element picks the path: an object is serialized back to text, a string starting with a brace
 * (after optional whitespace) is used as inline GeoJSON, and any other string is treated as a URL
 * fetched through the import context's HTTP client. The id comes from the options, then the key,
 * then a generated id. Without an HTTP client, a URL yields null and a warning is logged.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.core.nextId
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.feature.FeatureSource
import com.weather.pangea.source.feature.GeoJsonFeatureSource
import com.weather.pangea.source.feature.HttpGeoJsonFeatureSource

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

@SerialName("GeoJSONFeatureSource")
@Serializable
class GeoJsonFeatureSourceDto(
    /*
     * A GeoJSON object, a JSON string containing GeoJSON, or a URL where GeoJSON can be fetched from.
     */
    private val geoJSON: JsonElement,
    private val options: GeoJsonFeatureSourceOptionsDto = GeoJsonFeatureSourceOptionsDto()
) : SourceDto() {

    override fun toSource(key: String?, context: ImportContext): FeatureSource? {
        // An explicit id in options wins over the map key; if both are null, each branch generates
        // an id with its own prefix.
        val resolvedId = options.id.value ?: key
        return when (geoJSON) {
            is JsonObject -> GeoJsonFeatureSource(
                geoJson = geoJSON.toString(),
                id = resolvedId ?: nextId("geo-json-feature-source")
            )
            is JsonPrimitive -> {
                // Numbers, booleans and JSON null fail here with IllegalArgumentException, and
                // arrays fail the same way in the else branch.
                require(geoJSON.isString) {
                    "$geoJSON is not a valid GeoJsonFeatureSource argument"
                }
                // For example, a string like "  {\"type\":...}" matches and is parsed as inline
                // GeoJSON, while a URL string does not and falls through to the HTTP path.
                if (geoJSON.content.contains("^\\s*\\{".toRegex())) {
                    GeoJsonFeatureSource(
                        geoJson = geoJSON.content,
                        id = resolvedId ?: nextId("geo-json-feature-source")
                    )
                } else {
                    // A missing client makes this whole expression null, so the caller gets no
                    // source rather than an exception.
                    context.httpClient?.let { httpClient ->
                        HttpGeoJsonFeatureSource(
                            url = geoJSON.content,
                            httpClient = httpClient,
                            id = resolvedId ?: nextId("http-geo-json-feature-source")
                        )
                    }
                    .also {
                        if (it == null) {
                            // Warn through every configured log writer when the severity is enabled
                            val severity = Severity.Warn
                            // The warning is written only when the global minimum severity is Warn
                            // or lower; otherwise the tag is never built.
                            if (PangeaLogConfig.minSeverity <= severity) {
                                val tag = "${PangeaLogConfig.tag}: GeoJsonFeatureSourceImport"
                                for (writer in PangeaLogConfig.logWriterList) {
                                    writer.log(
                                        severity,
                                        "Unable to create HttpGeoJsonFeatureSource due to not having access to an HTTP client",
                                        tag,
                                        null
                                    )
                                }
                            }
                        }
                    }
                }
            }
            else -> throw IllegalArgumentException("$geoJSON is not a valid GeoJsonFeatureSource argument")
        }
    }
}
