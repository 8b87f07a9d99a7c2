/*
 * Adapts the Mapbox Android SDK to the Pangea map viewport: camera commands, zoom, pitch and bound
 * limits, coordinate conversion, snapshots, feature queries and ornaments are all routed to a
 * MapboxMap and its MapView. The viewport's region and moving state are driven from two sources,
 * camera-change events and the camera animation lifecycle, with running animators tracked so a
 * move ends only when the last one finishes. createMapboxViewport sets up the SDK view, camera
 * limits and ornaments, then loads the first basemap through changeStyle and builds the viewport
 * whether that load succeeds or fails. changeStyle applies projection, terrain and sky in a single
 * style load and drops its error subscription once either outcome arrives.
 */
package com.weather.pangea.mapbox

import android.animation.ValueAnimator
import android.graphics.Bitmap
import com.mapbox.geojson.Feature
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.FreeCameraOptions
import com.mapbox.maps.MapLoadingErrorType
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ScreenBox
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.animation.CameraAnimationsLifecycleListener
import com.mapbox.maps.plugin.animation.CameraAnimatorType
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DisposableCallback1
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Point
import com.weather.pangea.core.Severity
import com.weather.pangea.core.SimpleDisposable
import com.weather.pangea.core.Size
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.map.AnimationOptions
import com.weather.pangea.map.MapBehaviors
import com.weather.pangea.map.MapTouch
import com.weather.pangea.map.MapViewport
import com.weather.pangea.map.MapViewportOptions
import com.weather.pangea.map.MotionEventMapTouch
import com.weather.pangea.map.SimpleMapBehaviors
import com.weather.pangea.mapbox.internal.AndroidAttributionPlugin
import com.weather.pangea.mapbox.internal.AndroidCompassPlugin
import com.weather.pangea.mapbox.internal.AndroidLogoPlugin
import com.weather.pangea.mapbox.internal.AndroidScaleBarPlugin
import com.weather.pangea.mapbox.internal.MapboxLocationPlugin
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import android.content.Context
import android.system.Os
import android.view.View
import com.mapbox.maps.CanonicalTileID
import com.mapbox.maps.ConstrainMode
import com.mapbox.maps.MapInitOptions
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
import com.mapbox.maps.plugin.scalebar.scaleBar
import com.weather.pangea.core.Definable
import com.weather.pangea.core.DisposableReference
import com.weather.pangea.core.undefined
import com.weather.pangea.map.MapProjection
import com.weather.pangea.map.MapRegion
import com.weather.pangea.mapbox.internal.androidMapboxFactory
import com.weather.pangea.mapbox.internal.MapboxTransition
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

/**
 * Android Mapbox implementation of [MapboxViewport].
 *
 * - [engine] MapboxMap reference used for map engine interactions
 * - [view] Mapbox MapView used to access map view information
 * - [mapView] Pangea MapView wrapping this viewport
 * - [options] Mapbox-specific settings to configure the map
 * - [mapOptions] Common settings to configure the map
 * - [ornamentDefaults] Defaults information for ornaments
 */
