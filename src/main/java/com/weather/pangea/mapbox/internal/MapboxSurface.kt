/*
 * Holds two opaque values and returns one of them by Surface enum or by name; an unknown name
 * gives null.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.map.Surface

internal class MapboxSurface(
  internal val map: Any,
  internal val viewport: Any
) {
  internal fun valueFor(surface: Surface): Any = when (surface) {
    Surface.MAP -> map
    Surface.VIEWPORT -> viewport
  }

  internal fun valueFor(surface: String): Any? = when (surface) {
    "map" -> map
    "viewport" -> viewport
    else -> null
  }
}
