package com.weather.pangea.data

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.InputStream
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.geography.GeoLine
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.GeoPolygon
import com.weather.pangea.geography.MultiGeoLine
import com.weather.pangea.geography.MultiGeoPoint
import com.weather.pangea.geography.MultiGeoPolygon

import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.reflect.KProperty

/**
 * Default callback that keeps every feature and leaves its options untouched.
 */
private val defaultAddOptions: FeatureOptions.(Map<String, Any?>, Map<String, Any?>) -> Boolean = { _, _ -> true }

/**
 * Only latitudes are checked against this range; longitudes are passed through unchecked, so a
 * longitude of 200.0 is accepted.
 */
private val LATITUDE_RANGE = DoubleRange(-90.0, 90.0)

/**
 * Parses a string containing GeoJSON using a streaming parser into a set of [Feature]s.
 *
 * The parsing emphasizes speed and parsing only what is required to handle
 * the [GeoJson specification](https://tools.ietf.org/html/rfc7946).
 *
 * If there is a parsing error or the GeoJSON does not match the specification, this returns a failed result.
 *
 * @param json GeoJSON string.
 * @param isCancelled Optional method that allows feature creation to be quickly cancelled by indicating when the
 * feature creation is cancelled or completed and no results are needed. This is called for each feature before it is
 * parsed and can be cancelled to stop further processing quickly.
 * @param addOptions Called with the [FeatureOptions] of each feature, the feature object and its properties. It can
 * modify the options and returns whether the feature should be included in the result.
 *
 * @return Result containing a set of [Feature]s created by parsing a [FeatureCollection's](https://tools.ietf.org/html/rfc7946#section-3.3)
 * `features` collection.
 *
 * @throws CancellationException Thrown when [isCancelled] reports that parsing was cancelled.
 */
@Throws(CancellationException::class)
public fun parseGeoJson(
    json: String,
    isCancelled: () -> Boolean = { false },
    addOptions: FeatureOptions.(Map<String, Any?>, Map<String, Any?>) -> Boolean = defaultAddOptions
): Result<Set<Feature>> {
    // Only JsonException is turned into a failed result; CancellationException from isCancelled
    // propagates to the caller.
    return try {
        parseGeoJson(streamingParseJsonObject(json), isCancelled, addOptions)
    } catch (exception: JsonException) {
        Result.failure(exception)
    }
}

/**
 * Parses the GeoJSON string to a set of [Feature]s and returns it. If the GeoJSON is invalid or the parsing failed,
 * null is returned instead and the error is logged. This can be suitable when failures are acceptable because it
 * removes potential checked exception requirement.
 *
 * @param json GeoJSON to parse.
 *
 * @return Set of [Feature]s parsed from GeoJSON. Null is returned if there was an error with parsing or if the
 * GeoJSON is invalid.
 */
public fun parseGeoJsonOrNull(json: String): Set<Feature>? = parseGeoJsonOrNull(json, { false }, defaultAddOptions)

/**
 * Parses the GeoJSON string to a set of [Feature]s and returns it. If the GeoJSON is invalid or the parsing failed,
 * null is returned instead and the error is logged.
 *
 * @param json GeoJSON to parse.
 * @param isCancelled Method that allows feature creation to be quickly cancelled. This is called for each feature
 * before it is parsed.
 *
 * @return Set of [Feature]s parsed from GeoJSON. Null is returned if there was an error with parsing or if the
 * GeoJSON is invalid.
 */
@Throws(CancellationException::class)
public fun parseGeoJsonOrNull(json: String, isCancelled: () -> Boolean): Set<Feature>? =
    parseGeoJsonOrNull(json, isCancelled, defaultAddOptions)

/**
 * Parses the GeoJSON string to a set of [Feature]s and returns it. If the GeoJSON is invalid or the parsing failed,
 * null is returned instead and the error is logged. This can be suitable when failures are acceptable because it
 * removes potential checked exception requirement.
 *
 * @param json GeoJSON to parse.
 * @param isCancelled Method that allows feature creation to be quickly cancelled by indicating when the
 * feature creation is cancelled or completed and no results are needed. This is called for each feature before it is
 * parsed and can be cancelled to stop further processing quickly.
 * @param addOptions Called with the [FeatureOptions] of each feature, the feature object and its properties. It can
 * modify the options and returns whether the feature should be included in the result.
 *
 * @return Set of [Feature]s parsed from GeoJSON. Null is returned if there was an error with parsing or if the
 * GeoJSON is invalid.
 */
@Throws(CancellationException::class)
public fun parseGeoJsonOrNull(
    json: String,
    isCancelled: () -> Boolean,
    addOptions: FeatureOptions.(Map<String, Any?>, Map<String, Any?>) -> Boolean
): Set<Feature>? =
    parseGeoJson(json, isCancelled, addOptions)
        .onFailure {
            // Failures are logged at Debug, and the writers are only called when the configured
            // minimum severity allows that level.
            val severity = Severity.Debug
            if (PangeaLogConfig.minSeverity <= severity) {
                val message = "Failed to parse GeoJSON due to ${it.message}"
                val tag = "${PangeaLogConfig.tag}: parseGeoJson"
                for (writer in PangeaLogConfig.logWriterList) {
                    writer.log(severity, message, tag, null)
                }
            }
        }
        .getOrNull()

