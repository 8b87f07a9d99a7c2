package com.weather.pangea.layer.image

import com.weather.pangea.layer.raster.DEFAULT_BRIGHTNESS
import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.Maybe
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.nextId
import com.weather.pangea.data.GeoImage
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.PushLayerDelegate
import com.weather.pangea.layer.PushLayerSupport
import com.weather.pangea.map.MapViewport
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.Source
import com.weather.pangea.source.image.ImageFetchOptions
import com.weather.pangea.source.image.ImageSource
import com.weather.pangea.visual.Interpolation
import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * An image layer.
 *
 * Use image layers to visualize geographic images, such
 * as tiles.
 *
 * @property source the source that provides the imagery.
 *
 * @property brightness the brightness of the image, a value within the closed
 * range of 0.0 to 1.0.
 *
 * @property contrast the contrast of the image, a value within the closed
 * range of -1.0 to 1.0. Default is 0.0.
 *
 * @property hue the hue of the image. Default is 0.0.
 *
 * @property interpolation the interpolation for pixels while zooming images
 *
 * @property saturation the saturation of the image, a value within the closed
 * range of -1.0 to 1.0. Default is 0.0.
 *
 * @property id the unique, immutable identifier of this layer.
 *
 * @property opacity the opacity level of this layer
 *
 * @property zoomRange the range that this layer will be visible on
 *
 * @property timeRange the time range that this layer will be visible on
 *
 * @property slidingEnabled if this layer should be affected by history slider's sliding enabled
 *
 * @property isAnimate if this layer should animate the state changes
 *
 * @property coroutineContext the context in which data load requests will be processed
 *
 * @property fadeIn contains the starting, exclusive, and ending, inclusive, visual range for
 * fading in.  If not specified there will be no fade in.
 *
 * @property fadeOut contains the starting, exclusive, and ending, inclusive, visual range for
 * fading out.  If not specified there will be no fade out.
 *
 * @property slot layer rendering slot position
 */
