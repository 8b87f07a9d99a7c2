/*
 * Reacts to ExoPlayer dropped-frame reports by running a configurable ladder of remedies: capping
 * frame rate, forcing lower DRM security, stepping down bitrate and switching decoders. initialize
 * must run first, because it stores the collaborators and callbacks in the object's lateinit
 * fields and seeds the shared FrameDropAlgorithmState from the configuration. The listener from
 * getFrameDropListener measures each report against the configured sensitivity. Once enough
 * consecutive reports exceed it, the listener applies the first remaining step, which removes
 * itself from the state's list when done. When the list empties, the cycle restarts up to the
 * configured repeat count and then reports an ExcessiveFrameDropException as a warning or an
 * error.
 */
package com.velbelix.exoplayer

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.quaradex.android.util.TwcLog
import com.quaradex.camp.common.CapFrameRate
import com.quaradex.camp.common.DownshiftUntilLowestBitrate
import com.quaradex.camp.common.Event
import com.quaradex.camp.common.ForceLowerSecurity
import com.quaradex.camp.common.FrameDropAlgorithmConfiguration
import com.quaradex.camp.common.FrameDropAlgorithmState
import com.quaradex.camp.common.FrameDropOperation
import com.quaradex.camp.common.Sensitivity
import com.quaradex.camp.common.ToggleDecoders
import com.quaradex.camp.common.ToggleDecodersToggleFrameRateCapping

object FrameDropOperations {

    /**
     * Each lateinit field below is set only by initialize, and reading one before that throws
     * UninitializedPropertyAccessException, so the listener must not be attached earlier.
     */
    private lateinit var frameDropConfig: FrameDropAlgorithmConfiguration
    private lateinit var drmOperations: PlayerDrmOperations
    private lateinit var forceL3: () -> Unit
    private lateinit var reinitCurrentMediaItem: () -> Unit
    private lateinit var currentFormat: () -> Format?
    private lateinit var publishEvent: (Event) -> Unit
    private lateinit var publishError: (Exception) -> Unit
    private lateinit var abrTrackSelector: ExoPlayerTrackSelector
    private lateinit var publishWarning: (Exception) -> Unit

    private val log = TwcLog.Logger("FrameDropOperations")
    /**
     * This is one state instance held by the object, so every caller of getFrameDropState shares
     * its counters, decoder flag and remaining steps.
     */
    private val frameDropState = FrameDropAlgorithmState()
    internal fun getFrameDropState() = frameDropState

