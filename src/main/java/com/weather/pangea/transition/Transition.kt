/*
 * Animates a value through key frames over wall-clock time. Playing instances are queued into one
 * shared TransitionGroup, and a single shared looper, ticking at tickRate or with the platform,
 * calls update on each playing one. update converts the span since lastModifiedTime into a
 * position, finds the frame containing it, eases and interpolates that frame's values, and passes
 * the result to onChange. forward, reverse and resume move lastModifiedTime so the position is
 * kept.
 */
package com.weather.pangea.transition

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.Point
import com.weather.pangea.core.Size
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.geography.Distance
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoCircle
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.time.currentTime
import com.weather.pangea.time.minus
import com.weather.pangea.time.timeSpanFrom
import com.weather.pangea.visual.Color
import com.weather.pangea.visual.interpolateColor
import com.weather.pangea.visual.interpolateDistance
import com.weather.pangea.visual.interpolateDouble
import com.weather.pangea.visual.interpolateFloat
import com.weather.pangea.visual.interpolateGeoBounds
import com.weather.pangea.visual.interpolateGeoCircle
import com.weather.pangea.visual.interpolateGeoPoint
import com.weather.pangea.visual.interpolateInt
import com.weather.pangea.visual.interpolateLong
import com.weather.pangea.visual.interpolatePoint
import com.weather.pangea.visual.interpolateSize
import kotlin.time.Instant

