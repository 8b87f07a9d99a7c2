package com.weather.pangea.mapbox

import android.content.Context
import android.system.Os
import android.view.View

import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CanonicalTileID
import com.mapbox.maps.ConstrainMode
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.StylePropertyValueKind
import com.mapbox.maps.TileCoverOptions
import com.mapbox.maps.TransitionOptions
import com.mapbox.maps.toCameraOptions
import com.mapbox.maps.extension.style.style
import com.mapbox.maps.extension.style.atmosphere.generated.AtmosphereDslReceiver
import com.mapbox.maps.extension.style.atmosphere.generated.atmosphere
import com.mapbox.maps.extension.style.atmosphere.generated.removeAtmosphere
import com.mapbox.maps.extension.style.layers.properties.generated.ProjectionName
import com.mapbox.maps.extension.style.projection.generated.projection
import com.mapbox.maps.extension.style.sources.generated.rasterDemSource
import com.mapbox.maps.extension.style.terrain.generated.terrain
import com.mapbox.maps.extension.style.terrain.generated.removeTerrain
import com.mapbox.maps.extension.style.utils.unwrapToTyped
import com.mapbox.maps.plugin.DistanceUnits
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scaleBar
import com.weather.pangea.core.Definable
import com.weather.pangea.core.DisposableReference
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.core.undefined
import com.weather.pangea.map.AnimationOptions
import com.weather.pangea.map.MapProjection
import com.weather.pangea.map.MapRegion
import com.weather.pangea.map.MapView
import com.weather.pangea.map.MapViewportOptions
import com.weather.pangea.mapbox.internal.androidMapboxFactory
import com.weather.pangea.mapbox.internal.MapboxTransition
import com.weather.pangea.mapbox.internal.AndroidScaleBarPlugin
import com.weather.pangea.mapbox.internal.gravityToAnchor
import com.weather.pangea.mapbox.internal.calculateOffset
import com.weather.pangea.mapbox.internal.toGravity
import com.weather.pangea.mapbox.internal.calculateMarginLeft
import com.weather.pangea.mapbox.internal.calculateMarginRight
import com.weather.pangea.mapbox.internal.calculateMarginTop
import com.weather.pangea.mapbox.internal.calculateMarginBottom
import com.weather.pangea.mapbox.sky.MapboxSky
import com.weather.pangea.mapbox.terrain.MapboxTerrain
import com.weather.pangea.visual.BLACK
import com.weather.pangea.visual.WHITE
import com.weather.pangea.visual.colorOfInt

private const val TAG: String = "MapboxViewport"

/**
 * The narrowing conversions wrap instead of clamping. For example, a maximum zoom of 128 becomes
 * -128 as a byte.
 */
fun MapboxMap.coveringTiles(
    tileSize: Int,
    minimumZoom: Int,
    maximumZoom: Int,
    roundZoom: Boolean
): List<CanonicalTileID> =
    tileCover(TileCoverOptions.Builder()
        .tileSize(tileSize.toShort())
        .minZoom(minimumZoom.toByte())
        .maxZoom(maximumZoom.toByte())
        .roundZoom(roundZoom)
        .build(),
        null
    )

/**
 * Creates a Mapbox backed viewport inside [mapView] and passes it to [callback] once the initial
 * style has either loaded or failed to load.
 */
