/*
 * Draws raster data from one RasterSource on the map and exposes its blending, brightness,
 * contrast, elevation, hue, interpolation and saturation settings as observable properties, each
 * backed by its own event source. Assigning an adapter picks the data binder that does the real
 * fetching: a tiled pull binder for a PullAdapter, a push binder for a RasterPushAdapter, or an
 * empty binder otherwise. The layer's loading state and failures are rewired to that binder.
 * Source changes and doUpdate both feed display and preload times into the current binder, but
 * only once the source is ready.
 */
package com.weather.pangea.layer.raster

import android.graphics.Bitmap
import com.weather.pangea.core.Activatable
import com.weather.pangea.core.ActivatableReference
import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.Severity
import com.weather.pangea.core.Size
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.nextId
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.Temporal
import com.weather.pangea.geography.Distance
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.layer.EmptyLayerDataBinder
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerDataBinder
import com.weather.pangea.layer.LayerPushLayerDelegate
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.PullAdapter
import com.weather.pangea.layer.PushAdapter
import com.weather.pangea.layer.PushDataBinder
import com.weather.pangea.layer.TiledPullDataBinder
import com.weather.pangea.layer.currentSequence
import com.weather.pangea.layer.earliestTime
import com.weather.pangea.layer.lastestTime
import com.weather.pangea.layer.logText
import com.weather.pangea.map.MapViewport
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.Source
import com.weather.pangea.source.Tiled
import com.weather.pangea.source.grid.TiledGridSource
import com.weather.pangea.source.raster.RasterFetchOptions
import com.weather.pangea.source.raster.RasterSource
import com.weather.pangea.visual.Interpolation
import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant
import kotlinx.coroutines.Dispatchers

/**
 * Draws data on a map from a DataSource that has raster data.
 */
