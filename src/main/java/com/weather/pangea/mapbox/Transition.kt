package com.weather.pangea.mapbox

import com.mapbox.maps.extension.style.types.StyleTransition
import com.weather.pangea.mapbox.internal.MapboxTransition
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Contains information on how to transition between styling given in some property.
 * For example, from red color to blue color.
 */
@Serializable
data class Transition(
  /** The duration (in milliseconds) of the transition */
  private val duration: Long? = null,
  /** The delay (in milliseconds) before the duration begins */
  private val delay: Long? = null,
) {
  /**
   * Transient keeps this derived value out of the serialized form; it is rebuilt from duration and
   * delay, falling back to 300 ms and no delay.
   */
  @Transient
  internal val mapbox: StyleTransition =
    MapboxTransition(
      duration ?: DEFAULT_DURATION,
      delay ?: DEFAULT_DELAY,
    )

  private companion object {
    private const val DEFAULT_DURATION = 300L
    private const val DEFAULT_DELAY = 0L
  }
}
