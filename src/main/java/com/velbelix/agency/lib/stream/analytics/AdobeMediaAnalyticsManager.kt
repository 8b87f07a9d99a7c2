package com.velbelix.agency.lib.stream.analytics

import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.MediaTracker
import timber.log.Timber

/**
 * Holds at most one tracker. Every tracking call is a no-op while it is null, which is before
 * playbackStartAttempt and after playbackEnd.
 */
object AdobeMediaAnalyticsManager {

    private const val STATE_BACKGROUND_AUDIO = "backgroundAudio"
    private const val STATE_PICTURE_IN_PICTURE = "pictureInPicture"

    private var mediaTracker: MediaTracker? = null
    private var trackerAutoplayStarted: Boolean = false
    private var mediaInfo: HashMap<String, Any?> = HashMap()
    private var customInfo : Map<String, String> = mutableMapOf()

    // Track the 'start' of media playback
    fun playbackStartAttempt() {
        // Each attempt replaces any earlier tracker. Only playbackEnd sends trackSessionEnd.
        mediaTracker = Media.createTracker()
        // The flag changes only when the start-mode key is present, so otherwise it keeps the
        // previous session's value. An unknown raw value maps to null and sets it false.
        customInfo[AdobeMediaKey.LIVE_STREAM_START_MODE.jsonKey]?.let {
          trackerAutoplayStarted = AdobeMediaInfoProvider.StartMode(it) == AdobeMediaInfoProvider.StartMode.AUTO_PLAY
        }
        mediaTracker?.trackSessionStart(mediaInfo, customInfo)
        Timber.d("AdobeMediaAnalyticsManager - playbackStartAttempt: $mediaInfo - $customInfo")
        Timber.d("AdobeMediaAnalyticsManager - mediaTracker: $mediaTracker")
    }

    /**
     * Call this before playbackStartAttempt, which sends these maps at session start. customInfo
     * defaults to empty.
     */
    fun setMediaInfo(mediaInfo : HashMap<String, Any?>, customInfo : Map<String, String> = mutableMapOf()) {
        this.mediaInfo = mediaInfo
        this.customInfo = customInfo
    }

    // Track when media playback starts
    fun playbackStarted() {
        Timber.d("AdobeMediaAnalyticsManager - playbackStarted: $mediaTracker")
        mediaTracker?.trackPlay()
    }

    // Track when media playback is paused
    fun playbackPaused() {
        Timber.d("AdobeMediaAnalyticsManager - playbackPaused: $mediaTracker")
        mediaTracker?.trackPause()
    }

    // Track when media content completes
    fun playbackCompleted() {
        Timber.d("AdobeMediaAnalyticsManager - playbackComplete: $mediaTracker")
        mediaTracker?.trackComplete()
    }

    // Track the end of media playback
    fun playbackEnd() {
        // With empty mediaInfo no session end is sent and the tracker is kept.
        if (mediaInfo.isNotEmpty()) {
            Timber.d("AdobeMediaAnalyticsManager - playbackEnd: $mediaTracker")
            mediaTracker?.trackSessionEnd()
            // Later calls become no-ops until the next playbackStartAttempt.
            mediaTracker = null
        }
    }

    // Update playhead info during playback progress
    fun updatePlayhead(currentTime: Double) {
        Timber.d("AdobeMediaAnalyticsManager - updatePlayhead: $currentTime")
        mediaTracker?.updateCurrentPlayhead(currentTime)
    }

    // Track when media starts buffering
    fun startedBuffering() {
        mediaTracker?.trackEvent(Media.Event.BufferStart, emptyMap(), emptyMap())
    }

    // Track when media stops buffering
    fun stoppedBuffering() {
        mediaTracker?.trackEvent(Media.Event.BufferComplete, emptyMap(), emptyMap())
    }

    private fun backgroundAudioObject() = Media.createStateObject(STATE_BACKGROUND_AUDIO)

    // Track when app moves to the background
    fun enterBackground() {
        // Each call builds a new state object. It must pair with the StateEnd in
        // returnFromBackground.
        mediaTracker?.trackEvent(Media.Event.StateStart, backgroundAudioObject(), null)
    }

    // Track when app returns from the background
    fun returnFromBackground() {
        mediaTracker?.trackEvent(Media.Event.StateEnd, backgroundAudioObject(), null)
    }

    private fun pictureInPictureObject() = Media.createStateObject(STATE_PICTURE_IN_PICTURE)

    // Track when Picture-in-Picture mode starts
    fun enterPictureInPicture() {
        mediaTracker?.trackEvent(Media.Event.StateStart, pictureInPictureObject(), null)
    }

    // Track when Picture-in-Picture mode ends
    fun returnPictureInPicture() {
        mediaTracker?.trackEvent(Media.Event.StateEnd, pictureInPictureObject(), null)
    }

    // Update the QoE (Quality of Experience) data for the media session
    fun qualityUpdate(bitRate: Long, startupTime: Double, fps: Double, droppedFrames: Long) {
        // The QoE object is built even when there is no tracker to receive it.
        val qoeData = Media.createQoEObject(bitRate, startupTime, fps, droppedFrames)
        mediaTracker?.updateQoEObject(qoeData)
    }

    // Track media errors
    fun playbackError(errorId: String) {
        mediaTracker?.trackError(errorId)
    }

    // Track when seeking starts in the media
    fun seekStart() {
        mediaTracker?.trackEvent(Media.Event.SeekStart, emptyMap(), emptyMap())
    }

    // Track when seeking completes in the media
    fun seekComplete() {
        mediaTracker?.trackEvent(Media.Event.SeekComplete, emptyMap(), emptyMap())
    }
}
