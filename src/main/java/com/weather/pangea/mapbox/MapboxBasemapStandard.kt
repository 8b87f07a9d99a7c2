package com.weather.pangea.mapbox

import com.weather.pangea.core.ExperimentalPangeaApi

/**
 * Data class, so equality and copy() cover all ten properties, theme included.
 */
public data class MapboxBasemapStandard(
    public val lightPreset: LightPreset = LightPreset.CUSTOM,
    /**
     * True to toggle the place labels on the map.
     */
    public val showPlaceLabels: Boolean = true,
    /**
     * True to toggle the POI labels on the map (The label on the icons).
     */
    public val showPointOfInterestLabels: Boolean = false,
    /**
     * True to toggle the road labels on the map.
     */
    public val showRoadLabels: Boolean= false,
    /**
     * True to toggle the transit (bus, train) labels on the map.
     */
    public val showTransitLabels: Boolean = false,
    /**
     * A Mapbox Streets Tileset (Mapbox style ID) to use.
     */
    public val source: String = Style.STREETS,
    /**
     * Choose the color theme for the map style. Use one of the general Theme values:
     * [Theme.DEFAULT], [Theme.MONOCHROMATIC], [Theme.FADED]
     *
     * Example: theme: “faded”
     */
    @property:ExperimentalPangeaApi
    public val theme: String = Theme.DEFAULT,
    /**
     * True to toggle 3d objects on the map.
     */
    public val show3dObjects: Boolean = true,
    /**
     * The color to use for place labels.
     *
     */
    public val placeLabelColor: Int? = null,
    /**
     * The color to use for road labels.
     */
    public val roadLabelColor: Int? = null,
) {

    /**
     * Mapbox Standard style sources.
     */
    public object Style {
        public const val STREETS: String = "mapbox://styles/mapbox/standard"
        @ExperimentalPangeaApi
        public const val SATELLITE: String = "mapbox://styles/mapbox/standard-satellite"
    }

    /**
     * Theme values are plain strings and are not checked here. MONOCHROMATIC maps to "monochrome",
     * not "monochromatic".
     */
    @ExperimentalPangeaApi
    public object Theme {
        @ExperimentalPangeaApi
        public const val DEFAULT: String = "default"
        @ExperimentalPangeaApi
        public const val MONOCHROMATIC: String = "monochrome"
        @ExperimentalPangeaApi
        public const val FADED: String = "faded"
    }

    /**
     * A null options.source falls back to Style.STREETS, so an instance never holds a null source.
     * Options property names differ from the ones here (showPointOfInterest, showRoadLabel).
     */
    public constructor(options: MapboxBasemapStandardOptions) : this(
        lightPreset = options.lightPreset,
        showPlaceLabels = options.showPlaceLabels,
        showPointOfInterestLabels = options.showPointOfInterest,
        showRoadLabels = options.showRoadLabel,
        showTransitLabels = options.showTransitLabels,
        source = options.source ?: Style.STREETS,
        show3dObjects = options.show3dObjects,
        theme = options.theme,
        placeLabelColor = options.placeLabelColor,
        roadLabelColor = options.roadLabelColor,
    )

    /**
     * The literals equal Style.STREETS and Theme.DEFAULT. Keep them in step with those constants,
     * or this overload will disagree with the primary constructor's defaults.
     */
    public constructor(
        lightPreset: LightPreset,
        showPlaceLabels: Boolean,
        showPointOfInterestLabels: Boolean,
        showRoadLabels: Boolean,
        showTransitLabels: Boolean,
    ) : this(
        lightPreset = lightPreset,
        showPlaceLabels = showPlaceLabels,
        showPointOfInterestLabels = showPointOfInterestLabels,
        showRoadLabels = showRoadLabels,
        showTransitLabels = showTransitLabels,
        source = "mapbox://styles/mapbox/standard",
        theme = "default",
        show3dObjects = true,
        placeLabelColor = null,
        roadLabelColor = null,
    )

    /**
     * Same as the five-argument overload but with a chosen source. The remaining literals must
     * still match Theme.DEFAULT and the primary defaults.
     */
    public constructor(
        lightPreset: LightPreset,
        showPlaceLabels: Boolean,
        showPointOfInterestLabels: Boolean,
        showRoadLabels: Boolean,
        showTransitLabels: Boolean,
        source: String,
    ) : this(
        lightPreset = lightPreset,
        showPlaceLabels = showPlaceLabels,
        showPointOfInterestLabels = showPointOfInterestLabels,
        showRoadLabels = showRoadLabels,
        showTransitLabels = showTransitLabels,
        source = source,
        theme = "default",
        show3dObjects = true,
        placeLabelColor = null,
        roadLabelColor = null,
    )

    public companion object {
        // Alias kept for callers of MapboxBasemapStandard.STREETS. Being const, it always equals
        // Style.STREETS.
        @Deprecated("Use STREETS", ReplaceWith("MapboxBasemapStandard.Style.STREETS"))
        public const val STREETS: String = Style.STREETS
    }
}
