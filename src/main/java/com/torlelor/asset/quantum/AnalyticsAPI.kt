package com.torlelor.asset.quantum

import android.content.Context
import androidx.lifecycle.LiveData
import com.torlelor.asset.quantum.core.model.settings.Settings
import com.torlelor.asset.quantum.core.model.state.playback.SegmentInfo

/**
 * @suppress
 */
interface AnalyticsAPI {
    /**
     * The application type of the app or player.
     */
    fun getApplicationType(): String
    /**
     * The name of the app or player.
     */
    fun getApplicationName(): String

    fun setApplicationName(applicationName: String?)
    /**
     * The sessionId for the current run of the player session.
     */
    fun getPlayerSessionId(): String?
    /**
     * The visit_id of the current user session.
     */
    fun getVisitId(): String?

    /**
     * Returns LiveData of the visit_id of the current user session.
     */
    fun visitIdNotifier(): LiveData<String?>

    /**
     * Tells the SDK to stop running feature items.
     */
    fun featureStop()

    /**
     * Initialize QuantumSDK with event config settings and optional data.
     *
     * @param data                  any data consumer wants
     */
    fun init(context: Context, data: Map<String, Any?>)

    /**
     * WARNING level keeps existing callers compiling. The message says calls can simply be removed
     * now that pageViewInit exists.
     */
    @Deprecated(
        "pageViewCanel API is deprecated with the introduction of pageViewInit event. Client does not need to do anything but calls to pageViewCancel can be removed",
        level = DeprecationLevel.WARNING
    )
    /**
     * Takes the same arguments as the other page-view calls: an event case id and optional data
     * that defaults to null.
     */
    fun pageViewCancel(eventCaseId: String?, data: Map<String, Any>? = null)

    /**
     * The only page-view call that also takes options, as track does. Both maps default to null.
     */
    fun pageViewCompleteAwaitingAction(eventCaseId: String?, data: Map<String, Any>? = null, options: Map<String, Any>? = null)

    /**
     * eventCaseId selects the event case reported. Data may be omitted.
     */
    fun pageViewCompleted(eventCaseId: String?, data: Map<String, Any>? = null)

    /**
     * The event that pageViewCancel's deprecation message points to. Data defaults to null.
     */
    fun pageViewInit(eventCaseId: String?, data: Map<String, Any>? = null)

    /**
     * Takes the same arguments as the other page-view calls. Data defaults to null.
     */
    fun pageViewPartiallyRendered(eventCaseId: String?, data: Map<String, Any>? = null)

    /**
     * To set additional custom/app specific meta data associated with event.
     *
     * @param apiMethod this lets us decide what API request call needs to be made.
     * @param data      meta data
     */
    operator fun set(setMethodId: String, data: Map<String, Any?>?)

    /** begin setter methods  */

    fun setAccessibilitySettings(data: Map<String, Any?>?)

    /**
     * Takes the whole list of app modes in one call, not a single value.
     */
    fun setAppMode(appMode: List<String>?)
    /**
     * Use this method if you have specific reason to set the audio bitrate for playback session
     *
     * @param audioBitRate Audio bit rate in bits per second
     */
    fun setAudioBitRate(audioBitRate: Int?)

    /**
     * Null is accepted alongside true and false.
     */
    fun setAutoAccessEnabled(enabled: Boolean?)

    /**
     * Keys are strings and values may be null.
     */
    fun setBuyFlowPromotionFields(data: Map<String, Any>?)
    /**
     *
     * Sets the Canonical Client Location for Omni.
     *
     * @param latitude (Required) – Latitude of the Omni Client.
     * @param longitude (Required) – Longitude of the Omni Client.
     */
    fun setClientLocation(latitude: String?, longitude: String?)

    /**
     * Sets the device location.
     *
     * @param location the device location
     */
    fun setDeviceLocation(location: String?)

    /**
     * Set the cpu and ram performance events
     *
     * @param cpuUsagePercent CPU metrics of device during video playback session
     * @param ramUsageMb      RAM metrics of the phone or devices during video playback session
     */
    fun setDevicePerformance(cpuUsagePercent: Double?, ramUsageMb: Double?)

    /**
     * Experiment and variant UUIDs arrive as two separate lists. The signature does not tie their
     * sizes together.
     */
    fun setExperimentConfigurations(experimentUuids: List<String>?, variantUuids: List<String>?)

    /**
     * Null is accepted alongside true and false.
     */
    fun setId3Tag(id3Tag: Boolean?)

    /**
     * For STB use cases OpenCable device_id of the IP STB with asset device_type_id. The format for this parameter should be:
     * <id-type>=<id><br></br>
     * scc is supported value of id-type in this version
     */
    fun setLinkedDeviceId(deviceId: String?)

    /**
     * Sets the list of Location Statuses.
     *
     * @param locationStatus        (Required) – List of active location services.
     * @param bleLocationStatus     Is BLE location active.
     * @param gpsLocationStatus     Is GPS location active.
     * @param networkLocationStatus Is Network location active.
     */
    fun setLocationStatus(locationStatus: String?, bleLocationStatus: String?, gpsLocationStatus: String?, networkLocationStatus: String?)

    /**
     *
     * Sets the resolution and max bitrate.
     *
     * @param maxVideoResolution (String) – Resolution of video playback in pixels.
     * @param maxBitRateBps      (Integer) – Bitrate of video playback.
     */
    fun setMaxVideoDetails(maxVideoResolution: String?, maxBitRateBps: Int?)

