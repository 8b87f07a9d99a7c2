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
    calculateRegion(engine), ornamentDefaults, getDensity(mapView)) {

  override val size: Size
    get() = Size(view.width, view.height)

  override var zoomRange: DoubleRange
    get() {
      val bounds = engine.getBounds()
      return DoubleRange(
        bounds.minZoom.convertToPangeaZoom(), bounds.maxZoom.convertToPangeaZoom())
    }
    set(value) {
      // An empty range, where start is greater than endInclusive, throws IllegalArgumentException
      // before any state changes.
      require(!value.isEmpty()) { "$value must have start <= endInclusive" }

      super.setZoomRangeField(value)
      // Both ends are capped at 25.0 on the Pangea scale before conversion. For example, 0.0..30.0
      // is sent to the engine as 0.0..25.0, each end converted.
      engine.setBounds(
        CameraBoundsOptions.Builder()
          .minZoom(value.start.coerceAtMost(25.0).convertToMapboxZoom())
          .maxZoom(value.endInclusive.coerceAtMost(25.0).convertToMapboxZoom())
          .build())

      // If the current zoom now lies outside the new range, a repaint is forced and the region
      // recomputed, so the clamped camera is published.
      if (value.contains(zoomLevel).not()) {
        engine.triggerRepaint()
        onCameraChanged()
      }
    }

  override var maximumBounds: GeoBounds?
    get() = engine.getBounds().bounds.run {
      when (infiniteBounds) {
        true -> null
        false -> toGeoBounds()
      }
    }
    set(value) {
      // Null is mapped to world-wide bounds. The getter returns null whenever the engine reports
      // infinite bounds.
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

  override var pitchRange: DoubleRange
    get() = engine.getBounds().run {
      DoubleRange(minPitch, maxPitch)
    }
    set(value) {
      require(!value.isEmpty()) { "$value must have start <= endInclusive" }

      // Each end is clamped to 0..85. For example, -10.0..90.0 becomes 0.0..85.0.
      engine.setBounds(
        CameraBoundsOptions.Builder()
          .minPitch(value.start.coerceIn(0.0, 85.0))
          .maxPitch(value.endInclusive.coerceIn(0.0, 85.0))
          .build())
    }

  override var freeCamera: FreeCameraOptions
    get() = engine.getFreeCameraOptions()
    set(value) = engine.setCamera(value)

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

        private fun decrementAnimationCount(animator: ValueAnimator) {
          activeCameraAnimations.remove(animator)
          // Only the last animator to finish ends the motion. The final region is set before the
          // moving state is cleared, so whoever sees the end of motion also sees the settled
          // region.
          if (activeCameraAnimations.isEmpty() && isMoving) {
            setRegionTo(calculateRegion(engine))
            setMovingState(false)
          }
        }

        // Nothing to do here, because the set changes only on start, cancel and end.
        override fun onAnimatorInterrupting(
          type: CameraAnimatorType,
          runningAnimator: ValueAnimator,
          runningAnimatorOwner: String?,
          newAnimator: ValueAnimator,
          newAnimatorOwner: String?
        ) {
        }

        override fun onAnimatorStarting(type: CameraAnimatorType, animator: ValueAnimator, owner: String?) {
          activeCameraAnimations.add(animator)
          setMovingState(true)
        }
      }
    )
  }
  private val scope = MainScope()

  override val behaviors: MapBehaviors = SimpleMapBehaviors(MapboxBehaviors(view))

  override val touch: MapTouch = MotionEventMapTouch(mapView.touched, this, view.context)

  override val logo = MapboxLogo(AndroidLogoPlugin(view.logo))
  override val attribution = MapboxAttribution(AndroidAttributionPlugin(view.attribution))
  override val compass = MapboxCompass(AndroidCompassPlugin(view.compass))
  override val scaleBar = MapboxScaleBar(AndroidScaleBarPlugin(view.scalebar))
  internal override val location = MapboxLocationPlugin(view.location, view.context)

  private fun toMapbox(camera: MapViewport.CameraState): CameraOptions = CameraOptions.Builder()
    .center(camera.geoCenter.toPoint())
    .bearing(camera.bearing)
    .pitch(camera.pitch)
    .zoom(camera.zoomLevel.convertToMapboxZoom())
    .build()

  override fun jumpCamera(camera: MapViewport.CameraState, callback: (canceled: Boolean) -> Unit) {
    // Subscribes before the camera is set, so the first moved emission caused by this jump reaches
    // the callback.
    moved.first().subscribe { callback(true) }
    engine.setCamera(toMapbox(camera))
  }

  override fun moveCamera(
    camera: MapViewport.CameraState,
    animation: AnimationOptions,
    callback: (canceled: Boolean) -> Unit
  ) {
    val cameraOptions = toMapbox(camera)
    engine.easeTo(
      cameraOptions, animation.toMapbox(), AnimationCompleteListener(callback, scope))
  }

  override fun flyCamera(
    camera: MapViewport.CameraState,
    animation: AnimationOptions,
    callback: (canceled: Boolean) -> Unit
  ) {
    engine.flyTo(
        toMapbox(camera), animation.toMapbox(), AnimationCompleteListener(callback, scope))
  }

  /**
   * Read by the animation listener registered in the first init block. Animators are added on
   * start and removed on cancel or end, so the set stays empty while no camera animation runs.
   */
  private val activeCameraAnimations = hashSetOf<ValueAnimator>()

  /**
   * An unchanged region is ignored. A change outside any animation is wrapped in a moving
   * true/false pair, so direct camera changes still report the start and end of motion.
   */
  override fun onCameraChanged() {
    val region = calculateRegion(engine)
    if (this.region != region) {
      if (isMoving.not()) {
        setMovingState(true)
        setRegionTo(region)
        setMovingState(false)
      } else {
        setRegionTo(region)
      }
    }
  }

  init {
    // Runs only once a style is available. The basemap-changing state is cleared together with
    // storing the style.
    engine.subscribeMapLoaded {
      engine.getStyle()?.let { style ->
        setStyle(style)
        setBasemapChangingState(false)
      }
    }
    setStyle(engine.getStyle())
    // Only style load failures are handled. A warning is logged when the configured minimum
    // severity allows it, and the basemap-changing state is cleared so it does not stay set after
    // the failure.
    engine.subscribeMapLoadingError { error ->
      if (error.type == MapLoadingErrorType.STYLE) {
        val severity = Severity.Warn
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
    // Runs after the camera, load and error subscriptions are in place.
    processOptions(mapOptions)
  }

  override fun convertToScreen(geoPoint: GeoPoint) = engine.pixelForCoordinate(geoPoint.toPoint()).toPoint()

  override fun convertToGeo(screenPoint: Point) = engine.coordinateForPixel(screenPoint.toScreenCoordinate()).toGeoPoint()

  @InternalPangeaApi
  override fun convertToGeoPoint(screenPoint: Point): GeoPoint? {
    val info = engine.coordinateInfoForPixel(screenPoint.toScreenCoordinate())
    // Returns null when the pixel does not hit the map surface.
    return when(info.isOnSurface) {
      true -> info.coordinate.toGeoPoint()
      false -> null
    }
  }

  override fun loadStyle(uri: String, options: MapboxBasemapOptions, callback: () -> Unit) {
    // The caller's callback runs from either completion lambda. Only the trailing one refreshes
    // the stored style before calling it.
    engine.changeStyle(uri, projection, options.terrain, options.sky, { callback() }) {
      setStyle(engine.getStyle())
      callback()
    }
  }

  override fun capture(callback: (Bitmap) -> Unit): Disposable {
    val disposableCallback = DisposableCallback1(callback)
    view.snapshot { bitmap ->
      // Delivers the snapshot on the main scope
      scope.launch {
        // A null snapshot never reaches the callback.
        bitmap?.let { disposableCallback.invoke(it) }
      }
    }
    return disposableCallback
  }

  override fun dispose() {
    // The scope is cancelled first, so work launched on it that has not yet run, such as snapshot
    // delivery, is dropped.
    scope.cancel()
    super.dispose()
  }

  override fun queryVisibleFeatures(
    left: Double,
    bottom: Double,
    right: Double,
    top: Double,
    ids: Sequence<String>,
    callback: (List<Feature>) -> Unit
  ): Disposable {
    // The box spans from (left, top) to (right, bottom) in screen pixels. A result without a value
    // yields an empty list.
    val cancelable = engine.queryRenderedFeatures(
      RenderedQueryGeometry(ScreenBox(ScreenCoordinate(left, top), ScreenCoordinate(right, bottom))),
      RenderedQueryOptions(ids.toList(), null)
    ) { result ->
      callback(result.value.orEmpty().map { feature -> feature.queriedFeature.feature })
    }
    // Disposing cancels the pending query.
    return SimpleDisposable { cancelable.cancel() }
  }

  override fun triggerRepaint() {
    engine.triggerRepaint()
  }

  override fun runOnRenderThread(task: () -> Unit) = engine.executeOnRenderThread { task() }
}