class Transition<ValueT : Any>(
    val startValue: ValueT,
    val keyFrames: List<KeyFrame<ValueT>>,
    val interpolator: (ValueT, ValueT, Double) -> ValueT,
    val isReversed: Boolean = false,
    val playRate: TimeSpan? = null,
    val onChange: (value: ValueT) -> Unit = {}

) : Disposable
{
    companion object
    {
        // Shared by every instance and null while idle, so the next add knows it must start the
        // loop again.
        private var looper: Looper? = null

        val ONE_HUNDRED_TWENTY_FPS = TimeSpan(milliseconds = 8.toLong())
        val SIXTY_FPS = TimeSpan(milliseconds = 16.toLong())
        val THIRTY_FPS = TimeSpan(milliseconds = 32.toLong())

        private val transitions = TransitionGroup()

        /**
         * Rate to update transitions.
         *
         * _Default tick rate is SIXTY_FPS,_
         *
         * All updates are driven by a shared looper.
         *
         * Set to null to synchronize updates with the platform.
         */
        var tickRate: TimeSpan? = SIXTY_FPS
            set(value)
            {
                // Assigning the same value does nothing; a new value replaces the running looper
                // at once rather than when the group empties.
                if(field != value){
                    field = value

                    looper?.dispose()
                    looper = null

                    loop()
                }
            }

        // Applies queued changes and, if any instance remains, starts a looper whose tick applies
        // them again, drops the looper once the group is empty, and updates the rest.
        private fun loop()
        {
            transitions.processPending()

            if (!transitions.isEmpty()){

                val onTick: () -> Unit = {
                    transitions.processPending()

                    if(transitions.isEmpty()){
                        looper?.dispose()
                        looper = null
                    }

                    transitions.update(currentTime)
                }

                // A non-null tickRate asks for a fixed-rate looper, falling back to the
                // platform-synchronized one when that factory returns null; the elvis on tickRate
                // only satisfies nullability.
                looper = (
                    if(tickRate != null) createRateLooper(tickRate ?: SIXTY_FPS, onTick) ?: createSystemLooper(onTick)
                    else createSystemLooper(onTick)
                ).also {
                    it.start()
                }
            }
        }

        private fun add(transition: Transition<*>)
        {
            transitions += transition

            // Only the first registration while idle starts the loop; later ones join on the next
            // tick.
            if(looper == null) loop()
        }

        private fun remove(transition: Transition<*>)
        {
            // Removal is deferred because stop may run inside update while the group is iterating;
            // the instance leaves on the next tick.
            transitions -= transition
        }

        // Drops the looper and all instances without firing stopped events; if the rate changes
        // back to the default, the setter's loop call finds nothing to start.
        fun reset()
        {
            looper?.dispose()
            looper = null
            transitions.clear()

            tickRate = SIXTY_FPS
        }
    }

    private val resumedSource: TriggerableEventSource<Unit> = createEventSource()
    private val startedSource: TriggerableEventSource<Unit> = createEventSource()
    private val stoppedSource: TriggerableEventSource<Unit> = createEventSource()

    /**
     * OnResume Event source
     */
    val resumed: EventSource<Unit> get() = resumedSource
    /**
     * OnStart Event source
     */
    val started: EventSource<Unit> get() = startedSource
    /**
     * OnStop Event source
     */
    val stopped: EventSource<Unit> get() = stoppedSource
    /**
     * Whether the transition starts over when it reaches its end
     */
    var loopingEnabled: Boolean = false
    /**
     * If true, the direction flips each time the transition reaches its end
     */
    var autoFlip: Boolean = false
    /**
     * Whether this transition is currently playing
     */
    var isPlaying: Boolean = false
        private set

    /**
     * Should this transition animate backwards?
     *
     * If _true_, the transition will go from length -> 0 millis
     */
    private var _isReversed: Boolean = isReversed

    // update measures the span from this anchor to now, so moving the anchor shifts where playback
    // continues.
    private var lastModifiedTime: Instant = Instant.DISTANT_PAST

    /**
     * The duration of this transition
     */
    private val duration = TimeSpan(milliseconds = keyFrames.sumOf { it.span.inWholeMilliseconds })

    init
    {
        require(keyFrames.isNotEmpty()) {"Transition must have at least one KeyFrame"}
    }

    /**
     * The total elapsed time of transition.
     */
    private var elapsed = TimeSpan()

    private var timeOfLastUpdate = currentTime

    private val hasEnded: Boolean get() =  elapsed == endOfTransition

    private val endOfTransition: TimeSpan get() = if(_isReversed) TimeSpan.ZERO else duration

    override var isDisposed: Boolean = false
        private set

    internal fun update(now: Instant)
    {
        // When less than playRate has passed since the last accepted update, the whole tick is
        // skipped, onChange included.
        playRate?.run {
            if(timeSpanFrom(timeOfLastUpdate, now) < this) return
        }

        timeOfLastUpdate = now

        val delta = timeSpanFrom(now, lastModifiedTime)

        // The cap pins the position exactly on duration once time runs out, which lets hasEnded
        // become true.
        elapsed = delta.coerceAtMost(duration)

        // In reverse the position counts down: with duration 1000 ms and 300 ms since the anchor,
        // elapsed becomes 700 ms.
        if(_isReversed) elapsed = (duration - elapsed)

        var span = TimeSpan()
        var currentFrameStart = elapsed
        var frameIndex = 0

        // Finds the first frame whose cumulative end reaches elapsed, leaving currentFrameStart as
        // the offset inside it. With spans 100 and 200 ms and elapsed 150, the first pass fails
        // and subtracts 100, and the second stops at index 1 with offset 50.
        for ((index, keyFrame) in keyFrames.withIndex()) {
            span += keyFrame.span

            if (elapsed <= span) {
                frameIndex = index
                break
            }

            currentFrameStart -= keyFrame.span
        }

        val frameSpan = keyFrames[frameIndex].span.inWholeMilliseconds
        // Zero-length frames count as complete, which avoids division by zero. The example gives
        // 50 / 200 = 0.25, and an elapsed exactly on a boundary stays in the earlier frame at 1.0.
        val progress = if (frameSpan == 0L) 1.0 else currentFrameStart.inWholeMilliseconds.toDouble() / frameSpan
        val start = if (frameIndex == 0) startValue else keyFrames[frameIndex - 1].value
        val end = keyFrames[frameIndex].value
        val eased = keyFrames[frameIndex].easing(progress)
        val intermediate = interpolator(start, end, eased)

        onChange.invoke(intermediate)

        if (!hasEnded) return

        // Setting elapsed to the new direction's end keeps hasEnded true, so a later resume
        // restarts the clock and plays the other way from the far end.
        if (autoFlip) {
            _isReversed = !_isReversed
            elapsed = endOfTransition
        }

        // Re-anchoring at the current time starts the current direction over on the next tick;
        // without looping the transition stops.
        if (loopingEnabled) {
            elapsed = endOfTransition
            lastModifiedTime = currentTime
        }
        else stop()
    }

    /**
     * Start animating transitions
     */
    fun start()
    {
        check(!isDisposed){"Transition can't be started since it's already disposed"}

        // Unlike resume, start rewinds to the beginning of the current direction, so in reverse
        // the first update gives a position near duration. Calls while already playing fire no
        // event.
        if(isPlaying) return

        isPlaying = true
        lastModifiedTime = currentTime
        elapsed = TimeSpan()

        add(this)

        startedSource.trigger(Unit)
    }

    /**
     * Play the transition forward
     */
    fun forward()
    {
        check(!isDisposed){"Transition can't be forwarded since it's already disposed"}

        if(!_isReversed) return

        _isReversed = false

        // Afterwards the span from the anchor to now equals elapsed, which keeps the position.
        // Reversed at 300 ms, the next update measures 300 ms and counts up from there.
        lastModifiedTime = currentTime - elapsed
    }

    /**
     * Reverse transition
     */
    fun reverse()
    {
        check(!isDisposed){ "Transition can't be reverse since it's already disposed" }

        if (_isReversed) return

        _isReversed = true

        // The reversed position is duration minus the measured span. With duration 1000 ms and
        // elapsed 300 ms the anchor moves 700 ms back, and the next update gives 300 ms.
        lastModifiedTime = currentTime - (duration - elapsed)
    }

    /**
     * Resume animating transitions
     */
    fun resume()
    {
        check(!isDisposed){ "Transition can't be resumed since it's already disposed" }

        // A paused instance keeps elapsed, and the anchor below is derived from it with the same
        // offsets as forward and reverse.
        if(isPlaying) return

        isPlaying = true

        // At the end of its direction the clock restarts from zero.
        lastModifiedTime = if (hasEnded) currentTime
        else currentTime - (if (_isReversed) duration - elapsed else elapsed)

        add(this)

        resumedSource.trigger(Unit)
    }

    /**
     * Stop animating transitions
     */
    fun stop()
    {
        check(!isDisposed) { "Transition can't be stopped since it's already disposed" }

        // Fires stopped on every call, even when not playing; the removal itself waits for the
        // group's next tick.
        isPlaying = false

        remove(this)

        stoppedSource.trigger(Unit)
    }

    /**
     * Dispose Transition
     */
    override fun dispose()
    {
        // stop runs before the flag is set because it rejects disposed instances; repeated calls
        // do nothing.
        if(!isDisposed){
            stop()
            isDisposed = true
        }
    }
}

