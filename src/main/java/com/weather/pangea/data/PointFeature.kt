package com.weather.pangea.data

import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoPoint
import kotlin.time.Instant

/**
 * A feature that holds a [GeoPoint] geometry.
 *
 * @param geometry the geometry of this feature
 * @param id       the identifier of this feature
 * @param expires  when this feature expires, or null if it never expires
 * @param time     the timestamp associated with this feature, or null if it does not have one
 *
 * @constructor Creates a feature with the given geometry.
 */
data class PointFeature(
    override val geometry: GeoPoint,
    override val properties: FeatureProperties = emptyMap(),
    override val id: String = nextId("point-feature"),
    override val expires: Instant? = null,
    override val time: DataTime? = null,
    override val weight: Double = 0.0,
    override val levelOfDetail: Double = -1.0,
) : Feature() {
    /**
     * A null options.id falls back to a generated id with the point-feature prefix.
     */
    @JvmOverloads
    public constructor(
        geometry: GeoPoint,
        properties: FeatureProperties = emptyMap(),
        options: FeatureOptions = FeatureOptions()
    ) : this(
        geometry = geometry,
        properties = properties,
        id = options.id ?: nextId("point-feature"),
        expires = options.expires,
        time = options.time,
        weight = options.weight,
        levelOfDetail = options.levelOfDetail
    )

    /**
     * Covers options without properties, which the trailing-default overloads cannot express.
     */
    public constructor(geometry: GeoPoint, options: FeatureOptions) :
            this(geometry = geometry, properties = emptyMap(), options = options)

    /**
     * Reuses this geometry. The positional arguments must follow the primary constructor's order.
     */
    override fun copy(
        properties: FeatureProperties,
        id: String,
        expires: Instant?,
        time: DataTime?,
        weight: Double,
        levelOfDetail: Double,
    ): PointFeature = copy(geometry, properties, id, expires, time, weight, levelOfDetail)

    /**
     * Declaring this overrides data-class equality with the superclass rule. hashCode is kept
     * alongside it.
     */
    override fun equals(other: Any?): Boolean = super.equals(other)

    override fun hashCode(): Int = super.hashCode()
}
