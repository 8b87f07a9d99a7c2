/*
 * Wraps one raster layer type as a set of map layers and drives an animator across its observed
 * and forecast frames. setupLayer builds one source and one animated raster layer per observed
 * product and per future product, and tags their ids with obs_ or fut_ so callers can tell them
 * apart. attach binds an Animator and mirrors its time, frame, length, dwell and play events into
 * an AnimatorInfo state that is published through stateChanged. Once the sources are ready,
 * configureAnimator collects frame times, thins them to the looping step, splits the two layers'
 * time ranges and builds the storyboard for the chosen animation mode. The play, stop, dwell and
 * progress methods act on the animator when one is attached; otherwise they only record the
 * request in state, and attach later honours a pending play request.
 */
package com.weather.mapsdk.layers

import android.util.Log

import com.weather.mapsdk.TWCMapSDK
import com.weather.mapsdk.TWCMapView
import com.weather.mapsdk.container.AnimatorData
import com.weather.mapsdk.container.AnimatorInfo
import com.weather.mapsdk.enums.AnimatorInfoStateSourceType
import com.weather.mapsdk.enums.TWCLogLevel
import com.weather.mapsdk.enums.TWCMapSDKAnimationMode
import com.weather.mapsdk.enums.TWCMapSDKRasterLayerType
import com.weather.mapsdk.enums.TWCOptions
import com.weather.mapsdk.exception.TWCMapException
import com.weather.mapsdk.props.MapOptions
import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.Round
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.Temporal
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.raster.RasterLayer
import com.weather.pangea.source.raster.RasterSource
import com.weather.pangea.source.raster.SunRasterSource
import com.weather.pangea.time.Animator
import com.weather.pangea.time.currentTime
import com.weather.pangea.time.FrameSpan
import com.weather.pangea.time.TimeSpan

import java.text.DateFormat
import java.util.ArrayList

import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.math.abs
import kotlin.time.DurationUnit
import kotlin.time.Instant
import kotlin.time.toDuration

/**
 * One instance serves one raster layer type; before attach, state holds only the play, progress
 * and dwell values set directly on this object.
 */
class TWCMapSDKRasterLayer(val type: TWCMapSDKRasterLayerType) : TWCMapSDKLayer() {
    var animatorInfoState: MutableStateFlow<AnimatorInfo?> = MutableStateFlow(null)
    var animatorProgressState = MutableStateFlow(0f)

    /**
     * Each assignment to state goes through the event delegate bound to this source, and
     * stateChanged hands the same source out as a read-only EventSource.
     */
    private val stateSource: TriggerableEventSource<AnimatorInfo> = createEventSource()

    internal val stateChanged: EventSource<AnimatorInfo> = this.stateSource
    private var state: AnimatorInfo by event(this.stateSource, AnimatorInfo())

    /**
     * Null until attach runs; while it is null, the control methods below only edit state.
     */
    private var animator: Animator? = null
    private var mapView: TWCMapView? = null
    /**
     * Set by setupLayer and by a mode switch with non-zero loop windows; configureAnimator uses it
     * once to move the playhead to the end time and then clears it.
     */
    private var layerChanged: Boolean = false

    /**
     * Set through setAnimatorDataCallback; it receives the epoch-millisecond frame lists each time
     * configureAnimator computes them.
     */
    private var callback: AnimatorDataCallback? = null

