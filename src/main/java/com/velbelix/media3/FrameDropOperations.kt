/*
 * Reacts to ExoPlayer dropped-frame reports by walking a configured list of escalating remedies:
 * capping frame rate, forcing L3 security, stepping bitrate down, and swapping decoders.
 * initialize must run before frameDropListener gets any callback, because every dependency is a
 * lateinit property set only there. Each report that clears the rate threshold enough times in a
 * row runs the head of frameDropState.operationsRemaining and removes it once it is done. When the
 * list is empty the cycle is refilled from the configuration up to frameDropConfig.repeat times;
 * after that the algorithm ends with a warning or a fatal error.
 */
package com.velbelix.media3

import androidx.media3.common.Format
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.quaradex.android.util.TwcLog
import com.quaradex.camp.common.CapFrameRate
import com.quaradex.camp.common.DownshiftUntilLowestBitrate
import com.quaradex.camp.common.Event
import com.quaradex.camp.common.ForceLowerSecurity
import com.quaradex.camp.common.FrameDropAlgorithmConfiguration
import com.quaradex.camp.common.FrameDropAlgorithmState
import com.quaradex.camp.common.FrameDropOperation
import com.quaradex.camp.common.ToggleDecoders
import com.quaradex.camp.common.ToggleDecodersToggleFrameRateCapping

internal object FrameDropOperations {
    private val log = TwcLog.Logger("FrameDropOperations")

