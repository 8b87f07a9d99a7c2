/*
 * Runs the animator's playback loop in animation mode, either stepping whole frames on a timer or
 * tweening the playhead by fractions of a frame on each system refresh. A coroutine started by
 * start or enableTweening owns the loop, and both loop styles send frame advances through
 * changeFrames. changeFrames announces the change, waits on the animator's delay, then tweens the
 * playhead. The shared timestamps timeOfLastFrameChange and timeOfLastTween pace progress. The
 * abortExpected flag marks tweens made here, so their notifications do not re-sync that pacing.
 */
package com.weather.pangea.time

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EmptyDisposable
import kotlin.ranges.IntRange
import kotlin.time.Instant
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Drives frame changes and tweening for the [Animator] while it is in animation mode.
 */
internal class AnimationAnimatorMode(private val animator: Animator) : AnimatorMode {
    /**
     * Subscription to playhead.frameTweened, disposed before each resubscribe so restarting
     * tweening never stacks handlers.
     */
    private var frameTweenedDisposable: Disposable = EmptyDisposable
    private var animatingJob: Job? = null
    /** Times of the last frame change and the last tween, used to pace the animation. */
    private var timeOfLastFrameChange = currentTime
    private var timeOfLastTween = currentTime
    /**
     * Set only while changeFrames awaits the animator's delay; abort invokes and clears it, which
     * cancels the pending change.
     */
    private var frameChangeAbortCallback: (() -> Unit)? = null
    /**
     * Target of the in-flight frame change, checked against a new loop range by
     * abortChangeIfOutOfLoopRange.
     */
    private var pendingFrameIndex: Int? = null
    /**
     * True only around playhead.tween calls made here, so the frameTweened handler and abort skip
     * re-deriving the timing from tweenPercentage.
     */
    private var abortExpected = false

    override val isAnimatingMode: Boolean
        get() = true

    override val isAnimationActive: Boolean
        get() = canPlayNextFrame

    private val estimatedTimeForNextFrame: Instant
        get() = timeOfLastFrameChange + playRateForCurrentFrame

    override fun start() {
        timeOfLastFrameChange = currentTime
        animatingJob = animator.mainScope.launch {
            // Syncs timing to a partly tweened playhead: with a playRate of 1s and tweenPercentage
            // 0.25, the last frame change is placed 250 ms in the past.
            configureUpdatedTimesForCurrentFrame(timeOfLastFrameChange)
            if (animator.tweeningEnabled) {
                startTweening()
            } else {
                startFrameAnimation()
            }
        }
    }

    private suspend fun startFrameAnimation() {
        while (true) {
            // wait out the rest of the current frame's play rate, then advance
            val timeSinceLastFrameChange = currentTime - timeOfLastFrameChange
            // With a 500 ms rate and 200 ms elapsed, this waits 300 ms; a negative wait makes
            // delay return at once.
            val timeToNextFrame = playRateForCurrentFrame.duration - timeSinceLastFrameChange
            delay(timeToNextFrame.inWholeMilliseconds)

            timeOfLastFrameChange = currentTime
            changeFrames(nextFrame)
        }
    }

