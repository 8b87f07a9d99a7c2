/*
 * Displays features pushed from a FeatureSource as map overlays, passing each feature set through
 * a filter, sort, declutter and cluster pipeline before drawing. Fetching and timing go through
 * PushLayerSupport, whose delegate's render calls show or hide; both call filter, which hands work
 * to FeatureProcessPipeline, and the pipeline's completion callback passes the results to
 * FeatureRenderer.updateOverlays. The layer keeps the last feature set in currentFeatures and the
 * active clusterer in clusterer. Subscriptions made in attach refilter that stored set whenever a
 * filtering setting changes, so nothing is fetched again. attach must run before the subscriptions
 * exist, and removeFromMap clears them again.
 */
package com.weather.pangea.layer.feature

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.Maybe
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.merge
import com.weather.pangea.core.nextId
import com.weather.pangea.core.optionalEvent
import com.weather.pangea.data.Feature
import com.weather.pangea.data.FeatureClusterer
import com.weather.pangea.data.Temporal
import com.weather.pangea.geography.Declutterer
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.PushLayerSupport
import com.weather.pangea.layer.logText
import com.weather.pangea.layer.overlay.ShapeLayer
import com.weather.pangea.map.MapRegion
import com.weather.pangea.map.MapViewport
import com.weather.pangea.overlay.Overlay
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.Source
import com.weather.pangea.source.feature.FeatureSource
import com.weather.pangea.visual.CircleScale
import com.weather.pangea.visual.ImageScale
import com.weather.pangea.visual.LineScale
import com.weather.pangea.visual.PolygonScale
import com.weather.pangea.visual.TextScale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext
import kotlin.math.floor
import kotlin.time.Instant

/**
 * A layer for displaying features to the map with optional caching.
 *
 * This layer can cluster features when they are near each other, and even filter out features that may be over similar
 * features. The features are stylized through the [Overlay] system which may be styled through [featureStyler] for [Feature]s and
 * [clusterStyler] for [Cluster]s.
 *
 *  @property source the [FeatureSource] that supplies this layer with features to be displayed.
 * [FeatureSource.changed] will be used to trigger updates for the layer.
 *
 * @property featureStyler an [FeatureStyler] that controls how each [Feature] will be styled on the map per timestamp.
 *
 * @property featureFilterer an optional [FeatureFilterer] for filtering [Feature]s within the layer regardless of cluster
 * populations, etc. within the layer.
 *
 * @property featureComparator an optional comparator for sorting the [Feature]s in this layer.
 *
 * @property featureDeclutterer an optional [Declutterer] which removes features that intersect with preceding features.
 *
 * @property clusterEnabled a boolean for whether or not features should be displayed as clusters versus [Overlay]s
 * default is _false_.
 *
 * @property clusterSpread a Double for controlling the spread, or size, of clustered features. This value cannot be
 * negative, default is _FeatureLayer.DEFAULT_CLUSTER_SPREAD_
 *
 * @property clusterStyler an [ClusterStyler] that controls the style of clustered features on the map per timestamp.
 * This styling is used in addition to the clustered [Feature]s style, so the [ClusterStyler] will add on top of the
 * [featureStyler] when creating [Overlay]s.
 *
 * @property clusterMinimumPoints the minimum number of clustered features to show an [Overlay] for the cluster.
 * Default value is _2_
 *
 * @property clusterMaximumZoomLevel a Number specifying where to stop clustering an feature and render all features
 * instead. default value is _25_
 */