    /**
     * An indicator for when full screen playback is being displayed on an alternative device like tablet or TV rather than directly on the screen of the device.
     */
    fun setMirroring(isMirroring: Boolean?)

    /**
     * Both keys and values are strings.
     */
    fun setPermissionSettings(permissions: Map<String, String>?)
    /**
     * Sets whether the application is currently in picture in picture mode.
     *
     * @param pictureInPicture a boolean value indicating whether the application is currently in PIP mode
     */
    fun setPictureInPicture(pictureInPicture: Boolean?)

    /**
     * Capping is a free-form string; no enum limits its values.
     */
    fun setPlaybackCapping(capping: String?)
    /**
     * Throughput for CDN
     *
     * @param downloadLatencyMs  Download latency in millisecond
     * @param liveLatencySeconds the amount of time the content stream is offset from Live
     * @param failedRequestCount Count of how many download requests have failed for specific playback session
     */
    fun setPlaybackPerformance(downloadLatencyMs: Int?, liveLatencySeconds: Int?, failedRequestCount: Int?)

    /**
     * Use this method if you have specific reason to set the events for player test fields example
     * dropped frames, frame rates, buffer length etc
     *
     * @param droppedFrames           To indicate if any video frame dropped while playing back the session
     * @param frameRate               Current frame count in one second
     * @param bufferLengthMs          Current bandwidth estimation of download in bits per second
     * @param audioBufferLengthMs     This value will be used for Audio buffer bandwidth estimation
     * @param bitRateEstimateBps      Bandwidth estimation in bits per second
     * @param audioBitRateEstimateBps Current audio bit rate in bits per second
     * @param bufferRange             A comma separate list of buffered time range in seconds for video buffered
     * @param audioBufferRange        A comma separate list of buffered time range in seconds for audio buffered
     * @param isHDR                   To indicate if Video has HDR source
     */
    fun setPlayerTestFields(droppedFrames: Int? = null, frameRate: Int? = null, bufferLengthMs: Int? = null, audioBufferLengthMs: Int? = null, bitRateEstimateBps: Int? = null, audioBitRateEstimateBps: Int? = null, bufferRange: String? = null, audioBufferRange: String? = null, isHDR: Boolean? = null)

    /**
     * A set of data for testing the player.
     */
    fun setPlayerTestFields(data: Map<String, Any?>)
    /**
     * This value should be derived from document.referrer unless overridden by user preference and should be set to
     * the previous url that lead to the current loading page.
     *
     *
     * Force a referrer link instead of expected automated source.
     *
     * @param referrerLink <URL>
     */
    fun setReferrerLink(referrerLink: String?)

    /**
     * Sets the Referrer Location utilized when no Client Location is available.
     *
     * @param referrerLocation
     */
    fun setReferrerLocation(referrerLocation: String?)

    /**
     * Sets the resolution for video stream type
     *
     * @param videoResolution The Video resolution of the app you selected to display the video stream
     * @param viewPortResolution The viewport resolution of the app you selected to display the video stream
     */
    fun setResolution(viewPortResolution: String?, videoResolution: String?)

    /**
     * Takes a single string, unlike setResolution, which takes a viewport and a video resolution.
     */
    fun setResolutionSetting(resolutionSetting: String?)

    /**
     * Force a secondary playback_id instead of expected automated source. In playback_start this allows you to record the
     * ID of the media element being used by the player, and in playback_stop this allows you to supply a new ID for
     * the next media element in see_next scenarios.
     *
     * @param playbackId The ID of the second playback instance
     */
    fun setSecondaryPlaybackId(playbackId: String?)

    /**
     * Creates a list of SegmentInfoList and sets that segment
     *
     * @param segmentInfo segmentInfo
     */
    fun setSegment(segmentInfo: List<SegmentInfo>?)

    /**
     * Null is accepted as well as any Int.
     */
    fun setSleepTimer(sleepTimer: Int?)

    /**
     * Check user activity in video playback screen
     *
     * @param splitScreen
     */
    fun setSplitScreen(splitScreen: Boolean?)

    /**
     * Takes the quad id as a plain string.
     */
    fun setTechnicianQuadId(quadId: String?)

    /**
     * Takes the id as a plain string.
     */
    fun setTrafficOriginId(id: String?)

    /**
     * Takes the category as a plain string.
     */
    fun setUserCategory(userCategory: String?)
    /**
     * Set if Video visible in focus
     */
    fun setVisitInFocus(inFocus: Boolean?)

    /**
     * Starts the session and make the startSession event.
     *
     * @param eventCaseId event case of startSession
     * @param settings    QuantumSDK settings
     * @param data        any data consumer wants
     */
    fun startSession(eventCaseId: String, settings: Settings, data: Map<String, Any>? = null)

    /**
     * Starts the session and make the startSession event.
     *
     * @param eventCaseId event case of startSession
     * @param settings    QuantumSDK settings
     */
    fun startSession(eventCaseId: String, settings: Settings)

    /**
     * Starts the session with the start event case named in settings, or the domain's generic one.
     *
     * @param settings    QuantumSDK settings
     */
    fun startSession(settings: Settings)

    /**
     * Sends a quantum event, forwarded to all registered providers.
     *
     * @param eventCaseId the event string to be reported
     * @param data        any additional data to be included, or null
     */
    fun track(eventCaseId: String?, data: Map<String, Any?>? = null, options: Map<String, Any?>? = null)

    /**
     * Flushes the event queue.
     */
    fun flush()
}