    /**
     * Every lateinit field below is set only by initialize; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var publishEvent: (Event) -> Unit
    private lateinit var publishError: (Exception) -> Unit
    private lateinit var publishWarning: (Exception) -> Unit
    private lateinit var forceL3: () -> Unit
    private lateinit var frameDropConfig: FrameDropAlgorithmConfiguration
    private lateinit var drmOperations: PlayerDrmOperations
    private lateinit var abrTrackSelector: ExoPlayerTrackSelector
    private lateinit var reinitCurrentMediaItem: () -> Unit
    private lateinit var currentFormat: () -> Format?
    internal val frameDropState = FrameDropAlgorithmState()

    //region frame drops
    internal val frameDropListener = object : AnalyticsListener {
        // Entry point for each ExoPlayer report; the event is published for every report, even
        // ones that lead to no remedy.
        override fun onDroppedVideoFrames(
            eventTime: AnalyticsListener.EventTime,
            droppedFrames: Int,
            elapsedMs: Long
        ) {
            // Example: 12 frames over 2000 ms gives 6.0 per second. With elapsedMs of 0 and any
            // dropped frames, the double division yields Infinity, which passes any threshold.
            val droppedFramesPerSecond = ((droppedFrames / elapsedMs.toDouble()) * 1000)
            log.w(getFrameDropLogPrefix() + "count: $droppedFrames, elapsedMs: $elapsedMs, dropPerSec: $droppedFramesPerSecond")

            publishEvent(
                Event.EventFrameDrops(
                    currentFormat()?.bitrate ?: 0,
                    droppedFrames,
                    elapsedMs,
                    frameDropState
                )
            )

            val config = frameDropConfig.sensitivity

            if (droppedFramesPerSecond < config.minDFPSForStep) {
                log.d(getFrameDropLogPrefix() + "frames dropped but did not exceed threshold")
                // A report under the threshold resets the counters before returning, so it never
                // leads to a step.
                frameDropState.resetCounters(true)
                return
            }

            frameDropState.frameDropOccurrences++

            if (frameDropState.frameDropOccurrences < config.minConsecutiveDropsForStep) {
                return
            }

            // Passes the state's own list, so every removal made in performNextStep changes
            // frameDropState directly.
            nextOperation(frameDropState.operationsRemaining)
        }

        // Callers reach this only through nextOperation, so first() never sees an empty list.
        private fun performNextStep(remainingOperations: MutableList<FrameDropOperation>) {
            val nextStep = remainingOperations.first()

            when (nextStep) {
                CapFrameRate -> {
                    // Caps only a stream that is uncapped and faster than 30 fps, such as 60 fps.
                    // A missing format (0f), an unknown rate (Format.NO_VALUE, -1f) or 30 fps
                    // skips straight to the next step within this same report.
                    if (abrTrackSelector.parameters.maxVideoFrameRate == Int.MAX_VALUE && (currentFormat()?.frameRate ?: 0f) > 30f) {
                        toggleFrameRateCapping()
                        remainingOperations.remove(nextStep)
                    } else {
                        //if stream is already 30fps skip to next operation
                        remainingOperations.remove(nextStep)
                        // This recursion lets one report fall through several skipped steps, or
                        // into repeatOrFinish.
                        nextOperation(remainingOperations)
                    }
                }

                ForceLowerSecurity -> {
                    // A device already on L3 has nothing lower to force, so the step is skipped.
                    if (drmOperations.isL3()) {
                        remainingOperations.remove(nextStep)
                        nextOperation(remainingOperations)
                    } else {
                        forceLowerSecurity()
                        remainingOperations.remove(nextStep)
                    }
                }

                DownshiftUntilLowestBitrate -> {
                    // The step stays at the head of the list while downshifts still happen, so
                    // each qualifying report lowers one bitrate. It is removed only when the
                    // selector reports it was already downshifted.
                    stepDownOneBitrate {
                        abrTrackSelector.resetMaxVideoBitrate()
                        remainingOperations.remove(nextStep)
                    }
                }

                ToggleDecoders -> {
                    toggleDecoders()
                    remainingOperations.remove(nextStep)
                }

                // Both toggles count as one step, so they are removed together.
                ToggleDecodersToggleFrameRateCapping -> {
                    toggleDecoders()
                    toggleFrameRateCapping()
                    remainingOperations.remove(nextStep)
                }
            }
            // This runs after every step, including each nested level of the recursion above.
            frameDropState.resetCounters(true)
        }

        private fun nextOperation(remainingOperations: MutableList<FrameDropOperation>) {
            if (remainingOperations.isEmpty()) {
                repeatOrFinish()
                return
            }
            performNextStep(remainingOperations)
        }

        // Switches between uncapped (Int.MAX_VALUE) and 30 fps; the warning is published only when
        // capping.
        private fun toggleFrameRateCapping() {
            if (abrTrackSelector.parameters.maxVideoFrameRate != Int.MAX_VALUE) {
                log.d(getFrameDropLogPrefix() + "uncapping frame rate")
                abrTrackSelector.setMaxFrameRate(Int.MAX_VALUE)
                return
            }
            publishWarning(getFrameDropFrameRateCappingWarning())

            log.d(getFrameDropLogPrefix() + "capping frame rate")
            abrTrackSelector.setMaxFrameRate(30)
        }

        // Flips the decoder flag and then reloads the current media item through the callback
        // given to initialize.
        private fun toggleDecoders() {
            publishWarning(getFrameDropDecodersChangedWarning())

            if (frameDropState.overrideDecoders) {
                log.d(getFrameDropLogPrefix() + "switching to default decoders")
                //switch to code defaults
                frameDropState.overrideDecoders = false
            } else {
                log.d(getFrameDropLogPrefix() + "switching to fallback decoders")
                frameDropState.overrideDecoders = true
            }

            reinitCurrentMediaItem()
        }

        private fun stepDownOneBitrate(onLowestBitrateAlreadySelected: () -> Unit) {
            // A missing format is reported as bitrate 0. Neither warning is sent when the selector
            // neither downshifts nor reports an earlier downshift.
            abrTrackSelector.playerDroppingFrames(currentFormat()?.bitrate ?: 0) { didDownshift, toBitrate, wasAlreadyDownshifted ->
                if (didDownshift) {
                    publishWarning(getFrameDropForceDownShiftWarning())
                    log.d(getFrameDropLogPrefix() + "downshifting to newBitrate=$toBitrate")
                } else if (wasAlreadyDownshifted) {
                    publishWarning(getFrameDropForceDownShiftCompleteWarning())
                    log.d(getFrameDropLogPrefix() + "downshifts exhausted")
                    onLowestBitrateAlreadySelected()
                }
            }
        }

        private fun forceLowerSecurity() {
            publishWarning(getFrameDropForceL3Warning())
            log.d(getFrameDropLogPrefix() + "fall back to L3")
            forceL3()
        }

        // Example: with repeat of 1, the first time the list runs out the steps are refilled and
        // cyclesCompleted becomes 1. The second time, the algorithm ends. With repeat of 0 it ends
        // at once.
        private fun repeatOrFinish() {
            if (frameDropState.frameDropAlgorithmCyclesCompleted < frameDropConfig.repeat) {

                publishWarning(getFrameDropRepeatWarning())

                log.d(getFrameDropLogPrefix() + "repeating cycle")
                frameDropState.frameDropAlgorithmCyclesCompleted++
                frameDropState.resetCounters(true)
                // Decoders and the step list return to their configured starting values, so the
                // next cycle starts from the beginning.
                frameDropState.resetDecoders(frameDropConfig.initStreamWithFallbackDecoders)
                frameDropState.resetOperationsRemaining(frameDropConfig.steps)
                return
            }
            onAlgorithmEnded()
        }

        private fun onAlgorithmEnded() {
            log.d(getFrameDropLogPrefix() + "algorithm ended")
            // publishError is the wrapper set in initialize, so a fatal finish also resets the
            // state.
            if (frameDropConfig.fatalErrorOnFinish) {
                publishError(getExcessiveFrameDropsException())
                return
            }

            publishWarning(getExcessiveFrameDropsException())
        }
    }

    /**
     * Must run before frameDropListener is registered with the player.
     */
    internal fun initialize(
        drmOperations: PlayerDrmOperations,
        config: FrameDropAlgorithmConfiguration,
        trackSelector: ExoPlayerTrackSelector,
        reinitCurrentMedia: () -> Unit,
        getCurrentFormat: () -> Format?,
        forceL3: () -> Unit,
        publishEvent: (Event) -> Unit,
        publishWarning: (Exception) -> Unit,
        publishError: (Exception) -> Unit
    ) {
        this.drmOperations = drmOperations
        this.frameDropConfig = config
        this.abrTrackSelector = trackSelector
        this.reinitCurrentMediaItem = reinitCurrentMedia
        this.currentFormat = getCurrentFormat
        this.forceL3 = forceL3
        this.publishEvent = publishEvent
        this.publishWarning = publishWarning
        // Resets the state before forwarding the error, so the step list and decoders are back at
        // their configured values once the caller hears of the failure.
        this.publishError = {
            resetState()
            publishError(it)
        }
        // Must come after frameDropConfig is assigned, because resetState reads it.
        resetState()
    }