internal class AndroidMapboxViewport(
    engine: MapboxMap,
    private val view: MapView,
    mapView: com.weather.pangea.map.MapView,
    options: MapboxViewportOptions,
    mapOptions: MapViewportOptions,
    ornamentDefaults: MapboxOrnamentDefaults,
) : MapboxViewport(engine, options, mapOptions,
    engine.calculateRegion(), ornamentDefaults, mapView.density.toDouble()) {

  /**
   * Reports the Mapbox view's current pixel width and height.
   */
  override val size: Size
    get() = Size(view.width, view.height)

  /**
   * Reads the engine's camera bounds and converts both zoom limits from Mapbox zoom to Pangea
   * zoom.
   */
  override var zoomRange: DoubleRange
    get() {
      val bounds = engine.getBounds()
      return DoubleRange(
        bounds.minZoom.convertToPangeaZoom(), bounds.maxZoom.convertToPangeaZoom())
    }
    set(value) {
      // Empty ranges are rejected before the engine or zoomRangeField is touched.
      require(!value.isEmpty()) { "$value must have start <= endInclusive" }

      zoomRangeField = value
      // Each end is capped at 25 before conversion, so a requested range of 2 to 30 reaches the
      // engine as 2 to 25.
      engine.setBounds(
        CameraBoundsOptions.Builder()
          .minZoom(value.start.coerceAtMost(25.0).convertToMapboxZoom())
          .maxZoom(value.endInclusive.coerceAtMost(25.0).convertToMapboxZoom())
          .build())

      // When the current zoom lies outside the new range, a repaint is requested and the region is
      // recomputed, so listeners see the camera after the new limits apply.
      if (value.contains(zoomLevel).not()) {
        engine.triggerRepaint()
        onCameraChanged()
      }
    }

  /**
   * Reports null when the engine's bounds are infinite and a GeoBounds otherwise; setting null
   * applies world bounds rather than clearing the limit.
   */
  override var maximumBounds: GeoBounds?
    get() = engine.getBounds().bounds.run {
      when (infiniteBounds) {
        true -> null
        false -> toGeoBounds()
      }
    }
    set(value) {
      if (value == null) {
        engine.setBounds(
          CameraBoundsOptions.Builder()
            .bounds(GeoBounds.WORLD.toCoordinateBounds(true))
            .build())
      } else {
        engine.setBounds(
          CameraBoundsOptions.Builder()
            .bounds(value.toCoordinateBounds())
            .build())
      }
    }

  /**
   * The engine's pitch limits are passed through in degrees with no zoom-style conversion.
   */
  override var pitchRange: DoubleRange
    get() = engine.getBounds().run {
      DoubleRange(minPitch, maxPitch)
    }
    set(value) {
      require(!value.isEmpty()) { "$value must have start <= endInclusive" }

      // Both ends are clamped into 0 to 85 degrees, so -10 to 90 is applied as 0 to 85.
      engine.setBounds(
        CameraBoundsOptions.Builder()
          .minPitch(value.start.coerceIn(0.0, 85.0))
          .maxPitch(value.endInclusive.coerceIn(0.0, 85.0))
          .build())
    }

  /**
   * Passes free camera options straight to and from the engine with no unit conversion.
   */
  override var freeCamera: FreeCameraOptions
    get() = engine.getFreeCameraOptions()
    set(value) = engine.setCamera(value)

  /**
   * Every engine camera change recomputes the region, and camera animators are counted so the
   * moving state starts with the first animator and ends only after the last one finishes or is
   * canceled.
   */
  init {
    engine.subscribeCameraChanged { onCameraChanged() }
    view.camera.addCameraAnimationsLifecycleListener(
      object : CameraAnimationsLifecycleListener {
        override fun onAnimatorCancelling(
          type: CameraAnimatorType,
          animator: ValueAnimator,
          owner: String?
        ) = decrementAnimationCount(animator)

        override fun onAnimatorEnding(type: CameraAnimatorType, animator: ValueAnimator, owner: String?) =
          decrementAnimationCount(animator)

        // Cancellation and end share this path; removing an animator that is not in the set leaves
        // it unchanged.
        private fun decrementAnimationCount(animator: ValueAnimator) {
          activeCameraAnimations.remove(animator)
          // The final region is set before moving is cleared, so listeners reacting to the end of
          // a move read the settled camera.
          if (activeCameraAnimations.isEmpty() && isMoving) {
            setRegionTo(engine.calculateRegion())
            setMovingState(false)
          }
        }

        // Interruptions need no bookkeeping here; the set changes only on start, cancel and end.
        override fun onAnimatorInterrupting(
          type: CameraAnimatorType,
          runningAnimator: ValueAnimator,
          runningAnimatorOwner: String?,
          newAnimator: ValueAnimator,
          newAnimatorOwner: String?
        ) {
        }

        // Each starting animator marks the viewport as moving, even when another animator is
        // already running.
        override fun onAnimatorStarting(type: CameraAnimatorType, animator: ValueAnimator, owner: String?) {
          activeCameraAnimations.add(animator)
          setMovingState(true)
        }
      }
    )
  }
  /**
   * Main-thread scope used to deliver animation completions and snapshots; it is canceled in
   * dispose.
   */
  private val scope = MainScope()

  override val behaviors: MapBehaviors = SimpleMapBehaviors(MapboxBehaviors(view))

  override val touch: MapTouch = MotionEventMapTouch(mapView.touched, this, view.context)

  /**
   * Each ornament wraps the matching Mapbox view plugin, and location uses the view's location
   * component with its context.
   */
  override val logo = MapboxLogo(AndroidLogoPlugin(view.logo))
  override val attribution = MapboxAttribution(AndroidAttributionPlugin(view.attribution))
  override val compass = MapboxCompass(AndroidCompassPlugin(view.compass))
  override val scaleBar = MapboxScaleBar(AndroidScaleBarPlugin(view.scalebar))
  internal override val location = MapboxLocationPlugin(view.location, view.context)

  /**
   * Only the zoom needs conversion to Mapbox units; center, bearing and pitch are copied as they
   * are.
   */
  private fun toMapbox(camera: MapViewport.CameraState): CameraOptions = CameraOptions.Builder()
    .center(camera.geoCenter.toPoint())
    .bearing(camera.bearing)
    .pitch(camera.pitch)
    .zoom(camera.zoomLevel.convertToMapboxZoom())
    .build()

  /**
   * Subscribing before setCamera lets the callback see a moved event raised while the camera is
   * set; the callback is invoked with true on the first moved emission only.
   */
  override fun jumpCamera(camera: MapViewport.CameraState, callback: (canceled: Boolean) -> Unit) {
    moved.first().subscribe { callback(true) }
    engine.setCamera(toMapbox(camera))
  }

  /**
   * Eases to the target using the converted animation options; AnimationCompleteListener reports
   * completion or cancellation to the callback through the main scope.
   */
  override fun moveCamera(
    camera: MapViewport.CameraState,
    animation: AnimationOptions,
    callback: (canceled: Boolean) -> Unit
  ) {
    val cameraOptions = toMapbox(camera)
    engine.easeTo(
      cameraOptions, animation.toMapbox(), AnimationCompleteListener(callback, scope))
  }

  /**
   * Same as moveCamera but uses Mapbox's fly-to path instead of a straight ease.
   */
  override fun flyCamera(
    camera: MapViewport.CameraState,
    animation: AnimationOptions,
    callback: (canceled: Boolean) -> Unit
  ) {
    engine.flyTo(
        toMapbox(camera), animation.toMapbox(), AnimationCompleteListener(callback, scope))
  }

  /**
   * Animators currently running; the moving state is cleared only when this set becomes empty.
   */
  private val activeCameraAnimations = hashSetOf<ValueAnimator>()

  /**
   * Recomputes the region from the engine and does nothing when it equals the current one.
   */
  fun onCameraChanged() {
    val region = engine.calculateRegion()
    if (this.region != region) {
      // Outside an animation, such as a jump or a bounds change, a full moving true, region,
      // moving false cycle is emitted so listeners still see a complete move.
      if (isMoving.not()) {
        setMovingState(true)
        setRegionTo(region)
        setMovingState(false)
      } else {
        // During an animation only the region is updated; the animation listener ends the move.
        setRegionTo(region)
      }
    }
  }

  /**
   * Keeps the style reference current after each map load and clears the basemap-changing state on
   * both a loaded style and a style loading error.
   */
  init {
    engine.subscribeMapLoaded {
      engine.getStyle()?.let { style ->
        this.style = style
        setBasemapChangingState(false)
      }
    }
    // Captures whatever style the engine already holds, which may be null before the first load
    // finishes.
    style = engine.getStyle()
    engine.subscribeMapLoadingError { error ->
      if (error.type == MapLoadingErrorType.STYLE) {
        // Only style errors are logged and handled here; other loading errors leave the basemap
        // state unchanged.
        val severity = Severity.Warn
        // The message is built only when the configured minimum severity admits warnings, and it
        // goes to every registered log writer.
        if (PangeaLogConfig.minSeverity <= severity) {
          val message = "Failed to load basemap: $basemap, due to: ${error.message}"
          val tag = "${PangeaLogConfig.tag}: MapboxViewport"
          for (writer in PangeaLogConfig.logWriterList) {
            writer.log(severity, message, tag, null)
          }
        }
        setBasemapChangingState(false)
      }
    }
    // Runs after the listeners above are registered.
    processOptions(mapOptions)
  }

  /**
   * Projects a geographic point to a screen pixel through the engine.
   */
  override fun convertToScreen(geoPoint: GeoPoint) = engine.pixelForCoordinate(geoPoint.toPoint()).toPoint()

  /**
   * Unprojects a screen pixel to a geographic point through the engine.
   */
  override fun convertToGeo(screenPoint: Point) = engine.coordinateForPixel(screenPoint.toScreenCoordinate()).toGeoPoint()

  /**
   * Returns null when the pixel does not hit the map surface, so callers can tell empty screen
   * space from a real coordinate.
   */
  @InternalPangeaApi
  override fun convertToGeoPoint(screenPoint: Point): GeoPoint? {
    val info = engine.coordinateInfoForPixel(screenPoint.toScreenCoordinate())
    return when(info.isOnSurface) {
      true -> info.coordinate.toGeoPoint()
      false -> null
    }
  }

  /**
   * Reuses the viewport's current projection; the callback runs on both failure and success, but
   * the style reference is refreshed only on success.
   */
  override fun loadStyle(uri: String, options: MapboxBasemapOptions, callback: () -> Unit) {
    engine.changeStyle(uri, projection, options.terrain, options.sky, { callback() }) {
      style = engine.getStyle()
      callback()
    }
  }

  /**
   * The snapshot result is relaunched on the main scope; a null bitmap is dropped and the callback
   * is not invoked.
   */
  override fun capture(callback: (Bitmap) -> Unit): Disposable {
    val disposableCallback = DisposableCallback1(callback)
    view.snapshot { bitmap ->
      // Delivers the snapshot on the main scope
      scope.launch {
        bitmap?.let { disposableCallback.invoke(it) }
      }
    }
    return disposableCallback
  }

  /**
   * Cancels the scope first so pending snapshot and animation deliveries stop before the base
   * class disposes.
   */
  override fun dispose() {
    scope.cancel()
    super.dispose()
  }

  /**
   * Builds the screen box from the top-left (left, top) and bottom-right (right, bottom) corners
   * and limits the query to the given layer ids.
   */
  override fun queryVisibleFeatures(
    left: Double,
    bottom: Double,
    right: Double,
    top: Double,
    ids: Sequence<String>,
    callback: (List<Feature>) -> Unit
  ): Disposable {
    // A failed or empty result yields an empty list, and each queried feature is unwrapped to its
    // GeoJSON Feature.
    val cancelable = engine.queryRenderedFeatures(
      RenderedQueryGeometry(ScreenBox(ScreenCoordinate(left, top), ScreenCoordinate(right, bottom))),
      RenderedQueryOptions(ids.toList(), null)
    ) { result ->
      callback(result.value.orEmpty().map { feature -> feature.queriedFeature.feature })
    }
    // Disposing the returned handle cancels the pending engine query.
    return SimpleDisposable { cancelable.cancel() }
  }

  /**
   * Requests a new frame from the engine.
   */
  override fun triggerRepaint() {
    engine.triggerRepaint()
  }

  /**
   * Runs the task on the engine's render thread.
   */
  override fun runOnRenderThread(task: () -> Unit) = engine.executeOnRenderThread { task() }
}