/**
 * [Input stream][InputStream] version of [parseGeoJson].
 */
@InternalPangeaApi
public fun parseGeoJson(
    json: InputStream,
    isCancelled: () -> Boolean = { false },
    addOptions: FeatureOptions.(Map<String, Any?>, Map<String, Any?>) -> Boolean = defaultAddOptions
): Result<Set<Feature>> {
    return try {
        parseGeoJson(streamingParseJsonObject(json), isCancelled, addOptions)
    } catch (exception: JsonException) {
        Result.failure(exception)
    } catch (exception: IOException) {
        Result.failure(exception)
    }
}

/**
 * Parses a string containing GeoJSON using a streaming parser into a single [Feature].
 *
 * The parsing emphasizes speed and parsing only what is required to handle
 * the [GeoJson specification](https://tools.ietf.org/html/rfc7946).
 *
 * @param json GeoJSON string.
 *
 * @return Feature created from parsing the GeoJSON, or null when the feature has no geometry.
 *
 * @throws JsonException Thrown when there is a parsing error or the GeoJSON does not match the specification.
 */
@Throws(JsonException::class, IOException::class)
public fun parseFeature(json: String): Feature? {
    // Unlike parseGeoJson, errors are thrown rather than wrapped, and the default callback keeps
    // the feature unchanged.
    return streamingParseJsonObject(json).toPrimitive().toFeature(defaultAddOptions)
}

private fun parseGeoJson(
    root: JsonStreamingObject,
    isCancelled: () -> Boolean,
    addOptions: FeatureOptions.(Map<String, Any?>, Map<String, Any?>) -> Boolean
): Result<Set<Feature>> {
    var missingType = true
    var features: Set<Feature>? = null
    // Keys are handled in stream order, so "features" may be parsed before "type" is seen; unknown
    // members must be skipped to move the stream past them.
    for ((name, element) in root) {
        when (name) {
            "type" -> {
                if (element !is JsonString || element.value != "FeatureCollection") {
                    throw JsonException("Invalid GeoJSON, invalid type for the collection: $element")
                }
                missingType = false
            }
            "features" -> features = parseFeatures(element, isCancelled, addOptions)
            else -> element.skip()
        }
    }
    // The type check runs after the loop because "type" can appear after "features".
    if (missingType) {
        throw JsonException("Invalid GeoJSON, type parameter is missing for the collection")
    }
    // A missing "features" member is an error, but an empty array succeeds with an empty set.
    val parsedFeatures = features
        ?: throw JsonException("Invalid GeoJSON, feature collection did not have features property")
    return Result.success(parsedFeatures)
}

/**
 * The cast assumes parsed object keys are Strings.
 */
@Suppress("UNCHECKED_CAST")
private fun parseFeatures(
    features: JsonStreamingElement,
    isCancelled: () -> Boolean,
    addOptions: FeatureOptions.(Map<String, Any?>, Map<String, Any?>) -> Boolean
): Set<Feature> {
    val array = features as? JsonStreamingArray
        ?: throw JsonException("Invalid GeoJSON, invalid features for the collection")
    // Features that map to null are dropped, and collecting into a hash set merges features that
    // compare equal.
    return array.mapNotNull { feature ->
        if (isCancelled()) throw CancellationException("Cancelled while parsing features")
        val primitive = feature.toPrimitive()
        (primitive as? Map<String, Any?>)?.toFeature(addOptions)
            ?: if (primitive !is Map<*, *>) {
                throw JsonException("Invalid GeoJSON, feature was not an object: $primitive")
            } else {
                null
            }
    }.toHashSet()
}

private fun Map<String, Any?>.toFeature(
    addOptions: FeatureOptions.(Map<String, Any?>, Map<String, Any?>) -> Boolean
): Feature? {
    // The type is checked before the geometry, so a feature without geometry must still declare
    // type "Feature".
    val type: String by this
    if (type != "Feature") {
        throw JsonException("Feature type, $type, was not Feature")
    }
    // features without a geometry are skipped
    val geometry = optionalValue<Map<String, Any?>>("geometry") ?: return null
    val options = FeatureOptions()
    // A numeric id is not converted; it makes optionalValue throw.
    optionalValue<String>("id")?.let { options.id = it }
    // The callback sees the whole feature object plus its properties, or an empty map when there
    // are none; returning false drops the feature.
    if (!options.addOptions(this, optionalValue<Map<String, Any?>>("properties") ?: emptyMap())) {
        return null
    }
    return geometry.createFeature(optionalValue<Map<String, Any>>("properties") ?: emptyMap(), options)
}

/**
 * Reads an optional field, throwing when it is present but not of type [TypeT].
 */
