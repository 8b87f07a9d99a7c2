/*
 * Reads the three forms a basemap can take and turns each into the basemap object the map expects.
 * A URL basemap is written as a bare string and becomes just that string. A Standard basemap
 * becomes a MapboxBasemapStandard built from its options, and a classic one becomes a
 * MapboxBasemapClassic built from its source and layer ids.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.mapbox.LightPreset
import com.weather.pangea.mapbox.MapboxBasemapClassic
import com.weather.pangea.mapbox.MapboxBasemapStandard
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer

/** A basemap given as its style URL, written as a bare string. */
@Serializable(with = UrlBasemapSerializer::class)
internal class UrlBasemap(private val url: String) : MapboxBasemapDto {
    /**
     * The URL string is itself the basemap, which is why the return type is Any.
     */
    override fun toBasemap(): Any = url

    internal val value: String get() = url
}

/**
 * Pairs the string serializer with the constructor for reading and with value for writing, so no
 * object wrapper appears in the text.
 */
internal object UrlBasemapSerializer : KSerializer<UrlBasemap> by dtoSerializer(
    String.serializer(),
    { UrlBasemap(it) },
    { it.value },
)

/** The Standard basemap's options; those left out default as in [MapboxBasemapStandard]. */
@Serializable
internal class StandardBasemapOptions(
    private val theme: String = MapboxBasemapStandard.Theme.DEFAULT,
    @Serializable(with = LightPresetSerializer::class)
    private val lightPreset: LightPreset = LightPreset.CUSTOM,
    private val showPlaceLabels: Boolean = true,
    private val showPointOfInterestLabels: Boolean = false,
    private val showRoadLabels: Boolean = false,
    private val showTransitLabels: Boolean = false,
    private val source: String = MapboxBasemapStandard.Style.STREETS,
    private val show3dObjects: Boolean = true,
) {
    // Passes every option through by name, so an option that is left out keeps the default
    // declared above.
    internal fun toBasemap(): MapboxBasemapStandard = MapboxBasemapStandard(
        lightPreset = lightPreset,
        showPlaceLabels = showPlaceLabels,
        showPointOfInterestLabels = showPointOfInterestLabels,
        showRoadLabels = showRoadLabels,
        showTransitLabels = showTransitLabels,
        source = source,
        theme = theme,
        show3dObjects = show3dObjects,
    )
}

/** A Standard basemap, its [type] "MapboxBasemapStandard". */
@Serializable
internal class StandardBasemapDto(
    private val type: String,
    private val options: StandardBasemapOptions = StandardBasemapOptions(),
) : MapboxBasemapDto {
    /**
     * The type string is read but not used here; an options object that is left out gives the
     * all-default Standard basemap.
     */
    override fun toBasemap(): Any = options.toBasemap()
}

/** A classic basemap, its [type] "MapboxBasemapClassic". */
@Serializable
internal class ClassicBasemapDto(
    private val type: String,
    private val source: String,
    private val bottomEndId: String? = null,
    private val middleEndId: String? = null,
    private val topEndId: String? = null,
) : MapboxBasemapDto {
    /**
     * The type string is not used in the conversion. Any of the three layer ids may be null and is
     * passed on as it is.
     */
    override fun toBasemap(): Any = MapboxBasemapClassic(source, bottomEndId, middleEndId, topEndId)
}