    private val frameDropListener = object : AnalyticsListener {

        override fun onDroppedVideoFrames(
            eventTime: AnalyticsListener.EventTime,
            droppedFrames: Int,
            elapsedMs: Long
        ) {
            // This is drops per second over the reported window: for example, 12 frames in 2000 ms
            // gives 6.0.
            val dropPerSec = droppedFrames.toDouble() / elapsedMs * 1000
            log.w(getFrameDropLogPrefix() + "count: $droppedFrames, elapsedMs: $elapsedMs, dropPerSec: $dropPerSec")
            // When there is no current format, the event reports a bitrate of 0.
            val bitrate = currentFormat()?.bitrate ?: 0

            // The event is published for every report before the threshold check, so observers
            // also see drops that never trigger a step.
            publishEvent(
                Event.EventFrameDrops(
                    bitrate = bitrate,
                    count = droppedFrames,
                    elapsedMS = elapsedMs,
                    state = getFrameDropState()
                )
            )
            val stepSensitivity: Sensitivity = frameDropConfig.sensitivity
            // A report under the rate threshold resets the counters, so a step needs qualifying
            // reports with no quiet report in between.
            if (dropPerSec < stepSensitivity.minDFPSForStep) {
                log.d("${getFrameDropLogPrefix()}frames dropped but did not exceed threshold")
                getFrameDropState().resetCounters(true)
                return
            }
            frameDropState.frameDropOccurrences += 1

            // For example, with minConsecutiveDropsForStep of 3, the first two qualifying reports
            // only count and the third applies a step.
            if (frameDropState.frameDropOccurrences < stepSensitivity.minConsecutiveDropsForStep) {
                return
            }
            nextOperation(frameDropState.operationsRemaining)
        }

        // Applies the first remaining operation and removes it once it has taken effect or cannot
        // apply. Skipped operations recurse through nextOperation, so one report can pass several
        // inapplicable steps and either act on the next one or reach repeatOrFinish. The list is
        // the state's own operationsRemaining, so removals persist across reports.
        private fun performNextStep(remainingOperations: MutableList<FrameDropOperation>) {
            when (val operation = remainingOperations.first()) {
                CapFrameRate -> {
                    //capping already enabled.
                    if (abrTrackSelector.parameters.maxVideoFrameRate != Int.MAX_VALUE) {
                        remainingOperations.remove(remainingOperations.first())
                        nextOperation(remainingOperations)
                    } else if (currentFormat()?.frameRate ?: 0f <= 30f.toFloat()) {
                        remainingOperations.remove(remainingOperations.first())
                        nextOperation(remainingOperations)
                    } else {
                        // The cap is applied and the step removed here, and no further step runs
                        // on this report.
                        toggleFrameRateCapping()
                        remainingOperations.remove(remainingOperations.first())
                    }
                }
                ForceLowerSecurity -> {
                    // The player is already at L3, so this step has nothing to change and is
                    // skipped.
                    if (drmOperations.isL3) { //fall back to L3 already happened
                        remainingOperations.remove(remainingOperations.first())
                        nextOperation(remainingOperations)
                    } else {
                        forceLowerSecurity()
                        remainingOperations.remove(remainingOperations.first())
                    }
                }
                // This step stays first in the list across reports, and each qualifying report
                // steps down one bitrate. Only when no lower bitrate exists does the callback
                // restore the maximum bitrate and remove the step, which leaves the next step for
                // a later report.
                DownshiftUntilLowestBitrate -> {
                    stepDownOneBitrate {
                        // Reset back to high bitrate
                        abrTrackSelector.resetMaxVideoBitrate()
                        remainingOperations.remove(operation)
                    }
                }
                ToggleDecoders -> {
                    toggleDecoders()
                    remainingOperations.remove(remainingOperations.first())
                }
                ToggleDecodersToggleFrameRateCapping -> {
                    toggleDecoders()
                    toggleFrameRateCapping()
                    remainingOperations.remove(remainingOperations.first())
                }
            }
            // This runs after every branch, including inside each recursive call, so occurrence
            // counting restarts after any step.
            getFrameDropState().resetCounters(true)

        }

        // An empty list means the current cycle's steps are used up.
        private fun nextOperation(remainingOperations: MutableList<FrameDropOperation>) {
            if (remainingOperations.isEmpty()) {
                repeatOrFinish()
            } else {
                performNextStep(remainingOperations)
            }
        }

        // Toggles between uncapped (Int.MAX_VALUE) and a 30 fps cap, and publishes the warning
        // only when capping.
        private fun toggleFrameRateCapping() {
            if (abrTrackSelector.parameters.maxVideoFrameRate != Int.MAX_VALUE) {
                log.d("${getFrameDropLogPrefix()}uncapping frame rate")
                abrTrackSelector.setMaxFrameRate(Int.MAX_VALUE)
            } else {
                publishWarning(getFrameDropFrameRateCappingWarning())
                log.d("${getFrameDropLogPrefix()}capping frame rate")
                abrTrackSelector.setMaxFrameRate(30)
            }
        }

        // Flips the shared overrideDecoders flag before reinitializing the current media item, so
        // the state already holds the new choice when the reinit happens.
        private fun toggleDecoders() {
            publishWarning(getFrameDropDecodersChangedWarning())

            if (getFrameDropState().overrideDecoders) {
                log.d("${getFrameDropLogPrefix()}switching to default decoders")
                getFrameDropState().overrideDecoders = false
            } else {
                log.d("${getFrameDropLogPrefix()}switching to fallback decoders")
                getFrameDropState().overrideDecoders = true
            }
            reinitCurrentMediaItem()
        }

        // Passes the current bitrate, or 0 when there is no format, to the track selector. A
        // downshifted result only warns and logs, while a no-lower-bitrate result also runs
        // onLowestBitrateAlreadySelected. If neither flag is set, nothing is reported.
        private fun stepDownOneBitrate(onLowestBitrateAlreadySelected: () -> Unit) {
            abrTrackSelector.playerDroppingFrames(currentFormat()?.bitrate ?: 0 ) { downshifted: Boolean, newBitrate: Int, noLowerBitRateAvailable: Boolean ->
                if (downshifted) {
                    publishWarning(getFrameDropForceDownShiftWarning())
                    log.d("${getFrameDropLogPrefix()}downshifting to newBitrate=$newBitrate")
                } else if (noLowerBitRateAvailable) {
                    publishWarning(getFrameDropForceDownShiftCompleteWarning())
                    log.d("${getFrameDropLogPrefix()}downshifts exhausted")
                    onLowestBitrateAlreadySelected.invoke()
                }
            }
        }

        private fun forceLowerSecurity() {
            publishWarning(getFrameDropForceL3Warning())
            log.d("${getFrameDropLogPrefix()}fall back to L3")
            forceL3()
        }

        // While fewer cycles than frameDropConfig.repeat have completed, this counts the cycle and
        // restores counters, decoders and the full step list from the configuration. For example,
        // repeat 1 allows one restart, so the steps run twice before the algorithm ends.
        private fun repeatOrFinish() {
            if (frameDropState.frameDropAlgorithmCyclesCompleted < frameDropConfig.repeat) {
                publishWarning(getFrameDropRepeatWarning())
                log.d("${getFrameDropLogPrefix()}repeating cycle")
                frameDropState.frameDropAlgorithmCyclesCompleted += 1

                frameDropState.resetCounters(true)
                frameDropState.resetDecoders(frameDropConfig.initStreamWithFallbackDecoders)
                frameDropState.resetOperationsRemaining(frameDropConfig.steps)

            } else {
                // With a non-fatal finish the list stays empty, so each later qualifying report
                // ends up here and warns again.
                onAlgorithmEnded()
            }
        }

        // publishError here is the wrapper built in initialize, so a fatal finish also resets the
        // state.
        private fun onAlgorithmEnded() {
            log.d("${getFrameDropLogPrefix()}algorithm ended")
            if (frameDropConfig.fatalErrorOnFinish) {
                publishError(getExcessiveFrameDropsException())
            } else {
                publishWarning(getExcessiveFrameDropsException())
            }
        }
    }