/**
 * Each factory fixes the interpolator for one value type; onChange is noinline because it is
 * stored rather than invoked inline.
 */
inline fun DoubleTransition(
        startValue: Double,
        keyFrames: List<KeyFrame<Double>>,
        isReversed: Boolean = false,
        playRate: TimeSpan? = null,
        noinline onChange: (newValue: Double) -> Unit = {}) =
    Transition(startValue, keyFrames, interpolateDouble, isReversed, playRate, onChange)

inline fun FloatTransition(
        startValue: Float,
        keyFrames: List<KeyFrame<Float>>,
        isReversed: Boolean = false,
        playRate: TimeSpan? = null,
        noinline onChange: (newValue: Float) -> Unit = {}) =
    Transition(startValue, keyFrames, interpolateFloat, isReversed, playRate, onChange)

inline fun IntTransition(
        startValue: Int,
        keyFrames: List<KeyFrame<Int>>,
        isReversed: Boolean = false,
        playRate: TimeSpan? = null,
        noinline onChange: (newValue: Int) -> Unit = {}) =
    Transition(startValue, keyFrames, interpolateInt, isReversed, playRate, onChange)

inline fun LongTransition(
        startValue: Long,
        keyFrames: List<KeyFrame<Long>>,
        isReversed: Boolean = false,
        playRate: TimeSpan? = null,
        noinline onChange: (newValue: Long) -> Unit = {}) =
    Transition(startValue, keyFrames, interpolateLong, isReversed, playRate, onChange)

inline fun PointTransition(
        startValue: Point,
        keyFrames: List<KeyFrame<Point>>,
        isReversed: Boolean = false,
        playRate: TimeSpan? = null,
        noinline onChange: (newValue: Point) -> Unit = {}) =
    Transition(startValue, keyFrames, interpolatePoint, isReversed, playRate, onChange)

inline fun SizeTransition(
        startValue: Size,
        keyFrames: List<KeyFrame<Size>>,
        isReversed: Boolean = false,
        playRate: TimeSpan? = null,
        noinline onChange: (newValue: Size) -> Unit = {}) =
    Transition(startValue, keyFrames, interpolateSize, isReversed, playRate, onChange)

inline fun ColorTransition(
        startValue: Color,
        keyFrames: List<KeyFrame<Color>>,
        isReversed: Boolean = false,
        playRate: TimeSpan? = null,
        noinline onChange: (newValue: Color) -> Unit = {}) =
    Transition(startValue, keyFrames, interpolateColor, isReversed, playRate, onChange)

inline fun GeoBoundsTransition(
        startValue: GeoBounds,
        keyFrames: List<KeyFrame<GeoBounds>>,
        isReversed: Boolean = false,
        playRate: TimeSpan? = null,
        noinline onChange: (newValue: GeoBounds) -> Unit = {}) =
    Transition(startValue, keyFrames, interpolateGeoBounds, isReversed, playRate, onChange)

inline fun GeoPointTransition(
        startValue: GeoPoint,
        keyFrames: List<KeyFrame<GeoPoint>>,
        isReversed: Boolean = false,
        playRate: TimeSpan? = null,
        noinline onChange: (newValue: GeoPoint) -> Unit = {}) =
    Transition(startValue, keyFrames, interpolateGeoPoint, isReversed, playRate, onChange)

inline fun GeoCircleTransition(
        startValue: GeoCircle,
        keyFrames: List<KeyFrame<GeoCircle>>,
        isReversed: Boolean = false,
        playRate: TimeSpan? = null,
        noinline onChange: (newValue: GeoCircle) -> Unit = {}) =
    Transition(startValue, keyFrames, interpolateGeoCircle, isReversed, playRate, onChange)

inline fun DistanceTransition(
        startValue: Distance,
        keyFrames: List<KeyFrame<Distance>>,
        isReversed: Boolean = false,
        playRate: TimeSpan? = null,
        noinline onChange: (newValue: Distance) -> Unit = {}) =
    Transition(startValue, keyFrames, interpolateDistance, isReversed, playRate, onChange)