public class RasterLayer internal constructor(
  /** The raster data source for this layer to draw. */
  public val source: RasterSource,
  blendingEnabled: Boolean = true,
  id: String = nextId("raster-layer"),
  opacity: Double = 1.0,
  zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE,
  timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,
  slidingEnabled: Boolean = true,
  isAnimate: Boolean = true,
  fadeIn: DoubleRange? = null,
  fadeOut: DoubleRange? = null,
  slot: LayerSlot = LayerSlot.TOP,
  brightness: DoubleRange = DEFAULT_BRIGHTNESS,
  contrast: Double = 0.0,
  elevation: Distance = DEFAULT_ELEVATION,
  hue: Double = 0.0,
  interpolation: Interpolation = Interpolation.LINEAR,
  saturation: Double = 0.0,
  coroutineContext: CoroutineContext = Dispatchers.Main
  ) : Layer(id, opacity, zoomRange, timeRange, slidingEnabled, isAnimate, fadeIn, fadeOut, slot) {

  /**
   * Keeps isAnimate at true and leaves every later setting at the primary constructor's defaults.
   */
  public constructor(
    source: RasterSource,
    blendingEnabled: Boolean,
    id: String,
    opacity: Double,
    zoomRange: DoubleRange,
    timeRange: ComparableRange<Instant>,
    slidingEnabled: Boolean
  ) : this(source, blendingEnabled, id, opacity, zoomRange, timeRange, slidingEnabled, true)

  /**
   * Names slot only to reach the primary constructor, so fades stay null and all image adjustments
   * keep their defaults.
   */
  public constructor(
    source: RasterSource,
    blendingEnabled: Boolean,
    id: String,
    opacity: Double,
    zoomRange: DoubleRange,
    timeRange: ComparableRange<Instant>,
    slidingEnabled: Boolean,
    isAnimate: Boolean
  ) : this(
    source, blendingEnabled, id, opacity, zoomRange, timeRange, slidingEnabled, isAnimate,
    slot = LayerSlot.TOP)

  /**
   * Passes saturation by name only to reach the primary constructor; brightness, contrast,
   * elevation, hue and interpolation keep their defaults.
   */
  public constructor(
    source: RasterSource,
    blendingEnabled: Boolean,
    id: String,
    opacity: Double,
    zoomRange: DoubleRange,
    timeRange: ComparableRange<Instant>,
    slidingEnabled: Boolean,
    isAnimate: Boolean,
    fadeIn: DoubleRange?,
    fadeOut: DoubleRange?,
    slot: LayerSlot
  ) : this(
    source, blendingEnabled, id, opacity, zoomRange, timeRange, slidingEnabled, isAnimate, fadeIn,
    fadeOut, slot, saturation = 0.0)

  /**
   * A null options.id gets a freshly generated "raster-layer" id, the same default the primary
   * constructor uses.
   */
  public constructor(
    source: RasterSource,
    options: RasterLayerOptions) : this(
    source = source,
    blendingEnabled = options.blendingEnabled,
    id = options.id ?: nextId("raster-layer"),
    opacity = options.opacity,
    zoomRange = options.zoomRange,
    timeRange = options.timeRange,
    slidingEnabled = options.slidingEnabled,
    isAnimate = options.isAnimate,
    fadeIn = options.fadeIn,
    fadeOut = options.fadeOut,
    slot = options.slot,
    brightness = options.brightness,
    contrast = options.contrast,
    elevation = options.elevation,
    hue = options.hue,
    interpolation = options.interpolation,
    saturation = options.saturation)

  /** Create a [RasterLayer] for [source] using the default settings. */
  public constructor(source: RasterSource) : this(source = source, isAnimate = true)

  /**
   * Event source for blendingEnabled; it is handed to the event delegate below, exposed read-only
   * through blendingEnabledChanged, and completed in dispose, as are the other setting sources.
   */
  private val blendingEnabledSource: TriggerableEventSource<Boolean> = createEventSource()

  public val blendingEnabledChanged: EventSource<Boolean>
    get() = blendingEnabledSource

  /** Determines if the bitmap of each data tile blended or used as is when drawn. */
  public var blendingEnabled: Boolean by event(blendingEnabledSource, blendingEnabled)

  private val brightnessSource: TriggerableEventSource<DoubleRange> = createEventSource()

  public val brightnessChanged: EventSource<DoubleRange>
    get() = brightnessSource

  /** Controls the brightness adjustment applied to images on this layer. */
  public var brightness: DoubleRange by event(brightnessSource, brightness) {
    // Both ends must lie within 0 to 1. For example, 0.2..0.8 passes, but 0.5..1.2 throws
    // IllegalArgumentException.
    require(it.start >= 0.0 && it.endInclusive <= 1.0) {
      "Invalid brightness, $it, values must be in the range of 0 to 1"
    }
    // Checked separately because a reversed range such as 0.8..0.2 passes the bounds check above.
    require(it.start <= it.endInclusive) { "Range, $it, must be an increasing range" }
  }

  private val contrastSource: TriggerableEventSource<Double> = createEventSource()

  public val contrastChanged: EventSource<Double>
    get() = contrastSource

  /** Controls the contrast adjustment applied to images on this layer. */
  public var contrast: Double by event(contrastSource, contrast) {
    // Inclusive bounds, so -1.0 and 1.0 are accepted and 1.01 throws.
    require(it in -1.0..1.0) { "Invalid contrast, $it, values must be in the range of -1.0 to 1.0" }
  }

  private val elevationSource: TriggerableEventSource<Distance> = createEventSource()

  public val elevationChanged: EventSource<Distance>
    get() = elevationSource

  /** Controls the elevation of the layer from the map surface used. */
  public var elevation: Distance by event(elevationSource, elevation)

  private val hueSource: TriggerableEventSource<Double> = createEventSource()

  public val hueChanged: EventSource<Double>
    get() = hueSource

  /** Controls the hue adjustment applied to images on this layer. */
  public var hue: Double by event(hueSource, hue)

  private val interpolationSource: TriggerableEventSource<Interpolation> = createEventSource()

  public val interpolationChanged: EventSource<Interpolation>
    get() = interpolationSource

  /**
   * Controls the interpolation used on zoom for images on this layer, view [Interpolation] for more
   * information.
   **/
  public var interpolation: Interpolation by event(interpolationSource, interpolation)

  private val saturationSource: TriggerableEventSource<Double> = createEventSource()

  public val saturationChanged: EventSource<Double>
    get() = saturationSource

  /** Controls the saturation adjustment applied to images on this layer. */
  public var saturation: Double by event(saturationSource, saturation) {
    // Same inclusive -1.0 to 1.0 rule as contrast.
    require(it in -1.0..1.0) {
      "Invalid saturation, $it, values must be in the range of -1.0 to 1.0"
    }
  }

  /**
   * Goes to whichever binder the last adapter assignment installed; before any adapter is set,
   * that is the empty binder.
   */
  override fun retry() {
    dataBinder.retry()
  }

  /**
   * Replaced by the source-change subscription in init and released first in dispose.
   */
  private var sourceDisposable: Disposable = EmptyDisposable

  override val sources: List<Source> = listOf(source)

  /**
   * Starts as an empty binder and is rebuilt each time adapter is assigned.
   */
  private var dataBinder: LayerDataBinder = EmptyLayerDataBinder()

  /**
   * Subscription to the current binder's loading flag, swapped for a new one whenever the binder
   * changes.
   */
  private var loadingDisposable: Disposable = EmptyDisposable

  /**
   * Created deactivated and pointed at the starting binder; layer activation goes through this
   * reference so the adapter setter can repoint it at a new binder. The cast throws if a binder
   * does not implement Activatable.
   */
  private val adapterReference = ActivatableReference().apply {
    deactivate()
    setReference(dataBinder as Activatable)
  }

  /**
   * Reads map once into a local so the null check holds; with no map attached it returns an empty
   * list, otherwise it asks the map for tiles covering bounds at zoomLevel.
   */
  internal val tileProvider = {
      bounds: GeoBounds,
      zoomLevel: Int,
      zoomRange: IntRange,
      tileSize: Size,
      tileScheme: TileScheme,
      factory: (Int, Int, Int, Size) -> DataTile<Bitmap> ->
    val map = map
    (map?.calculateTiles(
      map.region.copy(bounds, zoomLevel.toDouble()),
      zoomRange,
      tileSize,
      tileScheme,
      factory) ?: emptyList())
  }

  /** The internal adapter instance backing this layer. */
  @InternalPangeaApi
  override var adapter: RasterAdapter? by PropertyDelegates.onChanged<RasterAdapter?>(null) {
    // id and blendingEnabled are captured when the adapter is assigned, so fetches keep the old
    // blendingEnabled value until the adapter is assigned again.
    val capturedId = id
    val capturedBlendingEnabled = blendingEnabled
    val adapter = it
    // For the push binder, a null failure clears the layer's failure and a non-null one marks it,
    // and each refresh triggers the layer's refreshed event.
    dataBinder = when (adapter) {
      is PullAdapter -> TiledPullDataBinder(adapter, source as Tiled)
      is RasterPushAdapter -> PushDataBinder(
        adapter as PushAdapter<Bitmap>,
        object : LayerPushLayerDelegate<List<DataTile<Bitmap>>> {
          // Constant tag the push binder can use to identify this layer.
          override val tag: String
            get() = "RasterLayer"
          override val id: String = capturedId
          // Unlike the captured id, the time and preloading getters read the layer live on every
          // access.
          override val displayTime: Instant?
            get() = this@RasterLayer.displayTime
          override val preloadTime: Instant?
            get() = this@RasterLayer.preloadTime
          override val prefetchTime: Instant?
            get() = this@RasterLayer.prefetchTime
          override val isPreloading: Boolean
            get() = this@RasterLayer.isPreloading

          // Regular fetches pass false as the second RasterFetchOptions flag and reuse the layer's
          // tile provider.
          override fun fetch(
            viewport: MapViewport,
            zoomLevel: Int,
            time: Instant,
            token: Any?,
            callback: (FetchProgress<List<DataTile<Bitmap>>>) -> Unit
          ) = source.fetch(viewport.bounds, zoomLevel, RasterFetchOptions(
            capturedBlendingEnabled, false, token, time, tileProvider), callback)

          // Preloads pass true for that flag, and a null callback is replaced with a no-op, since
          // source.fetch takes a non-null callback.
          override fun preload(
            viewport: MapViewport,
            zoomLevel: Int,
            time: Instant,
            token: Any?,
            callback: ((FetchProgress<List<DataTile<Bitmap>>>) -> Unit)?
          ) = source.fetch(viewport.bounds, zoomLevel, RasterFetchOptions(
            capturedBlendingEnabled, true, token, time, tileProvider), callback ?: {})
        },
        coroutineContext,
        { if (it == null) clearFailure() else markFailure(it) },
        { triggerRefreshed() })
      else -> EmptyLayerDataBinder()
    }
    // The new binder starts from the source's current sequence rather than waiting for the next
    // source change.
    dataBinder.changeSequence(source.currentSequence)
    // Clears any loading state left by the previous binder.
    setLoadingState(false)
    adapterReference.setReference(dataBinder as Activatable)
    // The old subscription is dropped before subscribing, so a replaced binder can no longer
    // change this layer's loading state.
    loadingDisposable.dispose()
    loadingDisposable = dataBinder.isLoadingChanged.subscribe { setLoadingState(it) }
    // The adapter's own failures are routed into the same clear or mark handling as the push
    // binder's.
    if (adapter != null) {
      adapter?.attachFailureListener { if (it == null) clearFailure() else markFailure(it) }
    }
    // Triggers an update so the new binder is bound right away.
    update()
  }

  /**
   * The layer activates before its binder; deactivate runs in the reverse order.
   */
  override fun activate() {
    super.activate()
    adapterReference.activate()
  }

  override fun deactivate() {
    adapterReference.deactivate()
    super.deactivate()
  }

  /**
   * On every source change, the new sequence is passed to the binder, the display time is reset,
   * and update(true) runs.
   */
  init {
    sourceDisposable = source.changed.subscribe {
      // The message is built only when debug logging is enabled, so the joined time list costs
      // nothing otherwise.
      writeDebugLog {
        (
          (this@RasterLayer.source as? Temporal)?.let { temporal ->
            "$id: Source at runtime: ${temporal.currentSequence?.runtime} has times for " +
              "${temporal.currentSequence?.times.orEmpty().joinToString {
                it.logText + " valid from " + it.validRange.start +
                  " to " + it.validRange.endInclusive
              }}"
          }
          ?: run { "$id: Non temporal source updated" }
        )
      }
      dataBinder.changeSequence(source.currentSequence)
      resetDisplayTime()
      update(true)
    }
  }

  /**
   * After the base update, it stops early if the source is not ready, leaving the binder
   * untouched.
   */
  override fun doUpdate() {
    super.doUpdate()
    if (!source.isReady) {
      writeDebugLog { "Cannot process because source is not ready" }
      return
    }

    // Typed as Source so the TiledGridSource check below can smart-cast.
    val source = source as Source

    // Snapshots the times once so the log message and bind use the same values.
    val capturedId = id
    val displayTime = displayTime
    val loadTime = preloadTime
    val isPreloading = isPreloading

    writeVerboseLog {
      // For tiled grid sources, the log names the tilesets matching the display and preload times,
      // or null when a time is absent.
      if (source is TiledGridSource) {
        val currentDisplayingSequenceTileSet =
          if (displayTime != null) {
            source.findTileset(displayTime)
          } else { null }
        val nextLoadingSequenceTileSet =
          if (loadTime != null) {
            source.findTileset(loadTime)
          } else { null }
        val earliestTime = source.currentSequence?.times?.lastOrNull()?.earliestTime
        val lastestTime = source.currentSequence?.times?.firstOrNull()?.lastestTime

        if (isPreloading) {
          "$capturedId: Updating display to ${currentDisplayingSequenceTileSet?.time?.logText}" +
            " for $displayTime" +
            " and loading ${nextLoadingSequenceTileSet?.time?.logText} for " +
            nextLoadingSequenceTileSet +
            " sources time ranges are [$earliestTime, $lastestTime]"
        } else {
          "$capturedId: Updating display to " +
            "${currentDisplayingSequenceTileSet?.time?.logText} for $displayTime" +
            " sources time ranges are [$earliestTime, $lastestTime]"
        }
      } else if (isPreloading) {
        "$capturedId: Updating to display $displayTime and loading $loadTime"
      } else {
        "$capturedId: Updating to display $displayTime "
      }
    }
    // Hands the snapshot to the binder, which does the actual fetching or pushing.
    dataBinder.bind(displayTime, loadTime, isPreloading)
  }

  /**
   * Prefetching is skipped entirely until the source is ready.
   */
  override fun prefetch() {
    if (!source.isReady) {
      return
    }
    dataBinder.prefetch(prefetchTime)
  }

  /**
   * Assigning null to adapter runs its setter, which installs an empty binder and calls update.
   * loadingDisposable is disposed afterwards so the subscription made by that setter is also
   * released. All setting event sources are completed before the base dispose.
   */
  override fun dispose() {
    sourceDisposable.dispose()
    adapterReference.dispose()
    adapter?.dispose()
    adapter = null
    loadingDisposable.dispose()
    blendingEnabledSource.complete()
    brightnessSource.complete()
    contrastSource.complete()
    elevationSource.complete()
    hueSource.complete()
    interpolationSource.complete()
    saturationSource.complete()
    super.dispose()
  }

  /**
   * Inline, so the message lambda runs only when writeLog finds the severity enabled.
   */
  private inline fun writeDebugLog(message: () -> String) {
    writeLog(Severity.Debug, message)
  }

  private inline fun writeVerboseLog(message: () -> String) {
    writeLog(Severity.Verbose, message)
  }

  /** Sends the message to every registered log writer when [severity] is enabled. */
  private inline fun writeLog(severity: Severity, message: () -> String) {
    // Logging happens only when severity is at or above the configured minimum; otherwise message
    // is never invoked.
    if (PangeaLogConfig.minSeverity <= severity) {
      val text = message()
      // Each writer gets the configured global tag with ": RasterLayer" appended.
      val tag = "${PangeaLogConfig.tag}: RasterLayer"
      for (writer in PangeaLogConfig.logWriterList) {
        writer.log(severity, text, tag, null)
      }
    }
  }
}
