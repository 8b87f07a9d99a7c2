package com.weather.pangea.mapbox

import com.mapbox.maps.CanonicalTileID
import com.mapbox.maps.FreeCameraOptions
import com.mapbox.maps.MapboxMap
import com.weather.pangea.map.MapRegion
import com.weather.pangea.map.MapView
import com.weather.pangea.map.MapViewportOptions
import com.weather.pangea.mapbox.internal.MapboxLocationPlugin
import com.weather.pangea.visual.Anchor

/**
 * A map viewport that the Mapbox engine shows. [create] puts one into a Pangea [MapView].
 *
 * - [engine] the engine's map
 * - [ornamentDefaults] where the engine puts each ornament before any options move it
 */
public abstract class MapboxViewport internal constructor(
    public override val engine: MapboxMap,
    options: MapboxViewportOptions,
    mapOptions: MapViewportOptions,
    region: MapRegion,
    internal val ornamentDefaults: MapboxOrnamentDefaults,
    density: Double,
) : AbstractMapboxViewport(region, options, mapOptions, density) {

    public abstract val logo: MapboxLogo

    public abstract val attribution: MapboxAttribution

    public abstract val compass: MapboxCompass

    public abstract val scaleBar: MapboxScaleBar

    internal abstract val location: MapboxLocationPlugin

    /** The camera placed by position and altitude. */
    internal abstract var freeCamera: FreeCameraOptions

    override fun coveringTiles(
        tileSize: Int,
        minimumZoom: Int,
        maximumZoom: Int,
        roundZoom: Boolean
    ): List<CanonicalTileID> = engine.coveringTiles(tileSize, minimumZoom, maximumZoom, roundZoom)

    public companion object {
        /** The corners where ornaments may sit. */
        public val SUPPORTED_ORNAMENT_ANCHORS: Set<Anchor> =
            setOf(Anchor.TOP_LEFT, Anchor.TOP_RIGHT, Anchor.BOTTOM_LEFT, Anchor.BOTTOM_RIGHT)

        /**
         * Shows a Mapbox map with default options in [mapView], whose requests carry
         * [accessToken], and hands its viewport to [callback] once the first basemap has loaded or
         * failed to load.
         */
        public fun create(mapView: MapView, accessToken: String, callback: (MapboxViewport) -> Unit): Unit =
            create(mapView, accessToken, MapViewportOptions(), MapboxViewportOptions(), callback)

        /** As [create], with the common [options] and the Mapbox [mapboxOptions]. */
        public fun create(
            mapView: MapView,
            accessToken: String,
            options: MapViewportOptions,
            mapboxOptions: MapboxViewportOptions,
            callback: (MapboxViewport) -> Unit,
        ): Unit = createMapboxViewport(mapView, accessToken, options, mapboxOptions, callback)
    }
}
