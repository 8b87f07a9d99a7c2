package com.weather.pangea.data

import kotlin.time.Instant

/**
 * Options that can be specified for [Feature] construction.
 */
class FeatureOptions {
    /** Unique id for the feature. */
    var id: String? = null

    /**
     * The UTC date that this piece of data expires and needs to be regenerated.
     */
    var expires: Instant? = null

    /** Time related data for this entity, if any. */
    var time: DataTime? = null

    /** A numeric weight value associated with this feature, if any. */
    var weight = 0.0

    /**
     * Specifies a relative level of detail for this feature. -1.0 means no level of detail is set.
     */
    var levelOfDetail: Double = -1.0

    /**
     * Each with method mutates this instance and returns it, so calls chain. Reusing one options
     * object carries earlier settings into later features.
     */
    fun withId(id: String) = apply { this.id = id }

    fun withExpires(expires: Instant?) = apply { this.expires = expires }

    fun withTime(time: DataTime?) = apply { this.time = time }

    fun withWeight(weight: Double) = apply { this.weight = weight }

    fun withLevelOfDetail(levelOfDetail: Double) = apply { this.levelOfDetail = levelOfDetail }
}