fun createMapboxViewport(
    mapView: MapView,
    accessToken: String,
    mapOptions: MapViewportOptions,
    mapboxOptions: MapboxViewportOptions,
    callback: (MapboxViewport) -> Unit
) {
    MapboxViewportCommon.setupMapboxSettings(mapOptions)

    // Point SQLite temporary files at the private tile cache directory.
    Os.setenv(
        "SQLITE_TMPDIR",
        mapView.context.getDir("pangea_tile_cache", Context.MODE_PRIVATE).absolutePath,
        true
    )

    // Normalizes the options before any of them are read. The basemap and camera values below
    // depend on this.
    mapOptions.normalize()

    val initialBasemap: String = mapOptions.basemapUri

    // Every default plugin except the lifecycle plugin is loaded.
    val options = MapInitOptions(
        mapView.context,
        cameraOptions =
            CameraOptions.Builder()
                .center(mapOptions.geoCenter.toPoint())
                .zoom(convertToMapboxZoom(mapOptions.zoomLevel))
                .bearing(mapOptions.bearing)
                .pitch(mapOptions.pitch)
                .build(),
        pluginList = MapInitOptions.defaultPluginList
            .filterNot { plugin -> plugin.id == "MAPBOX_LIFECYCLE_PLUGIN_ID" }
    ).apply {
        // Rebuilds the existing map options so only crossSourceCollisions changes and the other
        // settings are kept.
        this.mapOptions = this.mapOptions.toBuilder()
            .crossSourceCollisions(mapboxOptions.crossSourceCollisions)
            .build()
    }

    val mapViewInitial = androidMapboxFactory.createMapView(
        accessToken,
        mapView.context,
        options
    )
    // The engine view is attached before the style loads, so the map is in the hierarchy while
    // loading.
    mapView.engineView = MapboxEngineView(mapViewInitial)
    val mapboxMap = mapViewInitial.getMapboxMap().apply {
        // Constrain the camera only vertically.
        setConstrainMode(ConstrainMode.HEIGHT_ONLY)
        // The zoom bounds are converted to Mapbox zoom, like the camera. Without maximumBounds,
        // null bounds are passed.
        setBounds(
            CameraBoundsOptions.Builder()
                .minZoom(convertToMapboxZoom(mapOptions.zoomRange.start))
                .maxZoom(convertToMapboxZoom(mapOptions.zoomRange.endInclusive))
                .minPitch(mapOptions.pitchRange.start)
                .maxPitch(mapOptions.pitchRange.endInclusive)
                .bounds(mapOptions.maximumBounds?.toCoordinateBounds())
                .build()
        )
    }
    // Read before setOrnaments so the defaults describe the map's own ornament placement, not the
    // caller's overrides.
    val mapboxDefaultOrnaments = mapViewInitial.getOrnamentsDefault()
    mapViewInitial.setOrnaments(
        mapboxOptions.attribution,
        mapboxOptions.logo,
        mapboxOptions.compass,
        mapboxOptions.scaleBar
    )

    // Runs exactly once, from either onError or onLoad, so the caller always gets a viewport. The
    // host view is told it is ready before the callback runs.
    val mapViewportConstructor = {
        AndroidMapboxViewport(
            mapboxMap,
            mapViewInitial,
            mapView,
            mapboxOptions,
            mapOptions,
            mapboxDefaultOrnaments
        ).also {
            mapView.onViewportReady(it)
            callback(it)
        }
    }

    // The viewport is created whether or not the initial basemap loads.
    mapboxMap.changeStyle(
        uri = initialBasemap,
        projection = mapOptions.projection,
        mapboxOptions.terrain,
        mapboxOptions.sky,
        onError = { errorMessage ->
            val severity = Severity.Warn
            if (PangeaLogConfig.minSeverity <= severity) {
                // The message is built only when a warning passes the configured minimum severity.
                val message = "Failed to load initial basemap, $initialBasemap, due to: $errorMessage"
                val tag = "${PangeaLogConfig.tag}: $TAG"
                for (writer in PangeaLogConfig.logWriterList) {
                    writer.log(severity, message, tag, null)
                }
            }
            mapViewportConstructor()
        },
        onLoad = {
            mapViewportConstructor()
        }
    )
}

private fun com.mapbox.maps.MapView.getOrnamentsDefault(): MapboxOrnamentDefaults =
    MapboxOrnamentDefaults(
        attributionAnchor = attribution.position.gravityToAnchor(),
        attributionOffset = calculateOffset(
            attribution.position.gravityToAnchor(),
            attribution.marginLeft,
            attribution.marginTop,
            attribution.marginRight,
            attribution.marginBottom
        ),

        logoAnchor = logo.position.gravityToAnchor(),
        logoOffset = calculateOffset(
            logo.position.gravityToAnchor(),
            logo.marginLeft,
            logo.marginTop,
            logo.marginRight,
            logo.marginBottom
        ),

        compassAnchor = compass.position.gravityToAnchor(),
        compassOffset = calculateOffset(
            compass.position.gravityToAnchor(),
            compass.marginLeft,
            compass.marginTop,
            compass.marginRight,
            compass.marginBottom
        ),

        scaleBarAnchor = scaleBar.position.gravityToAnchor(),
        scaleBarOffset = calculateOffset(
            scaleBar.position.gravityToAnchor(),
            scaleBar.marginLeft,
            scaleBar.marginTop,
            scaleBar.marginRight,
            scaleBar.marginBottom
        ),
        scaleBarMetrics = scaleBar.distanceUnits == DistanceUnits.METRIC
    )

