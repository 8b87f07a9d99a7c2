/*
 * Drives a Mapbox Snapshotter as a map viewport that renders still images rather than an
 * interactive map. Every camera change goes through updateRegion, which sets moving state, moves
 * the engine, reads back the region it computed and then clears moving state. Captures are one at
 * a time: the latest request is held in activeCallback, and a new request completes the previous
 * one with no bitmap. loadStyle changes the style URI, then applies terrain and sky on the first
 * basemap change before it invokes its callback. Attribution and logo flags are read once at
 * construction and fed into both serialization and saved state.
 */
package com.weather.pangea.mapbox.snapshot

import android.graphics.Bitmap

import com.mapbox.geojson.Feature
import com.mapbox.maps.CanonicalTileID
import com.mapbox.maps.Snapshotter
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Point
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.Severity
import com.weather.pangea.core.Size
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.map.AnimationOptions
import com.weather.pangea.map.MapBehaviors
import com.weather.pangea.map.MapTouch
import com.weather.pangea.map.MapViewport
import com.weather.pangea.map.MapViewportOptions
import com.weather.pangea.map.SimpleMapBehaviors
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.MapState
import com.weather.pangea.mapbox.MapboxAttributionOptions
import com.weather.pangea.mapbox.MapboxBasemapOptions
import com.weather.pangea.mapbox.MapboxLogoOptions
import com.weather.pangea.mapbox.MapboxViewportOptions
import com.weather.pangea.mapbox.convertToMapboxZoom
import com.weather.pangea.mapbox.internal.addRasterDemSource
import com.weather.pangea.mapbox.internal.calculateRegion
import com.weather.pangea.mapbox.internal.changeCamera
import com.weather.pangea.mapbox.internal.changeStyleUri
import com.weather.pangea.mapbox.internal.coveringTiles
import com.weather.pangea.mapbox.internal.getSize
import com.weather.pangea.mapbox.internal.removeAtmosphere
import com.weather.pangea.mapbox.internal.removeTerrain
import com.weather.pangea.mapbox.internal.removeTerrainSource
import com.weather.pangea.mapbox.internal.setAtmosphere
import com.weather.pangea.mapbox.internal.setSize
import com.weather.pangea.mapbox.internal.setTerrain
import com.weather.pangea.mapbox.internal.snapshot
import com.weather.pangea.mapbox.internal.stop
import com.weather.pangea.mapbox.serialization.AttributionDto
import com.weather.pangea.mapbox.serialization.LogoDto
import com.weather.pangea.visual.BLACK
import com.weather.pangea.visual.WHITE
import com.weather.pangea.visual.colorOfInt
import com.weather.pangea.mapbox.toZoomExpression

/**
 * The initial region is whatever the snapshotter reports at construction, so the engine must
 * already be sized and positioned by then.
 */