    private fun resetState() {
        // This uses resetCounters' default argument, unlike the listener's calls, which pass true.
        frameDropState.resetCounters()
        frameDropState.resetDecoders(frameDropConfig.initStreamWithFallbackDecoders)
        frameDropState.resetOperationsRemaining(frameDropConfig.steps)
    }

    /**
     * Prefixes each log line with the current DRM security level, which changes after forceL3.
     */
    private fun getFrameDropLogPrefix() =
        "onDroppedFrames @" + drmOperations.getCurrentSecurityLevel() + " - "

    /**
     * Appended to every warning and error message, so each report records the security level,
     * state and configuration at that moment.
     */
    private fun getFrameDropLogState() =
        "${drmOperations.getCurrentSecurityLevel()} $frameDropState $frameDropConfig"

    private fun getExcessiveFrameDropsException() = ExcessiveFrameDropException("Excessive frame drops as defined by algorithm's configuration. ${getFrameDropLogState()}")

    private fun getFrameDropFrameRateCappingWarning() = FrameDropFrameRateCappingWarning("Excessive frame drops toggled frame rate capping. ${getFrameDropLogState()}")

    private fun getFrameDropForceDownShiftWarning() = FrameDropDownshiftedWarning("Frame drops forcing downshift. ${getFrameDropLogState()}")

    private fun getFrameDropForceDownShiftCompleteWarning() = FrameDropDownshiftsCompleteWarning("Frame drops downshifting reached last bitrate. ${getFrameDropLogState()}")

    private fun getFrameDropDecodersChangedWarning() = FrameDropDecodersChangedWarning("Frame drops attempting to change decoders. ${getFrameDropLogState()}")

    private fun getFrameDropForceL3Warning() = FrameDropForceL3Warning("Frame drops attempting to force L3. ${getFrameDropLogState()}")

    private fun getFrameDropForceL1Warning() = FrameDropForceL1Warning("Frame drops attempting to force L1. ${getFrameDropLogState()}")

    private fun getFrameDropRepeatWarning() = FrameDropRepeatWarning("Frame drops attempting to repeat cycle. ${getFrameDropLogState()}")

    /**
     * These exception types are handed to publishWarning or publishError and are not thrown here.
     */
    internal class ExcessiveFrameDropException(message: String
    ) : Exception(message)

    internal class FrameDropFrameRateCappingWarning(message: String
    ) : Exception(message)

    internal class FrameDropDownshiftedWarning(message: String
    ) : Exception(message)

    internal class FrameDropDownshiftsCompleteWarning(message: String
    ) : Exception(message)

    internal class FrameDropDecodersChangedWarning(message: String
    ) : Exception(message)

    internal class FrameDropForceL3Warning(message: String
    ) : Exception(message)

    internal class FrameDropForceL1Warning(message: String
    ) : Exception(message)

    internal class FrameDropRepeatWarning(message: String
    ) : Exception(message)
    //endregion
}