private fun com.mapbox.maps.MapView.setOrnaments(
    mapboxAttributionOptions: MapboxAttributionOptions,
    mapboxLogoOptions: MapboxLogoOptions,
    mapboxCompassOptions: MapboxCompassOptions,
    mapboxScaleBarOptions: MapboxScaleBarOptions
) {
    attribution.updateSettings {
        enabled = mapboxAttributionOptions.isEnabled

        mapboxAttributionOptions.anchor?.let { position = it.toGravity() }
        // The anchor is applied first, so an offset without an explicit anchor is resolved against
        // the ornament's current position. One offset sets all four margins.
        mapboxAttributionOptions.offset?.let { offset ->
            val anchor = mapboxAttributionOptions.anchor ?: position.gravityToAnchor()

            marginLeft = anchor.calculateMarginLeft(offset.x)
            marginRight = anchor.calculateMarginRight(offset.x)

            marginTop = anchor.calculateMarginTop(offset.y)
            marginBottom = anchor.calculateMarginBottom(offset.y)
        }
    }

    logo.updateSettings {
        enabled = mapboxLogoOptions.isEnabled

        mapboxLogoOptions.anchor?.let { position = it.toGravity() }
        mapboxLogoOptions.offset?.let { offset ->
            val anchor = mapboxLogoOptions.anchor ?: position.gravityToAnchor()

            marginLeft = anchor.calculateMarginLeft(offset.x)
            marginRight = anchor.calculateMarginRight(offset.x)

            marginTop = anchor.calculateMarginTop(offset.y)
            marginBottom = anchor.calculateMarginBottom(offset.y)
        }
    }

    compass.updateSettings {
        enabled = mapboxCompassOptions.isEnabled

        mapboxCompassOptions.anchor?.let { position = it.toGravity() }
        mapboxCompassOptions.offset?.let { offset ->
            val anchor = mapboxCompassOptions.anchor ?: position.gravityToAnchor()

            marginLeft = anchor.calculateMarginLeft(offset.x)
            marginRight = anchor.calculateMarginRight(offset.x)

            marginTop = anchor.calculateMarginTop(offset.y)
            marginBottom = anchor.calculateMarginBottom(offset.y)
        }
        // The compass fades when facing north only if the options ask to hide it when not rotated.
        fadeWhenFacingNorth = mapboxCompassOptions.hideWhenNotRotated
    }

    scaleBar.updateSettings {
        enabled = mapboxScaleBarOptions.isEnabled

        mapboxScaleBarOptions.anchor?.let { position = it.toGravity() }
        mapboxScaleBarOptions.offset?.let { offset ->
            val anchor = mapboxScaleBarOptions.anchor ?: position.gravityToAnchor()

            marginLeft = anchor.calculateMarginLeft(offset.x)
            marginRight = anchor.calculateMarginRight(offset.x)

            marginTop = anchor.calculateMarginTop(offset.y)
            marginBottom = anchor.calculateMarginBottom(offset.y)
        }

        // A null value leaves the scale bar's distance units unchanged.
        mapboxScaleBarOptions.usingMetricUnits?.let {
            distanceUnits = AndroidScaleBarPlugin.getDistanceUnits(it)
        }
    }
}