/**
 * Log tag suffix used when the initial basemap fails to load.
 */
private const val TAG: String = "MapboxViewport"

/**
 * Asks the engine for the tiles covering the current view between the zoom limits; the size is
 * narrowed to a Short and the zooms to Bytes, so they must fit those types.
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
    mapView: com.weather.pangea.map.MapView,
    accessToken: String,
    mapOptions: MapViewportOptions,
    mapboxOptions: MapboxViewportOptions,
    callback: (MapboxViewport) -> Unit
) {
    // SDK-wide settings are applied from the options before any map view exists.
    MapboxViewportCommon.setupMapboxSettings(mapOptions)

    // Point SQLite temporary files at the private tile cache directory.
    Os.setenv(
        "SQLITE_TMPDIR",
        mapView.context.getDir("pangea_tile_cache", Context.MODE_PRIVATE).absolutePath,
        true
    )

    // Options are normalized before any of their values are read below.
    mapOptions.normalize()

    // Resolves the basemap URI used for the first style load.
    val initialBasemap: String = getBasemapUri(mapOptions)

    // The initial camera comes from the normalized options with the zoom converted to Mapbox
    // units; all default plugins except the lifecycle plugin are installed.
    val options = MapInitOptions(
        mapView.context,
        cameraOptions =
            CameraOptions.Builder()
                .center(mapOptions.geoCenter.toPoint())
                .zoom(mapOptions.zoomLevel.convertToMapboxZoom())
                .bearing(mapOptions.bearing)
                .pitch(mapOptions.pitch)
                .build(),
        pluginList = MapInitOptions.defaultPluginList
            .filterNot { plugin -> plugin.id == "MAPBOX_LIFECYCLE_PLUGIN_ID" }
    ).apply {
        // Copies the cross-source collision flag into the SDK map options.
        this.mapOptions = this.mapOptions.toBuilder()
            .crossSourceCollisions(mapboxOptions.crossSourceCollisions)
            .build()
    }

    // The SDK map view is created through the factory with the access token and init options.
    val mapViewInitial = androidMapboxFactory.createMapView(
        accessToken,
        mapView.context,
        options
    )
    // The engine view is attached to the Pangea map view before the style starts loading.
    mapView.setEngineView(MapboxEngineView(mapViewInitial))
    // Zoom, pitch and maximum bounds are applied from the options; null maximum bounds are passed
    // through to the builder unchanged.
    val mapboxMap = mapViewInitial.getMapboxMap().apply {
        // Constrain the camera only vertically.
        setConstrainMode(ConstrainMode.HEIGHT_ONLY)
        setBounds(
            CameraBoundsOptions.Builder()
                .minZoom(mapOptions.zoomRange.start.convertToMapboxZoom())
                .maxZoom(mapOptions.zoomRange.endInclusive.convertToMapboxZoom())
                .minPitch(mapOptions.pitchRange.start)
                .maxPitch(mapOptions.pitchRange.endInclusive)
                .bounds(mapOptions.maximumBounds?.toCoordinateBounds())
                .build()
        )
    }
    // Defaults are read before setOrnaments so they record the SDK's own positions and margins,
    // not the overrides.
    val mapboxDefaultOrnaments = mapViewInitial.getOrnamentsDefault()
    mapViewInitial.setOrnaments(
        mapboxOptions.attribution,
        mapboxOptions.logo,
        mapboxOptions.compass,
        mapboxOptions.scaleBar
    )

    // Builds the viewport, tells the Pangea map view it is ready, then hands it to the caller.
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
                // A failed initial basemap is logged as a warning, and the viewport is still built
                // so the caller receives a map.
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

/**
 * For each ornament, the gravity becomes an anchor and the four margins become an offset relative
 * to that anchor; scaleBarMetrics is true only for metric units.
 */