public abstract class BaseMapboxSnapshotViewport(
    override val engine: Snapshotter,
    mapboxOptions: MapboxViewportOptions,
    mapOptions: MapViewportOptions,
    density: Double,
) : AbstractMapboxViewport(engine.calculateRegion(), mapboxOptions, mapOptions, density) {

    override val size: Size
        get() = engine.getSize()

    /**
     * Completing the old request with a null bitmap logs a warning, but the wrapped user callback
     * is not called, because the wrapper forwards only non-null bitmaps.
     */
    override fun capture(callback: (Bitmap) -> Unit): Disposable {
        activeCallback?.complete(null, "Capture request canceled due to new request being made")
        val cancellable = CaptureCallbackDisposable({ bitmap -> bitmap?.let(callback) }, engine)
        activeCallback = cancellable
        // If the returned disposable is disposed first, complete finds no callback, and the result
        // is dropped.
        engine.snapshot { result, error -> cancellable.complete(result, error) }
        return cancellable
    }

    /**
     * After storing the new range, the zoom is clamped into it. For example, with a range of 2..10
     * and a zoom of 12, the camera moves to zoom 10. A zoom already inside the range causes no
     * camera change.
     */
    override var zoomRange: DoubleRange by PropertyDelegates.onChanged(mapOptions.zoomRange) {
        zoomRangeField = it
        if (it.contains(zoomLevel).not()) {
            updateRegion(zoomLevel = zoomLevel.coerceIn(it))
        }
    }

    /**
     * This works the same as zoomRange, clamping the pitch, but nothing is stored in
     * zoomRangeField.
     */
    override var pitchRange: DoubleRange by PropertyDelegates.onChanged(mapOptions.pitchRange) {
        if (it.contains(pitch).not()) {
            updateRegion(pitch = pitch.coerceIn(it))
        }
    }

    /**
     * Bounds are not enforced: reads always return null and writes are discarded.
     */
    override var maximumBounds: GeoBounds?
        get() = null
        set(_) {}

    /**
     * Jump, move and fly all apply the camera at once, ignore any animation options and report
     * success synchronously.
     */
    override fun jumpCamera(camera: MapViewport.CameraState, callback: (Boolean) -> Unit) {
        updateRegion(camera.geoCenter, camera.zoomLevel, camera.pitch, camera.bearing)
        callback(true)
    }

    override fun moveCamera(camera: MapViewport.CameraState, animation: AnimationOptions, callback: (Boolean) -> Unit) {
        updateRegion(camera.geoCenter, camera.zoomLevel, camera.pitch, camera.bearing)
        callback(true)
    }

    override fun flyCamera(camera: MapViewport.CameraState, animation: AnimationOptions, callback: (Boolean) -> Unit) {
        updateRegion(camera.geoCenter, camera.zoomLevel, camera.pitch, camera.bearing)
        callback(true)
    }

    override fun triggerRepaint() {
    }

    override val behaviors: MapBehaviors = SimpleMapBehaviors(NoOpEngineBehaviors)

    override fun convertToScreen(geoPoint: GeoPoint): Point {
        TODO("Not yet implemented")
    }

    override fun convertToGeo(screenPoint: Point): GeoPoint {
        TODO("Not yet implemented")
    }

    @InternalPangeaApi
    override fun convertToGeoPoint(screenPoint: Point): GeoPoint {
        TODO("Not yet implemented")
    }

    override val touch: MapTouch = NoOpMapTouch()

    override fun coveringTiles(
        tileSize: Int,
        minimumZoom: Int,
        maximumZoom: Int,
        roundZoom: Boolean,
    ): List<CanonicalTileID> {
        return engine.coveringTiles(tileSize, minimumZoom, maximumZoom, roundZoom)
    }

    /**
     * Subscribing after the URI change means the terrain and sky work runs on the next basemap
     * change only. The caller's callback fires after that work, and only once.
     */
    override fun loadStyle(
        uri: String,
        options: MapboxBasemapOptions,
        callback: () -> Unit,
    ) {
        engine.changeStyleUri(uri)
        basemapChanged.first().subscribe {
            // Handle Terrain
            if (options.terrain.defined) {
                // The existing terrain and its source are removed first, so the fixed source id
                // can be added again. A defined but null terrain therefore just clears the
                // terrain.
                style?.removeTerrainSource()
                style?.removeTerrain()

                val mapBoxTerrain = options.terrain.get()
                mapBoxTerrain?.let {
                    style?.addRasterDemSource(
                        "terrain_raster_dem_source",
                        it.source,
                        it.tileSize,
                        it.zoomRange.first,
                        it.zoomRange.last,
                    )

                    style?.setTerrain(
                        "terrain_raster_dem_source",
                        it.exaggeration
                    )
                }
            }

            // Handle Sky
            if (options.sky.defined) {
                val mapboxSky = options.sky.get()
                if (mapboxSky != null) {
                    // Unset calculated values fall back to white, a fixed blue, 0.5, black and
                    // 0.15. The horizon range is scaled by 20, so a range of 0.5..1.0 becomes 10.0
                    // and 20.0.
                    style?.setAtmosphere(
                        mapboxSky.horizonColor.toZoomExpression(WHITE),
                        mapboxSky.skyColor.toZoomExpression(colorOfInt(0xFF245CDF.toInt())),
                        mapboxSky.horizonBlend.toZoomExpression(0.5),
                        mapboxSky.horizonRange.first * 20.0,
                        20.0 * mapboxSky.horizonRange.last,
                        mapboxSky.spaceColor.toZoomExpression(BLACK),
                        mapboxSky.starIntensity.toZoomExpression(0.15)
                    )
                } else {
                    // A sky that is defined but null removes the atmosphere. An undefined sky
                    // leaves the style's atmosphere untouched.
                    style?.removeAtmosphere()
                }
            }

            callback()
        }
    }

    /**
     * An enabled state counts as the default, so it is omitted when defaults are excluded. A
     * disabled state is always serialized, for example AttributionDto(false).
     */
    override fun getAttributionDto(excludeDefaults: Boolean): AttributionDto? = when {
        excludeDefaults && isAttributionEnabled -> null
        else -> AttributionDto(isAttributionEnabled)
    }

    override fun getLogoDto(excludeDefaults: Boolean): LogoDto? = when {
        excludeDefaults && isLogoEnabled -> null
        else -> LogoDto(isLogoEnabled)
    }

    override fun queryVisibleFeatures(
        left: Double,
        bottom: Double,
        right: Double,
        top: Double,
        ids: Sequence<String>,
        callback: (List<Feature>) -> Unit,
    ): Disposable {
        callback(emptyList())
        return EmptyDisposable
    }


    /**
     * The attribution and logo options in the saved state are replaced with the flags captured at
     * construction.
     */
    @ExperimentalPangeaApi
    override fun toState(): MapState {
        val state = super.toState()
        state.mapboxViewportOptions.apply {
            attribution = MapboxAttributionOptions()
                .withIsEnabled(isAttributionEnabled)
            logo = MapboxLogoOptions()
                .withIsEnabled(isLogoEnabled)
        }
        return state
    }

    /**
     * Disposing the pending capture stops an in-flight snapshot before the base viewport is torn
     * down.
     */
    override fun dispose() {
        activeCallback?.dispose()
        activeCallback = null
        super.dispose()
    }

    fun resize(size: Size) {
        // Resizing to the current size does nothing. Otherwise the region is recomputed inside a
        // moving-state bracket, just as a camera change is.
        if (engine.getSize() != size) {
            engine.setSize(size)
            setMovingState(true)
            setRegionTo(engine.calculateRegion())
            setMovingState(false)
        }
    }

    /**
     * Each parameter defaults to the current value, so callers pass only what changes. Zoom is
     * converted to Mapbox's zoom scale before it reaches the engine.
     */
    private fun updateRegion(
        geoCenter: GeoPoint = this.geoCenter,
        zoomLevel: Double = this.zoomLevel,
        pitch: Double = this.pitch,
        bearing: Double = this.bearing,
    ) {
        setMovingState(true)
        engine.changeCamera(
            geoCenter,
            zoomLevel.convertToMapboxZoom(),
            bearing,
            pitch,
        )
        setRegionTo(engine.calculateRegion())
        setMovingState(false)
    }

    /**
     * A one-shot handle for a single capture. Whichever comes first, completion or disposal,
     * clears the callback, so the user callback runs at most once.
     */
    private class CaptureCallbackDisposable(
        callback: (Bitmap?) -> Unit,
        snapshotter: Snapshotter,
    ) : Disposable {

        private var snapshotter: Snapshotter? = snapshotter
        private var callback: ((Bitmap?) -> Unit)? = callback
        override var isDisposed: Boolean = false

        override fun dispose() {
            isDisposed = true
            callback = null
            snapshotter?.stop()
            snapshotter = null
        }

        /**
         * @param error is ignored if [result] is not null.
         */
        internal fun complete(result: Bitmap?, error: String?) {
            // The reference is cleared before anything else, so disposing after completion does
            // not stop the snapshotter for a later request.
            snapshotter = null
            callback?.run {
                if (result == null) {
                    val severity = Severity.Warn
                    if (PangeaLogConfig.minSeverity <= severity) {
                        val message = "Unable to create snapshot: $error"
                        val tag = "${PangeaLogConfig.tag}: MapboxSnapshotViewport"
                        for (writer in PangeaLogConfig.logWriterList) {
                            writer.log(severity, message, tag, null)
                        }
                    }
                }
                // The callback is cleared before it is invoked, so a repeated complete call does
                // nothing.
                callback = null
                this.invoke(result)
            }
        }
    }

    /**
     * This keeps the last capture handle even after it completes. That is harmless, because
     * completing or disposing it again is a no-op on the callback.
     */
    private var activeCallback: CaptureCallbackDisposable? = null
    private val isAttributionEnabled = mapboxOptions.attribution.isEnabled
    private val isLogoEnabled = mapboxOptions.logo.isEnabled
}
