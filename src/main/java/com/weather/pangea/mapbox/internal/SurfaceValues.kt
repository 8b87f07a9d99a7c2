/*
 * Holds the map and viewport value pairs for the pitch and rotation alignment properties of
 * circle, icon and text layers, each pair wrapped in MapboxSurface.
 */
package com.weather.pangea.mapbox.internal

/** Alignment values for map and viewport, picked by surface. */
internal val CIRCLE_PITCH_ALIGNMENT = MapboxSurface("map", "viewport")
internal val CIRCLE_PITCH_SCALE = MapboxSurface("map", "viewport")
internal val IMAGE_PITCH_ALIGNMENT = MapboxSurface("map", "viewport")
internal val IMAGE_ROTATION_ALIGNMENT = MapboxSurface("map", "viewport")
internal val TEXT_PITCH_ALIGNMENT = MapboxSurface("map", "viewport")
internal val TEXT_ROTATION_ALIGNMENT = MapboxSurface("map", "viewport")