private fun com.mapbox.maps.MapView.getOrnamentsDefault(): MapboxOrnamentDefaults =
    MapboxOrnamentDefaults(
        attributionAnchor = attribution.position.gravityToAnchor(),
        attributionOffset = attribution.position.gravityToAnchor().calculateOffset(
            attribution.marginLeft,
            attribution.marginTop,
            attribution.marginRight,
            attribution.marginBottom
        ),

        logoAnchor = logo.position.gravityToAnchor(),
        logoOffset = logo.position.gravityToAnchor().calculateOffset(
            logo.marginLeft,
            logo.marginTop,
            logo.marginRight,
            logo.marginBottom
        ),

        compassAnchor = compass.position.gravityToAnchor(),
        compassOffset = compass.position.gravityToAnchor().calculateOffset(
            compass.marginLeft,
            compass.marginTop,
            compass.marginRight,
            compass.marginBottom
        ),

        scaleBarAnchor = scaleBar.position.gravityToAnchor(),
        scaleBarOffset = scaleBar.position.gravityToAnchor().calculateOffset(
            scaleBar.marginLeft,
            scaleBar.marginTop,
            scaleBar.marginRight,
            scaleBar.marginBottom
        ),
        scaleBarMetrics = scaleBar.distanceUnits == DistanceUnits.METRIC
    )

