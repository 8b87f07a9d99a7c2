package com.weather.pangea.data

import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoLine

import javax.annotation.CheckReturnValue

import kotlin.time.Instant

/**
 * A Feature for a line geometry and related optional properties.
 * @property geometry the line geometry that this feature models
 * @property properties optional metadata associated with [geometry]
 * @property id the unique identifier for this feature
 * @property expires the optional time when this feature should expire from memory
 * @property time the optional time metadata associated with [geometry]
 * @property weight a metadata value that downstream consumers can use to (re)sort
 * [Feature] instances, which is 0 by default. When combined with [Feature.id],
 * it forms an ordering.
 * @property levelOfDetail a metadata value that downstream consumers can use to filter
 * [Feature] instances based on their (estimated) level of detail in the case that
 * [Feature.geometry] is a larger polygonal shape/granularity. For example, if a polygonal shape
 * corresponds to an area of the United States, its level of detail might be 1., for country-level.
 * If the same polygon corresponded to a ZIP code, its level of detail might be 5., etc.
 * This metadata value can also be useful for pairing with a "significant digits" mechanism to
 * round significant digits of a feature's geometry, if animating multiple levels of detail over time.
 * By default, this is -1., which indicates 'level of detail' is not relevant to the feature.
 */
public data class LineFeature(
  override val geometry: GeoLine,
  override val properties: Map<String, Any> = emptyMap(),
  override val id: String = nextId("line-feature"),
  override val expires: Instant? = null,
  override val time: DataTime? = null,
  override val weight: Double = 0.0,
  override val levelOfDetail: Double = -1.0,
) : Feature() {
  /**
   * Lets callers working with Feature copy metadata without knowing the geometry type; the
   * geometry is carried over unchanged.
   */
  @CheckReturnValue
  override fun copy(
    properties: Map<String, Any>,
    id: String,
    expires: Instant?,
    time: DataTime?,
    weight: Double,
    levelOfDetail: Double,
  ): LineFeature {
    // Passing geometry as the first of seven arguments resolves to the generated data class copy,
    // not back to this override.
    return copy(geometry, properties, id, expires, time, weight, levelOfDetail)
  }

  /**
   * A null options.id draws a fresh id from nextId, so two features built from the same options
   * get different ids unless one is given.
   */
  public constructor(
    geometry: GeoLine,
    properties: Map<String, Any>,
    options: FeatureOptions
  ) : this(
    geometry = geometry,
    properties = properties,
    id = options.id ?: nextId("line-feature"),
    expires = options.expires,
    time = options.time,
    weight = options.weight,
    levelOfDetail = options.levelOfDetail
  )

  /**
   * These overloads serve callers that cannot use Kotlin default arguments; each routes through
   * the options constructor.
   */
  public constructor(geometry: GeoLine) : this(
    geometry = geometry,
    properties = emptyMap(),
    options = FeatureOptions()
  )

  public constructor(
    geometry: GeoLine,
    properties: Map<String, Any>
  ) : this(geometry = geometry, properties = properties, options = FeatureOptions())

  public constructor(
    geometry: GeoLine,
    options: FeatureOptions
  ) : this(geometry = geometry, properties = emptyMap(), options = options)

  // equality is delegated to [Feature] rather than the data class fields
  override fun equals(other: Any?): Boolean = super.equals(other)

  /**
   * Must stay paired with the delegated equals so hashed collections agree with Feature equality.
   */
  override fun hashCode(): Int = super.hashCode()
}