    /**
     * Marks the layer as changed before any check runs. Throws TWCMapException when the SDK is not
     * authenticated, or when MapOptions lacks the SUN key or the product set. On success, the
     * built sources and layers are also appended to pangeaSources and pangeaLayers.
     */
    internal override fun setupLayer(): List<Layer> {
        layerChanged = true
        if (!TWCMapSDK.isAuthenticated()) {
            throw TWCMapException("MapSDK is not authenticated.")
        }

        val mapOptions = TWCMapSDK.optionsHolder.get(TWCOptions.MapOptions) as MapOptions
        val sunApiKey = mapOptions.sunApiKey
            ?: throw TWCMapException("Missing required SUN API KEY to add or remove layers.")
        val sunProductSet = mapOptions.sunProductSet
            ?: throw TWCMapException("Missing required SUN PRODUCT SET to add or remove layers.")

        val layers = ArrayList<Layer>()
        val sources = ArrayList<RasterSource>()
        // Observed products get obs_ ids; every layer built here animates at 0.9 opacity.
        for (product in type.observedProducts()) {
            val source = SunRasterSource(
                productKey = product,
                productSet = sunProductSet,
                apiKey = sunApiKey,
                httpClient = TWCMapSDK.httpClient,
                options = type.options()
            )
            val layerId = createObservedLayerId(product, this.type)
            val layer = RasterLayer(source = source, isAnimate = true, id = layerId, opacity = 0.9)
            sources.add(source)
            layers.add(layer)
        }
        // Future products get fut_ ids; only the 24-hour radar forecast type also gets the
        // sequence picker below.
        for (produce in type.futureProducts()) {
            val source = SunRasterSource(
                productKey = produce,
                productSet = sunProductSet,
                apiKey = sunApiKey,
                httpClient = TWCMapSDK.httpClient,
                options = type.options()
            )
            sources.add(source)


            // pick the first sequence that has enough frames from now on to cover the predicted loop

            if (type == TWCMapSDKRasterLayerType.RadarFcst24hr) {
                // Runs on every change of the source and rescans the sequences in their given
                // order; if no sequence has enough frames from now on, currentSequence keeps its
                // previous value.
                source.changed += {
                    for (sequence in source.sequences) {
                        // Frames needed from now on. Integer math: 360 predicted minutes at a 300
                        // s step gives 360 / 5 = 72. A step under 60 seconds makes the
                        // divisor zero and throws ArithmeticException.
                        val i =
                            type.looping().predictedMinutes / (type.looping().predictedStepSizeSeconds / 60)
                        val count = sequence.times.count { it >= currentTime }

                        if (count >= i) {
                            source.currentSequence = sequence
                            break
                        }
                    }
                }
            }
            val layerId = createFutureLayerId(produce, this.type)
            layers.add(
                RasterLayer(
                    source = source,
                    isAnimate = true,
                    id = layerId,
                    opacity = 0.9
                )
            )
        }

        pangeaSources.addAll(sources)
        pangeaLayers.addAll(layers)
        return layers
    }

    /**
     * Takes the animator over. It sets a fixed play rate, keeps the animator's own dwell rate or
     * falls back to the default, turns sliding off, and seeds state from the animator's current
     * position before any listener is added.
     */
    internal fun attach(animator: Animator, dateFormat: DateFormat) {
        this.animator = animator
        animator.playRate = TimeSpan(0, 0, 0, 0, TWCMapView.DEFAULT_PLAY_RATE)
        animator.dwellRate = TimeSpan(
            0, 0, 0, 0, animator.dwellRate?.totalMilliseconds?.toLong() ?: TWCMapView.DEFAULT_DWELL_TIME
        )
        animator.slidingEnabled = false
        // frameCount leaves out the frames of the span at PAUSED_STORYBOARD_INDEX, or nothing when
        // the storyboard has fewer than two spans; a 10, 3, 0, 20 storyboard of length 33 gives
        // 30.
        state = state.copy(
            time = dateFormat.format(animator.time.toEpochMilliseconds()),
            timeMillis = animator.time.toEpochMilliseconds(),
            frameNumber = calculateDisplayFrame(animator.playhead.frame, animator.storyBoard),
            frameCount = animator.length - (animator.storyBoard.getOrNull(PAUSED_STORYBOARD_INDEX)?.frames
                ?: 0),
            progress = frameToProgress(animator.playhead.frame, animator.storyBoard),
            source = AnimatorInfoStateSourceType.ATTACH
        )

        // Time ticks update only the time fields; frameNumber and progress change only through
        // frameChanged.
        animator.timeChanged += {
            state = state.copy(time = dateFormat.format(it.time.toEpochMilliseconds()))
            state = state.copy(
                timeMillis = it.time.toEpochMilliseconds(),
                source = AnimatorInfoStateSourceType.TIME_CHANGED
            )
        }
        // A frame change recomputes time, display frame and progress together from the animator's
        // current storyboard.
        animator.frameChanged += {
            state = state.copy(
                time = dateFormat.format(animator.time.toEpochMilliseconds()),
                timeMillis = animator.time.toEpochMilliseconds(),
                frameNumber = calculateDisplayFrame(it, animator.storyBoard),
                progress = frameToProgress(it, animator.storyBoard),
                source = AnimatorInfoStateSourceType.FRAME_CHANGED
            )
        }
        // Applies the same paused-span subtraction as attach to the new length.
        animator.playhead.lengthChanged += {
            state = state.copy(
                frameCount = it - (animator.storyBoard.getOrNull(PAUSED_STORYBOARD_INDEX)?.frames
                    ?: 0),
                source = AnimatorInfoStateSourceType.LENGTH_CHANGED
            )
        }
        // Only a non-null dwell value is copied into state.
        animator.dwellRateChanged += {
            it.value?.let { it1 -> state = state.copy(dwellRate = it1.inWholeMilliseconds) }
        }
        // These two listeners keep state.isPlaying in step with the animator, and play, stop and
        // togglePlay read that flag to decide what to call.
        animator.started += {
            state = state.copy(isPlaying = true, source = AnimatorInfoStateSourceType.STARTED)
        }
        animator.stopped += {
            state = state.copy(isPlaying = false, source = AnimatorInfoStateSourceType.STOPPED)
        }
        // Replays a play request that play or togglePlay recorded before an animator was attached.
        if (state.isPlaying) {
            animator.play()
        }
    }

