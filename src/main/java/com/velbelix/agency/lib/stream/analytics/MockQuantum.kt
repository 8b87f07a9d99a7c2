/*
 * Acts as an AnalyticsAPI that records nothing: most methods only write a Timber debug line naming
 * themselves and drop their arguments. The getters return fixed strings. The one exception is the
 * application name, which is the only state here and changes only through setApplicationName.
 * Because this is a Kotlin object, that name is shared by every caller in the process. No method
 * depends on another having run first, so init, startSession and flush may be called in any order
 * or not at all.
 */
package com.velbelix.agency.lib.stream.analytics

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torlelor.asset.quantum.AnalyticsAPI
import com.torlelor.asset.quantum.core.model.settings.Settings
import com.torlelor.asset.quantum.core.model.state.playback.SegmentInfo
import timber.log.Timber

object MockQuantum : AnalyticsAPI {

    /**
     * Nullable so that setApplicationName can clear it. It starts as testName and the getter falls
     * back to the same value, so callers never see null: after setApplicationName(null),
     * getApplicationName() returns testName, and after setApplicationName("Demo") it returns Demo.
     */
    private var applicationName: String? = "testName"

    override fun featureStop() {
        Timber.d("MockQuantum init function called")
    }

    override fun getApplicationName(): String = applicationName ?: "testName"

    override fun getApplicationType(): String = "testApplication"

    /**
     * The player session id and visit id are constants, so every session reports the same ids;
     * visitIdNotifier reads getVisitId so that both report the same visit id.
     */
    override fun getPlayerSessionId(): String = "playerSessionId"

    override fun getVisitId(): String = "testVisitId"

    /**
     * Context and data are ignored and nothing is stored, so the other methods behave the same
     * whether or not init ran.
     */
    override fun init(context: Context, data: Map<String, Any?>) {
        Timber.d("MockQuantum init function called")
    }

    /**
     * All the page view methods (init, partially rendered, completed, awaiting action, cancel)
     * ignore eventCaseId and data, so no order among them is checked.
     */
    override fun pageViewCancel(eventCaseId: String?, data: Map<String, Any>?) {
        Timber.d("MockQuantum pageViewCancel function called")
    }

    override fun pageViewCompleted(eventCaseId: String?, data: Map<String, Any>?) {
        Timber.d("MockQuantum pageViewCompleted function called")
    }

    override fun pageViewInit(eventCaseId: String?, data: Map<String, Any>?) {
        Timber.d("MockQuantum pageViewInit function called")
    }

    override fun pageViewPartiallyRendered(eventCaseId: String?, data: Map<String, Any>?) {
        Timber.d("MockQuantum pageViewPartiallyRendered function called")
    }

    override fun set(apiMethod: String, data: Map<String, Any?>?) {
        Timber.d("MockQuantum set function called")
    }

    override fun setApplicationName(applicationName: String?) {
        Timber.d("MockQuantum setApplicationName function called")
        // Stores the value without any check; getApplicationName resolves it on its next call,
        // with null mapped back to testName.
        this.applicationName = applicationName
    }

    override fun setAutoAccessEnabled(enabled: Boolean?) {
        Timber.d("MockQuantum setAutoAccessEnabled function called")
    }

    override fun setBuyFlowPromotionFields(data: Map<String, Any>?) {
        Timber.d("MockQuantum setBuyFlowPromotionFields function called")
    }

    override fun setClientLocation(latitude: String?, longitude: String?) {
        Timber.d("MockQuantum setClientLocation function called")
    }

    override fun setDeviceLocation(location: String?) {
        Timber.d("MockQuantum setDeviceLocation function called")
    }

    override fun setExperimentConfigurations(experimentUuids: List<String>?, variantUuids: List<String>?) {
        Timber.d("MockQuantum setExperimentConfigurations function called")
    }

    override fun setId3Tag(id3Tag: Boolean?) {
        Timber.d("MockQuantum setId3Tag function called")
    }

    override fun setLinkedDeviceId(deviceId: String?) {
        Timber.d("MockQuantum setLinkedDeviceId function called")
    }

    override fun setMaxVideoDetails(maxVideoResolution: String?, maxBitRateBps: Int?) {
        Timber.d("MockQuantum setMaxVideoDetails function called")
    }

    override fun setMirroring(isMirroring: Boolean?) {
        Timber.d("MockQuantum setMirroring function called")
    }

    override fun setPermissionSettings(permissions: Map<String, String>?) {
        Timber.d("MockQuantum setPermissionSettings function called")
    }

    override fun setPictureInPicture(pictureInPicture: Boolean?) {
        Timber.d("MockQuantum setPictureInPicture function called")
    }

