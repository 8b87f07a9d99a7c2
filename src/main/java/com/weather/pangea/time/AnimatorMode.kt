package com.weather.pangea.time

import android.view.Choreographer
import com.weather.pangea.core.ComparableRange
import kotlin.time.Duration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * How an [Animator] changes frames: by itself while playing ([AnimationAnimatorMode]), or only when
 * asked while stopped ([SimulatedAnimatorMode]).
 */
internal interface AnimatorMode {
    val isAnimatingMode: Boolean

    /**
     * Whether frames will keep changing in this mode.
     */
    val isAnimationActive: Boolean

    fun start()

    /**
     * Abandons a frame change in progress, runs [postAbortAction], and reports the abort if there
     * was one.
     */
    fun abort(postAbortAction: () -> Unit)

    fun dispose()

    fun simulate(frame: Int, queue: Int)

    fun cancelSimulation()

    fun findNextFrame(): FramePreview?

    fun enableTweening(enabled: Boolean)

    fun abortChangeIfOutOfLoopRange(newRange: IntRange?)
}

/**
 * The mode of a stopped animator: [simulate] moves to frames one by one, each announced by a
 * [FrameChangingEvent] first; at most [simulate]'s queue changes wait, the oldest are dropped.
 */
internal class SimulatedAnimatorMode(private val animator: Animator) : AnimatorMode {
    private val pendingFrames = ArrayDeque<Int>()
    private var simulationJob: Job? = null
    private var frameChangeAbortCallback: (() -> Unit)? = null

    override val isAnimatingMode: Boolean get() = false

    override val isAnimationActive: Boolean get() = false

    override fun start() = Unit

    override fun simulate(frame: Int, queue: Int) {
        pendingFrames.addLast(frame)
        while (pendingFrames.size > queue) pendingFrames.removeFirst()
        if (simulationJob?.isActive == true) return
        simulationJob = animator.mainScope.launch {
            while (pendingFrames.isNotEmpty()) changeFrame(pendingFrames.removeFirst())
        }
    }

    private suspend fun changeFrame(frame: Int) {
        val time = animator.findTime(frame)
        val end = if (frame >= animator.length) time else animator.findTime(frame + 1)
        var isChangeActive = true
        frameChangeAbortCallback = {
            isChangeActive = false
            animator.cancelDelay()
        }
        animator.frameChangingSource.trigger(FrameChangingEvent(frame, time, TimeSpan.ZERO, ComparableRange(time, end)))
        animator.awaitDelay()
        frameChangeAbortCallback = null
        if (isChangeActive) animator.playhead.move(frame)
    }

    override fun cancelSimulation() {
        pendingFrames.clear()
        simulationJob?.cancel()
        abort {}
    }

    override fun abort(postAbortAction: () -> Unit) {
        val callback = frameChangeAbortCallback
        frameChangeAbortCallback = null
        callback?.invoke()
        postAbortAction()
        if (callback != null) animator.frameChangeAbortedSource.trigger(Unit)
    }

    override fun dispose() {
        pendingFrames.clear()
        simulationJob?.cancel()
    }

    override fun findNextFrame(): FramePreview? = pendingFrames.firstOrNull()?.let { frame ->
        val time = animator.findTime(frame)
        FramePreview(time, frame, TimeSpan.ZERO, ComparableRange(time, animator.findTime(frame + 1)))
    }

    override fun enableTweening(enabled: Boolean) = Unit

    override fun abortChangeIfOutOfLoopRange(newRange: IntRange?) = Unit
}

/**
 * Completes after [duration], or earlier by [complete]; [cancel] ends it without completing.
 */
internal class TimeoutCompletable(val duration: TimeSpan) {
    private val deadline = currentTime + duration
    private val result = CompletableDeferred<Boolean>()

    fun complete() {
        result.complete(true)
    }

    fun cancel() {
        result.complete(false)
    }

    /**
     * True once completed or timed out, false if cancelled.
     */
    suspend fun await(): Boolean {
        val remaining = deadline - currentTime
        if (remaining <= Duration.ZERO) return result.isCompleted.not() || result.await()
        return withTimeoutOrNull(remaining) { result.await() } ?: true
    }
}

/**
 * Emits once for every frame the display draws.
 */
fun systemRefreshRateTimer(): Flow<Long> = callbackFlow {
    val choreographer = Choreographer.getInstance()
    val callback = object : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            trySend(frameTimeNanos)
            choreographer.postFrameCallback(this)
        }
    }
    choreographer.postFrameCallback(callback)
    awaitClose { choreographer.removeFrameCallback(callback) }
}