    internal fun setMapViewReference(mapView: TWCMapView) {
        this.mapView = mapView
    }

    /**
     * animationMode defaults to the current animation mode of the map view, or COMBINED without one
     */
    internal fun configureAnimator(
        layerInfo: TWCMapSDKRasterLayerType,
        observedSource: SunRasterSource?,
        observedLayer: RasterLayer?,
        futureSource: SunRasterSource?,
        futureLayer: RasterLayer?,
        animationMode: TWCMapSDKAnimationMode = mapView?.animationMode ?: TWCMapSDKAnimationMode.COMBINED,
        isAnimationModeChangeEvent: Boolean = false
    ) {
        // A side with no products counts as ready; a side with products needs a non-null source
        // whose isReady is true.
        var isFutureReady = true
        var isObservedReady = true

        if (layerInfo.observedProducts().isNotEmpty()) {
            isObservedReady = observedSource != null && observedSource.isReady
        }

        if (layerInfo.futureProducts().isNotEmpty()) {
            isFutureReady = futureSource != null && futureSource.isReady
        }

        if (isFutureReady && isObservedReady) {

            animator?.let { it.slidingEnabled = false }

            // now represents our window to start with
            val now = currentTime

            // loop windows in milliseconds
            val observedLooping = (layerInfo.looping().observedMinutes * 60 * 1000) +
                    (layerInfo.looping().observedStepSizeSeconds * 1000)
            // The observed window adds one step to its minutes but the predicted window does not:
            // 120 minutes with a 300 s step gives 7,500,000 ms observed, and 360 predicted minutes
            // give 21,600,000 ms.
            val predictedLooping = (layerInfo.looping().predictedMinutes * 60 * 1000)

            // A mode switch is ignored when either window is zero; otherwise it re-arms the jump
            // to the end frame.
            if (isAnimationModeChangeEvent) {
                if (observedLooping == 0 || predictedLooping == 0) {
                    return
                } else {
                    layerChanged = true
                }
            }

            // --- 1. Calculate Observation/Real Data Time Range ---

            val allObservedTimes =
                (observedSource as? Temporal)?.currentSequence?.times?.mapNotNull { (it as? DataTimeInstant)?.instant }
                    ?.filter {
                        ((now.toEpochMilliseconds()) - it.toEpochMilliseconds()) <= observedLooping
                    }?.sorted() ?: arrayListOf()

            // The list above keeps current-sequence instants no more than observedLooping before
            // now, sorted. Instants after now give a negative difference and stay in as well. Here
            // the list is thinned to the observed step.
            val observedTimes = filteredTimes(
                layerInfo, allObservedTimes,
                (layerInfo.looping().observedStepSizeSeconds * 1000)
            )

            // One kept time gives a zero span, and no time gives a default TimeSpan.
            val observedSpan = if (observedTimes.isNotEmpty()) {
                TimeSpan((observedTimes.last() - observedTimes.first()))
            } else {
                TimeSpan()
            }

            val observedFrameSpan = FrameSpan(observedTimes.size, observedSpan)

            // --- 2. Calculate Predicted/Future Data Time Range ---

            var predictedTimes =
                (futureSource as? Temporal)?.currentSequence?.times?.mapNotNull { (it as? DataTimeInstant)?.instant }
                    ?.filter {
                        ((it.toEpochMilliseconds()) - (now.toEpochMilliseconds())) <= predictedLooping
                                && ((it.toEpochMilliseconds()) - (now.toEpochMilliseconds())) >= 0
                    }?.sorted() ?: arrayListOf()

            // With observed data present, forecast times must also come after the last unthinned
            // observed time and after now; without it, the DISTANT_PAST test keeps every time.
            predictedTimes = if (allObservedTimes.isEmpty()) {
                predictedTimes.filter { it > Instant.DISTANT_PAST }
            } else {
                predictedTimes.filter { it > allObservedTimes.last() && it > now }
            }

            predictedTimes = filteredTimes(
                layerInfo, predictedTimes,
                (layerInfo.looping().predictedStepSizeSeconds * 1000)
            )

            // firstFuture: this ensures there will be no overlap between observed and future layers
            // make sure that observed ends and future starts real, no any extra frames added
            val firstFuture: Instant? = predictedTimes.firstOrNull()
            // Without a forecast frame, both layers keep whatever timeRange they already had.
            firstFuture?.let {
                futureLayer?.timeRange =
                    ComparableRange(firstFuture!!, Instant.DISTANT_FUTURE)
                observedLayer?.timeRange =
                    ComparableRange(
                        Instant.DISTANT_PAST,
                        firstFuture.minus(1.toDuration(DurationUnit.MILLISECONDS))
                    )
            }

            // The gap runs from the last thinned observed time to the first thinned forecast time
            // and carries zero frames, so it adds duration without adding frames.
            val gapSpan = if (observedTimes.isNotEmpty() && predictedTimes.isNotEmpty()) {
                TimeSpan(predictedTimes.first() - observedTimes.last())
            } else {
                TimeSpan()
            }

            val gapFrameSpan = FrameSpan(0, gapSpan)
            val predictedSpanF = if (predictedTimes.isNotEmpty()) {
                TimeSpan((predictedTimes.last() - predictedTimes.first()))
            } else {
                TimeSpan()
            }

            val futuresFrameSpan = FrameSpan(predictedTimes.size, predictedSpanF)

            // --- 3. Determine StoryBoard and Start/End Times based on animationMode ---
            var sb: List<FrameSpan> = listOf()
            var arrayPredictedTimes: List<Long> = listOf()
            var arrayObservedTimes: List<Long> = listOf()
            var mStartTime: Instant? = null
            var mEndTime: Instant? = null

            // PAST uses only the observed span, FUTURE only the forecast span, and COMBINED uses
            // observed, gap and forecast. The end time is the last observed frame, except in
            // FUTURE, where it is the first forecast frame.
            if (observedTimes.isNotEmpty() && predictedTimes.isNotEmpty()) {
                // Case: Both Observed and Predicted data exists
                when (animationMode) {
                    TWCMapSDKAnimationMode.PAST -> {
                        // Past Mode: Only observed frames
                        mStartTime = observedTimes.first()
                        sb = listOf(observedFrameSpan)
                        mEndTime = observedTimes.last()
                        arrayObservedTimes =
                            observedTimes.map { time -> time.toEpochMilliseconds() }
                    }

                    TWCMapSDKAnimationMode.FUTURE -> {
                        // Future Mode: Only predicted frames
                        mStartTime = predictedTimes.first()
                        sb = listOf(futuresFrameSpan)
                        mEndTime = predictedTimes.first()
                        arrayPredictedTimes =
                            predictedTimes.map { time -> time.toEpochMilliseconds() }
                    }

                    TWCMapSDKAnimationMode.COMBINED -> {
                        // Combined Mode: Observed -> Gap -> Predicted
                        mStartTime = observedTimes.first()
                        sb = listOf(observedFrameSpan, gapFrameSpan, futuresFrameSpan)
                        mEndTime = observedTimes.last()
                        arrayPredictedTimes =
                            predictedTimes.map { time -> time.toEpochMilliseconds() }
                        arrayObservedTimes =
                            observedTimes.map { time -> time.toEpochMilliseconds() }
                    }

                }
            } else if (observedTimes.isEmpty() && predictedTimes.isNotEmpty()) {
                // Case: Only Predicted data exists (Fallback)
                mStartTime = predictedTimes.first()
                // This fallback ignores animationMode, and the playhead target is the first
                // forecast frame.
                sb = listOf(futuresFrameSpan)
                mEndTime = predictedTimes.first()
                arrayPredictedTimes = predictedTimes.map { time -> time.toEpochMilliseconds() }
            } else if (observedTimes.isNotEmpty()) {
                // Case: Only Observed data exists (Fallback)
                Log.e("ObsSizeMapSDK", "" + observedTimes.size)
                mStartTime = observedTimes.first()
                sb = listOf(observedFrameSpan)
                mEndTime = observedTimes.last()
                arrayObservedTimes = observedTimes.map { time -> time.toEpochMilliseconds() }
            }

            // Fires even when both lists are empty; only the lists the chosen storyboard uses are
            // filled, so PAST sends an empty forecast list.
            callback?.let {
                it.onAnimatorDataCallback(
                    AnimatorData(
                        arrayPredictedTimes, arrayObservedTimes
                    )
                )
            }

            // --- 4. Apply to Animator ---
            if (mStartTime != null && sb.isNotEmpty()) {
                // Set StoryBoard parameters first
                animator?.startTime = mStartTime!!
                // Without any frame times the animator keeps its previous start time and
                // storyboard.
                animator?.storyBoard = sb
            }

            // --- 5. Force Playhead to End Position ---
            if (mEndTime != null && layerChanged) {
                // Cleared before the lookup, so later refreshes leave the playhead where the user
                // put it even when no frame is found.
                layerChanged = false
                val frame = animator?.findFrame(mEndTime, Round.NEAREST)
                if (frame != null) {
                    animator?.playhead?.move(frame)
                }
            }

        } else {
            // Reached when a side with products has no ready source; configureAnimator then does
            // nothing beyond this optional log.
            val message = "MapAnimation -> Not ready ${layerInfo.displayName()}"
            if (TWCMapSDK.isLogEnabled(TWCLogLevel.Info)) Log.i("MapSDKv2", "TWCMapSDKRasterLayer: $message")
        }
    }