private inline fun <reified TypeT : Any> Map<String, Any?>.optionalValue(name: String): TypeT? {
    val value = this[name]
    // A JSON null is treated the same as a missing field and yields null.
    if (value != null && value !is TypeT) {
        throw JsonException("Field, $name is not of type, ${TypeT::class.simpleName}:  $value")
    }
    return value
}

private fun Map<String, Any?>.createFeature(properties: Map<String, Any>, options: FeatureOptions): Feature {
    // Missing or null type and coordinates throw through getValue; geometry types not listed
    // below, such as GeometryCollection, are rejected.
    val type: String by this
    val coordinates: Any by this
    return when (type) {
        "Polygon" ->
            PolygonFeature(coordinates.toGeoPolygon(), properties, options)
        "Point" ->
            PointFeature(coordinates.toGeoPoint(), properties, options)
        "LineString" ->
            LineFeature(coordinates.toGeoLine(), properties, options)
        "MultiPolygon" ->
            MultiPolygonFeature(coordinates.toMultiGeoPolygon(), properties, options)
        "MultiPoint" ->
            MultiPointFeature(coordinates.toMultiPoint(), properties, options)
        "MultiLineString" ->
            MultiLineFeature(coordinates.toMultiGeoLine(), properties, options)
        else ->
            throw JsonException("Unknown geometry type, $type")
    }
}

private fun Any?.toGeoPoint(): GeoPoint {
    val point = this ?: throw JsonException("Point is null")
    val coordinates = point as? List<*> ?: throw JsonException("Point is not an array, $point")

    // Exactly two values are required, so a position with a third altitude value is rejected.
    if (coordinates.size != 2) {
        throw JsonException("Point has wrong number of values: ${coordinates.size}")
    }

    val longitude = coordinates[0] as? Number
        ?: throw JsonException("Longitude was not a number: ${coordinates[0]}")
    val longitudeValue = longitude.toDouble()
    val latitude = coordinates[1] as? Number
        ?: throw JsonException("Latitude was not a number: ${coordinates[1]}")
    val latitudeValue = latitude.toDouble()
    if (!LATITUDE_RANGE.contains(latitudeValue)) {
        throw JsonException("Latitude is invalid, $latitudeValue")
    }
    return GeoPoint(longitudeValue, latitudeValue)
}

private fun Any?.toPoints(): List<GeoPoint> {
    val points = this as? List<*> ?: throw JsonException("Points are not an array: $this")
    if (points.isEmpty()) {
        throw JsonException("Must contain at least one point")
    }
    return points.map { it.toGeoPoint() }
}

private fun Any?.toMultiPoint(): MultiGeoPoint = MultiGeoPoint(toPoints())

private fun Any?.toGeoLine(): GeoLine {
    val line = this ?: throw JsonException("Line is null")
    val points = line.toPoints()
    // A LineString needs at least two positions, for example [[0,0],[1,1]].
    if (points.size < 2) {
        throw JsonException("LineString did not contain at least two points")
    }

    return GeoLine(points)
}

private fun Any?.toLines(): List<GeoLine> {
    val lines = this as? List<*> ?: throw JsonException("Lines are not an array: $this")
    if (lines.isEmpty()) {
        throw JsonException("Must contain at least one line")
    }
    return lines.map { it.toGeoLine() }
}

private fun Any?.toMultiGeoLine(): MultiGeoLine = MultiGeoLine(toLines())

private fun Any?.toGeoPolygon(): GeoPolygon {
    val polygon = this ?: throw JsonException("Polygon is null")
    val lines = polygon.toLines()
    for (line in lines) {
        // Every ring, including holes, needs at least four positions; a triangle is written as
        // four, with the first position repeated at the end.
        if (line.points.size < 4) {
            throw JsonException("Polygon ring does not contain 4 points: $line")
        }

        if (!line.isClosed) {
            throw JsonException("Polygon ring is not closed: $line")
        }
    }
    return GeoPolygon(lines)
}

private fun Any?.toMultiGeoPolygon(): MultiGeoPolygon {
    val list = this as? List<*> ?: throw JsonException("Polygons are not an array: $this")
    if (list.isEmpty()) {
        throw JsonException("Must contain at least one Polygon: $this")
    }
    val polygons = list.map { it.toGeoPolygon() }

    return MultiGeoPolygon(polygons)
}

/**
 * Reads a required field of type [TypeT] through property delegation, throwing when it is missing, null or of another
 * type.
 */
public inline operator fun <reified TypeT : Any> Map<String, Any?>.getValue(
    thisRef: Any?,
    property: KProperty<*>
): TypeT {
    // A missing key and a key with a JSON null value give different error messages.
    if (!containsKey(property.name)) {
        throw JsonException("Field, ${property.name}, not found")
    }
    val value = this[property.name] ?: throw JsonException("Field, ${property.name}, is null")
    return value as? TypeT
        ?: throw JsonException("Field, ${property.name} is not of type, ${TypeT::class.simpleName}: $value")
}
