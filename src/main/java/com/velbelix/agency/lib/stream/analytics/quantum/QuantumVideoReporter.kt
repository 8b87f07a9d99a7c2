/*
 * Base class for the video reporters. Each public method picks one event name through a selector
 * on QuantumVideoReporterEvents and builds its payload with QuantumCommonKeys. The track method
 * resolves the tracker, the keys and the events from Koin on every call. Failure reports share one
 * payload of error code, message and client code, marked as triggered by the application.
 */
package com.velbelix.agency.lib.stream.analytics.quantum

import android.net.Uri
import com.velbelix.agency.quantum.QuantumTracker
import com.velbelix.agency.quantum.data.QuantumClientEvents
import com.velbelix.agency.quantum.data.QuantumCommonKeys
import com.velbelix.agency.quantum.data.QuantumVideoReporterEvents
import org.koin.mp.KoinPlatform

/**
 * The video reports of one kind of stream, sent through the app's Quantum tracker with the event
 * names that eventsOf picks from the app's QuantumClientEvents. Nothing is sent before Koin starts.
 */
abstract class QuantumVideoReporter(private val eventsOf: (QuantumClientEvents) -> QuantumVideoReporterEvents) {
    /**
     * Set when the user leaves the player, cleared by a new selection.
     */
    var videoPlayerExited: Boolean = false

    /**
     * Both lambdas use receivers: event picks a name from the events that eventsOf selected, and
     * data builds the map with the common keys' names. Looking Koin up on each call lets a
     * reporter object exist before Koin starts.
     */
    protected fun track(event: QuantumVideoReporterEvents.() -> String, data: QuantumCommonKeys.() -> Map<String, Any?>) {
        val koin = KoinPlatform.getKoinOrNull() ?: return
        val keys = koin.get<QuantumCommonKeys>()
        koin.get<QuantumTracker>().track(eventsOf(koin.get()).event(), keys.data())
    }

    /**
     * Returns a payload builder rather than a map. It can then be passed straight to track, or
     * extended, as onStreamFailed does with errorExtras.
     */
    private fun failure(data: PlaybackFailureQuantumData): QuantumCommonKeys.() -> Map<String, Any?> = {
        mapOf(
            messageTriggeredBy to "application",
            errorCode to data.errorCode,
            errorMessage to data.errorMessage,
            errorClientCode to data.clientErrorCode
        )
    }

    fun onUriAcquiredSuccess(uri: Uri, videoCodec: String) =
        track({ uriAcquireEvents.success }) { mapOf(contentStreamContentUri to uri.toString(), this.videoCodec to videoCodec) }

    fun onUriAcquiredFail(videoCodec: String?) =
        track({ uriAcquireEvents.fail }) { mapOf(messageTriggeredBy to "application", this.videoCodec to videoCodec) }

    fun onStreamStop() = track({ startStopEvents.stop }) { mapOf(messageTriggeredBy to "user") }

    /**
     * Sends the same event as onPlayBackFailed, with the reason added under errorExtras.
     */
    fun onStreamFailed(reason: String, data: PlaybackFailureQuantumData) =
        track({ startStopEvents.failure }) { failure(data)() + (errorExtras to reason) }

    fun onPlayBackFailed(data: PlaybackFailureQuantumData) = track({ startStopEvents.failure }, failure(data))

    fun onPlayBackFailedBeforeRetry(data: PlaybackFailureQuantumData) = track({ retryEvent.failureOnAttempt }, failure(data))

    fun onPlayBackFailedAfterRetry(data: PlaybackFailureQuantumData) = track({ retryEvent.failureBeforeReplay }, failure(data))

    fun onPlayBackExitBeforeStartByApplication(data: PlaybackFailureQuantumData) = track({ startStopEvents.exitByApp }, failure(data))

    fun onPlayBackExitBeforeRetryByUser(retryCount: Int) =
        track({ retryEvent.exitBeforePlay }) { mapOf(messageTriggeredBy to "user", playbackRetryAttempts to retryCount) }

    /**
     * A stop with a reason was the application's doing; one without was the user's.
     */
    fun onExitBeforeStartByUserOrApplication(reason: Exception?) = if (reason == null) {
        // A user exit sends no error fields. An application exit sends only the exception's
        // message, without mapped error codes.
        track({ startStopEvents.exitByUser }) { mapOf(messageTriggeredBy to "user") }
    } else {
        track({ startStopEvents.exitByApp }) { mapOf(messageTriggeredBy to "application", errorMessage to reason.message) }
    }
}
