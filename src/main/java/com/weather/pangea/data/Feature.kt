package com.weather.pangea.data

import com.weather.pangea.core.Identifiable
import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoCircle
import com.weather.pangea.geography.GeoLine
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.GeoPolygon
import com.weather.pangea.geography.Geometry
import com.weather.pangea.geography.MultiGeoCircle
import com.weather.pangea.geography.MultiGeoLine
import com.weather.pangea.geography.MultiGeoPoint
import com.weather.pangea.geography.MultiGeoPolygon
import javax.annotation.CheckReturnValue
import kotlin.time.Instant

/**
 * Represents some geographic feature. An entity can have any type of geometry
 * associated with it and a [time] representing data related to this entity. Each entity must have an [id] which
 * identifies the entity. An optional [expires] time marks when the entity is no longer valid.
 *
 * A [Feature] can also have multiple properties associated with it in the form of a [Map].
 */
sealed class Feature : Identifiable {

    /**
     * Arbitrary properties that describe this feature.
     */
    abstract val properties: Map<String, Any>

    /**
     * Unique ID for this entity.
     */
    abstract override val id: String

    /**
     * Geometry characterizing where this [Feature] exists in the world.
     */
    abstract val geometry: Geometry

    /**
     * Bounds for this feature.
     */
    val bounds: GeoBounds get() = geometry.bounds

    /**
     * The UTC date, if any, that this piece of data expires and needs to be regenerated.
     */
    abstract val expires: Instant?

    /**
     * Time related data for this entity, if any.
     */
    abstract val time: DataTime?

    /**
     * A numeric weight value associated with this feature, if any.
     */
    abstract val weight: Double

    /**
     * Specifies a relative level of detail for this feature. -1.0 means no level of detail is set.
     */
    open val levelOfDetail: Double
        get() = -1.0

    /**
     * Copies this [Feature] but with new properties, ID, expiration date, time, weight, and level of detail.
     */
    @CheckReturnValue
    abstract fun copy(
        properties: Map<String, Any> = this.properties,
        id: String = this.id,
        expires: Instant? = this.expires,
        time: DataTime? = this.time,
        weight: Double = this.weight,
        levelOfDetail: Double = this.levelOfDetail
    ): Feature

    /**
     * Factory methods choosing the concrete subclass that matches the geometry type.
     */
    companion object {
        /**
         * Creates a [Feature] using the passed in [geometry] and specified properties.
         */
        fun create(
            geometry: Geometry,
            properties: Map<String, Any> = mapOf(),
            id: String = nextId("feature"),
            expires: Instant? = null,
            time: DataTime? = null,
            weight: Double = 0.0,
            levelOfDetail: Double = -1.0): Feature {
            // Each geometry type maps to exactly one subclass. Any other geometry type throws
            // IllegalArgumentException.
            return when (geometry) {
                is GeoPoint -> PointFeature(geometry, properties, id, expires, time, weight, levelOfDetail)
                is MultiGeoPoint -> MultiPointFeature(geometry, properties, id, expires, time, weight, levelOfDetail)
                is GeoLine -> LineFeature(geometry, properties, id, expires, time, weight, levelOfDetail)
                is MultiGeoLine -> MultiLineFeature(geometry, properties, id, expires, time, weight, levelOfDetail)
                is GeoPolygon -> PolygonFeature(geometry, properties, id, expires, time, weight, levelOfDetail)
                is MultiGeoPolygon -> MultiPolygonFeature(geometry, properties, id, expires, time, weight, levelOfDetail)
                is GeoCircle -> CircleFeature(geometry, properties, id, expires, time, weight, levelOfDetail)
                is MultiGeoCircle -> MultiCircleFeature(geometry, properties, id, expires, time, weight, levelOfDetail)
                else -> throw IllegalArgumentException("Unknown geometry $geometry")
            }
        }

        /**
         * A null id in the options gets a freshly generated "feature" id on every call, so
         * repeated calls with the same options yield different ids.
         */
        fun create(
            geometry: Geometry, properties: Map<String, Any>, options: FeatureOptions
        ) = create(
            geometry = geometry,
            properties = properties,
            id = options.id ?: nextId("feature"),
            expires = options.expires,
            time = options.time,
            weight = options.weight,
            levelOfDetail = options.levelOfDetail
        )

        /**
         * Empty properties and default options: generated id, no expiry or time, weight 0.0, level
         * of detail -1.0.
         */
        fun create(geometry: Geometry) =
            create(geometry, mapOf(), FeatureOptions())
    }

    /**
     * Equality looks only at the runtime class, id, time and level of detail. Geometry,
     * properties, expiry and weight are ignored, so features differing only in those compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return when {
            // The exact classes must match, so a point and a line feature with the same id are
            // never equal.
            other == null || this::class != other::class -> false
            else -> {
                other as Feature

                when {
                    this.id != other.id -> false
                    this.time != other.time -> false
                    this.levelOfDetail != other.levelOfDetail -> false
                    else -> true
                }
            }
        }
    }

    /**
     * Hashes the same three fields that equals compares, keeping equal features hash-equal.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (time?.hashCode() ?: 0)
        result = 31 * result + levelOfDetail.hashCode()
        return result
    }
}