    private suspend fun startTweening() {
        frameTweenedDisposable.dispose()
        frameTweenedDisposable = animator.playhead.frameTweened.subscribe {
            if (!abortExpected) {
                configureUpdatedTimesForCurrentFrame(currentTime)
            }
        }

        // Collects until the job is cancelled; frames are 1-based, so the range defaults to
        // 1..playhead.length.
        animator.systemRefreshFlow.collect {
            val now = currentTime
            val currentDuration = now - timeOfLastFrameChange
            val currentEndFrame = animator.frameRange?.last ?: animator.playhead.length
            val currentStartFrame = animator.frameRange?.first ?: 1

            // The end frame is never tweened past; once its play rate (dwell rate if set) elapses,
            // playback wraps to the start frame.
            if (animator.playhead.frame == currentEndFrame) {
                if (currentDuration >= playRateForCurrentFrame.duration) {
                    timeOfLastFrameChange = now
                    timeOfLastTween = now
                    changeFrames(currentStartFrame)
                }
            } else {
                // progress toward the next frame, capped so a long lag doesn't jump too far ahead
                val currentFrameToTweenFrame =
                    (currentDuration / animator.playRate.duration).coerceAtMost(1.2)
                val weNeedToMoveToTheNextFrame = currentFrameToTweenFrame >= 1.0

                val tweeningRate = animator.tweeningRate
                val lastTweenDuration = now - timeOfLastTween
                // tweeningRate throttles intermediate tweens only; a due frame advance is never
                // held back.
                val userCanTween =
                    weNeedToMoveToTheNextFrame || (tweeningRate == null || lastTweenDuration >= tweeningRate.duration)
                if (userCanTween) {
                    timeOfLastTween = now
                    // Frame 3 with ratio 0.4 tweens to 3.4; the result never exceeds the playhead
                    // length.
                    val frameToTween =
                        (animator.playhead.frame + currentFrameToTweenFrame)
                            .coerceAtMost(animator.playhead.length.toDouble())
                    if (weNeedToMoveToTheNextFrame) {
                        // Carries the overshoot forward: with ratio 1.2 and a 1s rate the change
                        // is dated 200 ms ago, and frame 4.2 becomes index 4.
                        timeOfLastFrameChange = now - (animator.playRate * (currentFrameToTweenFrame - 1))
                        changeFrames(
                            newIndex = frameToTween.toInt(),
                            frameTween = frameToTween
                        )
                    } else {
                        abortExpected = true
                        animator.playhead.tween(frameToTween)
                        abortExpected = false
                    }
                }
            }
        }
    }

    private fun configureUpdatedTimesForCurrentFrame(now: Instant = currentTime) {
        // Backdates the frame change by the fraction already tweened, so elapsed/playRate resumes
        // from the current tween position.
        timeOfLastFrameChange = now- (animator.playRate * animator.playhead.tweenPercentage)
        timeOfLastTween = now
    }

    override fun cancelSimulation() {
        // no-op
    }

    override fun simulate(frame: Int, queue: Int) {
        // no-op
    }

    /**
     * A pending change's callback runs before postAbortAction, and frameChangeAbortedSource fires
     * only if a change was actually pending.
     */
    override fun abort(postAbortAction: () -> Unit) {
        if (!abortExpected) configureUpdatedTimesForCurrentFrame()

        val callback = frameChangeAbortCallback
        frameChangeAbortCallback = null
        callback?.invoke()
        postAbortAction()
        if (callback != null) {
            animator.frameChangeAbortedSource.trigger(Unit)
        }
    }

    override fun dispose() {
        animatingJob?.cancel()
        frameTweenedDisposable.dispose()
    }

    override fun findNextFrame(): FramePreview? {
        // Returns null while the animator is delayed.
        if (animator.isDelayed) {
            // can't find next frame if we have delayed state
            return null
        }

        val currentStartFrame = animator.frameRange?.first ?: 1

        // When the next frame wraps to the start while sliding, the preview is computed from the
        // peeked slide start plus the time left until the estimated frame change. The rollback is
        // measured from that time to animator.startTime. The local currentTime shadows the
        // property.
        if (animator.slidingEnabled && nextFrame == currentStartFrame) {
            val now = currentTime
            val nextFrameTime = estimatedTimeForNextFrame
            val remainingDuration =
                if (now > nextFrameTime) TimeSpan.ZERO
                else timeSpanFrom(nextFrameTime, now)
            val currentTime = animator.slidingStartTime.peekSlide() + remainingDuration
            val currentRollbackDuration = timeSpanFrom(currentTime, animator.startTime)
            val endFrameTime = currentTime + animator.calculateTimeForFrame(nextFrame)
            val nextFrameTimeRange =
                ComparableRange(endFrameTime, currentTime + animator.calculateTimeForFrame(nextFrame + 1))
            return FramePreview(
                endFrameTime,
                nextFrame,
                currentRollbackDuration,
                nextFrameTimeRange
            )
        }

        // Otherwise times come straight from animator.findTime for the next frame and the one
        // after it.
        val nextFrameTime = animator.findTime(nextFrame)
        val nextFrameRange = ComparableRange(nextFrameTime, animator.findTime(nextFrame + 1))
        return FramePreview(nextFrameTime, nextFrame, TimeSpan.ZERO, nextFrameRange)
    }