public class FeatureLayer(
    public val source: FeatureSource,
    featureStyler: FeatureStyler = DefaultFeatureStyler,
    featureFilterer: FeatureFilterer? = null,
    featureComparator: Comparator<Feature>? = Comparator { feature1, feature2 ->
        feature2.weight.compareTo(feature1.weight)
    },
    featureDeclutterer: Declutterer? = null,
    clusterEnabled: Boolean = false,
    clusterSpread: Double = DEFAULT_CLUSTER_SPREAD,
    clusterStyler: ClusterStyler = DefaultClusterStyler,
    clusterMinimumPoints: Int = 2,
    clusterMaximumZoomLevel: Int = 25,
    backgroundThreshold: Int = 200,
    dedupingEnabled: Boolean = true,
    blendingEnabled: Boolean = true,
    id: String = nextId("feature-layer"),
    opacity: Double = 1.0,
    zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE,
    timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,
    slidingEnabled: Boolean = true,
    backgroundContext: CoroutineContext = Dispatchers.Default,
    coroutineContext: CoroutineContext = Dispatchers.Main,
    isAnimate: Boolean = true,
    fadeIn: DoubleRange? = null,
    fadeOut: DoubleRange? = null,
    slot: LayerSlot = LayerSlot.TOP,
    circleScale: CircleScale = CircleScale.DEFAULT,
    lineScale: LineScale = LineScale.DEFAULT,
    imageScale: ImageScale = ImageScale.DEFAULT,
    textScale: TextScale = TextScale.DEFAULT,
    polygonScale: PolygonScale = PolygonScale.DEFAULT,
) : ShapeLayer(
    id = id,
    opacity = opacity,
    zoomRange = zoomRange,
    timeRange = timeRange,
    slidingEnabled = slidingEnabled,
    isAnimate = isAnimate,
    fadeIn = fadeIn,
    fadeOut = fadeOut,
    slot = slot,
    circleScale = circleScale,
    lineScale = lineScale,
    imageScale = imageScale,
    textScale = textScale,
    polygonScale = polygonScale
) {
    // Builds the layer from a FeatureLayerOptions object. A null styler falls back to the default
    // styler, a null id gets a freshly generated id, and a null background context becomes
    // Dispatchers.Default. backgroundThreshold is not taken from the options, so the primary
    // default of 200 applies.
    public constructor(source: FeatureSource, options: FeatureLayerOptions) : this(
        source = source,
        featureStyler = options.featureStyler ?: DefaultFeatureStyler,
        featureFilterer = options.featureFilterer,
        featureComparator = options.featureComparator,
        featureDeclutterer = options.featureDeclutterer,
        clusterEnabled = options.clusterEnabled,
        clusterSpread = options.clusterSpread,
        clusterStyler = options.clusterStyler ?: DefaultClusterStyler,
        clusterMinimumPoints = options.clusterMinimumPoints,
        clusterMaximumZoomLevel = options.clusterMaximumZoomLevel,
        dedupingEnabled = options.dedupingEnabled,
        blendingEnabled = options.blendingEnabled,
        id = options.id ?: nextId("feature-layer"),
        opacity = options.opacity,
        zoomRange = options.zoomRange,
        timeRange = options.timeRange,
        slidingEnabled = options.slidingEnabled,
        backgroundContext = options.backgroundContext ?: Dispatchers.Default,
        coroutineContext = options.coroutineContext,
        isAnimate = options.isAnimate,
        fadeIn = options.fadeIn,
        fadeOut = options.fadeOut,
        slot = options.slot,
        circleScale = options.circleScale,
        lineScale = options.lineScale,
        imageScale = options.imageScale,
        textScale = options.textScale,
        polygonScale = options.polygonScale,
    )

    // Naming one argument makes this call resolve to the primary constructor instead of to this
    // same single-argument overload, so every other parameter takes its primary default.
    public constructor(source: FeatureSource) : this(source, fadeOut = null)

    // The fixed-arity overloads form a chain, and each adds one more parameter than this one. Here
    // the named fadeOut resolves the call to the primary constructor, so isAnimate, fadeIn, slot
    // and every scale keep their primary defaults.
    public constructor(
        source: FeatureSource,
        featureStyler: FeatureStyler,
        featureFilterer: FeatureFilterer?,
        featureComparator: Comparator<Feature>?,
        featureDeclutterer: Declutterer?,
        clusterEnabled: Boolean,
        clusterSpread: Double,
        clusterStyler: ClusterStyler,
        clusterMinimumPoints: Int,
        clusterMaximumZoomLevel: Int,
        backgroundThreshold: Int,
        dedupingEnabled: Boolean,
        blendingEnabled: Boolean,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
        backgroundContext: CoroutineContext,
        coroutineContext: CoroutineContext,
    ) : this(
        source, featureStyler, featureFilterer, featureComparator, featureDeclutterer, clusterEnabled,
        clusterSpread, clusterStyler, clusterMinimumPoints, clusterMaximumZoomLevel, backgroundThreshold,
        dedupingEnabled, blendingEnabled, id, opacity, zoomRange, timeRange, slidingEnabled, backgroundContext,
        coroutineContext, fadeOut = null
    )

    // Adds isAnimate. The named fadeOut again resolves to the primary constructor, leaving fadeIn,
    // slot and the scales at their defaults.
    public constructor(
        source: FeatureSource,
        featureStyler: FeatureStyler,
        featureFilterer: FeatureFilterer?,
        featureComparator: Comparator<Feature>?,
        featureDeclutterer: Declutterer?,
        clusterEnabled: Boolean,
        clusterSpread: Double,
        clusterStyler: ClusterStyler,
        clusterMinimumPoints: Int,
        clusterMaximumZoomLevel: Int,
        backgroundThreshold: Int,
        dedupingEnabled: Boolean,
        blendingEnabled: Boolean,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
        backgroundContext: CoroutineContext,
        coroutineContext: CoroutineContext,
        isAnimate: Boolean,
    ) : this(
        source, featureStyler, featureFilterer, featureComparator, featureDeclutterer, clusterEnabled,
        clusterSpread, clusterStyler, clusterMinimumPoints, clusterMaximumZoomLevel, backgroundThreshold,
        dedupingEnabled, blendingEnabled, id, opacity, zoomRange, timeRange, slidingEnabled, backgroundContext,
        coroutineContext, isAnimate, fadeOut = null
    )

    // Adds fadeIn and fadeOut, then passes LayerSlot.TOP by position, so the call lands on the
    // overload below that takes slot.
    public constructor(
        source: FeatureSource,
        featureStyler: FeatureStyler,
        featureFilterer: FeatureFilterer?,
        featureComparator: Comparator<Feature>?,
        featureDeclutterer: Declutterer?,
        clusterEnabled: Boolean,
        clusterSpread: Double,
        clusterStyler: ClusterStyler,
        clusterMinimumPoints: Int,
        clusterMaximumZoomLevel: Int,
        backgroundThreshold: Int,
        dedupingEnabled: Boolean,
        blendingEnabled: Boolean,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
        backgroundContext: CoroutineContext,
        coroutineContext: CoroutineContext,
        isAnimate: Boolean,
        fadeIn: DoubleRange?,
        fadeOut: DoubleRange?,
    ) : this(
        source, featureStyler, featureFilterer, featureComparator, featureDeclutterer, clusterEnabled,
        clusterSpread, clusterStyler, clusterMinimumPoints, clusterMaximumZoomLevel, backgroundThreshold,
        dedupingEnabled, blendingEnabled, id, opacity, zoomRange, timeRange, slidingEnabled, backgroundContext,
        coroutineContext, isAnimate, fadeIn, fadeOut, LayerSlot.TOP
    )

    // Ends the chain. Naming polygonScale selects the primary constructor, and the circle, line,
    // image and text scales stay at their defaults.
    public constructor(
        source: FeatureSource,
        featureStyler: FeatureStyler,
        featureFilterer: FeatureFilterer?,
        featureComparator: Comparator<Feature>?,
        featureDeclutterer: Declutterer?,
        clusterEnabled: Boolean,
        clusterSpread: Double,
        clusterStyler: ClusterStyler,
        clusterMinimumPoints: Int,
        clusterMaximumZoomLevel: Int,
        backgroundThreshold: Int,
        dedupingEnabled: Boolean,
        blendingEnabled: Boolean,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
        backgroundContext: CoroutineContext,
        coroutineContext: CoroutineContext,
        isAnimate: Boolean,
        fadeIn: DoubleRange?,
        fadeOut: DoubleRange?,
        slot: LayerSlot,
    ) : this(
        source, featureStyler, featureFilterer, featureComparator, featureDeclutterer, clusterEnabled,
        clusterSpread, clusterStyler, clusterMinimumPoints, clusterMaximumZoomLevel, backgroundThreshold,
        dedupingEnabled, blendingEnabled, id, opacity, zoomRange, timeRange, slidingEnabled, backgroundContext,
        coroutineContext, isAnimate, fadeIn, fadeOut, slot, polygonScale = PolygonScale.DEFAULT
    )

    // The styler getters read straight from the renderer, so they report the stylers the renderer
    // is actually using. There are no setters.
    public val featureStyler: FeatureStyler get() = renderer.featureStyler
    public val clusterStyler: ClusterStyler get() = renderer.clusterStyler
    // Fixed at construction and has no change event. filter and toOptions both read it from here.
    private val featureComparator: Comparator<Feature>? = featureComparator

    // The SupervisorJob keeps one failing child coroutine from cancelling the others. The
    // renderer, the pipeline and the push support all share this scope.
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + coroutineContext)
    // The last feature set handed to filter. Setting changes and map moves refilter this set
    // without fetching again, and hide resets it to empty.
    private var currentFeatures = emptySet<Feature>()
    // adapterProvider is a lambda, so the renderer reads the layer's adapter each time it calls it
    // rather than capturing the value during construction.
    private val renderer: FeatureRenderer =
        FeatureRenderer(
            featureStyler = featureStyler,
            clusterStyler = clusterStyler,
            scope = scope,
            layerId = id,
            adapterProvider = { adapter }
        )

    // cacheDisposables holds the subscription to source removals, and updateDisposables holds the
    // setting and source-change subscriptions. attach fills both, and removeFromMap and dispose
    // release them.
    private val cacheDisposables = CompositeDisposable()
    private var updateDisposables = CompositeDisposable()

    private val featureFiltererSource: TriggerableEventSource<Maybe<FeatureFilterer>> = createEventSource()
    public val featureFiltererChanged: EventSource<Maybe<FeatureFilterer>> = featureFiltererSource
    // Assigning featureFilterer emits on featureFiltererChanged, and attach wires that event to a
    // refilter of currentFeatures.
    public var featureFilterer by optionalEvent(featureFiltererSource, featureFilterer)

    private val clusterEnabledSource: TriggerableEventSource<Boolean> = createEventSource()
    public val clusterEnabledChanged: EventSource<Boolean> = clusterEnabledSource
    // Toggling this after attach builds a new clusterer or drops it, then refilters.
    public var clusterEnabled: Boolean by event(clusterEnabledSource, clusterEnabled)

    private val clusterSpreadSource: TriggerableEventSource<Double> = createEventSource()
    public val clusterSpreadChanged: EventSource<Double> = clusterSpreadSource
    // Setting a negative spread fails the require below with IllegalArgumentException. After
    // attach, a valid change rebuilds the clusterer only while clustering is enabled.
    public var clusterSpread: Double by event(clusterSpreadSource, clusterSpread) {
        require(it >= 0) { "clusterSpread cannot be negative." }
    }

    private val clusterMinimumPointsSource: TriggerableEventSource<Int> = createEventSource()
    public val clusterMinimumPointsChanged: EventSource<Int> = clusterMinimumPointsSource
    // Passed to the pipeline as clusterMinimumSize on every filter.
    public var clusterMinimumPoints: Int by event(clusterMinimumPointsSource, clusterMinimumPoints)

    private val clusterMaximumZoomLevelSource: TriggerableEventSource<Int> = createEventSource()
    public val clusterMaximumZoomLevelChanged: EventSource<Int> = clusterMaximumZoomLevelSource
    // Compared against the floored zoom in filter to decide whether a clusterer is passed at all.
    public var clusterMaximumZoomLevel: Int by event(clusterMaximumZoomLevelSource, clusterMaximumZoomLevel)

    private val declutterSource: TriggerableEventSource<Maybe<Declutterer>> = createEventSource()
    public val featureDeclutterChanged: EventSource<Maybe<Declutterer>> = declutterSource
    // Like the filterer, wrapped as an optional event, and a change triggers a refilter.
    public var featureDeclutterer by optionalEvent(declutterSource, featureDeclutterer)

    private val dedupingEnabledSource: TriggerableEventSource<Boolean> = createEventSource()
    public val dedupingEnabledChanged: EventSource<Boolean> = dedupingEnabledSource
    // Deduping and blending are read by the push delegate, not by filter. That is why attach
    // routes their changes through update(), taking the push path instead of only refiltering.
    public var dedupingEnabled: Boolean by event(dedupingEnabledSource, dedupingEnabled)

    private val blendingEnabledSource: TriggerableEventSource<Boolean> = createEventSource()
    public val blendingEnabledChanged: EventSource<Boolean> = blendingEnabledSource
    public var blendingEnabled: Boolean by event(blendingEnabledSource, blendingEnabled)

    // The layer draws from exactly one source.
    override val sources: List<Source> = listOf(source)
    // Overlays come from the renderer, which the pipeline's completion callback fills.
    override val currentOverlays: Set<Overlay> get() = renderer.currentOverlays

    // Receives the scope, background context and threshold. The completion callback is the only
    // place in this class that calls renderer.updateOverlays, so every drawn overlay set comes
    // from here.
    private val pipeline: FeatureProcessPipeline = FeatureProcessPipeline(
        scope = scope,
        backgroundThreshold = backgroundThreshold,
        backgroundContext = backgroundContext,
        layerId = id,
        onProcessComplete = { features, clusters -> renderer.updateOverlays(features, clusters) }
    )

    // The delegate exposes the layer's state as getters, so the push support reads current values
    // at each call instead of values copied here.
    private val pushSupport: PushLayerSupport<Set<Feature>> =
        PushLayerSupport(
            layer = object : AbstractPushFeatureDelegate(source, this) {
                // Uses the layer's log tag.
                override val tag: String = TAG

                override val id: String
                    get() = this@FeatureLayer.id

                // displayTime, preloadTime and prefetchTime are read from the layer on each
                // access, so the push support sees changes made by resetDisplayTime and by
                // animation.
                override val displayTime: Instant?
                    get() = this@FeatureLayer.displayTime

                override val preloadTime: Instant?
                    get() = this@FeatureLayer.preloadTime

                override val prefetchTime: Instant?
                    get() = this@FeatureLayer.prefetchTime

                override val isPreloading: Boolean
                    get() = this@FeatureLayer.isPreloading

                // Reads the live property, so a change takes effect on the next update.
                override val dedupingEnabled: Boolean
                    get() = this@FeatureLayer.dedupingEnabled

                override val blendingEnabled: Boolean
                    get() = this@FeatureLayer.blendingEnabled

                // Lets the push support drive the layer's loading state.
                override fun setLoading(isLoading: Boolean) { this@FeatureLayer.setLoadingState(isLoading) }

                // A null result means there is nothing to display, so the delegate hides.
                // Otherwise show stores the set and refilters it.
                override fun render(data: Set<Feature>?, viewport: MapViewport) {
                    if (data == null) {
                        logMessage(Severity.Verbose, id) { "Hiding all features" }
                        hide(viewport)
                    } else {
                        show(data, viewport)
                    }
                }

                // Builds the progress line for logging. The feature count prints as null when the
                // result is still missing.
                override fun describeProgress(progress: FetchProgress<Set<Feature>>): String =
                    "[requested: ${progress.requested}, cached: ${progress.cached}, completed: ${progress.completed}, " +
                        "pending: ${progress.pending}, failed: ${progress.failed}] with ${progress.result?.size} features"
            },
            scope = scope,
            failureCallback = { failure ->
                if (failure == null) {
                    // A null failure means the last fetch recovered, so any earlier failure mark
                    // is cleared.
                    clearFailure()
                } else {
                    // A non-null failure is recorded on the layer.
                    markFailure(failure)
                }
            }
        )
    // A null clusterer means clustering is off. It is replaced only when clusterEnabled or
    // clusterSpread changes.
    private var clusterer: FeatureClusterer? = null

    init {
        // Inside init, clusterEnabled and clusterSpread refer to the constructor parameters, which
        // shadow the properties of the same name. The initial clusterer therefore matches the
        // constructor arguments.
        if (clusterEnabled) {
            clusterer = FeatureClusterer(clusterSpread)
        }
    }

    // Does nothing while the layer is not attached to a map.
    override fun retry(): Unit = map?.let { pushSupport.retry(it) } ?: Unit

    override fun attach(map: MapViewport) {
        // The renderer receives the region before the base attach runs.
        renderer.changeRegion(map.region)
        super.attach(map)
        // Features the source reports as removed are evicted from the renderer one at a time.
        cacheDisposables += source.removed.subscribe { features -> features.forEach { renderer.removeFeature(it) } }
        updateDisposables += dedupingEnabledChanged.subscribe { update() }
        updateDisposables += blendingEnabledChanged.subscribe { update() }
        // Each handler below reads map.region when its event fires, so it refilters against the
        // viewport as it is at that moment.
        updateDisposables += featureFiltererChanged.subscribe { filter(currentFeatures, map.region) }
        updateDisposables += clusterEnabledChanged.subscribe {
            // Disabling clustering sets clusterer to null. Enabling it builds a clusterer from the
            // current clusterSpread, so a spread set while clustering was off is used then.
            clusterer = if (it) FeatureClusterer(clusterSpread) else null
            filter(currentFeatures, map.region)
        }
        updateDisposables += clusterSpreadChanged.subscribe {
            // While clustering is disabled, a spread change only updates the stored value and
            // triggers no refilter.
            if (clusterEnabled) {
                clusterer = FeatureClusterer(it)
                filter(currentFeatures, map.region)
            }
        }
        // These three settings matter only to filtering, so their events are merged into one
        // refilter handler.
        updateDisposables += merge(
            clusterMinimumPointsChanged, clusterMaximumZoomLevelChanged, featureDeclutterChanged
        ).subscribe {
            filter(currentFeatures, map.region)
        }
        // When the source's data changes, the handler logs the temporal sequence when there is
        // one, resets the display time, and runs update with dataChanged set to true.
        updateDisposables += source.changed.subscribe {
            logMessage(Severity.Debug, id) {
                if (source is Temporal) {
                    val times = (source as Temporal).currentSequence?.times ?: emptyList()
                    "Source at runtime: ${(source as Temporal).currentSequence?.runtime} has times for " +
                        times.joinToString { time ->
                            "${time.logText} valid from ${time.validRange.start} to ${time.validRange.endInclusive}"
                        }
                } else {
                    "Non temporal source updated"
                }
            }
            resetDisplayTime()
            update(dataChanged = true)
        }
    }

    // Stores the set, then asks the pipeline to process it. The clusterer is passed only while the
    // floored zoom is at or below clusterMaximumZoomLevel. With a maximum of 25, zoom 25.7 floors
    // to 25 and clusters; zoom 26.0 passes null, so every feature is drawn unclustered.
    private fun filter(features: Set<Feature>, region: MapRegion) {
        currentFeatures = features
        val zoomLevel = region.zoomLevel
        val flooredZoom = floor(zoomLevel)
        pipeline.filter(
            features = features,
            region = region,
            featureFilterer = featureFilterer,
            featureComparator = featureComparator,
            featureDeclutterer = featureDeclutterer,
            clusterer = clusterer?.takeIf { flooredZoom <= clusterMaximumZoomLevel },
            clusterMinimumSize = clusterMinimumPoints,
        )
    }

    override fun removeFromMap() {
        // Clearing both composites releases every subscription made in attach, so a later attach
        // starts with fresh ones.
        updateDisposables.clear()
        cacheDisposables.clear()
        super.removeFromMap()
    }

    override fun onMoved() {
        // The double-bang asserts the layer is attached. A call while detached throws.
        val region = map!!.region
        // The renderer learns the new region before the base move handling runs.
        renderer.changeRegion(region)
        super.onMoved()
        // Clustering and decluttering depend on the region and zoom, so the stored features are
        // refiltered for the new view before the renderer processes the region change.
        filter(currentFeatures, region)
        renderer.processRegionChange()
    }

    // Runs the base update first, then does nothing more when the layer is detached, the source is
    // not ready or the layer is inactive.
    override fun doUpdate() {
        super.doUpdate()
        val map = map ?: return
        if (!source.isReady || !isActive) {
            logMessage(Severity.Debug, id) {
                "Skipping update due to source ready ${source.isReady} or layer active ${isActive}"
            }
            return
        }
        // The push support fetches and may call render, which reaches show or hide.
        pushSupport.doUpdate(map)
        // While preloading with a display time set, the stored features are shown again against
        // the current map.
        if (isPreloading && displayTime != null) {
            show(currentFeatures, map)
        }
    }

    // Uses the same guards as doUpdate, but returns silently instead of logging.
    override fun prefetch() {
        super.prefetch()
        val map = map ?: return
        if (!source.isReady || !isActive) return
        pushSupport.prefetch(map)
    }

    // Records whether show has run since the last hide, so that repeated null renders do not
    // refilter an empty set each time.
    private var displayIsShowing = false
    private fun show(features: Set<Feature>, viewport: MapViewport) {
        logMessage(Severity.Verbose, id) { "Showing ${features.size} before filtering" }
        displayIsShowing = true
        filter(features, viewport.region)
    }

    private fun hide(viewport: MapViewport) {
        // Already hidden means there is nothing to clear.
        if (!displayIsShowing) { return }
        displayIsShowing = false
        currentFeatures = emptySet()
        // Filtering an empty set sends empty results through the pipeline to the renderer.
        filter(currentFeatures, viewport.region)
    }

    // Writes the message, prefixed with the layer id, to every log writer when the severity is enabled
    private fun logMessage(severity: Severity, layerId: String, message: () -> String) {
        // The message lambda runs only when the severity passes the configured minimum, so costly
        // log text is never built otherwise.
        if (PangeaLogConfig.minSeverity <= severity) {
            val text = "$layerId: ${message()}"
            val logTag = "${PangeaLogConfig.tag}: $TAG"
            PangeaLogConfig.logWriterList.forEach { writer -> writer.log(severity, text, logTag, null) }
        }
    }

    // Every restyle overload first drops the targeted entries from the renderer, then calls
    // renderer.restyle(). This whole-layer form clears the renderer instead.
    public fun restyle() {
        renderer.clear()
        renderer.restyle()
    }

    public fun restyle(feature: Feature) {
        renderer.removeFeature(feature)
        renderer.restyle()
    }

    // Targets the feature by its id instead of by the Feature object.
    public fun restyle(featureId: String) {
        renderer.removeFeatureId(featureId)
        renderer.restyle()
    }

    public fun restyle(features: List<Feature>) {
        features.forEach { feature ->
            renderer.removeFeature(feature)
        }
        renderer.restyle()
    }

    public fun restyleIds(featureIds: List<String>) {
        // The ids are collected into a HashSet, so duplicates in the list collapse into one entry.
        renderer.removeFeatureIds(featureIds.toHashSet())
        renderer.restyle()
    }

    @ExperimentalPangeaApi
    public fun toOptions() : FeatureLayerOptions {
        return FeatureLayerOptions().apply {
            this.featureStyler = this@FeatureLayer.featureStyler
            this.featureFilterer = this@FeatureLayer.featureFilterer
            this@FeatureLayer.featureComparator?.let { this.featureComparator = it }
            this.featureDeclutterer = this@FeatureLayer.featureDeclutterer
            this.id = this@FeatureLayer.id
            // Taken from the scope, so this context includes the SupervisorJob added at
            // construction, not only the dispatcher that was passed in.
            this.coroutineContext = scope.coroutineContext
            this.clusterStyler = this@FeatureLayer.clusterStyler
            this.clusterEnabled = this@FeatureLayer.clusterEnabled
            this.clusterSpread = this@FeatureLayer.clusterSpread
            this.clusterMinimumPoints = this@FeatureLayer.clusterMinimumPoints
            this.clusterMaximumZoomLevel = this@FeatureLayer.clusterMaximumZoomLevel
            this.dedupingEnabled = this@FeatureLayer.dedupingEnabled
            this.blendingEnabled = this@FeatureLayer.blendingEnabled

            this.opacity = this@FeatureLayer.opacity
            this.zoomRange = this@FeatureLayer.zoomRange
            this.fadeIn = this@FeatureLayer.fadeIn
            this.fadeOut = this@FeatureLayer.fadeOut
            this.slot = this@FeatureLayer.slot

            this.timeRange = this@FeatureLayer.timeRange
            this.slidingEnabled = this@FeatureLayer.slidingEnabled
            this.isAnimate = this@FeatureLayer.isAnimate

            this.circleScale = this@FeatureLayer.circleScale
            this.lineScale = this@FeatureLayer.lineScale
            this.textScale = this@FeatureLayer.textScale
            this.polygonScale = this@FeatureLayer.polygonScale
            this.imageScale = this@FeatureLayer.imageScale
        }
    }

    override fun activate() {
        // Returns early when the layer is already active, so the update runs only on a real
        // transition.
        if (isActive) { return }
        super.activate()
        update()
    }

    override fun deactivate() {
        // Push support is deactivated before the base deactivation runs.
        pushSupport.deactivate()
        super.deactivate()
    }

    // Completes the setting event sources, then disposes the renderer and both subscription
    // composites before the base dispose.
    override fun dispose() {
        featureFiltererSource.complete()
        clusterEnabledSource.complete()
        clusterSpreadSource.complete()
        clusterMinimumPointsSource.complete()
        clusterMaximumZoomLevelSource.complete()
        renderer.dispose()
        updateDisposables.dispose()
        cacheDisposables.dispose()
        super.dispose()
    }

    public companion object {
        /**
         * Appended to PangeaLogConfig.tag to form the log tag used in logMessage.
         */
        private const val TAG = "FeatureLayer"
        /**
         * The primary constructor's default spread, in the same units as clusterSpread.
         */
        public const val DEFAULT_CLUSTER_SPREAD: Double = 50.0
    }
}
