/*
 * Defines a feature whose geometry is a GeoCircle. The secondary constructors fill the data-class
 * fields from a FeatureOptions bag, and the copy override keeps the geometry while replacing every
 * other field.
 */
package com.weather.pangea.data

import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoCircle
import javax.annotation.CheckReturnValue
import kotlin.time.Instant

data class CircleFeature(
    override val geometry: GeoCircle,
    override val properties: Map<String, Any> = emptyMap(),
    override val id: String = nextId("circle-feature"),
    override val expires: Instant? = null,
    override val time: DataTime? = null,
    override val weight: Double = 0.0,
    override val levelOfDetail: Double = -1.0,
) : Feature() {
    /**
     * A null options.id falls back to nextId, the same as the primary constructor's default.
     */
    constructor(geometry: GeoCircle, properties: Map<String, Any>, options: FeatureOptions) :
        this(
            geometry,
            properties,
            options.id ?: nextId("circle-feature"),
            options.expires,
            options.time,
            options.weight,
            options.levelOfDetail,
        )

    constructor(geometry: GeoCircle) :
        this(geometry, emptyMap<String, Any>(), FeatureOptions())

    constructor(geometry: GeoCircle, properties: Map<String, Any>) :
        this(geometry, properties, FeatureOptions())

    constructor(geometry: GeoCircle, options: FeatureOptions) :
        this(geometry, emptyMap<String, Any>(), options)

    /**
     * Feature's copy has no geometry parameter, so this delegates to the generated data-class copy
     * with the current circle, letting callers holding the base type change attributes only.
     */
    @CheckReturnValue
    public override fun copy(
        properties: Map<String, Any>,
        id: String,
        expires: Instant?,
        time: DataTime?,
        weight: Double,
        levelOfDetail: Double,
    ): CircleFeature = this.copy(
        geometry = this.geometry,
        properties = properties,
        id = id,
        expires = expires,
        time = time,
        weight = weight,
        levelOfDetail = levelOfDetail,
    )

    // Equality is defined by Feature rather than the generated data class members.
    override fun equals(other: Any?): Boolean = super.equals(other)

    /**
     * Kept with equals so both follow Feature, which keeps hashing consistent with equality.
     */
    override fun hashCode(): Int = super.hashCode()
}