    /**
     * Thins a sorted list so that kept times are at least stepSizeInMillis apart, measured from
     * the last kept time. With times at 0, 2, 5, 7 and 10 minutes and a 5-minute step, it keeps 0,
     * 5 and 10. The first element is always kept, and an empty input comes back as the same empty
     * list.
     */
    private fun filteredTimes(
        layerInfo: TWCMapSDKRasterLayerType,
        timesToFilter: List<Instant>,
        stepSizeInMillis: Int
    ): List<Instant> {
        val filteredTimes = ArrayList<Instant>()

        var currentTime: Instant? = null
        for (t in timesToFilter) {
            if (t == timesToFilter.first()) {
                // anyway allow the first, even with offset
                filteredTimes.add(timesToFilter.first())
                currentTime = timesToFilter.first()
                continue
            }
            if (abs((currentTime?.toEpochMilliseconds() ?: 0L) - t.toEpochMilliseconds()) >= stepSizeInMillis) {
                filteredTimes.add(t)
                currentTime = t
            }
        }

        return filteredTimes.ifEmpty { timesToFilter }
    }

    /**
     * With an animator attached, state follows through the dwellRateChanged listener; without one,
     * only state records the value.
     */
    internal fun setDwellRate(dwellRate: Long) {
        animator?.let {
            it.dwellRate = TimeSpan(0, 0, 0, 0, dwellRate)
        } ?: run {
            state = state.copy(dwellRate = dwellRate)
        }

    }

