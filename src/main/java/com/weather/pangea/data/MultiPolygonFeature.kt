package com.weather.pangea.data

import com.weather.pangea.core.nextId
import com.weather.pangea.geography.MultiGeoPolygon
import javax.annotation.CheckReturnValue
import kotlin.time.Instant

/**
 * A feature that holds a list of [GeoPolygon] geometry.
 *
 * @param geometry the geometry of this feature
 * @param id       the identifier of this feature
 * @param expires  when this feature expires, or null if it never expires
 * @param time     the timestamp associated with this feature, or null if it does not have one
 *
 * @constructor Creates a feature with the given geometry.
 */
data class MultiPolygonFeature(
    override val geometry: MultiGeoPolygon,
    override val properties: FeatureProperties = emptyMap(),
    override val id: String = nextId("multi-polygon-feature"),
    override val expires: Instant? = null,
    override val time: DataTime? = null,
    override val weight: Double = 0.0,
    override val levelOfDetail: Double = -1.0,
) : Feature() {
    /**
     * Java gets overloads that drop trailing defaults. A null options.id falls back to a generated
     * id with this type's prefix.
     */
    @JvmOverloads
    public constructor(
        geometry: MultiGeoPolygon,
        properties: FeatureProperties = emptyMap(),
        options: FeatureOptions = FeatureOptions()
    ) : this(
        geometry = geometry,
        properties = properties,
        id = options.id ?: nextId("multi-polygon-feature"),
        expires = options.expires,
        time = options.time,
        weight = options.weight,
        levelOfDetail = options.levelOfDetail
    )

    /**
     * Lets callers pass options without properties, which trailing-default overloads cannot skip.
     */
    public constructor(geometry: MultiGeoPolygon, options: FeatureOptions) :
            this(geometry = geometry, properties = emptyMap(), options = options)

    /**
     * Keeps the current geometry. The arguments are positional, so their order must match the
     * primary constructor.
     */
    @CheckReturnValue
    override fun copy(
        properties: FeatureProperties,
        id: String,
        expires: Instant?,
        time: DataTime?,
        weight: Double,
        levelOfDetail: Double,
    ): MultiPolygonFeature =
        copy(geometry, properties, id, expires, time, weight, levelOfDetail)

    /**
     * Declaring equality here stops the data class from generating its own, so the superclass rule
     * applies.
     */
    override fun equals(other: Any?): Boolean = super.equals(other)

    override fun hashCode(): Int = super.hashCode()
}
