/*
 * Draws particles for a particle source, whose movement, style and particle count are observable
 * properties that fire change events when set. Assigning an adapter picks the data binder that
 * fetches data: a tiled pull binder for the two known adapter kinds, otherwise an empty binder.
 * The setter then rewires the loading-state and failure reporting and triggers an update. Updates
 * and prefetches reach the binder only once the source is ready, and any change to the source
 * resets the display time and forces an update. Activation and disposal are passed on to the
 * adapter reference, the subscriptions and the event sources.
 */
package com.weather.pangea.layer.particle

import com.weather.pangea.core.ActivatableReference
import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.nextId
import com.weather.pangea.layer.EmptyLayerDataBinder
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerDataBinder
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.source.Source
import com.weather.pangea.source.particle.ParticleSource
import com.weather.pangea.source.particle.SpeedDirectionParticleSource
import com.weather.pangea.source.particle.UVParticleSource
import com.weather.pangea.visual.ParticleStyle

import kotlin.DeprecationLevel
import kotlin.time.Instant

/**
 * A map layer which draws particles on the map.
 * @param source Source of particle data
 * @param movement Abstraction which determines how to move particles
 */
@ExperimentalPangeaApi
class ParticleLayer<SourceT : ParticleSource>(
    val source: SourceT,
    movement: ParticleMovement<SourceT>,
    style: ParticleStyle,
    id: String = nextId("particle-layer"),
    opacity: Double = 1.0,
    zoomRange: DoubleRange = DEFAULT_ZOOM_RANGE,
    timeRange: ComparableRange<Instant> = DEFAULT_TIME_RANGE,
    slidingEnabled: Boolean = true,
    isAnimate: Boolean = true,
    fadeIn: DoubleRange? = null,
    fadeOut: DoubleRange? = null,
    slot: LayerSlot = LayerSlot.TOP
) : Layer(
    id,
    opacity,
    zoomRange,
    timeRange,
    slidingEnabled,
    isAnimate,
    fadeIn,
    fadeOut,
    slot
) {
    @Deprecated(
        message = "Enables new renderer. Will be removed without notice when the new renderer becomes the default",
        level = DeprecationLevel.WARNING
    )
    var experimentalRender = false

    /**
     * Backs both movement and movementChanged; the block given to event below checks each new
     * movement against the source's type.
     */
    private val movementSource: TriggerableEventSource<ParticleMovement<SourceT>> = createEventSource()

    /**
     * The abstraction determining how particles will be moved. Its type must match the type of [source].
     */
    var movement: ParticleMovement<SourceT> by movementSource.event(movement) {
        // A speed-direction source with a UV movement, or the reverse, fails require with an
        // IllegalArgumentException.
        when (source) {
            is SpeedDirectionParticleSource -> require(it is SpeedDirectionMovement) {
                "Movement type does not match source type of SpeedDirectionParticleSource"
            }
            is UVParticleSource -> require(it is UVMovement) {
                "Movement type does not match source type of UVParticleSource"
            }
        }
    }

    /**
     * Read-only view, so callers can subscribe but cannot trigger movement events themselves.
     */
    val movementChanged: EventSource<ParticleMovement<SourceT>>
        get() = movementSource

    private val styleSource: TriggerableEventSource<ParticleStyle> = createEventSource()

    var style: ParticleStyle by styleSource.event(style)

    val styleChanged: EventSource<ParticleStyle>
        get() = styleSource

    /**
     * Starts empty and is replaced on every adapter assignment; doUpdate, prefetch and retry
     * always go to the current binder.
     */
    private var dataBinder: LayerDataBinder = EmptyLayerDataBinder()
    /**
     * Starts deactivated and holding the empty binder; activate and deactivate below toggle it
     * with the layer, and the adapter setter points it at each new binder.
     */
    private val adapterReference = ActivatableReference().apply {
        deactivate()
        setReference(dataBinder)
    }
    /**
     * Set once in init; loadingDisposable instead is replaced each time an adapter is assigned.
     */
    private var sourceDisposable: Disposable = EmptyDisposable
    private var loadingDisposable: Disposable = EmptyDisposable

    private val particleCountSource: TriggerableEventSource<Int> = createEventSource()

    /**
     * Defaults to 20,000 particles; setting it fires particleCountChanged.
     */
    var particleCount: Int by particleCountSource.event(20_000)

    val particleCountChanged: EventSource<Int>
        get() = particleCountSource

    /**
     * The adapter kind must match the source type: a UV adapter on a speed-direction source fails
     * its cast with ClassCastException. Null or any other adapter gets an EmptyLayerDataBinder.
     */
    @InternalPangeaApi
    override var adapter: ParticleAdapter<SourceT>? by PropertyDelegates.onChanged(null) { adapter ->
        dataBinder = when (adapter) {
            is UVParticleTiledPullAdapter -> ParticleTiledPullDataBinder(
                adapter,
                source as UVParticleSource
            )
            is SpeedDirectionTiledParticlePullAdapter -> ParticleTiledPullDataBinder(
                adapter,
                source as SpeedDirectionParticleSource
            )
            else -> EmptyLayerDataBinder()
        }
        // Clears any loading state left by the previous binder before the new one starts
        // reporting.
        setLoadingState(false)
        adapterReference.setReference(dataBinder)
        // Drops the old binder's loading subscription first, so only the new binder drives
        // setLoadingState.
        loadingDisposable.dispose()
        loadingDisposable = dataBinder.isLoadingChanged.subscribe { setLoadingState(it) }
        // A non-null value from the adapter marks a failure and null clears it; a null adapter
        // attaches nothing.
        adapter?.attachFailureListener {
            if (it != null) {
                markFailure(it)
            } else {
                clearFailure()
            }
        }
        // Runs an update so the new binder binds the current display time right away.
        update()
    }

    /**
     * setOfNotNull drops null and repeated sources, so if speedSource and styleSource are the same
     * object, the list has two entries. Because this when has no else, the two branches must cover
     * every ParticleSource. The list is computed once, at construction.
     */
    override val sources: List<Source> = when(source) {
        is SpeedDirectionParticleSource -> setOfNotNull(source.speedSource, source.directionSource, source.styleSource).toList()
        is UVParticleSource -> setOfNotNull(source.uSource, source.vSource, source.styleSource).toList()
    }

    /**
     * Creates a particle layer with the given settings, without fade ranges, in the top slot.
     */
    @JvmOverloads
    constructor(
        source: SourceT,
        movement: ParticleMovement<SourceT>,
        style: ParticleStyle,
        id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
        isAnimate: Boolean = true
    ) : this(
        source,
        movement,
        style,
        id,
        opacity,
        zoomRange,
        timeRange,
        slidingEnabled,
        isAnimate,
        slot = LayerSlot.TOP
    )

    /**
     * Creates a particle animation layer with given options
     */
    constructor(
        source: SourceT,
        movement: ParticleMovement<SourceT>,
        style: ParticleStyle,
        options: ParticleLayerOptions
    ) : this(
        source,
        movement,
        style,
        options.id ?: nextId("particle-layer"),
        options.opacity,
        options.zoomRange,
        options.timeRange,
        options.slidingEnabled,
        options.isAnimate,
        options.fadeIn,
        options.fadeOut,
        options.slot
    )

    /**
     * Creates a particle layer using the default settings.
     */
    constructor(
        source: SourceT,
        movement: ParticleMovement<SourceT>,
        style: ParticleStyle
    ) : this(
        source,
        movement,
        style,
        isAnimate = true
    )

    init {
        // Any change in the source restarts from a reset display time and forces an update.
        sourceDisposable = source.changed.subscribe {
            resetDisplayTime()
            update(true)
        }
    }

    override fun doUpdate() {
        super.doUpdate()

        // Skips binding until the source is ready; the base update still runs first.
        if (!source.isReady) return
        dataBinder.bind(displayTime, preloadTime, isPreloading)
    }

    override fun prefetch() {
        if (!source.isReady) return
        dataBinder.prefetch(prefetchTime)
    }

    /**
     * With no adapter this goes to the empty binder.
     */
    override fun retry() = dataBinder.retry()

    override fun activate() {
        super.activate()
        // Base layer activates before the reference; deactivate below uses the reverse order.
        adapterReference.activate()
    }

    override fun deactivate() {
        adapterReference.deactivate()
        super.deactivate()
    }

    override fun dispose() {
        // Stops source-change updates first, so none fire during teardown.
        sourceDisposable.dispose()
        adapterReference.dispose()
        adapter?.dispose()
        // Going through the setter swaps in an empty binder, resubscribes loading and calls
        // update; the loading subscription made here is disposed on the next line.
        adapter = null
        loadingDisposable.dispose()
        // Completes the three event streams so their subscribers get no further values.
        movementSource.complete()
        styleSource.complete()
        particleCountSource.complete()
        super.dispose()
    }
}