    /**
     * Decides from state.isPlaying, and once attached the started and stopped listeners update
     * that flag after the call.
     */
    internal fun togglePlay() {
        animator?.let {
            if (state.isPlaying)
                it.stop()
            else
                it.play()
        } ?: run {
            state = state.copy(isPlaying = !state.isPlaying)
        }

    }

    /**
     * Skips the call if state already says the animator is playing.
     */
    internal fun play() {
        animator?.let {
            if (!state.isPlaying)
                it.play()
        } ?: run {
            state = state.copy(isPlaying = true)
        }

    }

    /**
     * Skips the call if state already says the animator is stopped.
     */
    internal fun stop() {
        animator?.let {
            if (state.isPlaying)
                it.stop()
        } ?: run {
            state = state.copy(isPlaying = false)
        }
    }

    /**
     * Finds the nearest frame for the progress value. A different frame is applied through
     * simulate; the same frame only stores the raw progress in state.
     */
    internal fun changeProgress(progress: Float) {
        animator?.let {
            val frame = it.findFrame(progress.toDouble(), Round.NEAREST)
            if (frame != it.playhead.frame)
                it.simulate(frame)
            else
                state = state.copy(progress = progress)
        } ?: run {
            state = state.copy(progress = progress)
        }

    }

    /**
     * Works only on a four-span storyboard and returns 0 for any other size. The observed span
     * maps to 0 to 0.5, the span at index 3 maps to 0.5 to 1, and spans 1 and 2 map to 0.5. For
     * spans of 10, 0, 0 and 20, frame 5 gives 4 / 9 / 2 ≈ 0.22 and frame 15 gives 0.5 + 5 / 20 / 2
     * = 0.625.
     */
    private fun frameToProgress(frameNumber: Int, storyboard: List<FrameSpan>): Float {
        if (storyboard.size != 4)
            return 0f

        var t = 0
        for ((i, frameSpan) in storyboard.withIndex()) {
            var frame = frameNumber - t
            t += frameSpan.frames

            if (frameNumber <= t) {
                when (i) {
                    OBSERVED_STORYBOARD_INDEX -> {
                        frame -= 1
                        return (frame / (frameSpan.frames - 1).toFloat()) / 2f
                    }

                    FUTURE_STORYBOARD_INDEX -> {
                        return 0.5f + ((frame / frameSpan.frames.toFloat()) / 2f)
                    }

                    else -> return 0.5f
                }
            }
        }
        return 0f
    }

