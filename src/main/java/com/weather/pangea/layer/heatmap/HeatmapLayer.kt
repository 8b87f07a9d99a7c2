package com.weather.pangea.layer.heatmap

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Maybe
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.nextId
import com.weather.pangea.core.optionalEvent
import com.weather.pangea.data.Feature
import com.weather.pangea.data.HeatPoint
import com.weather.pangea.data.PointFeature
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.PushLayerSupport
import com.weather.pangea.layer.feature.AbstractPushFeatureDelegate
import com.weather.pangea.layer.feature.FeatureFilterer
import com.weather.pangea.map.MapViewport
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.Source
import com.weather.pangea.source.feature.FeatureSource
import com.weather.pangea.visual.CYAN
import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.ColorStep
import com.weather.pangea.visual.DoubleLiteral
import com.weather.pangea.visual.Palette
import com.weather.pangea.visual.RED
import com.weather.pangea.visual.YELLOW
import com.weather.pangea.visual.colorOfRgba

import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

private const val TAG: String = "HeatmapLayer"

/**
 * Creates a layer showing a heatmap of data points within the map's current viewport, converted
 * using the provided [convertFeature] callback.
 *
 * @property source The [FeatureSource] that provides the data.
 * @property convertFeature Callback to use to convert a input feature to a heatmap value.
 * @property featureFilterer Callback to use to post-process the data received from the source.
 * @property blendingEnabled Whether blending is enabled or not.
 * @property intensity The intensity of the heatmap. Defaults to a value of 1.
 * @property palette The [Palette] to use for the HeatmapLayer.
 * @property radius The radius of the points displayed on the heatmap.
 * @property id The unique ID of this layer. Defaults to a generated value.
 * @property opacity The opacity of the layer from 0 to 1, where 0 is invisible and 1 is opaque.
 * @property zoomRange The zoom levels at which this layer will be visible.
 * @property timeRange The range of time this layer is valid for.
 * @property slidingEnabled Whether the layer can slide forward to newer data.
 * @property isAnimate Whether the layer is animated.
 * @property coroutineContext The context to use internally.
 */
