package com.weather.pangea.data

import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoPolygon
import javax.annotation.CheckReturnValue
import kotlin.time.Instant

/**
 * A feature that holds a [GeoPolygon] geometry.
 *
 * @param geometry the geometry of this feature
 * @param id       the identifier of this feature
 * @param expires  when this feature expires, or null if it never expires
 * @param time     the timestamp associated with this feature, or null if it does not have one
 *
 * @constructor Creates a feature with the given geometry.
 */
data class PolygonFeature(
    override val geometry: GeoPolygon,
    override val properties: FeatureProperties = emptyMap(),
    override val id: String = nextId("polygon-feature"),
    override val expires: Instant? = null,
    override val time: DataTime? = null,
    override val weight: Double = 0.0,
    override val levelOfDetail: Double = -1.0,
) : Feature() {
    /**
     * Java sees overloads without trailing defaults. A null options.id gets a generated
     * polygon-feature id.
     */
    @JvmOverloads
    public constructor(
        geometry: GeoPolygon,
        properties: FeatureProperties = emptyMap(),
        options: FeatureOptions = FeatureOptions()
    ) : this(
        geometry = geometry,
        properties = properties,
        id = options.id ?: nextId("polygon-feature"),
        expires = options.expires,
        time = options.time,
        weight = options.weight,
        levelOfDetail = options.levelOfDetail
    )

    /**
     * Allows options without properties, which trailing-default overloads cannot skip.
     */
    public constructor(geometry: GeoPolygon, options: FeatureOptions) :
            this(geometry = geometry, properties = emptyMap(), options = options)

    /**
     * Delegates to the generated copy with the current geometry. The order of the positional
     * arguments must match the primary constructor.
     */
    @CheckReturnValue
    override fun copy(
        properties: FeatureProperties,
        id: String,
        expires: Instant?,
        time: DataTime?,
        weight: Double,
        levelOfDetail: Double,
    ): PolygonFeature =
        copy(geometry, properties, id, expires, time, weight, levelOfDetail)

    /**
     * Declaring this overrides data-class equality and hashing with the superclass versions.
     */
    override fun equals(other: Any?): Boolean = super.equals(other)

    override fun hashCode(): Int = super.hashCode()
}
