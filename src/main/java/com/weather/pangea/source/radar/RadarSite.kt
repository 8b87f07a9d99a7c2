/*
 * Decodes radar site records from JSON, ignoring unknown keys, with elevation defaulting to zero
 * when absent, and turns each site into a point feature stamped with a caller-given time.
 * Coordinates the GeoPoint constructor rejects are logged as a warning and yield null instead of a
 * feature.
 */
package com.weather.pangea.source.radar

import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.Feature
import com.weather.pangea.data.PointFeature
import com.weather.pangea.geography.GeoPoint

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Reads the site list; fields the source does not use are skipped.
 */
internal val sunRadarSitesDecoder = Json { ignoreUnknownKeys = true }

/**
 * Represents details of a physical radar site, which can be converted into a point [Feature].
 */
@Serializable
internal data class RadarSite(
    internal val id: String,
    internal val name: String,
    internal val latitude: Double,
    internal val longitude: Double,
    internal val status: String,
    internal val elevation: Double = 0.0,
) {
    internal fun toFeature(time: DataTimeInstant): Feature? {
        val point = try {
            // Longitude comes first here, unlike the field order in the data class.
            GeoPoint(longitude, latitude)
        } catch (e: IllegalArgumentException) {
            val severity = Severity.Warn
            // Writes only when the configured minimum severity is Warn or lower; every configured
            // writer receives the same message.
            if (PangeaLogConfig.minSeverity <= severity) {
                val message = "Found invalid GeoPoint, longitude = $longitude, latitude = $latitude"
                val tag = "${PangeaLogConfig.tag}: SunRadarInventoryFeature"
                for (writer in PangeaLogConfig.logWriterList) {
                    writer.log(severity, message, tag, null)
                }
            }
            return null
        }
        // The feature's id is the site id.
        return PointFeature(
            geometry = point.normalized(),
            properties = mapOf(
                "name" to name,
                "status" to status,
                "elevation" to elevation
            ),
            id = id,
            time = time
        )
    }
}