class ImageLayer(
    val source: ImageSource,
    brightness: DoubleRange = DEFAULT_BRIGHTNESS,
    contrast: Double = 0.0,
    hue: Double = 0.0,
    interpolation: Interpolation = Interpolation.LINEAR,
    saturation: Double = 0.0,
    id: String = nextId("image-layer"),
    opacity: Double = 1.0,
    zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE,
    timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,
    slidingEnabled: Boolean = true,
    isAnimate: Boolean = true,
    coroutineContext: CoroutineContext = Dispatchers.Main,
    fadeIn: DoubleRange? = null,
    fadeOut: DoubleRange? = null,
    slot: LayerSlot = LayerSlot.TOP
) : Layer(id, opacity, zoomRange, timeRange, slidingEnabled, isAnimate, fadeIn, fadeOut, slot) {

    /**
     * Click on [ImageLayerOptions] for a description of each parameter
     */
    constructor(
        source: ImageSource,
        brightness: DoubleRange,
        contrast: Double,
        hue: Double,
        interpolation: Interpolation,
        saturation: Double,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
        isAnimate: Boolean,
        coroutineContext: CoroutineContext
    ) : this(
        source,
        brightness,
        contrast,
        hue,
        interpolation,
        saturation,
        id,
        opacity,
        zoomRange,
        timeRange,
        slidingEnabled,
        isAnimate,
        coroutineContext,
        null,
        null
    )

    /**
     * Click on [ImageLayerOptions] for a description of each parameter
     */
    constructor(
        source: ImageSource,
        brightness: DoubleRange,
        contrast: Double,
        hue: Double,
        interpolation: Interpolation,
        saturation: Double,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
        isAnimate: Boolean,
        coroutineContext: CoroutineContext,
        fadeIn: DoubleRange?,
        fadeOut: DoubleRange?
    ) : this(
        source,
        brightness,
        contrast,
        hue,
        interpolation,
        saturation,
        id,
        opacity,
        zoomRange,
        timeRange,
        slidingEnabled,
        isAnimate,
        coroutineContext,
        fadeIn,
        fadeOut,
        LayerSlot.TOP
    )

    /**
     * @constructor constructs an automatically updating image layer from [source] and [options].
     */
    constructor(source: ImageSource, options: ImageLayerOptions) : this(
        source,
        options.brightness,
        options.contrast,
        options.hue,
        options.interpolation,
        options.saturation,
        options.id ?: nextId("image-layer"),
        options.opacity,
        options.zoomRange,
        options.timeRange,
        options.slidingEnabled,
        options.isAnimate,
        options.coroutineContext,
        options.fadeIn,
        options.fadeOut,
        options.slot
    )

    /**
     * @constructor constructs an image layer from [source] with default settings.
     */
    constructor(source: ImageSource) : this(source, id = nextId("image-layer"))

    /**
     * the image that is *currently visible* in the viewer.
     */
    private var image: GeoImage? = null

    /**
     * SupervisorJob keeps one failed load from cancelling the other loads in this scope. The scope
     * is cancelled only in dispose.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineContext)

    private val brightnessSource = createEventSource<DoubleRange>()

    /**
     * The brightness of this layer.
     */
    var brightness: DoubleRange by event(brightnessSource, brightness) {
        // This check alone accepts a reversed range such as 0.8..0.2, since both ends lie in 0 to
        // 1. The next check rejects it, while 0.2..0.8 passes both.
        require(it.start >= 0.0 && it.endInclusive <= 1.0) { "Invalid brightness, $it, values must be in the range of 0 to 1" }
        require(it.start <= it.endInclusive) { "Range, $it, must be an increasing range" }
    }

    /**
     * Fired when this layer's [brightness] changes.
     */
    val brightnessChanged: EventSource<DoubleRange>
        get() = brightnessSource

    private val contrastSource = createEventSource<Double>()

    /**
     * The contrast of this layer.
     */
    var contrast: Double by event(contrastSource, contrast) {
        // Closed range, so -1.0 and 1.0 are accepted. NaN is rejected because every comparison
        // with NaN is false.
        require(it in -1.0..1.0) { "Invalid contrast, $it, values must be in the range of -1.0 to 1.0" }
    }

    /**
     * Fired when this layer's [contrast] changes.
     */
    val contrastChanged: EventSource<Double>
        get() = contrastSource

    /**
     * Hue has no validation, so any value is accepted and emitted.
     */
    private val hueSource = createEventSource<Double>()

    /**
     * The hue of this layer.
     */
    var hue: Double by event(hueSource, hue)

    /**
     * Fired when this layer's [hue] changes.
     */
    val hueChanged: EventSource<Double>
        get() = hueSource

    private val interpolationSource = createEventSource<Interpolation>()

    /**
     * The interpolation for pixels while zooming images
     */
    var interpolation: Interpolation by event(interpolationSource, interpolation)

    /**
     * Fired when this layer's [interpolation] changes
     */
    val interpolationChanged: EventSource<Interpolation>
        get() = interpolationSource

    private val saturationSource = createEventSource<Double>()

    /**
     * The saturation of this layer.
     */
    var saturation: Double by event(saturationSource, saturation) {
        // Same closed range as contrast. NaN is rejected here too.
        require(it in -1.0..1.0) { "Invalid saturation, $it, values must be in the range of -1.0 to 1.0" }
    }

    /**
     * Fired when this layer's [saturation] changes.
     */
    val saturationChanged: EventSource<Double>
        get() = saturationSource

    /**
     * Holds the subscriptions made in attach until dispose.
     */
    @Suppress("SuspiciousCollectionReassignment")
    private val updateDisposables = CompositeDisposable()

    /**
     * Bridges the push logic to this layer. Fetch, preload and render go through the source and
     * adapter below, and the work runs in scope.
     */
    private val pushSupport = PushLayerSupport(object :
        PushLayerDelegate<Maybe<GeoImage>> {

        override val tag: String = "ImageLayer"

        override val id = this@ImageLayer.id

        override val displayTime
            get() = this@ImageLayer.displayTime

        override val preloadTime: Instant?
            get() = this@ImageLayer.preloadTime

        override val prefetchTime: Instant?
            get() = this@ImageLayer.prefetchTime

        override val isPreloading: Boolean
            get() = this@ImageLayer.isPreloading

        override fun fetch(viewport: MapViewport, zoomLevel: Int, time: Instant, token: Any?,
                           callback: (FetchProgress<Maybe<GeoImage>>) -> Unit) =
            source.fetch(
                bounds = viewport.bounds,
                size = viewport.size,
                options = ImageFetchOptions(time = time, tag = token),
                callback = callback
            )

        // Preloading may have no callback. A no-op is passed so the source always receives one.
        override fun preload(viewport: MapViewport, zoomLevel: Int, time: Instant, token: Any?,
                             callback: ((FetchProgress<Maybe<GeoImage>>) -> Unit)?) =
            source.fetch(
                bounds = viewport.bounds,
                size = viewport.size,
                options = ImageFetchOptions(time = time, tag = token),
                callback = callback ?: {}
            )

        // Loading state reported by push support is forwarded to the layer.
        override fun setLoading(isLoading: Boolean) = setLoadingState(isLoading)

        // Re-renders whenever fetching has finished. While a fetch is still pending, it renders
        // only if the data time differs from the image now on screen, so a partial result for the
        // visible time does not redraw it.
        override fun shouldRender(progress: FetchProgress<Maybe<GeoImage>>): Boolean {
            return !progress.isPending
                || progress.dataTime != image?.time
        }

        // A null result, or a Maybe with no value, renders null and clears the image.
        override fun render(data: Maybe<GeoImage>?, viewport: MapViewport) =
            this@ImageLayer.render(data?.value)

        // Builds a readable summary of fetch counts and whether an image came back.
        override fun describeProgress(progress: FetchProgress<Maybe<GeoImage>>) =
            "[requested: ${progress.requested}, cached: ${progress.cached}, " +
                "completed: ${progress.completed}, pending: ${progress.pending}, failed: ${progress.failed}] " +
                "${if (progress.result?.value != null) "with an image" else "without image"} "
    }, scope)

    private var adapterHolder: ImageAdapter? = null

    override var adapter: ImageAdapter?
        get() = adapterHolder
        set(value) { adapterHolder = value }

    private fun render(image: GeoImage?) {
        // Stored before the adapter is called, so shouldRender compares against the latest image
        // even when no adapter is attached.
        this.image = image
        adapter?.render(image)
    }

    override fun retry() {
        // Does nothing while the layer is not attached to a map.
        map?.run(pushSupport::retry)
    }

    /**
     * This layer reads from exactly one source.
     */
    override val sources: List<Source> = listOf(source)

    /**
     * Pushing only happens while attached to a map, with the source ready and the layer active.
     */
    override fun doUpdate() {
        super.doUpdate()

        map?.let {
            if (source.isReady && isActive) {
                pushSupport.doUpdate(it)
            }
        }
    }

    /**
     * The && short-circuits, so times are applied only when the layer is visible. A retrying
     * update runs only when both steps succeed.
     */
    override fun onMoved() {
        if (applyVisibility() && applyTimes()) {
            update(dataChanged = true)
        }
    }

    override fun attach(map: MapViewport) {
        super.attach(map)

        // reload once the map stops moving
        updateDisposables += map.moveEnded.subscribe {
            // Times are applied only while visible, but the update is requested either way.
            if (applyVisibility()) applyTimes()
            update(true)
        }
        updateDisposables += source.changed.subscribe {
            // The display time is reset first, so the update that follows uses the reset time for
            // the changed source.
            resetDisplayTime()
            update(true)
        }
    }

    override fun prefetch() {
        super.prefetch()

        // Prefetch follows the same conditions as doUpdate: attached, source ready and layer
        // active.
        map?.let {
            if (source.isReady && isActive) {
                pushSupport.prefetch(it)
            }
        }
    }

    override fun activate() {
        // Returns early when already active, so repeated calls do not trigger extra updates.
        if (isActive) return
        super.activate()

        update()
    }

    override fun deactivate() {
        // Push support is stopped before the base class deactivates.
        pushSupport.deactivate()

        super.deactivate()
    }

    override fun dispose() {
        // The adapter is disposed and cleared first, so any render reached later stops at the null
        // adapter.
        adapter?.dispose()
        adapter = null
        // Cancelling the scope stops loads still running in this layer's context.
        scope.cancel()

        // Completing the event sources ends their streams for subscribers.
        brightnessSource.complete()
        contrastSource.complete()
        interpolationSource.complete()
        hueSource.complete()
        saturationSource.complete()

        // Drops the moveEnded and source change subscriptions made in attach.
        updateDisposables.dispose()

        super.dispose()
    }
}
