/*
 * Turns a basemap value into its serializable DTO. A string becomes a URL basemap, and the
 * standard and classic types copy their settings into DTOs tagged with the same type names that
 * BasemapSerializer checks when reading. Any other value throws IllegalArgumentException.
 */
@file:JvmName("BasemapSerializerKt")

package com.weather.pangea.mapbox.serialization

import com.weather.pangea.mapbox.MapboxBasemapClassic
import com.weather.pangea.mapbox.MapboxBasemapStandard

fun Any.toBasemapDto(): MapboxBasemapDto =
  when(this) {
    is String -> UrlBasemap(this)
    is MapboxBasemapStandard -> StandardBasemapDto(
      "MapboxBasemapStandard",
      StandardBasemapOptions(
        theme,
        lightPreset,
        showPlaceLabels,
        showPointOfInterestLabels,
        showRoadLabels,
        showTransitLabels,
        source,
        show3dObjects,
      ),
    )
    is MapboxBasemapClassic -> ClassicBasemapDto(
      "MapboxBasemapClassic",
      source,
      bottomEndId,
      middleEndId,
      topEndId,
    )
    else -> throw IllegalArgumentException("Unknown type of basemap")
  }
