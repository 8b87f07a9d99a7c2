/*
 * Builds a static map image viewport on a Mapbox Snapshotter. The companion's create sets global
 * settings, points SQLite temp files at a private directory, normalizes the options, and builds
 * the snapshotter from the image size, pixel density, camera and basemap style. It then constructs
 * the viewport. The init block registers a style listener that stores the loaded style and clears
 * the basemap-changing state on both success and failure. On the first basemapChanged emission,
 * terrain and sky are applied to the style, creation is completed and the viewport is handed to
 * the callback.
 */
package com.weather.pangea.mapbox.snapshot

import android.content.Context
import android.system.ErrnoException
import android.system.Os
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapSnapshotOptions
import com.mapbox.maps.SnapshotOverlayOptions
import com.mapbox.maps.SnapshotStyleListener
import com.mapbox.maps.Snapshotter
import com.mapbox.maps.Style
import com.weather.pangea.core.Definable
import com.weather.pangea.core.internal.Logger
import com.weather.pangea.map.MapViewportOptions
import com.weather.pangea.mapbox.CustomLayer
import com.weather.pangea.mapbox.MapboxViewportCommon
import com.weather.pangea.mapbox.MapboxViewportOptions
import com.weather.pangea.mapbox.convertToMapboxZoom
import com.weather.pangea.mapbox.getBasemapUri
import com.weather.pangea.mapbox.internal.androidMapboxFactory
import com.weather.pangea.mapbox.internal.addRasterDemSource
import com.weather.pangea.mapbox.internal.removeTerrainSource
import com.weather.pangea.mapbox.internal.removeTerrain
import com.weather.pangea.mapbox.internal.setTerrain
import com.weather.pangea.mapbox.internal.setAtmosphere
import com.weather.pangea.mapbox.internal.removeAtmosphere
import com.weather.pangea.mapbox.internal.toMapbox
import com.weather.pangea.mapbox.sky.MapboxSky
import com.weather.pangea.mapbox.terrain.MapboxTerrain
import com.weather.pangea.mapbox.toPoint
import com.weather.pangea.mapbox.toZoomExpression
import com.weather.pangea.visual.BLACK
import com.weather.pangea.visual.WHITE
import com.weather.pangea.visual.colorOfInt

/**
 * MapboxSnapshotViewport is used as a component of a SnapshotMapViewport which renders a static map.
 * Users should not instantiate a Mapbox Snapshot viewport directly. Instead they should use
 * create a MapboxSnapshotViewport like this:
 *    MapboxSnapshotViewport.create(applicationContext, metrics, MAPBOX_ACCESS_TOKEN) { viewport -> ... }
 *
 */
