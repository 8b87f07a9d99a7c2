/*
 * Holds a serializable snapshot of map import settings and turns it into a MapState made of
 * generic viewport options and Mapbox-specific viewport options. Fields wrapped in
 * NullForUndefined or Definable keep track of whether a value was given at all, and Definable also
 * keeps an explicit null apart from an absent value. toOptions hands the same ImportContext to
 * both converters. Sources are built before layers so that layers can resolve them. copy rebuilds
 * the snapshot with new control settings, and encode writes it back to JSON.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.Definable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.definedOf
import com.weather.pangea.core.getOrDefault
import com.weather.pangea.core.localeFor
import com.weather.pangea.core.undefined
import com.weather.pangea.core.undefinedInstance
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.map.MapProjection
import com.weather.pangea.map.MapViewportOptions
import com.weather.pangea.map.WorldView
import com.weather.pangea.mapbox.DEFAULT_FONTS
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.mapbox.MapState
import com.weather.pangea.mapbox.MapboxViewportOptions
import com.weather.pangea.source.Source
import com.weather.pangea.time.TimeSpan
import kotlin.time.Instant
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Fields marked EncodeDefault NEVER are left out of the output whenever they hold their default,
 * even when encodeDefaults is on. The other fields fall back to fixed defaults: zoom 3.0 within 0
 * to 25, pitch range 0 to 85, the Mercator projection and a 5000 ms loading timeout.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
public class ImportOptionsDto internal constructor(
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val animator: NullForUndefined<AnimatorDto> = NullForUndefined(null),
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val automation: NullForUndefined<AutomationDto> = NullForUndefined(null),
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val exported: NullForUndefined<@Serializable(with = InstantSerializer::class) Instant> = NullForUndefined(null),
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    @Serializable(with = DefinableSerializer::class)
    private val basemap: Definable<@Serializable(with = BasemapSerializer::class) MapboxBasemapDto?> = undefined(),
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val behaviors: NullForUndefined<BehaviorsDto> = NullForUndefined(null),
    @Serializable(with = BearingSerializer::class)
    private val bearing: Double = 0.0,
    @Serializable(with = GeoPointSerializer::class)
    private val geoCenter: GeoPoint = GeoPoint(0.0, 0.0),
    private val language: String? = null,
    private val loadingTimeout: ULong = 5000u,
    @Serializable(with = PitchSerializer::class)
    private val pitch: Double = 0.0,
    @Serializable(with = PitchRangeSerializer::class)
    private val pitchRange: DoubleRange = DoubleRange(0.0, 85.0),
    @Serializable(with = MapProjectionSerializer::class)
    private val projection: MapProjection = MapProjection.MERCATOR,
    @Serializable(with = ZoomLevelSerializer::class)
    private val zoomLevel: Double = 3.0,
    @Serializable(with = ZoomRangeSerializer::class)
    private val zoomRange: DoubleRange = DoubleRange(0.0, 25.0),
    @Serializable(with = GeoBoundsSerializer::class)
    private val maximumBounds: GeoBounds? = null,
    @Serializable(with = WorldViewSerializer::class)
    private val worldView: WorldView? = null,
    private val crossSourceCollision: Boolean = false,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val fonts: NullForUndefined<Map<String, List<FontFaceDto>>> = NullForUndefined(null),
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    @Serializable(with = DefinableSerializer::class)
    private val sky: Definable<SkyDto?> = undefined(),
    @Serializable(with = DefinableSerializer::class)
    private val terrain: Definable<TerrainDto?> = undefined(),
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val attribution: NullForUndefined<AttributionDto> = NullForUndefined(null),
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val logo: NullForUndefined<LogoDto> = NullForUndefined(null),
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val compass: NullForUndefined<CompassDto> = NullForUndefined(null),
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val scaleBar: NullForUndefined<ScaleBarDto> = NullForUndefined(null),
    private val sources: Map<String, SourceDto> = emptyMap(),
    private val layers: List<LayerDto> = emptyList(),
) {
    // Keeps every field except the four control settings. A control not passed here resets to
    // NullForUndefined(null) rather than keeping its current value, so copy(logo = x) also clears
    // any existing attribution, compass and scale bar.
    internal fun copy(
        attribution: NullForUndefined<AttributionDto> = NullForUndefined(null),
        logo: NullForUndefined<LogoDto> = NullForUndefined(null),
        compass: NullForUndefined<CompassDto> = NullForUndefined(null),
        scaleBar: NullForUndefined<ScaleBarDto> = NullForUndefined(null),
    ): ImportOptionsDto {
        return ImportOptionsDto(
            animator,
            automation,
            exported,
            basemap,
            behaviors,
            bearing,
            geoCenter,
            language,
            loadingTimeout,
            pitch,
            pitchRange,
            projection,
            zoomLevel,
            zoomRange,
            maximumBounds,
            worldView,
            crossSourceCollision,
            fonts,
            sky,
            terrain,
            attribution,
            logo,
            compass,
            scaleBar,
            sources,
            layers
        )
    }

    // Pairs the generic options with the Mapbox ones. Both are built from the same context, and
    // neither depends on the other.
    internal fun toOptions(context: ImportContext): MapState {
        return MapState(
            toMapViewportOptions(context),
            toMapboxViewportOptions(context)
        )
    }

    private fun toMapViewportOptions(context: ImportContext): MapViewportOptions {
        val options = MapViewportOptions()

        options.animatorOptions = animator.value?.toAnimationOptions()
        options.automation = automation.value?.toAutomation()
        // An undefined basemap ends up as null through getOrDefault. A defined one ends up as its
        // converted value, and as an empty string when the value is null or converts to null.
        options.basemap = when {
            basemap.undefined -> undefinedInstance
            else -> definedOf(basemap.value?.toBasemap() ?: "")
        }.getOrDefault(null)
        options.behaviors = behaviors.value?.toMapBehaviorsOptions()
        options.worldView = worldView
        options.bearing = bearing
        options.exported = exported.value
        options.geoCenter = geoCenter
        // A missing language leaves the locale null, and a given one is passed as the second
        // argument of localeFor.
        options.locale = language?.let { localeFor("", it) }
        // The unsigned count is read as milliseconds, so the default 5000 gives a 5000 ms span.
        // Values above Long.MAX_VALUE would turn negative in toLong.
        options.loadingTimeout = TimeSpan(milliseconds = loadingTimeout.toLong())
        options.pitch = pitch
        options.pitchRange = pitchRange
        options.projection = projection
        options.zoomLevel = zoomLevel
        options.zoomRange = zoomRange
        options.maximumBounds = maximumBounds

        // Nested sources created while converting are registered alongside the top-level ones
        val availableSources = mutableMapOf<String, Source>()
        // The sequence is lazy, so each entry converts and is then stored before the next one
        // runs. Later sources can therefore see earlier ones and any nested sources they
        // registered through the callback. Entries whose conversion gives null are dropped.
        // Because all writes go into the same map, the last write for a given id wins.
        sources.asSequence().mapNotNull { (id, dto) ->
            dto.toSource(id, context, availableSources) { nestedSource ->
                availableSources[nestedSource.id] = nestedSource
            }?.let { id to it }
        }.toMap(availableSources)

        // Layers are converted only after every source is in availableSources. A layer whose
        // conversion gives null is skipped.
        options.layers = layers.mapNotNull { it.toLayer(context, availableSources) }
        options.sources = availableSources

        return options
    }

    private fun toMapboxViewportOptions(context: ImportContext): MapboxViewportOptions {
        val options = MapboxViewportOptions()
        options.crossSourceCollisions = crossSourceCollision
        // An undefined sky stays undefined, while an explicit null stays a defined null. Consumers
        // can therefore tell "not specified" apart from "turned off".
        options.sky = when {
            sky.undefined -> undefined()
            else -> definedOf(sky.value?.toSky())
        }
        // Terrain follows the same rule as sky: undefined passes through as undefined, and a
        // defined value, even null, is converted and wrapped as defined.
        options.terrain = when {
            terrain.undefined -> undefined()
            else -> definedOf(terrain.value?.toTerrain())
        }
        // When no fonts were given, or the conversion gives null, DEFAULT_FONTS is used, so the
        // options never carry a null font map.
        options.fonts = fonts.value?.let { fonts ->
            fonts.toFontMap()
        } ?: DEFAULT_FONTS
        // Each control is assigned only when present, which leaves the defaults of
        // MapboxViewportOptions untouched otherwise. Each one is converted with the context's
        // screen density.
        if (attribution.value != null) {
            options.attribution = attribution.value!!.toMapboxAttributionOptions(context.density)
        }
        if (logo.value != null) {
            options.logo = logo.value!!.toMapboxLogoOptions(context.density)
        }
        if (compass.value != null) {
            options.compass = compass.value!!.toMapboxCompassOptions(context.density)
        }
        if (scaleBar.value != null) {
            options.scaleBar = scaleBar.value!!.toMapboxScaleBarOptions(context.density)
        }
        return options
    }
}

/** This export as JSON; with [excludeDefaults], the values left at their defaults are left out. */
internal fun ImportOptionsDto.encode(excludeDefaults: Boolean): String =
    Json { encodeDefaults = !excludeDefaults }.encodeToString(ImportOptionsDto.serializer(), this)