public class HeatmapLayer public constructor(
    public val source: FeatureSource,
    convertFeature: (Feature) -> Double = DEFAULT_CONVERT_FEATURE,
    featureFilterer: FeatureFilterer? = null,
    blendingEnabled: Boolean = true,
    intensity: CalculatedDouble = DoubleLiteral(1.0),
    palette: Palette = DEFAULT_PALETTE,
    radius: CalculatedDouble = DEFAULT_RADIUS,
    id: String = nextId("heatmap-layer"),
    opacity: Double = 1.0,
    zoomRange: DoubleRange = DEFAULT_ZOOM_RANGE,
    timeRange: ComparableRange<Instant> = DEFAULT_TIME_RANGE,
    slidingEnabled: Boolean = true,
    isAnimate: Boolean = true,
    coroutineContext: CoroutineContext = Dispatchers.Main,
    fadeIn: DoubleRange? = null,
    fadeOut: DoubleRange? = null,
    slot: LayerSlot = LayerSlot.TOP
) : Layer(
    id = id,
    opacity = opacity,
    zoomRange = zoomRange,
    timeRange = timeRange,
    slidingEnabled = slidingEnabled,
    isAnimate = isAnimate,
    fadeIn = fadeIn,
    fadeOut = fadeOut,
    slot = slot
) {
    /**
     * Overload without fade ranges. featureFilterer and fadeIn take their defaults and slot is
     * TOP.
     */
    public constructor(
        source: FeatureSource,
        convertFeature: (Feature) -> Double,
        blendingEnabled: Boolean,
        intensity: CalculatedDouble,
        palette: Palette,
        radius: CalculatedDouble,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
        isAnimate: Boolean,
        coroutineContext: CoroutineContext,
    ) : this(
        source = source,
        convertFeature = convertFeature,
        blendingEnabled = blendingEnabled,
        intensity = intensity,
        palette = palette,
        radius = radius,
        id = id,
        opacity = opacity,
        zoomRange = zoomRange,
        timeRange = timeRange,
        slidingEnabled = slidingEnabled,
        isAnimate = isAnimate,
        coroutineContext = coroutineContext,
        fadeOut = null,
    )

    /**
     * Overload with fade ranges and without slot, which is fixed to TOP.
     */
    public constructor(
        source: FeatureSource,
        convertFeature: (Feature) -> Double,
        blendingEnabled: Boolean,
        intensity: CalculatedDouble,
        palette: Palette,
        radius: CalculatedDouble,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
        isAnimate: Boolean,
        coroutineContext: CoroutineContext,
        fadeIn: DoubleRange?,
        fadeOut: DoubleRange?,
    ) : this(
        source = source,
        convertFeature = convertFeature,
        blendingEnabled = blendingEnabled,
        intensity = intensity,
        palette = palette,
        radius = radius,
        id = id,
        opacity = opacity,
        zoomRange = zoomRange,
        timeRange = timeRange,
        slidingEnabled = slidingEnabled,
        isAnimate = isAnimate,
        coroutineContext = coroutineContext,
        fadeIn = fadeIn,
        fadeOut = fadeOut,
        slot = LayerSlot.TOP,
    )

    /**
     * Every other setting takes its constructor default.
     */
    @JvmOverloads
    public constructor(source: FeatureSource) : this(source, isAnimate = true)

    /**
     * A null options id gets a newly generated id, the same as the primary default.
     */
    @JvmOverloads
    public constructor(
        source: FeatureSource,
        options: HeatmapLayerOptions
    ) : this(
        source = source,
        convertFeature = options.convertFeature,
        featureFilterer = options.featureFilterer,
        blendingEnabled = options.blendingEnabled,
        intensity = options.intensity,
        palette = options.palette,
        radius = options.radius,
        id = options.id ?: nextId("heatmap-layer"),
        opacity = options.opacity,
        zoomRange = options.zoomRange,
        timeRange = options.timeRange,
        slidingEnabled = options.slidingEnabled,
        isAnimate = options.isAnimate,
        coroutineContext = options.coroutineContext,
        fadeIn = options.fadeIn,
        fadeOut = options.fadeOut,
        slot = options.slot,
    )

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope and the other
     * fetches running in it.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineContext)
    /**
     * Caches one HeatPoint per PointFeature so convertFeature runs once per feature across
     * renders. Entries are dropped only when the source reports the feature removed.
     */
    private val featureMap = HashMap<PointFeature, HeatPoint>()

    /**
     * Holds the last unfiltered data from the source, so a new filterer can be applied again
     * without another fetch.
     */
    internal var currentFeatures: Set<Feature>? = null
    private var currentHeatPoints = emptyList<HeatPoint>()

    @InternalPangeaApi
    override var adapter: HeatmapAdapter? = null
        set(value) {
            field = value
            // A newly set adapter draws the current points at once instead of waiting for the next
            // fetch. Setting null renders nothing.
            value?.render(currentHeatPoints)
        }

    /**
     * Tracks [source] events to update [featureMap], removing features that no longer exist, and
     * resets [featureMap] when [convertFeature] changes.
     * This will not unload features from the map no longer present in [source].
     * Cleared in [removeFromMap].
     */
    private val cacheDisposables = CompositeDisposable()

    /**
     * Tracks HeatmapLayer events that apply to the UI only. This is cleared in [removeFromMap].
     */
    private var updateDisposables = CompositeDisposable()

    private val convertFeatureSource: TriggerableEventSource<(Feature) -> Double> = createEventSource()

    public val convertFeatureChanged: EventSource<(Feature) -> Double>
        get() = convertFeatureSource

    /**
     * The callback used to control the value assigned to each Feature. All Features in the Source
     * are converted according to the result of this function.
     */
    public var convertFeature: (Feature) -> Double by convertFeatureSource.event(convertFeature)

    private val featureFiltererSource: TriggerableEventSource<Maybe<FeatureFilterer>> = createEventSource()

    public val featureFiltererChanged: EventSource<Maybe<FeatureFilterer>>
        get() = featureFiltererSource

    /**
     * Filters the features received from the source before they are shown.
     */
    public var featureFilterer: FeatureFilterer? by featureFiltererSource.optionalEvent(featureFilterer)

    private val intensitySource: TriggerableEventSource<CalculatedDouble> = createEventSource()

    public val intensityChanged: EventSource<CalculatedDouble>
        get() = intensitySource

    /**
     * Controls the intensity of the heatmap.
     */
    public var intensity: CalculatedDouble by intensitySource.event(intensity)

    private val paletteSource: TriggerableEventSource<Palette> = createEventSource()

    public val paletteChanged: EventSource<Palette>
        get() = paletteSource

    /**
     * Controls the Palette of the heatmap.
     */
    public var palette: Palette by paletteSource.event(palette)

    private val radiusSource: TriggerableEventSource<CalculatedDouble> = createEventSource()

    public val radiusChanged: EventSource<CalculatedDouble>
        get() = radiusSource

    /**
     * Controls the radius of the points contributing to the heatmap.
     */
    public var radius: CalculatedDouble by radiusSource.event(radius) {
        if (it is DoubleLiteral) {
            // Only literal radii are checked here, so a literal of 0.5 is rejected. A calculated
            // radius is accepted as is.
            require(it.value >= 1) { "Invalid radius $it, values must be greater than or equal to 1" }
        }
    }

    private val blendingEnabledSource: TriggerableEventSource<Boolean> = createEventSource()

    public val blendingEnabledChanged: EventSource<Boolean>
        get() = blendingEnabledSource

    /**
     * Controls the blending of the heatmap with the background map.
     */
    public var blendingEnabled: Boolean by blendingEnabledSource.event(blendingEnabled)

    override val sources: List<Source> = listOf(source)

    private val pushSupport = PushLayerSupport<Set<Feature>>(
        layer = object: AbstractPushFeatureDelegate(source, this) {
            override val tag: String
                get() = TAG

            override val id: String
                get() = this@HeatmapLayer.id

            override val displayTime: Instant?
                get() = this@HeatmapLayer.displayTime

            override val preloadTime: Instant?
                get() = this@HeatmapLayer.preloadTime

            override val prefetchTime: Instant?
                get() = this@HeatmapLayer.prefetchTime

            override val isPreloading: Boolean
                get() = this@HeatmapLayer.isPreloading

            override val blendingEnabled: Boolean
                get() = this@HeatmapLayer.blendingEnabled

            override fun setLoading(isLoading: Boolean) {
                this@HeatmapLayer.setLoadingState(isLoading)
            }

            // Always on for this layer.
            override val dedupingEnabled: Boolean
                get() = true

            // Produces a summary such as "[requested: 4, cached: 1, completed: 3, pending: 1,
            // failed: 0] with 120 features".
            override fun describeProgress(progress: FetchProgress<Set<Feature>>): String =
                with(progress) {
                    "[requested: $requested, cached: $cached, completed: $completed, " +
                            "pending: $pending, failed: $failed] with ${result?.size} features"
                }

            override fun render(data: Set<Feature>?, viewport: MapViewport) {
                // Stored before filtering so that processFeatures can run again when
                // featureFilterer changes.
                currentFeatures = data
                processFeatures(data)
            }

        },
        scope = scope
    )

    init {
        // Subscribed in init rather than attach, so it is not in either disposable set. It ends
        // when dispose completes featureFiltererSource.
        featureFiltererChanged.subscribe {
            processFeatures(currentFeatures)
        }
    }

    internal fun processFeatures(features: Set<Feature>?) {
        // Null data clears the heatmap. An empty set also ends with an empty render, through
        // showFeatures.
        if (features == null) {
            // Hide current features
            hideFeatures()
            return
        }

        // Apply the filterer, if any
        val filteredData = featureFilterer?.filterFeatures(features.toList())?.toSet() ?: features

        showFeatures(filteredData)
    }

    override fun retry() {
        map?.let { pushSupport.retry(it) }
    }

    override fun attach(map: MapViewport) {
        super.attach(map)

        cacheDisposables += source.removed.subscribe { features ->
            // Delete features that no longer exist in the source.
            // This will result in re-creating the HeatPoint should it become
            // visible again.
            features.filterIsInstance<PointFeature>().forEach {
                featureMap.remove(it)
            }
        }

        cacheDisposables += convertFeatureChanged.subscribe { newConvertFeature ->
            val rebuilt = featureMap.keys.associateWith {
                HeatPoint(it, newConvertFeature(it))
            }
            featureMap.clear()
            featureMap.putAll(rebuilt)
            processFeatures(currentFeatures)
        }


        updateDisposables += blendingEnabledChanged.subscribe {
            update()
        }

        // A change to the source resets the display time, and dataChanged makes the update ignore
        // previously pushed data.
        updateDisposables += source.changed.subscribe {
            resetDisplayTime()
            update(dataChanged = true)
        }
    }

    override fun removeFromMap() {
        // clear rather than dispose, so the same sets can be filled again on the next attach.
        // dispose() ends them for good.
        updateDisposables.clear()
        cacheDisposables.clear()
        super.removeFromMap()
    }

    override fun doUpdate() {
        super.doUpdate()
        map?.let {
            // Data is only pushed while the source is ready and the layer is active. Otherwise the
            // update does nothing here.
            if (source.isReady && isActive) {
                pushSupport.doUpdate(it)
            }
        }
    }

    override fun prefetch() {
        super.prefetch()
        map?.let {
            if (source.isReady && isActive) {
                pushSupport.prefetch(it)
            }
        }
    }

    private fun showFeatures(features: Set<Feature>) {
        // Only PointFeatures produce heat points. Other feature types are skipped without notice.
        currentHeatPoints = features.filterIsInstance<PointFeature>().map { feature ->
            featureMap.getOrPut(feature) {
                HeatPoint(feature, convertFeature(feature))
            }
        }

        adapter?.render(currentHeatPoints)
    }

    private fun hideFeatures() {
        currentHeatPoints = emptyList()
        adapter?.render(emptyList())
    }

    public override fun activate() {
        // Guards against a second update when the layer is already active.
        if (isActive) return
        super.activate()
        update()
    }

    override fun deactivate() {
        // Push support stops before the base class deactivates, so no fetch result renders into an
        // inactive layer.
        pushSupport.deactivate()
        super.deactivate()
    }

    public override fun dispose() {
        adapter?.dispose()
        // Goes through the adapter setter. With null, nothing is rendered.
        adapter = null
        // Completing each event source ends its subscribers, including the featureFilterer
        // subscription made in init.
        convertFeatureSource.complete()
        featureFiltererSource.complete()
        blendingEnabledSource.complete()
        intensitySource.complete()
        paletteSource.complete()
        radiusSource.complete()
        updateDisposables.dispose()
        cacheDisposables.dispose()
        super.dispose()
    }

    public companion object {
        /**
         * The lowest stop is fully transparent, so areas with no heat show the map underneath.
         * Stops run from 0.0 to 1.0 in ascending order.
         */
        public val DEFAULT_PALETTE: Palette = Palette(
            colors = listOf(
                ColorStep(0.0, colorOfRgba(0, 0, 255, 0.0)),
                ColorStep(0.1, colorOfRgba(65, 105, 225, 1.0)),
                ColorStep(0.3, CYAN),
                ColorStep(0.5, colorOfRgba(50, 205, 50,1.0)),
                ColorStep(0.7, YELLOW),
                ColorStep(1.0, RED)
            )
        )

        /**
         * Every feature counts 1.0, so the heat reflects only how densely points are packed.
         */
        public val DEFAULT_CONVERT_FEATURE: (Feature) -> Double = { 1.0 }

        /**
         * A literal of 30 meets the radius rule of at least 1.
         */
        public val DEFAULT_RADIUS: CalculatedDouble = DoubleLiteral(30.0)
    }
}