internal fun MapboxMap.changeStyle(
    uri: String,
    projection: MapProjection,
    terrain: Definable<MapboxTerrain> = undefined(),
    sky: Definable<MapboxSky> = undefined(),
    onError: (String) -> Unit = {},
    onLoad: (Style) -> Unit = {},
) {
    // Exhaustive mapping, so a new MapProjection value will not compile until it is mapped here.
    val projectionMapbox = when (projection) {
        MapProjection.MERCATOR -> ProjectionName.MERCATOR
        MapProjection.GLOBE -> ProjectionName.GLOBE
    }

    // The error subscription is disposed once the style either loads or fails.
    DisposableReference().run {
        // The subscription disposes itself on the first loading error, and the load callback
        // disposes it too. Errors raised after either outcome never reach onError.
        reference = subscribeMapLoadingError {
            dispose()
            onError(it.message)
        }.toDisposable()

        loadStyle(style(uri) {

            setProjection(projection(projectionMapbox))
            // Zero-length transitions with placement transitions off make a style change appear at
            // once instead of fading in.
            setTransition(
                TransitionOptions.Builder()
                    .duration(0)
                    .enablePlacementTransitions(false)
                    .build()
            )

            // Terrain has three states. Undefined leaves the style's terrain as it is, defined
            // non-null adds a DEM source and terrain, and defined null removes them after load.
            if (terrain.defined) {
                terrain.get()?.let {

                    addSource(rasterDemSource("terrain_raster_dem_source") {
                        url(it.source)
                        tileSize(it.tileSize)
                        minzoom(it.zoomRange.first)
                        maxzoom(it.zoomRange.last)
                    })

                    setTerrain(terrain("terrain_raster_dem_source") {
                        exaggeration(it.exaggeration)
                    })
                }
            }

            if (sky.defined) {
                sky.get()?.let {
                    setAtmosphere(atmosphere {
                        setAtmosphere(it)
                    })
                }
            }
        }) { style: Style ->
            if (terrain.defined && terrain.get() == null) {
                val source = style.getStyleTerrainProperty("source")
                // A style with no terrain source reports UNDEFINED, and then only the terrain is
                // removed.
                if (source.kind != StylePropertyValueKind.UNDEFINED) {
                    style.removeStyleSource(source.value.unwrapToTyped<String>())
                }
                style.removeTerrain()
            }

            if (sky.defined && sky.get() == null) {
                style.removeAtmosphere()
            }

            dispose()

            onLoad(style)
        }
    }
}

private fun AtmosphereDslReceiver.setAtmosphere(sky: MapboxSky) {
    // Each atmosphere property gets this same transition so sky changes apply without animation.
    val instantTransition = MapboxTransition(0, 0)

    color(sky.horizonColor.toZoomExpression(WHITE))
    colorTransition(instantTransition)

    // Each zoom expression falls back to the value passed here when the sky leaves that property
    // unset.
    highColor(sky.skyColor.toZoomExpression(colorOfInt(0xFF245CDF.toInt())))
    highColorTransition(instantTransition)

    horizonBlend(sky.horizonBlend.toZoomExpression(0.5))
    horizonBlendTransition(instantTransition)

    // The horizon range is scaled by a factor of 20 for Mapbox.
    range(listOf(sky.horizonRange.first * 20.0, sky.horizonRange.last * 20.0))
    rangeTransition(instantTransition)

    spaceColor(sky.spaceColor.toZoomExpression(BLACK))
    spaceColorTransition(instantTransition)

    starIntensity(sky.starIntensity.toZoomExpression(0.15))
    starIntensityTransition(instantTransition)
}

internal fun MapboxMap.calculateRegion(): MapRegion {
    // The bounds are computed from the current camera state, and the zoom is converted back to the
    // Pangea scale.
    val bounds = coordinateBoundsZoomForCameraUnwrapped(cameraState.toCameraOptions()).bounds

    return MapRegion(
        geoBounds = bounds.toGeoBounds(),
        zoomLevel = convertToPangeaZoom(cameraState.zoom),
        bearing = cameraState.bearing,
        pitch = cameraState.pitch,
        geoCenter = cameraState.center.toGeoPoint()
    )
}

/**
 * Display density, used for dp-to-pixel conversion.
 */
internal val View.density: Float
    get() = context.resources.displayMetrics.density

internal fun AnimationOptions.toMapbox(): MapAnimationOptions =
    MapAnimationOptions.mapAnimationOptions {
        // The duration is truncated to whole milliseconds. For example, 1.9 ms becomes 1.
        duration(duration.inWholeMilliseconds)
        // Without easing no interpolator is set, so the library's default applies.
        if (easing) {
            interpolator(StandardEasing)
        }
    }
