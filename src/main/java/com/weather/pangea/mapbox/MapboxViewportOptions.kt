package com.weather.pangea.mapbox

import com.weather.pangea.core.Definable
import com.weather.pangea.core.Point
import com.weather.pangea.core.undefined
import com.weather.pangea.mapbox.sky.MapboxSky
import com.weather.pangea.mapbox.terrain.MapboxTerrain
import com.weather.pangea.visual.Anchor
import com.weather.pangea.visual.Font
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** The fonts that text uses unless a map names others: none, so text falls back to the default family. */
internal val DEFAULT_FONTS: Map<Font, String> = emptyMap()

/**
 * Settings of a Mapbox map beyond the common ones. Undefined terrain and sky leave the style's
 * own; a defined null removes them.
 */
public class MapboxViewportOptions {
    /** Whether symbols of different sources hide each other where they collide. */
    public var crossSourceCollisions: Boolean = true

    /** The engine's font stack for each font. */
    public var fonts: Map<Font, String> = DEFAULT_FONTS

    public var terrain: Definable<MapboxTerrain?> = undefined()

    public var sky: Definable<MapboxSky?> = undefined()

    public var attribution: MapboxAttributionOptions = MapboxAttributionOptions()

    public var logo: MapboxLogoOptions = MapboxLogoOptions()

    public var compass: MapboxCompassOptions = MapboxCompassOptions()

    public var scaleBar: MapboxScaleBarOptions = MapboxScaleBarOptions()

    /** Where work off the main thread runs, such as decoding data. */
    public var backgroundContext: CoroutineContext = Dispatchers.Default
}

/** Where the engine's map view puts each ornament before any options move it. */
internal data class MapboxOrnamentDefaults(
    val attributionAnchor: Anchor,
    val attributionOffset: Point,
    val logoAnchor: Anchor,
    val logoOffset: Point,
    val compassAnchor: Anchor,
    val compassOffset: Point,
    val scaleBarAnchor: Anchor,
    val scaleBarOffset: Point,
    val scaleBarMetrics: Boolean,
)