    /**
     * Order matters here: frameDropConfig must be assigned before resetState runs, because
     * resetState reads its steps and decoder default.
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
        frameDropConfig = config
        abrTrackSelector = trackSelector
        reinitCurrentMediaItem = reinitCurrentMedia
        currentFormat = getCurrentFormat
        this.forceL3 = forceL3
        this.publishEvent = publishEvent
        this.publishWarning = publishWarning
        // Wraps the caller's error callback so the state is reset before the error goes out,
        // leaving no steps pending from the ended run.
        this.publishError = {
            resetState() //cancel the rest of the algorithm
            publishError(it)
        }
        resetState()
    }

    /**
     * Returns the same listener instance on every call, and it reads the object's shared state, so
     * every player it is attached to feeds one set of counters.
     */
    internal fun getFrameDropListener(): AnalyticsListener { return frameDropListener }

    /**
     * Rebuilds counters, decoder choice and step list from frameDropConfig, so the configuration
     * must already be set.
     */
    private fun resetState() {
        frameDropState.resetCounters()
        frameDropState.resetDecoders(frameDropConfig.initStreamWithFallbackDecoders)
        frameDropState.resetOperationsRemaining(frameDropConfig.steps)
    }

    /**
     * Both helpers read drmOperations.currentSecurityLevel, so they also need initialize to have
     * run.
     */
    private fun getFrameDropLogPrefix() = "onDroppedFrames @" + drmOperations.currentSecurityLevel + " - "
    private fun getFrameDropLogState() = "${drmOperations.currentSecurityLevel} $frameDropState $frameDropConfig"

    /**
     * The message captures the security level, state and configuration at the moment it is
     * created.
     */
    private fun getExcessiveFrameDropsException() = ExcessiveFrameDropException("Excessive frame drops as defined by algorithm's configuration. " + getFrameDropLogState())

    /**
     * These exception types are handed to the publish callbacks rather than thrown here.
     */
    class ExcessiveFrameDropException(message: String) : Exception(message)

    private fun getFrameDropFrameRateCappingWarning() = FrameDropFrameRateCappingWarning("Excessive frame drops toggled frame rate capping. " + getFrameDropLogState())

    class FrameDropFrameRateCappingWarning(message: String) : Exception(message)

    private fun getFrameDropForceDownShiftWarning() = FrameDropDownshiftedWarning("Frame drops forcing downshift. " + getFrameDropLogState())

    class FrameDropDownshiftedWarning(message: String) : Exception(message)

    private fun getFrameDropForceDownShiftCompleteWarning() = FrameDropDownshiftsCompleteWarning("Frame drops downshifting reached last bitrate. " + getFrameDropLogState())

    class FrameDropDownshiftsCompleteWarning(message: String) : Exception(message)

    private fun getFrameDropDecodersChangedWarning() = FrameDropDecodersChangedWarning("Frame drops attempting to change decoders. " + getFrameDropLogState())

    class FrameDropDecodersChangedWarning(message: String) : Exception(message)

    private fun getFrameDropForceL3Warning() = FrameDropForceL3Warning("Frame drops attempting to force L3. " + getFrameDropLogState())
    class FrameDropForceL3Warning(message: String) : Exception(message)

    private fun getFrameDropForceL1Warning() = FrameDropForceL1Warning("Frame drops attempting to force L1. " + getFrameDropLogState())
    class FrameDropForceL1Warning(message: String) : Exception(message)

    private fun getFrameDropRepeatWarning() = FrameDropRepeatWarning("Frame drops attempting to repeat cycle. " + getFrameDropLogState())
    class FrameDropRepeatWarning(message: String) : Exception(message)
}