    /**
     * For a four-span storyboard, a frame in the observed span is returned as is, and a frame in
     * the paused span is held at the number of frames before that span. Later frames drop the
     * paused span's frames. For spans of 10, 3, 0 and 20, frame 12 shows as 10 and frame 20 shows
     * as 17; other storyboard sizes pass the frame through.
     */
    private fun calculateDisplayFrame(frameNumber: Int, storyboard: List<FrameSpan>): Int {
        if (storyboard.size == 4) {
            var t = 0
            for ((i, frameSpan) in storyboard.withIndex()) {
                val frame = frameNumber - t
                t += frameSpan.frames


                if (frameNumber <= t) {
                    when (i) {
                        OBSERVED_STORYBOARD_INDEX -> {
                            return frameNumber - 0
                        }

                        PAUSED_STORYBOARD_INDEX -> {
                            return frameNumber - frame
                        }

                        else -> return frameNumber - storyboard[PAUSED_STORYBOARD_INDEX].frames
                    }

                }
            }
            return frameNumber
        } else {
            return frameNumber
        }
    }

    internal override fun clear() {

    }

    /**
     * Layer ids join prefix, product key and enum name, so createObservedLayerId("abc", T) gives
     * "obs_abc_T"; the two checks test only the prefix.
     */
    companion object {
        private const val OBSERVED_STORYBOARD_INDEX = 0
        private const val PAUSED_STORYBOARD_INDEX = 1
        private const val FUTURE_STORYBOARD_INDEX = 3
        private const val OBSERVED_PREFIX = "obs_"
        private const val FUTURE_PREFIX = "fut_"
        private const val UNDERSCORE = "_"
        private const val GRAF_STEP_SIZE_IN_MINS = 5

        internal fun createObservedLayerId(productKey: String, layerType: TWCMapSDKRasterLayerType): String {
            return OBSERVED_PREFIX + productKey + UNDERSCORE + layerType.name
        }

        internal fun createFutureLayerId(productKey: String, layerType: TWCMapSDKRasterLayerType): String {
            return FUTURE_PREFIX + productKey + UNDERSCORE + layerType.name
        }

        internal fun isObservedLayer(id: String): Boolean {
            return id.startsWith(OBSERVED_PREFIX)
        }

        internal fun isFutureLayer(id: String): Boolean {
            return id.startsWith(FUTURE_PREFIX)
        }
    }

    interface AnimatorDataCallback {
        fun onAnimatorDataCallback(animatorData: AnimatorData)
    }

    fun setAnimatorDataCallback(callback: AnimatorDataCallback) {
        this.callback = callback
    }

}