public class MapboxSnapshotViewport(
    engine: Snapshotter,
    displayMetrics: SnapshotDisplayMetrics,
    mapboxOptions: MapboxViewportOptions,
    mapOptions: MapViewportOptions
) : BaseMapboxSnapshotViewport(
    engine,
    mapboxOptions,
    mapOptions,
    displayMetrics.mapDensity
) {

    /**
     * Queue filled by runOnRenderThread; it is wrapped in a CustomLayer under allLayersGroup, so
     * its tasks run as part of that layer.
     */
    private val tasks: TaskRunningLayer
    /**
     * Makes engine.destroy run at most once, even if the start callback in dispose fires more than
     * once.
     */
    private var engineDestroyed = false

    init {
        tasks = TaskRunningLayer()
        allLayersGroup.addChild(CustomLayer("renderThreadTasks", tasks, null))
        // The state stays true until one of the listener callbacks below clears it.
        setBasemapChangingState(true)
        engine.setStyleListener(object : SnapshotStyleListener {
            override fun onDidFinishLoadingStyle(style: Style) {
                // Stored so create's subscription can apply terrain and sky; on a failed load it
                // stays unset and that step is skipped.
                this@MapboxSnapshotViewport.style = style
                setBasemapChangingState(false)
            }

            override fun onDidFailLoadingStyle(errorMsg: String) {
                super.onDidFailLoadingStyle(errorMsg)
                // The failure path also clears the changing state, so creation still completes
                // without a style.
                Logger.warn(TAG) { "Failed to load style: $errorMsg" }
                setBasemapChangingState(false)
            }
        })

        // Runs after the listener is registered, so a style event cannot arrive before it is in
        // place.
        processOptions(mapOptions)
    }

    override fun runOnRenderThread(task: () -> Unit) {
        tasks += task
    }

    override fun dispose() {
        super.dispose()
        // Destruction is deferred into a start callback rather than done immediately; the flag
        // guards against repeated calls.
        engine.start { _, _ ->
            if (!engineDestroyed) {
                engineDestroyed = true
                engine.destroy()
            }
        }
    }

    public companion object {

        @JvmStatic
        @Throws(ErrnoException::class)
        public fun create(
            context: Context,
            displayMetrics: SnapshotDisplayMetrics,
            accessToken: String,
            mapOptions: MapViewportOptions = MapViewportOptions(),
            mapboxOptions: MapboxViewportOptions = MapboxViewportOptions(),
            callback: (MapboxSnapshotViewport) -> Unit
        ) {
            // Settings must be in place before the snapshotter is created below.
            MapboxViewportCommon.setupMapboxSettings(mapOptions)
            // Keep SQLite temp files in a Pangea-specific directory.
            Os.setenv(
                "SQLITE_TMPDIR",
                context.getDir("pangea_tile_cache", Context.MODE_PRIVATE).absolutePath,
                true
            )
            // Normalized before the basemap URI and camera values are read from the options.
            mapOptions.normalize()
            val basemapUri = getBasemapUri(mapOptions)
            val mapSnapshotOptions = MapSnapshotOptions.Builder()
                .size(toMapbox(displayMetrics.imageSize))
                .pixelRatio(displayMetrics.mapDensity.toFloat())
                .build()

            // The logo and attribution enabled flags become the snapshot overlay options.
            val snapshotter = androidMapboxFactory.createSnapshotter(accessToken, context.applicationContext, mapSnapshotOptions, SnapshotOverlayOptions(mapboxOptions.logo.isEnabled, mapboxOptions.attribution.isEnabled))
            val snapshotCameraOptions = CameraOptions.Builder()
                .center(mapOptions.geoCenter.toPoint())
                .zoom(mapOptions.zoomLevel.convertToMapboxZoom())
                .bearing(mapOptions.bearing)
                .pitch(mapOptions.pitch)
                .build()
            // The camera is set from the normalized options before the style URI starts loading.
            snapshotter.setCamera(snapshotCameraOptions)
            snapshotter.setStyleUri(basemapUri)

            val viewport = MapboxSnapshotViewport(snapshotter, displayMetrics, mapboxOptions, mapOptions)

            // Only defined values touch the style. A defined terrain first removes the old source
            // and terrain, so a defined null just clears them, while a value re-adds both. A
            // defined null sky removes the atmosphere.
            fun updateStyleOptions(style: Style, terrain: Definable<MapboxTerrain?>, sky: Definable<MapboxSky?>) {
                if (terrain.defined) {
                    style.removeTerrainSource()
                    style.removeTerrain()

                    // The zoomRange ends become the DEM source's min and max zoom, for example
                    // 0..14 gives 0 and 14.
                    terrain.get()?.let {
                        style.addRasterDemSource(
                            "terrain_raster_dem_source",
                            it.source,
                            it.tileSize,
                            it.zoomRange.first,
                            it.zoomRange.last
                        )
                        style.setTerrain("terrain_raster_dem_source", it.exaggeration)
                    }
                }

                if (sky.defined) {
                    // Each sky property is passed through toZoomExpression with its own default.
                    // Both horizonRange ends are multiplied by 20, so 1..3 becomes 20.0 and 60.0.
                    sky.get()?.let {
                        // create horizon atmosphere
                        style.setAtmosphere(
                            it.horizonColor.toZoomExpression(WHITE),
                            it.skyColor.toZoomExpression(colorOfInt(0xFF245CDF.toInt())),
                            it.horizonBlend.toZoomExpression(0.5),
                            it.horizonRange.first * 20.0,
                            it.horizonRange.last * 20.0,
                            it.spaceColor.toZoomExpression(BLACK),
                            it.starIntensity.toZoomExpression(0.15))
                    } ?: run { style.removeAtmosphere() }
                }
            }

            // Only the first emission is handled, so the callback fires once and later basemap
            // changes do not reapply terrain or sky.
            viewport.basemapChanged.first().subscribe {
                viewport.style?.let { style ->
                    updateStyleOptions(style, mapboxOptions.terrain, mapboxOptions.sky)
                }
                // Creation is completed before the caller receives the viewport.
                viewport.completeCreate(mapOptions)
                callback(viewport)
            }

        }

        private const val TAG = "MapboxSnapshotViewport"
    }
}
