/*
 * Holds a feature whose geometry is a MultiGeoPoint, together with its properties, id, expiry,
 * time, weight and level of detail. The secondary constructors all delegate to the FeatureOptions
 * one, which generates an id when the options carry none. The narrowed copy keeps the geometry and
 * replaces only the other fields.
 */
package com.weather.pangea.data

import com.weather.pangea.geography.MultiGeoPoint
import javax.annotation.CheckReturnValue
import kotlin.time.Instant

public data class MultiPointFeature(
    public override val geometry: MultiGeoPoint,
    public override val properties: Map<String, Any> = emptyMap(),
    override val id: String = com.weather.pangea.core.nextId("multi-point-feature"),
    override val expires: Instant? = null,
    override val time: DataTime? = null,
    override val weight: Double = 0.0,
    override val levelOfDetail: Double = -1.0
) : Feature() {

    public constructor(geometry: MultiGeoPoint) : this(
        geometry, emptyMap(), FeatureOptions()
    )

    public constructor(geometry: MultiGeoPoint, properties: Map<String, Any>) : this(
        geometry, properties, FeatureOptions()
    )

    public constructor(geometry: MultiGeoPoint, options: FeatureOptions) : this(
        geometry, emptyMap(), options
    )

    /**
     * A null options.id falls back to nextId with the multi-point-feature prefix, which matches
     * the primary constructor's default.
     */
    public constructor(geometry: MultiGeoPoint, properties: Map<String, Any>, options: FeatureOptions) : this(
        geometry,
        properties,
        options.id ?: com.weather.pangea.core.nextId("multi-point-feature"),
        options.expires,
        options.time,
        options.weight,
        options.levelOfDetail
    )

    @CheckReturnValue
    public override fun copy(
        properties: Map<String, Any>,
        id: String,
        expires: Instant?,
        time: DataTime?,
        weight: Double,
        levelOfDetail: Double
    ): MultiPointFeature {
        // Putting geometry first makes this call resolve to the generated seven-argument copy, so
        // the result keeps this feature's geometry.
        return copy(geometry, properties, id, expires, time, weight, levelOfDetail)
    }

    // Equality is left to Feature instead of the data class fields
    override fun equals(other: Any?): Boolean = super.equals(other)

    /**
     * This stays paired with equals so that features which compare equal also hash alike in maps
     * and sets.
     */
    override fun hashCode(): Int = super.hashCode()
}
