package com.weather.pangea.layer

import com.weather.pangea.core.Activatable
import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DisposableCallback1
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.Identifiable
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Maybe
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.becameFalse
import com.weather.pangea.core.becameTrue
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.merge
import com.weather.pangea.core.optionalEvent
import com.weather.pangea.core.internal.Logger
import com.weather.pangea.map.MapViewport
import com.weather.pangea.source.Source
import com.weather.pangea.time.FrameChangingEvent
import com.weather.pangea.time.FramePreview
import com.weather.pangea.time.TimeChangedEvent
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.time.currentTime
import com.weather.pangea.transition.DoubleTransition
import com.weather.pangea.transition.KeyFrame
import com.weather.pangea.transition.Transition
import kotlin.coroutines.resume
import kotlin.math.max
import kotlin.math.min
import kotlin.time.Instant
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Base class for defining map layers.
 *
 * @property id the id of the layer
 */
public abstract class Layer public constructor(
        override val id: String,
        opacity: Double,
        zoomRange: DoubleRange,
        timeRange: ComparableRange<Instant>,
        slidingEnabled: Boolean,
        public val isAnimate: Boolean,
        fadeIn: DoubleRange?,
        fadeOut: DoubleRange?,
        slot: LayerSlot): Identifiable, Activatable {

    /**
     * The default is an animating layer with no fades in the TOP slot.
     */
    protected constructor(
            id: String,
            opacity: Double,
            zoomRange: DoubleRange,
            timeRange: ComparableRange<Instant>,
            slidingEnabled: Boolean): this(
            id, opacity, zoomRange, timeRange, slidingEnabled, true, null, null, LayerSlot.TOP)

    protected constructor(
            id: String,
            opacity: Double,
            zoomRange: DoubleRange,
            timeRange: ComparableRange<Instant>,
            slidingEnabled: Boolean,
            isAnimate: Boolean): this(
            id, opacity, zoomRange, timeRange, slidingEnabled, isAnimate, null, null, LayerSlot.TOP)

    protected constructor(
            id: String,
            opacity: Double,
            zoomRange: DoubleRange,
            timeRange: ComparableRange<Instant>,
            slidingEnabled: Boolean,
            isAnimate: Boolean,
            fadeIn: DoubleRange?,
            fadeOut: DoubleRange?): this(
            id, opacity, zoomRange, timeRange, slidingEnabled, isAnimate, fadeIn, fadeOut, LayerSlot.TOP)

    public companion object {
        /**
         * Default value for `LayerOptions.opacity`.
         */
        public const val DEFAULT_OPACITY: Double = 1.0

        /**
         * Default value for `LayerOptions.zoomRange`.
         */
        public val DEFAULT_ZOOM_RANGE: DoubleRange = DoubleRange(0.0, 25.0)

        /**
         * Default value for `LayerOptions.timeRange`.
         */
        public val DEFAULT_TIME_RANGE: ComparableRange<Instant> =
                ComparableRange(Instant.DISTANT_PAST, Instant.DISTANT_FUTURE)

        /**
         * Default value for `LayerOptions.slidingEnabled`.
         */
        public const val DEFAULT_SLIDING_ENABLED: Boolean = true

        /** Allowed range for layer opacity */
        private val OPACITY_RANGE = DoubleRange(0.0, 1.0)

        private const val TAG = "Layer"
    }

    private val opacitySource: TriggerableEventSource<Double> = createEventSource()

    /**
     * The layer's opacity, between `0` and `1`.
     *
     * @see opacityChanged
     */
    public var opacity: Double
            by opacitySource.event(opacity) {
                // Assigned values outside 0..1 are rejected with IllegalArgumentException.
                require(it in OPACITY_RANGE) { "Invalid opacity, $it, value must be in range $OPACITY_RANGE" }
            }

    /**
     * Emits whenever [opacity] changes.
     */
    public val opacityChanged: EventSource<Double>
        get() = opacitySource

    private val hidingSource: TriggerableEventSource<Unit> = createEventSource()
    private val hiddenSource: TriggerableEventSource<Unit> = createEventSource()
    private val showingSource: TriggerableEventSource<Unit> = createEventSource()

    /**
     * Emits when the layer begins hiding, i.e. when `hide` is called while the layer is not hidden.
     */
    public val hiding: EventSource<Unit>
        get() = hidingSource

    /**
     * Emits when the layer has finished hiding, i.e. once the visibility transition started by `hide` has
     * reached `0`.  Note that `timeRange` may make a layer invisible or vice versa as the animator's time
     * changes without emitting `hiding`, `showing`, `hidden` or `shown`.  Use [isVisibleChanged] and
     * [isVisible] to check whether a layer is onscreen.
     */
    public val hidden: EventSource<Unit>
        get() = hiddenSource

    /**
     * Emits when the layer begins showing, i.e. when `show` is called while the layer is hidden.
     */
    public val showing: EventSource<Unit> = showingSource

    private val shownSource: TriggerableEventSource<Unit> = createEventSource()

    /**
     * Emits when the layer has finished showing, i.e. once the visibility transition started by `show` has
     * reached `1`.  Note that `timeRange` may make a layer invisible or vice versa as the animator's time
     * changes without emitting `hiding`, `showing`, `hidden` or `shown`.  Use [isVisibleChanged] and
     * [isVisible] to check whether a layer is onscreen.
     */
    public val shown: EventSource<Unit>
        get() = shownSource

    /**
     * Whether the layer is currently hidden.
     */
    public var isHidden: Boolean = false
        /**
         * isHidden changes when hide or show starts, not when the transition ends.
         */
        private set

    private val visibilityProgressSource: TriggerableEventSource<Double> = createEventSource()

    /**
     * The progress of the hiding or showing transition, between 0 (hidden) and 1 (shown).
     */
    private var visibilityProgress: Double by visibilityProgressSource.event(1.0)

    private val effectiveOpacitySource: TriggerableEventSource<Double> = createEventSource()

    /**
     * Emits whenever `effectiveOpacity` changes.
     */
    public val effectiveOpacityChanged: EventSource<Double>
        get() = effectiveOpacitySource

    /**
     * The opacity of the layer multiplied by the progress of the hiding or showing transition.
     */
    public var effectiveOpacity: Double by effectiveOpacitySource.event(opacity * visibilityProgress)
        private set

    private val zoomRangeSource: TriggerableEventSource<DoubleRange> = createEventSource()

    /**
     * The supported zoom levels of the layer (inclusive).
     *
     * @see zoomRangeChanged
     */
    public var zoomRange: DoubleRange by zoomRangeSource.event(zoomRange)

    /**
     * Emits whenever [zoomRange] changes.
     */
    public val zoomRangeChanged: EventSource<DoubleRange>
        get() = zoomRangeSource

    /**
     * Fades are not applied until updateEffectiveZoomRange runs on attach.
     */
    private var effectiveZoomRange: DoubleRange = zoomRange

    /**
     * Checks if the layer is attached to a map whose zoom level is within the zoom range of the layer, narrowed by
     * its fadeIn and fadeOut ranges
     *
     * @return true if the zoom level is within the range, and false if otherwise
     */
    protected val isRegionInRange: Boolean
        get() {
            val map = map
            // The local copy lets the compiler smart-cast the mutable property.
            return map != null && map.zoomLevel in effectiveZoomRange
        }

    private val timeRangeSource: TriggerableEventSource<ComparableRange<Instant>> = createEventSource()

    private var _timeRange: ComparableRange<Instant> = timeRange

    /**
     * The allowed time range of the layer (inclusive).
     *
     * @see timeRangeChanged
     */
    public var timeRange: ComparableRange<Instant>
        get() = _timeRange
        set(value) {
            // Assigning an equal range does nothing and sends no event.
            if (value != _timeRange) {
                require(!value.isEmpty()) { "$value is invalid for timeRange.  Start cannot be after end." }
                _timeRange = value
                // This short-circuits: times are recomputed only when visibility flipped or a
                // frame is preloading. The preload test uses the new range even while visibility
                // stays the same.
                if ((applyVisibility() || isPreloading) && applyTimes()) {
                    update()
                }
                // The event is sent after the layer has applied the new range, so listeners see
                // updated times.
                timeRangeSource.trigger(value)
            }
        }

    /**
     * Emits whenever [timeRange] changes.
     */
    public val timeRangeChanged: EventSource<ComparableRange<Instant>>
        get() = timeRangeSource

    private val slidingEnabledSource: TriggerableEventSource<Boolean> = createEventSource()

    /**
     * Whether the layer's time range is updated when time slides.
     *
     * @see slidingEnabledChanged
     */
    public var slidingEnabled: Boolean by slidingEnabledSource.event(slidingEnabled)

    /**
     * Emits whenever [slidingEnabled] changes.
     */
    public val slidingEnabledChanged: EventSource<Boolean>
        get() = slidingEnabledSource

    public var map: MapViewport? = null
        private set

    private val loadingSource: TriggerableEventSource<Boolean> = createEventSource()

    /**
     * Emits whenever the layer has started loading data.
     * @see [isLoading]
     */
    public val loading: EventSource<Unit>
        get() = loadingSource.becameTrue()

    /**
     * Emits whenever the layer has finished loading data.
     * @see [isLoading]
     */
    public val loaded: EventSource<Unit>
        get() = loadingSource.becameFalse()

    /**
     * Whether the layer is currently in the process of loading data.
     * @see loading, loaded
     */
    public var isLoading: Boolean by loadingSource.event(false)
        private set

    private val isVisibleSource: TriggerableEventSource<Boolean> = createEventSource()

    /**
     * Emits whenever the visibility changes.
     */
    public val isVisibleChanged: EventSource<Boolean>
        get() = isVisibleSource

    /**
     * Whether the layer is visible: its effective opacity is above zero, the map's zoom level is within its
     * effective zoom range and the animator's time is allowed by its `timeRange`.
     */
    public var isVisible: Boolean by isVisibleSource.event(false)
        private set

    /**
     * The time to display this layer at, or null if the layer is not visible.
     *
     * For animating layers, this is the current `animator#time`.  For stationary layers, this is the current time,
     * or the last valid display time if sliding is disabled.
     */
    public var displayTime: Instant? = null
        private set

    protected var displayEndTime: Instant? = null
        private set

    /**
     * The time of the frame being preloaded, or null if no frame is being preloaded or the layer would not be
     * visible at that time.
     */
    public var preloadTime: Instant? = null
        private set

    protected var preloadEndTime: Instant? = null
        private set

    /**
     * The end time of the frame being preloaded if preloading, otherwise the end time of the displayed frame.
     */
    @Deprecated(message = "Use either preloadEndTime or displayEndTime")
    protected val loadEndTime: Instant?
        get() = if (isPreloading) preloadEndTime else this.displayEndTime

    /**
     * The time of the next frame of the animator, or null if it isn't known or the layer would not be
     * visible at that time.
     */
    public var prefetchTime: Instant? = null
        private set

    protected var prefetchEndTime: Instant? = null
        private set

    // If the layer is not animating and has sliding disabled, it keeps displaying the last valid display time
    private var lastValidDisplayTime: Instant? = currentTime

    /**
     * A frame change is pending and its frame is being preloaded.
     */
    public val isPreloading: Boolean
        get() = pendingFrameChange != null
    /**
     * This is set by onFrameChanging and cleared by onTimeChanged or an aborted frame change.
     */
    private var pendingFrameChange: FrameChangingEvent? = null

    private val activeSource: TriggerableEventSource<Boolean> = createEventSource()

    /**
     * Emits when a layer becomes active.
     */
    public val activated: EventSource<Unit>
        get() = activeSource.becameTrue()

    /**
     * Emits when a layer deactivates.
     */
    public val deactivated: EventSource<Unit>
        get() = activeSource.becameFalse()

    /**
     * Whether the layer is active, set by [activate] and [deactivate].
     */
    final override var isActive: Boolean by activeSource.event(false)
        private set

    private val fadeInSource: TriggerableEventSource<Maybe<DoubleRange>> = createEventSource()

    /**
     * Zoom range over which the layer fades in, narrowing the start of the effective zoom range
     *
     * @see fadeInChanged
     */
    public var fadeIn: DoubleRange? by fadeInSource.optionalEvent(fadeIn) {
        // A null fadeIn is allowed, but an empty range is rejected.
        require(it?.isEmpty() != true)
    }

    /**
     * Emits whenever `fadeIn` changes
     */
    public val fadeInChanged: EventSource<Maybe<DoubleRange>>
        get() = fadeInSource

    private val fadeOutSource: TriggerableEventSource<Maybe<DoubleRange>> = createEventSource()

    /**
     * Zoom range over which the layer fades out, narrowing the end of the effective zoom range
     *
     * @see fadeOutChanged
     */
    public var fadeOut: DoubleRange? by fadeOutSource.optionalEvent(fadeOut) {
        // A null fadeOut is allowed, but an empty range is rejected.
        require(it?.isEmpty() != true)
    }

    /**
     * Emits whenever `fadeOut` changes
     */
    public val fadeOutChanged: EventSource<Maybe<DoubleRange>>
        get() = fadeOutSource

    private val slotSource: TriggerableEventSource<LayerSlot> = createEventSource()

    /**
     * The slot assigned to this layer.
     */
    public var slot: LayerSlot by slotSource.event(slot)

    /**
     * Emits when a layer's slot changes.
     */
    public val slotChanged: EventSource<LayerSlot>
        get() = slotSource

    private val failureSource: TriggerableEventSource<Maybe<LayerFailure>> = createEventSource()

    /**
     * The current failure of the layer, if any.
     */
    public var failure: LayerFailure? by failureSource.optionalEvent(null)
        private set

    /**
     * Emits when a failure state changes.
     */
    public val failureChanged: EventSource<Maybe<LayerFailure>>
        get() = failureSource

    public val hasFailure: Boolean
        get() = failure != null

    private val refreshedSource: TriggerableEventSource<Unit> = createEventSource()

    /**
     * Emits when layer data has been refreshed. This is useful for any cached data that has been
     * generated using data from the layer's tile sources since they were last refreshed.
     */
    public val refreshed: EventSource<Unit>
        get() = refreshedSource

    /**
     * The `Source`s corresponding with this layer.
     *
     * This will be implemented in a downstream Layer to provide the tile sources for the Layer
     */
    public open val sources: List<Source>
        get() = emptyList()

    final override var isDisposed: Boolean = false
        private set

    private val updateDisposable = CompositeDisposable()
    private var prefetchDisposable : Disposable = EmptyDisposable

    init {
        Logger.d(TAG) { "Layer $id created" }
        // An empty range is rejected here, as in the timeRange setter.
        require(!timeRange.isEmpty()) { "$timeRange is invalid for timeRange.  Start cannot be after end." }
        // This keeps effectiveOpacity equal to opacity times visibilityProgress. For example, 0.8
        // at half progress gives 0.4.
        updateDisposable += merge(opacityChanged, visibilityProgressSource).subscribe {
            effectiveOpacity = this.opacity * visibilityProgress
        }
    }

    /**
     * The previous subscription is disposed before being replaced.
     */
    private fun setPrefetchDisposable(disposable: Disposable) {
        prefetchDisposable.dispose()
        prefetchDisposable = disposable
    }

    /**
     * Hides the layer over `duration` starting from the current visibility progress.
     *
     * The `callback` will be invoked when the visibility transition has completed.  If the layer fully reached
     * hidden, the `Boolean` passed to `callback` will be `true`, otherwise `false`.
     *
     * The `Disposable` returned may be disposed to cancel the callback.
     *
     * Hiding does nothing to the current value of `opacity`.
     * @param duration The amount of time in which the layer should 'hide'.
     * @param callback The action to perform once the layer has hidden.
     */
    public fun hide(duration: TimeSpan, callback: (Boolean) -> Unit): Disposable {
        // The call completes synchronously with true and sends no hiding or hidden event, so the
        // returned disposable has nothing to cancel.
        if (isHidden && visibilityProgress == 0.0) {
            // Already fully hidden
            callback(true)
            return EmptyDisposable
        }
        else if (!isHidden) {
            hidingSource.trigger(Unit)
            isHidden = true
        }
        // Disposing the returned wrapper suppresses only the callback. The transition itself is
        // held in visibilityTransition and keeps running.
        val disposable = DisposableCallback1(callback)
        animateVisibility(target = 0.0, duration = duration) { success ->
            if (success) {
                hiddenSource.trigger(Unit)
            }
            disposable.invoke(success)
        }
        return disposable
    }

    /**
     * Hides the visibility of this Layer immediately.
     *
     * Hiding does nothing to the current value of `opacity`.
     */
    public fun hide() {
        // Each such call adds its disposable to updateDisposable, so dispose cancels it.
        updateDisposable += hide(TimeSpan.ZERO) {}
    }

    /**
     * Hides the visibility of this Layer over the specified `duration`, starting from its current visibility
     * progress.
     *
     * Hiding does nothing to the current value of `opacity`.
     * @param duration The amount of time in which the layer should 'hide'.
     */
    public fun hide(duration: TimeSpan) {
        updateDisposable += hide(duration) {}
    }

    /**
     * Hides the visibility of this layer over the specified `duration`, suspending until the transition ends.
     *
     * @param duration The time span in which to `hide`.
     */
    public suspend fun asyncHide(duration: TimeSpan): Unit = suspendCancellableCoroutine { continuation ->
        val disposable = hide(duration) { continuation.resume(Unit) }
        // A cancelled coroutine disposes the callback, so it is never resumed after cancellation.
        // It resumes whether or not the target was reached.
        continuation.invokeOnCancellation { disposable.dispose() }
    }

    /**
     * Shows the layer over `duration` starting from the current visibility progress.
     *
     * The `callback` will be invoked when the visibility transition has completed.  If the layer fully reached
     * shown, the `Boolean` passed to `callback` will be `true`, otherwise `false`.
     *
     * @param duration The amount of time in which the layer should 'show'.
     * @param callback The action to perform once the layer has shown.
     */
    public fun show(duration: TimeSpan, callback: (Boolean) -> Unit): Disposable {
        // The call completes synchronously with true and sends no showing or shown event.
        if (!isHidden && visibilityProgress == 1.0) {
            // Already fully shown
            callback(true)
            return EmptyDisposable
        }
        else if (isHidden) {
            showingSource.trigger(Unit)
            isHidden = false
        }
        val disposable = DisposableCallback1(callback)
        animateVisibility(target = 1.0, duration = duration) { success ->
            if (success) {
                shownSource.trigger(Unit)
            }
            disposable.invoke(success)
        }
        return disposable
    }

    /**
     * Shows the visibility of this Layer immediately.
     */
    public fun show() {
        updateDisposable += show(TimeSpan.ZERO) {}
    }

    /**
     * Shows the visibility of this Layer over specified `duration`.
     *
     * @param duration The amount of time in which the layer should 'show'.
     */
    public fun show(duration: TimeSpan) {
        updateDisposable += show(duration) {}
    }

    /**
     * Shows the layer over `duration`, suspending until the transition ends.
     *
     * @param duration The time span in which to `show`.
     */
    public suspend fun asyncShow(duration: TimeSpan): Unit = suspendCancellableCoroutine { continuation ->
        val disposable = show(duration) { continuation.resume(Unit) }
        // A cancelled coroutine disposes the callback, so it is never resumed after cancellation.
        // It resumes whether or not the target was reached.
        continuation.invokeOnCancellation { disposable.dispose() }
    }

    private fun animateVisibility(target: Double, duration: TimeSpan, callback: (Boolean) -> Unit) {
        // Only one visibility transition runs at a time. A new hide or show replaces the running
        // one and starts from the current progress, not from 0 or 1.
        visibilityTransition?.dispose()
        if (duration > TimeSpan.ZERO) {
            visibilityTransition = DoubleTransition(
                    startValue = visibilityProgress,
                    keyFrames = listOf(KeyFrame(duration, target)),
                    onChange = { visibilityProgress = it }).also { transition ->
                transition.stopped.first().subscribe {
                    // This uses exact equality with the target, so a transition stopped before it
                    // arrives reports false and no hidden or shown event is sent.
                    callback(visibilityProgress == target)
                }
                transition.start()
            }
        }
        else {
            // A zero or negative duration jumps straight to the target and always reports success
            // synchronously.
            visibilityProgress = target
            callback(true)
        }
    }
    private var visibilityTransition: Transition<Double>? = null

    /**
     * Adds the layer to the map by calling [attach].
     *
     * Override [attach] to perform subclass logic for adding a Layer to the map.
     * @param map The map to add the Layer to.
     */
    internal fun addToMap(map: MapViewport) {
        attach(map)
    }

    /**
     * Override to perform subclass logic for adding a Layer to the map.
     *
     * Subscribes to the map's time, frame and movement changes and applies the layer's visibility and times.
     * @param map The map on which the layer resides.
     */
    protected open fun attach(map: MapViewport) {
        // The map is set first because isRegionInRange and applyVisibility both need it.
        this.map = map
        updateDisposable += map.animator.timeChanged
        .subscribe {
            onTimeChanged(it)
        }
        // Frame changes are tracked only by animating layers, so only they can be left preloading.
        if (isAnimate) {
            // this ensures that a preloaded layer does not display incorrect data if the animation is stopped
            // while it is preloading
            updateDisposable += map.animator.frameChangeAborted.subscribe {
                // Clearing the pending change makes preloadTime null again, so the layer falls
                // back to the displayed frame.
                if (isPreloading) {
                    pendingFrameChange = null
                    applyTimes()
                    update()
                }
            }
        }
        // isRegionInRange reads effectiveZoomRange, so this must run before the first
        // applyVisibility below.
        updateEffectiveZoomRange()
        // Opacity reaches here through effectiveOpacityChanged. Times are recomputed only when one
        // of these changes flips visibility.
        updateDisposable += merge(zoomRangeChanged, effectiveOpacityChanged, fadeInChanged, fadeOutChanged)
                .subscribe {
            updateEffectiveZoomRange()
            if (applyVisibility()) {
                applyTimes()
                update()
            }
        }
        updateDisposable += map.moved.subscribe {
            onMoved()
        }
        // On attach, times are applied whether or not visibility changed, so a newly attached
        // layer gets its first display time.
        applyVisibility()
        if (applyTimes()) {
            update()
        }
    }

    private fun updateEffectiveZoomRange() {
        // The effective range starts at the larger of fadeIn's start and the zoom range start, and
        // ends at the smaller of fadeOut's end and the zoom range end. For example, zoomRange
        // 2..20 with fadeIn 4..6 and fadeOut 15..22 gives 4..20.
        val startZoomRange = fadeIn?.let {
            max(it.first, zoomRange.first)
        } ?: zoomRange.first
        val endZoomRange = fadeOut?.let {
            min(it.last, zoomRange.last)
        } ?: zoomRange.last
        effectiveZoomRange = DoubleRange(startZoomRange, endZoomRange)
    }

    protected open fun onMoved() {
        if (applyVisibility()) {
            applyTimes()
        }
        // A move always reaches doUpdate as a data change, even when visibility and times are
        // unchanged.
        update(dataChanged = true)
    }

    /**
     * Figure out whether the opacity, zoom and time windows of the layer are such that the layer should be
     * visible onscreen, and set `isVisible` to that value
     *
     * @return whether the visibility changed
     */
    protected fun applyVisibility(): Boolean {
        val previousVisibility = isVisible
        // The map!! is reached only after isRegionInRange, which is false whenever map is null, so
        // this never runs on a detached layer; a null map makes the layer invisible.
        isVisible = effectiveOpacity > 0.0 && isRegionInRange && timeRange.isTimeAllowed(map!!.animator.time)
        if (previousVisibility != isVisible) {
            Logger.d(TAG) {
                "$id: layer visibility changed to $isVisible, opacity = $effectiveOpacity, inRegion: $isRegionInRange " +
                        "and inTimeRange: ${map?.let { timeRange.isTimeAllowed(it.animator.time) }}"
            }
        }
        return previousVisibility != isVisible
    }

    /**
     * Recalculates the display and preload times.
     *
     * @return whether any of them changed
     */
    protected fun applyTimes(): Boolean {
        val previousDisplayTime = displayTime
        val previousDisplayEndTime = displayEndTime
        val previousPreloadTime = preloadTime
        val previousPreloadEndTime = preloadEndTime
        applyDisplayTime()
        applyPreloadTime()
        return previousDisplayTime != displayTime
                || previousDisplayEndTime != displayEndTime
                || previousPreloadTime != preloadTime
                || previousPreloadEndTime != preloadEndTime

    }

    /**
     * Calculates and applies the display time and display end time
     */
    private fun applyDisplayTime() {
        // displayTime is null while the layer is not visible
        displayTime = when {
            !isVisible -> {
                null
            }
            // Non-animating layers show the wall-clock time, or freeze on the last shown time when
            // sliding is disabled.
            !isAnimate -> when {
                !slidingEnabled -> lastValidDisplayTime
                else -> currentTime
            }
            else -> map?.animator?.time
        }
        // Only non-null times are remembered, so hiding and showing a frozen layer shows the same
        // time again.
        displayTime?.let { lastValidDisplayTime = it }

        // Only a visible, animating layer has a display end time: the end of the animator's
        // current frame.
        displayEndTime = if (displayTime != null && isAnimate) {
            map?.animator?.currentFrameRange?.endInclusive
        } else null
    }

    /**
     * Calculates and applies the preload time and preload end time
     */
    private fun applyPreloadTime() {
        // The local copy lets the compiler smart-cast the mutable property.
        val pendingFrameChange = pendingFrameChange
        if (pendingFrameChange == null) {
            preloadTime = null
            preloadEndTime = null
            return
        }

        // the pending frame's time is checked against the time range as it will be after sliding
        if (effectiveOpacity > 0.0 && isRegionInRange &&
                (if (slidingEnabled) timeRange.slide(pendingFrameChange.slideAmount) else timeRange)
                        .isTimeAllowed(pendingFrameChange.time)) {
            preloadEndTime = pendingFrameChange.frameRange.endInclusive
            preloadTime = pendingFrameChange.time
        }
        else {
            preloadEndTime = null
            preloadTime = null
        }
    }

    /**
     * Calculates and applies the prefetch time and prefetch end time from the animator's next frame
     *
     * @return whether either of them changed
     */
    private fun applyPrefetchTime(): Boolean {
        val previousPrefetchTime = prefetchTime
        val previousPrefetchEndTime = prefetchEndTime
        // No prefetch happens while a frame is preloading or loading, outside the zoom range, or
        // at zero effective opacity.
        val prefetchFrameChangeEvent: FramePreview? = when {
            // only prefetch if the layer isn't already preloading, loading, or invisible
            !isRegionInRange || isPreloading || isLoading || effectiveOpacity == 0.0 -> null
            else -> {
                val timeMaybe = map?.animator?.findNextFrame()
                when {
                    // there is no next frame
                    timeMaybe == null -> null
                    // The next frame is tested against the range as it will be after sliding,
                    // matching the preload check.
                    !(if (slidingEnabled) timeRange.slide(timeMaybe.slideAmount) else timeRange)
                            .isTimeAllowed(timeMaybe.time) -> null
                    else -> timeMaybe
                }
            }
        }
        prefetchTime = prefetchFrameChangeEvent?.time

        prefetchEndTime = prefetchFrameChangeEvent?.frameRange?.endInclusive
        return previousPrefetchTime != prefetchTime || previousPrefetchEndTime != prefetchEndTime
    }

    /**
     * Update layer's time based on a [TimeChangedEvent]
     *
     * Ends any pending frame change, slides the time range if sliding is enabled and updates the layer if
     * its times changed or it was preloading.
     *
     * @param event of the current timeChanged
     */
    protected open fun onTimeChanged(event: TimeChangedEvent) {
        // This is captured before clearing, because a completed frame change must reach doUpdate
        // even when no time changed. Otherwise subclasses would keep state built for the preload.
        val wasPreloading = isPreloading
        pendingFrameChange = null
        val slid = if (slidingEnabled) {
            val previousRange = _timeRange
            // This writes the backing field, which skips the setter's equality check, validation
            // and its own update. The change event is sent at the end, after times are applied.
            _timeRange = timeRange.slide(event.slideAmount)
            previousRange != _timeRange
        }
        else false
        // With an infinite range, sliding cannot change whether the animator's time is allowed.
        if (!timeRange.isInfinite()) {
            // if a time range is infinite, then the layer can't possibly become invisible or vice versa
            applyVisibility()
        }
        // The update runs when times changed or a pending frame change just ended.
        if (applyTimes() || wasPreloading) {
            update()
        }
        // The event is sent only when sliding produced a different range, and after the layer has
        // updated.
        if (slid) {
            timeRangeSource.trigger(_timeRange)
        }
    }

    /**
     * Override to clean up current state and observables before removing from the map
     */
    protected open fun removeFromMap() {
        // With map null, isRegionInRange is false and the layer counts as out of range.
        map = null
    }

    /**
     * Update the time information of the layer based on a [FrameChangingEvent].
     *
     * This will not perform an update for non-animating layers since they only use [onTimeChanged].
     *
     * @param map The map object to which the layer was added.
     * @param event The [FrameChangingEvent] that describes the upcoming frame.
     */
    public open fun onFrameChanging(map: MapViewport, event: FrameChangingEvent) {
        // Non-animating layers ignore frame changes and follow only onTimeChanged.
        if (isAnimate) {
            pendingFrameChange = event
            applyTimes()
            update()
        }
    }

    /**
     * Subclasses may override this method to implement their individual cancellation/update logic based on the
     * most recent calls to [applyVisibility] and [applyTimes].
     */
    protected open fun doUpdate() {}

    /**
     * Calls [doUpdate] and then prefetches the next frame if the prefetch times changed, or once loading
     * finishes while the animator is playing.
     */
    protected fun update(dataChanged: Boolean = false) {
        // Any earlier wait for loaded is cancelled, so at most one such subscription exists.
        setPrefetchDisposable(EmptyDisposable)
        doUpdate()
        // This reads prefetchTime before applyPrefetchTime recomputes it. A moved map with an
        // existing prefetch target prefetches again even when the target has not changed.
        val refreshWasAttempted = dataChanged && prefetchTime != null

        // Only animating layers prefetch
        if (isAnimate && (applyPrefetchTime() || refreshWasAttempted)) {
            prefetch()
        }

        // While the current frame loads, applyPrefetchTime yields null. Waiting for the first
        // loaded event lets the next frame be prefetched once loading ends, but only while the
        // animator plays. The next update call cancels this subscription.
        if (isLoading && !isPreloading && map?.animator?.isPlaying == true) {
            setPrefetchDisposable(loaded.first().subscribe {
                if (isAnimate && applyPrefetchTime()) {
                    prefetch()
                }
            })
        }
    }

    /**
     * Recalculates the times of a non-animating layer.
     */
    protected fun resetDisplayTime() {
        // This recomputes times without calling update, so the subclass must act on the new times
        // itself.
        if (!isAnimate) {
            applyTimes()
        }
    }

    /**
     * Sets whether the layer is currently loading data.
     */
    public fun setLoadingState(isLoading: Boolean) {
        this.isLoading = isLoading
    }

    /**
     * Emits [refreshed].
     */
    public fun triggerRefreshed() {
        refreshedSource.trigger(Unit)
    }

    /**
     * Subclasses may override this method to load the data for [prefetchTime] and [prefetchEndTime], which may
     * be null.
     */
    protected open fun prefetch() {}

    /**
     * Flag the current retryable request as failed.
     *
     * If the current failure has the same `requestToken`, its retry count is incremented and its failure time
     * updated.  Otherwise a new failure with a retry count of zero is recorded.
     * @param requestToken The token of the request that failed.
     */
    protected fun markFailure(requestToken: Any) {
        // Only a failure with the same requestToken is extended. Any other token, or no failure,
        // gives a fresh failure with retryCount 0. For example, token A failing three times in a
        // row ends with retryCount 2.
        failure = failure?.let {
            when (it.requestToken) {
                requestToken -> it.copy(
                        retryCount = it.retryCount + 1,
                        lastFailureTime = currentTime
                )
                else -> null
            }
        } ?: LayerFailure(requestToken, 0, currentTime)
    }

    /**
     * Reset the failure status for this layer.
     */
    protected fun clearFailure() {
        failure = null
    }

    /**
     * Set off retry request if applicable.
     *
     * A retry attempt can only occur when [hasFailure] is true. If successful retry, it is
     * responsibility of the layer to [clearFailure].
     */
    public open fun retry(): Unit = Unit

    /**
     * Re-activates the layer in case it has been deactivated.
     */
    override fun activate() {
        Logger.d(TAG) { "Layer $id activated" }
        isActive = true
    }

    /**
     * Deactivates the layer if it's in an `active` state.
     */
    override fun deactivate() {
        Logger.d(TAG) { "Layer $id deactivate" }
        isActive = false
    }

    /**
     * Disposes the layer
     */
    override fun dispose() {
        Logger.d(TAG) { "Layer $id disposed" }
        // Deactivating before activeSource completes lets deactivated listeners still be told.
        deactivate()
        visibilityTransition?.dispose()
        // This drops the map subscriptions and any pending hide or show callbacks.
        updateDisposable.dispose()
        isDisposed = true
        isActive = false
        loadingSource.complete()
        opacitySource.complete()
        effectiveOpacitySource.complete()
        visibilityProgressSource.complete()
        hidingSource.complete()
        hiddenSource.complete()
        showingSource.complete()
        shownSource.complete()
        zoomRangeSource.complete()
        timeRangeSource.complete()
        slidingEnabledSource.complete()
        isVisibleSource.complete()
        activeSource.complete()
        fadeInSource.complete()
        fadeOutSource.complete()
        slotSource.complete()
        failureSource.complete()
        refreshedSource.complete()
        // Subclass cleanup in removeFromMap runs after all event sources have completed.
        removeFromMap()
    }

    /**
     * Returns the platform-specific adapter for rendering this layer
     */
    @InternalPangeaApi
    public open val adapter: LayerAdapter?
        get() = null
}