/**
 * Each ornament's enabled flag is always set; position changes only when an anchor is given, and
 * an offset is turned into four margins using the given anchor or, failing that, the ornament's
 * current position.
 */
private fun com.mapbox.maps.MapView.setOrnaments(
    mapboxAttributionOptions: MapboxAttributionOptions,
    mapboxLogoOptions: MapboxLogoOptions,
    mapboxCompassOptions: MapboxCompassOptions,
    mapboxScaleBarOptions: MapboxScaleBarOptions
) {
    attribution.updateSettings {
        enabled = mapboxAttributionOptions.isEnabled

        mapboxAttributionOptions.anchor?.let { position = it.toGravity() }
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
        // The compass fades while facing north when the option asks to hide it when not rotated.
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

        // Distance units change only when the option is set; null keeps the SDK's current units.
        mapboxScaleBarOptions.usingMetricUnits?.let {
            distanceUnits = AndroidScaleBarPlugin.getDistanceUnits(it)
        }
    }
}

/**
 * Terrain and sky are three-state: undefined leaves whatever the style defines, defined null
 * removes it after loading, and a defined value is added during loading.
 */
internal fun MapboxMap.changeStyle(
    uri: String,
    projection: MapProjection,
    terrain: Definable<MapboxTerrain?> = undefined(),
    sky: Definable<MapboxSky?> = undefined(),
    onError: (String) -> Unit = {},
    onLoad: (Style) -> Unit = {},
) {
    // Maps the two Pangea projections onto Mapbox projection names.
    val projectionMapbox = when (projection) {
        MapProjection.MERCATOR -> ProjectionName.MERCATOR
        MapProjection.GLOBE -> ProjectionName.GLOBE
    }

    // The error subscription is disposed once the style either loads or fails.
    DisposableReference().run {
        // The subscription disposes itself on the first style loading error, and the load callback
        // disposes it too. Errors raised after either outcome never reach onError.
        setReference(subscribeMapLoadingError {
            // Only style loading errors end the wait; tile or other loading errors are ignored.
            if (it.type == MapLoadingErrorType.STYLE) {
                dispose()
                onError(it.message)
            }
        }.toDisposable())

        loadStyle(style(uri) {

            setProjection(projection(projectionMapbox))
            // Zero-duration transitions with placement transitions off make the new style appear
            // at once instead of animating in.
            setTransition(
                TransitionOptions.Builder()
                    .duration(0)
                    .enablePlacementTransitions(false)
                    .build()
            )

            if (terrain.defined) {
                terrain.get()?.let {

                    // The raster DEM source id is shared with the terrain below, which reads its
                    // elevation from it; the zoom range's first and last values become the
                    // source's min and max zoom.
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
                    // A defined sky is applied through setAtmosphere, which sets every property
                    // with instant transitions.
                    setAtmosphere(atmosphere {
                        setAtmosphere(it)
                    })
                }
            }
        }) { style: Style ->
            if (terrain.defined && terrain.get() == null) {
                // Removing terrain first removes the source named by the style's terrain property,
                // if that property is defined, so no unused DEM source is left behind.
                val source = style.getStyleTerrainProperty("source")
                if (source.kind != StylePropertyValueKind.UNDEFINED) {
                    style.removeStyleSource(source.value.unwrapToTyped<String>())
                }
                style.removeTerrain()
            }

            // A sky defined as null strips the style's own atmosphere.
            if (sky.defined && sky.get() == null) {
                style.removeAtmosphere()
            }

            // The error subscription is dropped before onLoad runs, so errors raised from within
            // onLoad never reach onError.
            dispose()

            onLoad(style)
        }
    }
}

