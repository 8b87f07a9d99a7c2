/*
 * Mutable, chainable builder for the Mapbox Standard basemap settings. Each with-method assigns
 * one field and returns this. The MapboxBasemapStandard constructor that takes these options
 * copies every field into the immutable data class. Two names differ across that copy:
 * showPointOfInterest becomes showPointOfInterestLabels and showRoadLabel becomes showRoadLabels.
 * A null source is replaced with Style.STREETS during the copy.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.core.ExperimentalPangeaApi

public class MapboxBasemapStandardOptions {
    public var lightPreset: LightPreset = LightPreset.CUSTOM
    public var showPlaceLabels: Boolean = true
    /**
     * Copied into MapboxBasemapStandard.showPointOfInterestLabels.
     */
    public var showPointOfInterest: Boolean = false
    public var showRoadLabel: Boolean = false
    public var showTransitLabels: Boolean = false
    /**
     * Null here means the data class falls back to MapboxBasemapStandard.Style.STREETS when it is
     * built from these options.
     */
    public var source: String? = null
    public var show3dObjects: Boolean = true
    /**
     * Passed through unchanged to the data class, where null is also its default.
     */
    public var placeLabelColor: Int? = null
    public var roadLabelColor: Int? = null

    @Deprecated(
        "Roads should not have been plural",
        ReplaceWith("showRoadLabel")
    )
    /**
     * Deprecated alias with no storage of its own. Reads and writes go straight to showRoadLabel,
     * so the two names can never disagree.
     */
    public var showRoadsLabel: Boolean
        get() = showRoadLabel
        set(value) {
            showRoadLabel = value
        }

    /**
     * Copied into the data class as given. A string outside the Theme constants is not rejected
     * here.
     */
    @ExperimentalPangeaApi
    public var theme: String = MapboxBasemapStandard.Theme.DEFAULT


    @ExperimentalPangeaApi
    public fun withTheme(theme: String): MapboxBasemapStandardOptions {
        this.theme = theme
        return this
    }

    public fun withLightPreset(lightPreset: LightPreset): MapboxBasemapStandardOptions {
        this.lightPreset = lightPreset
        return this
    }

    public fun withShowPlaceLabels(showPlaceLabels: Boolean): MapboxBasemapStandardOptions {
        this.showPlaceLabels = showPlaceLabels
        return this
    }

    public fun withShowPointOfInterest(showPointsOfInterest: Boolean): MapboxBasemapStandardOptions {
        this.showPointOfInterest = showPointsOfInterest
        return this
    }

    @Deprecated(
        "Roads should not have been plural",
        ReplaceWith("withShowRoadLabel(showRoadsLabel)")
    )
    /**
     * Writes the same field as withShowRoadLabel, so either call has the same effect.
     */
    public fun withShowRoadsLabel(showRoadsLabel: Boolean): MapboxBasemapStandardOptions {
        this.showRoadLabel = showRoadsLabel
        return this
    }

    public fun withShowRoadLabel(showRoadLabel: Boolean): MapboxBasemapStandardOptions {
        this.showRoadLabel = showRoadLabel
        return this
    }

    public fun withShowTransitLabels(showTransitLabels: Boolean): MapboxBasemapStandardOptions {
        this.showTransitLabels = showTransitLabels
        return this
    }

    /**
     * Passing null restores the STREETS style when the options are converted.
     */
    public fun withSource(source: String?): MapboxBasemapStandardOptions {
        this.source = source
        return this
    }

    public fun withShow3dObjects(show3dObjects: Boolean): MapboxBasemapStandardOptions {
        this.show3dObjects = show3dObjects
        return this
    }

    public fun withPlaceLabelColor(placeLabelColor: Int?): MapboxBasemapStandardOptions {
        this.placeLabelColor = placeLabelColor
        return this
    }

    public fun withRoadLabelColor(roadLabelColor: Int?): MapboxBasemapStandardOptions {
        this.roadLabelColor = roadLabelColor
        return this
    }
}