    override fun setPlaybackCapping(capping: String?) {
        Timber.d("MockQuantum setPlaybackCapping function called")
    }

    /**
     * This overload takes named fields and the one taking a map logs the same text, so the log
     * cannot show which overload ran.
     */
    override fun setPlayerTestFields(droppedFrames: Int?, frameRate: Int?, bufferLengthMs: Int?, audioBufferLengthMs: Int?, bitRateEstimateBps: Int?, audioBitRateEstimateBps: Int?, bufferRange: String?, audioBufferRange: String?, isHDR: Boolean?) {
        Timber.d("MockQuantum setPlayerTestFields function called")
    }

    override fun setReferrerLink(referrerLink: String?) {
        Timber.d("MockQuantum setReferrerLink function called")
    }

    override fun setReferrerLocation(referrerLocation: String?) {
        Timber.d("MockQuantum setReferrerLocation function called")
    }

    override fun setResolution(viewPortResolution: String?, videoResolution: String?) {
        Timber.d("MockQuantum setResolution function called")
    }

    override fun setSecondaryPlaybackId(playbackId: String?) {
        Timber.d("MockQuantum setSecondaryPlaybackId function called")
    }

    override fun setSegment(segmentInfo: List<SegmentInfo>?) {
        Timber.d("MockQuantum setSegment function called")
    }

    override fun setSplitScreen(splitScreen: Boolean?) {
        Timber.d("MockQuantum setSplitScreen function called")
    }

    override fun setTechnicianQuadId(quadId: String?) {
        Timber.d("MockQuantum setTechnicianQuadId function called")
    }

    override fun setTrafficOriginId(id: String?) {
        Timber.d("MockQuantum setTrafficOriginId function called")
    }

    override fun setVisitInFocus(inFocus: Boolean?) {
        Timber.d("MockQuantum setVisitInFocus function called")
    }

    /**
     * The three startSession overloads log identical text and ignore their settings and data.
     */
    override fun startSession(eventCaseId: String, settings: Settings) {
        Timber.d("MockQuantum startSession function called")
    }

    override fun startSession(settings: Settings) {
        Timber.d("MockQuantum startSession function called")
    }

    override fun track(eventCaseId: String?, data: Map<String, Any?>?, options: Map<String, Any?>?) {
        Timber.d("MockQuantum track function called")
    }

    override fun setLocationStatus(locationStatus: String?, bleLocationStatus: String?,
                                   gpsLocationStatus: String?, networkLocationStatus: String?) {
        Timber.d("MockQuantum setLocationStatus called")
    }

    /**
     * Builds a new MutableLiveData holding testVisitId on each call. Nothing here keeps or posts
     * to it, so an observer receives that single value, and two calls return separate instances.
     */
    override fun visitIdNotifier(): LiveData<String?> = MutableLiveData(getVisitId())

    override fun pageViewCompleteAwaitingAction(eventCaseId: String?, data: Map<String, Any>?, options: Map<String, Any>?) {
        Timber.d("MockQuantum pageViewCompleteAwaitingAction function called")
    }

    override fun setAccessibilitySettings(data: Map<String, Any?>?) {
        Timber.d("MockQuantum setAccessibilitySettings function called")
    }

    override fun setAppMode(appMode: List<String>?) {
        Timber.d("MockQuantum setAppMode function called")
    }

    override fun setAudioBitRate(audioBitRate: Int?) {
        Timber.d("MockQuantum setAudioBitRate function called")
    }

    override fun setDevicePerformance(cpuUsagePercent: Double?, ramUsageMb: Double?) {
        Timber.d("MockQuantum setDevicePerformance function called")
    }

    override fun setPlaybackPerformance(downloadLatencyMs: Int?, liveLatencySeconds: Int?, failedRequestCount: Int?) {
        Timber.d("MockQuantum setPlaybackPerformance function called")
    }

    override fun setPlayerTestFields(data: Map<String, Any?>) {
        Timber.d("MockQuantum setPlayerTestFields function called")
    }

    override fun setResolutionSetting(resolutionSetting: String?) {
        Timber.d("MockQuantum setResolutionSetting function called")
    }

    override fun setSleepTimer(sleepTimer: Int?) {
        Timber.d("MockQuantum setSleepTimer function called")
    }

    override fun setUserCategory(userCategory: String?) {
        Timber.d("MockQuantum setUserCategory function called")
    }

    override fun startSession(eventCaseId: String, settings: Settings, data: Map<String, Any>?) {
        Timber.d("MockQuantum startSession function called")
    }

    /**
     * Nothing is buffered, so there is nothing to send and the call only logs.
     */
    override fun flush() {
        Timber.d("MockQuantum flush function called")
    }
}