/**
 * Each sky property falls back to a fixed default through toZoomExpression, and every transition
 * is instant.
 */
private fun AtmosphereDslReceiver.setAtmosphere(sky: MapboxSky) {
    val instantTransition = MapboxTransition(0, 0)

    color(sky.horizonColor.toZoomExpression(WHITE))
    colorTransition(instantTransition)

    highColor(sky.skyColor.toZoomExpression(colorOfInt(0xFF245CDF.toInt())))
    highColorTransition(instantTransition)

    horizonBlend(sky.horizonBlend.toZoomExpression(0.5))
    horizonBlendTransition(instantTransition)

    // The horizon range is scaled by a factor of 20 for Mapbox.
    range(listOf(sky.horizonRange.first * 20.0, sky.horizonRange.last * 20.0))
    // A horizon range of 0.5 to 10 is passed to Mapbox as 10 to 200.
    rangeTransition(instantTransition)

    spaceColor(sky.spaceColor.toZoomExpression(BLACK))
    spaceColorTransition(instantTransition)

    starIntensity(sky.starIntensity.toZoomExpression(0.15))
    starIntensityTransition(instantTransition)
}

/**
 * Builds a MapRegion from the current camera state: visible bounds, Pangea zoom, bearing, pitch
 * and center.
 */
internal fun MapboxMap.calculateRegion(): MapRegion {
    // The unwrapped variant keeps longitudes continuous across the antimeridian instead of
    // wrapping them into -180 to 180.
    val bounds = coordinateBoundsZoomForCameraUnwrapped(cameraState.toCameraOptions()).bounds

    return MapRegion(
        bounds = bounds.toGeoBounds(),
        zoomLevel = cameraState.zoom.convertToPangeaZoom(),
        bearing = cameraState.bearing,
        pitch = cameraState.pitch,
        geoCenter = cameraState.center.toGeoPoint()
    )
}

/**
 * Display density factor of the view's context, passed to the viewport as a Double.
 */
internal val View.density: Float
    get() = context.resources.displayMetrics.density

/**
 * Duration is truncated to whole milliseconds, so 1.9 ms becomes 1 ms; StandardEasing is set only
 * when easing is requested, otherwise no interpolator is set.
 */
internal fun AnimationOptions.toMapbox(): MapAnimationOptions =
    MapAnimationOptions.mapAnimationOptions {
        duration(duration.inWholeMilliseconds)
        if (easing) {
            interpolator(StandardEasing)
        }
    }