    override fun enableTweening(enabled: Boolean) {
        // Replaces the running loop; the tweening branch re-syncs timing first, as start does.
        animatingJob?.cancel()
        animatingJob = animator.mainScope.launch {
            if (enabled) {
                configureUpdatedTimesForCurrentFrame(currentTime)
                startTweening()
            } else {
                startFrameAnimation()
            }
        }
    }

    override fun abortChangeIfOutOfLoopRange(newRange: IntRange?) {
        // A null range never aborts; a given range aborts when no change is pending or the pending
        // index falls outside it.
        if (newRange != null &&
            (pendingFrameIndex == null || newRange.contains(pendingFrameIndex!!).not())
        ) {
            abort {}
        }
    }

    private suspend fun changeFrames(
        newIndex: Int,
        frameTween: Double = newIndex.toDouble(),
    ) {
        val currentStartFrame = animator.frameRange?.first ?: 1
        // Sliding applies only when wrapping back to the start frame.
        val isSliding = animator.slidingEnabled && newIndex == currentStartFrame
        val startTime = if (isSliding) {
            animator.slidingStartTime.beginSlide()
        } else {
            animator.startTime
        }
        pendingFrameIndex = newIndex
        var frameChangeIsActive = true
        // Clearing frameChangeIsActive makes the code after the await skip the tween entirely.
        frameChangeAbortCallback = {
            animator.slidingStartTime.abortSlide()
            frameChangeIsActive = false
            animator.cancelDelay()
            pendingFrameIndex = null
        }

        val frameTime = startTime + animator.calculateTimeForFrame(newIndex)
        // On the last frame the range collapses to a single instant.
        val endRange = if (newIndex == animator.length) frameTime else startTime + animator.calculateTimeForFrame(
            newIndex + 1
        )
        animator.frameChangingSource.trigger(
            FrameChangingEvent(
                newIndex,
                frameTime,
                animator.slidingStartTime.pendingSlideAmount,
                ComparableRange(frameTime, endRange)
            )
        )

        // If the delay's conditions are met, timing restarts now and the playhead snaps to the
        // whole index; otherwise it keeps the fractional frameTween.
        val conditionsMet = animator.awaitDelay()
        frameChangeAbortCallback = null
        pendingFrameIndex = null
        if (frameChangeIsActive) {
            val newTweenValue = if (conditionsMet) {
                val now = currentTime
                timeOfLastTween = now
                timeOfLastFrameChange = now
                newIndex.toDouble()
            } else {
                frameTween
            }
            abortExpected = true
            if (isSliding) {
                // The tween runs inside endSlide so the slide completes together with the frame.
                animator.slidingStartTime.endSlide {
                    animator.playhead.tween(newTweenValue)
                }
            } else {
                animator.playhead.tween(newTweenValue)
            }
            abortExpected = false
        }
    }

    private val playRateForCurrentFrame: TimeSpan
        get() = if (isOnLastFrame) animator.dwellRate ?: animator.playRate else animator.playRate

    private val nextFrame: Int
        get() {
            val currentIndex = animator.playhead.frame
            // Inside a frame range, the next frame advances by one or wraps to the range's first
            // frame.
            animator.frameRange?.let { frameRange ->
                return if (frameRange.contains(currentIndex + 1)) {
                    currentIndex + 1
                } else {
                    frameRange.first
                }
            }
            // With length 10, frame 10 gives 1 and frame 4 gives 5.
            return currentIndex % animator.length + 1
        }

    private val isOnLastFrame: Boolean
        get() {
            val currentEndFrame = animator.frameRange?.last ?: animator.length
            return animator.playhead.frame == currentEndFrame
        }

    /**
     * Animation stays active while looping is enabled or the playhead is not yet on the end frame.
     */
    private val canPlayNextFrame: Boolean get() = animator.loopingEnabled || !isOnLastFrame
}
