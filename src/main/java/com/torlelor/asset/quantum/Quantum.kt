/*
 * Serves as the single analytics entry point: it gathers initialization data, waits for both a
 * session start and remote requirements, then builds the state machines, the tracker and the
 * AnalyticsCore that events are handed to. Every public track, set and page-view call ends up in
 * track(). That method sends straight to the core once initialized, sessionStarted and a core are
 * all present, and otherwise buffers the event in eventsQueue. init() starts a background thread
 * that fetches specs through HelixRepository and zips them with sessionStartedSubject, so
 * initializeCore() runs only after startSession() has emitted. initializeCore() then replays the
 * buffered events, and dispose() resets the flags and the subject so the cycle can run again.
 */
package com.torlelor.asset.quantum

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.Room
import com.torlelor.asset.quantum.constants.Environment
import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.constants.network.NetworkStatus
import com.torlelor.asset.quantum.core.AnalyticsCore
import com.torlelor.asset.quantum.core.ConcurrentStateMachine
import com.torlelor.asset.quantum.core.EventHandlerFactory
import com.torlelor.asset.quantum.core.MessagesQueue
import com.torlelor.asset.quantum.core.Packer
import com.torlelor.asset.quantum.core.StateListenerImp
import com.torlelor.asset.quantum.core.model.Bulk
import com.torlelor.asset.quantum.core.model.ConcurrentTransitions
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.helix.Metadata
import com.torlelor.asset.quantum.core.model.quntum.ConditionDeserializer
import com.torlelor.asset.quantum.core.model.quntum.QuantumSpecsTools
import com.torlelor.asset.quantum.core.model.quntum.SpecsCondition
import com.torlelor.asset.quantum.core.model.settings.Settings
import com.torlelor.asset.quantum.core.model.state.playback.SegmentInfo
import com.torlelor.asset.quantum.core.model.visit.Analytics
import com.torlelor.asset.quantum.core.services.ServiceController
import com.torlelor.asset.quantum.core.statemachine.StateMachine
import com.torlelor.asset.quantum.core.statemachine.StateMachineImp
import com.torlelor.asset.quantum.core.trackers.QuantumTracker
import com.torlelor.asset.quantum.core.trackers.Tracker
import com.torlelor.asset.quantum.handlers.ErrorHandler
import com.torlelor.asset.quantum.handlers.EventHandler
import com.torlelor.asset.quantum.os.DeviceProvider
import com.torlelor.asset.quantum.os.Logger
import com.torlelor.asset.quantum.os.NetworkProvider
import com.torlelor.asset.quantum.os.Storage
import com.torlelor.asset.quantum.os.TimeProvider
import com.torlelor.asset.quantum.os.db.BulksDB
import com.torlelor.asset.quantum.os.imp.AndroidDevice
import com.torlelor.asset.quantum.os.imp.AndroidLifeCycleObserver
import com.torlelor.asset.quantum.os.imp.AndroidLog
import com.torlelor.asset.quantum.os.imp.AndroidTime
import com.torlelor.asset.quantum.os.imp.LocalStorage
import com.torlelor.asset.quantum.os.imp.NetworkProviderImp
import com.torlelor.asset.quantum.repository.HelixRepository
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.SingleSubject
import java.io.File
import java.net.URL
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread

/**
 * Process-wide singleton: all mutable state below is shared by every caller, and track(),
 * startSession() and initializeCore() serialize on this object's monitor.
 */
object Quantum : AnalyticsAPI {

    private const val TAG = "Analytics"

    /**
     * Both machines stay uninitialized until the requirements callback in initComponents builds
     * them, so reading either earlier throws UninitializedPropertyAccessException. initializeCore
     * picks one of them according to settings.quantumConcurrentStates.
     */
    internal lateinit var concurrentStateMachine: StateMachine
    internal lateinit var stateMachine: StateMachine
    internal lateinit var device: DeviceProvider
    private lateinit var network: NetworkProvider
    /**
     * Set synchronously in initComponents before the background thread starts, so the migration
     * and repository code on that thread can use it.
     */
    internal lateinit var storage: Storage
    private lateinit var helixRepository: HelixRepository
    /**
     * Assigned from a bundled raw resource inside the requirements callback; its legacyTransitions
     * map is extended with setter actions before it feeds stateMachine.
     */
    internal lateinit var specs: QuantumSpecsTools
    /**
     * Shared settings instance: startSession merges the caller's settings into it, and
     * initComponents and the requirements callback overwrite its customer and domain.
     */
    internal var settings: Settings = ServiceLocator.instance().settings()
    /**
     * Stays null until initializeCore; track and the getters check it together with the flags.
     */
    private var core: AnalyticsCore? = null
    private val time: TimeProvider = AndroidTime()
    /**
     * Captured in initComponents and used by renameStorageFile to locate the local configuration
     * file.
     */
    private var appFilesDir: File? = null
    internal val disposables = CompositeDisposable()
    /**
     * initializing blocks repeated init calls, initialized flips once the state machines exist,
     * and sessionStarted flips once startSession has tracked its start event. track sends to the
     * core only when the last two are true.
     */
    private val initializing = AtomicBoolean(false)
    internal val initialized = AtomicBoolean(false)
    private val sessionStarted = AtomicBoolean(false)
    /**
     * Errors pushed here are tracked as "error" events through the subscription made at the end of
     * initComponents.
     */
    internal val errorSubject: PublishSubject<Map<String, Any>> = PublishSubject.create()
    /**
     * Fed only in DEV with venonaDevelopMode on, from the core's post subscriber, and exposed
     * through postObservable().
     */
    private val postBulkSubject: PublishSubject<Bulk> = PublishSubject.create()
    /**
     * A SingleSubject emits once and caches its value, so dispose() replaces it with a fresh one
     * for the next session.
     */
    internal var sessionStartedSubject: SingleSubject<Settings> = SingleSubject.create()

    /**
     * Holds one buffered track call. The options are already keyed by EventOptions, and
     * initializeCore converts them back to their string values when replaying.
     */
    data class QueueDataHolder(val eventCaseId: String, val data: Map<String, Any?>, val options: Map<EventOptions, Any?>? = null)

    /**
     * Buffer for calls made before the core is ready: startSession events go to the front, all
     * others are appended, and initializeCore drains it.
     */
    private val eventsQueue: MutableList<QueueDataHolder> by lazy(::mutableListOf)

    /**
     * Built on first use with a custom deserializer for SpecsCondition, so specs parsed by
     * loadSpecs get their conditions through ConditionDeserializer.
     */
    internal val gson: Gson by lazy {
        GsonBuilder()
                .registerTypeAdapter(SpecsCondition::class.java, ConditionDeserializer())
                .create()
    }

    /**
     * Registered with ProcessLifecycleOwner in initComponents and also passed to AnalyticsCore, so
     * both work from the same lifecycle events.
     */
    private val lifeCycleObserver = AndroidLifeCycleObserver()

    internal var environment: Environment = Environment.PROD

    /**
     * Accumulates the init data, optional startSession data, and the connection, application and
     * device fields; together these form the payload of the start-session event.
     */
    private val initializationData: MutableMap<String, Any?> = mutableMapOf()

    private val trackers = mutableSetOf<Tracker>()

    /**
     * Becomes true once initializeCore has built the core; flush and visitIdNotifier wait on it.
     */
    private val coreInitTracker = MutableLiveData<Boolean>()

    /**
     * Only the first call takes effect until dispose resets initializing. The flag is set after
     * initComponents, so an exception thrown there, such as a missing appName, leaves init
     * callable again.
     */
    override fun init(context: Context, data: Map<String, Any?>) {
        if (initializing.get()) return

        // DEV is chosen only when appEnvName equals DEV's value exactly; any other value or a
        // missing key gives PROD, which also turns logging off through Level.NONE.
        @Suppress("UNCHECKED_CAST")
        environment = if (data["appEnvName"] == Environment.DEV.value) Environment.DEV else Environment.PROD

        Logger.setLogger(
                log = AndroidLog(),
                level = if (environment == Environment.DEV) Logger.Level.VERBOSE else Logger.Level.NONE
        )
        // initComponents reads data directly, and initializationData is filled only afterwards;
        // getApplicationDetailsData and getDeviceData read from it later.
        initComponents(context, data)

        initializationData.putAll(data)
        initializing.set(true)
    }

    /**
     * Merges settings, tracks the start event and completes sessionStartedSubject, which releases
     * the zipped requirements subscription made in initComponents. Calls after the first one are
     * ignored until dispose.
     */
    override fun startSession(settings: Settings) {
        synchronized(this) {
            if (sessionStarted.get()) {
                Logger.w(TAG, "Analytics already started.")
                return
            }
            this.settings.merge(settings)
            // Checks the settings passed in, not the merged ones. Clearing disposables cancels the
            // pending requirements subscription, so the core is not built, and sessionStarted
            // stays false.
            if (!settings.venonaEnabled) {
                Logger.w(TAG, "Analytics disabled, not starting.")
                with(disposables) {
                    // clear() disposes the current subscriptions but keeps the CompositeDisposable
                    // usable for a later init.
                    clear()
                }
                return
            }
            Logger.v(TAG, "startSession : $settings")
            // appName must be present in the init data, or this throws IllegalArgumentException
            // out of startSession.
            val appName: String = initializationData["appName"] as String?
                    ?: throw IllegalArgumentException("Application name not defined. Please provide valid value for key UnifiedKeys.APPLICATION_DETAILS_APP_NAME or appName in the initialization data.")

            with(settings) {
                // Example: with no explicit id and venonaDomain "video", the event is
                // "generic_startSession_video".
                val startSessionEvent = startSessionEventCaseId ?: "generic_startSession_$venonaDomain"

                with(initializationData) {
                    // initTime uses the real-time clock, the same source as the REALTIME option in
                    // track.
                    put("initTime", time.realTimeMillis())
                    putAll(getConnectionData())
                    putAll(getApplicationDetailsData())
                    putAll(getDeviceData())
                }
                // Tracked while sessionStarted is still false, so the event is queued at the front
                // of eventsQueue and becomes the first event initializeCore replays.
                track(startSessionEvent, initializationData)
                Logger.LOGGING_ENABLED = venonaLogging
                sessionStarted.set(true)
                // Completing the subject lets the zip in initComponents emit if the requirements
                // have already arrived. initializeCore may then run on this thread, which works
                // because the monitor held here is reentrant.
                sessionStartedSubject.onSuccess(settings)
            }
        }
    }

    // AnalyticsAPI overrides
    override fun startSession(eventCaseId: String, settings: Settings) {
        // Stores the id on the given settings, where the main overload reads it as
        // startSessionEventCaseId.
        with(settings) {
            startSessionEventCaseId = eventCaseId
            startSession(this)
        }
    }

    override fun startSession(eventCaseId: String, settings: Settings, data: Map<String, Any>?) {
        with(settings) {
            startSessionEventCaseId = eventCaseId
            // The extra data joins initializationData before startSession copies it into the start
            // event.
            data?.let { initializationData.putAll(it) }
            startSession(settings)
        }
    }

    /**
     * Every setter passes through here. A null data map drops the call; otherwise the id serves as
     * both the event id and the SET_VALUE option.
     */
    override fun set(setMethodId: String, data: Map<String, Any?>?) {
        data?.let { track(setMethodId, it, mapOf(EventOptions.SET_VALUE.value to setMethodId)) }
    }

    /**
     * Normalizes the options, then either sends to the core or buffers. Calls are dropped while
     * settings.venonaEnabled is false, and a null eventCaseId is dropped too, with an error log
     * only when enabled.
     */
    override fun track(eventCaseId: String?, data: Map<String, Any?>?, options: Map<String, Any?>?) {
        synchronized(this) {
            if (!settings.venonaEnabled || eventCaseId == null) {
                if (settings.venonaEnabled && eventCaseId == null) {
                    Logger.e(TAG, "parameter eventCaseId null ignoring track call")
                }
                return
            }
            val trackData = data?.toMutableMap() ?: mutableMapOf()
            val options = options?.toMutableMap() ?: mutableMapOf()
            // Timestamps are taken at call time, so buffered events keep the time they happened.
            // Replay passes these options back, so they are not overwritten.
            if (!options.containsKey(EventOptions.TIMESTAMP.value)) options[EventOptions.TIMESTAMP.value] = time.currentTimeMillis()
            if (!options.containsKey(EventOptions.REALTIME.value)) options[EventOptions.REALTIME.value] = time.realTimeMillis()
            // Only the five listed eventType values are recognized, and each becomes the SET_VALUE
            // option, replacing any passed in. Any other eventType leaves the options unchanged.
            val setValueBy = options["eventType"]?.run {
                when (this) {
                    "pageViewPartiallyRendered" -> "pageViewPartiallyRendered"
                    "pageViewCompleted" -> "pageViewCompleted"
                    "pageViewInit" -> "pageViewInit"
                    "pageViewCancel" -> "pageViewCancel"
                    "pageViewCompleteAwaitingAction" -> "pageViewCompleteAwaitingAction"
                    else -> null
                }
            }
            setValueBy?.let { options[EventOptions.SET_VALUE.value] = it }
            // Converts string keys to EventOptions, and a key with no matching option becomes
            // SET_VALUE. toMap keeps the last entry for a repeated key, so map order decides which
            // value survives.
            val opt = options.map {
                val key = it.key
                val value = it.value
                val possibleKey = try {
                    EventOptions.getEventOptionByValue(key)
                } catch (e: IllegalArgumentException) {
                    EventOptions.SET_VALUE
                }
                possibleKey to value
            }.toMap()
            val c = core
            if (initialized.get() && c != null && sessionStarted.get()) {
                // Drops null values and empty collections, arrays and maps from the data, and null
                // values from the options. Example: {a=1, b=[], c=null} is sent as {a=1}.
                c.track(eventCaseId, trackData.filterValues { if (it is Collection<*>) it.isNotEmpty() else if (it is Array<*>) it.isNotEmpty() else if (it is Map<*, *>) it.isNotEmpty() else it != null }, opt.filterValues { it != null })
            } else {
                val dataWillBeResent = QueueDataHolder(eventCaseId, trackData, opt)
                // This is a substring test: any id containing "startSession" goes to the front, so
                // a start event queued after other calls is still replayed first.
                if (eventCaseId.contains("startSession")) {
                    eventsQueue.add(0, dataWillBeResent)
                } else {
                    eventsQueue.add(dataWillBeResent)
                }
            }
        }
    }
    /**
     * Matches "pageView" not directly followed by "Init", ignoring case.
     */
    private val pageViewRegex = Regex("pageView(?!Init)", RegexOption.IGNORE_CASE)

    override fun pageViewInit(eventCaseId: String?, data: Map<String, Any>?) {
        eventCaseId?.let {
            val updatedEventCaseId = when {
                // Example: "home_pageView" becomes "home_pageViewInit", while "home_pageViewInit"
                // fails the regex and is tracked as is. replace is case-sensitive and changes
                // every occurrence.
                pageViewRegex.containsMatchIn(eventCaseId) -> eventCaseId.replace("pageView", "pageViewInit")
                else -> eventCaseId
            }
            track(updatedEventCaseId, data)
        }
    }

    override fun pageViewPartiallyRendered(eventCaseId: String?, data: Map<String, Any>?) {
        // Sent as a plain track with SET_VALUE naming the page-view phase; pageViewCompleted below
        // does the same.
        eventCaseId?.let { track(it, data, mapOf(EventOptions.SET_VALUE.value to "pageViewPartiallyRendered")) }
    }
    override fun pageViewCompleted(eventCaseId: String?, data: Map<String, Any>?) {
        eventCaseId?.let { track(it, data, mapOf(EventOptions.SET_VALUE.value to "pageViewCompleted")) }
    }
    override fun pageViewCancel(eventCaseId: String?, data: Map<String, Any>?) {
    }
    override fun pageViewCompleteAwaitingAction(eventCaseId: String?, data: Map<String, Any>?, options: Map<String, Any>?) {
        // eventCaseId only gates the call; the event goes out as "pageViewCompleteAwaitingAction"
        // with the caller's options.
        eventCaseId?.let { track("pageViewCompleteAwaitingAction", data, options.orEmpty() + (EventOptions.SET_VALUE.value to "pageViewCompleteAwaitingAction")) }
    }
    /**
     * Unlike the null-checked setters below, a null flag is still sent: the map carries a null
     * value, which track filters out, leaving empty data.
     */
    override fun setMirroring(isMirroring: Boolean?) {
        set("setMirroring", mapOf("mirroring" to isMirroring))
    }
    override fun setLinkedDeviceId(deviceId: String?) {
        set("setLinkedDeviceId", mapOf("deviceLinkedId" to deviceId))
    }
    override fun setPermissionSettings(permissions: Map<String, String>?) {
        set("setPermissionSettings", mapOf("permissionSettings" to permissions))
    }
    override fun setApplicationName(applicationName: String?) {
        applicationName?.let { set("setApplicationName", mapOf("appName" to it)) }
    }
    /**
     * Both lists go in one event; a null or empty list is removed by track's filter.
     */
    override fun setExperimentConfigurations(experimentUuids: List<String>?, variantUuids: List<String>?) {
        set("setExperimentConfigurations", mapOf("experimentUuids" to experimentUuids, "variantUuids" to variantUuids))
    }
    override fun setPictureInPicture(pictureInPicture: Boolean?) {
        set("setPictureInPicture", mapOf("pictureInPicture" to pictureInPicture))
    }
    override fun setSplitScreen(splitScreen: Boolean?) {
        set("setSplitScreen", mapOf("splitScreen" to splitScreen))
    }
    override fun setReferrerLink(referrerLink: String?) {
        set("setReferrerLink", mapOf("appRefLink" to referrerLink))
    }
    override fun setReferrerLocation(referrerLocation: String?) {
        set("setReferrerLocation", mapOf("appRefLocation" to referrerLocation))
    }
    /**
     * The event id is "setInFocus", not the method's name.
     */
    override fun setVisitInFocus(inFocus: Boolean?) {
        set("setInFocus", mapOf("inFocus" to inFocus))
    }
    override fun setSleepTimer(sleepTimer: Int?) {
        sleepTimer?.let {
            set("setSleepTimer", mapOf("sleepTimer" to it))
        }
    }
    override fun setPlaybackCapping(capping: String?) {
        capping?.let {
            set("setPlaybackCapping", mapOf("playbackCapping" to it))
        }
    }
    /**
     * The list is sent whole under the single key plbkSegmentInfo.
     */
    override fun setSegment(segmentInfo: List<SegmentInfo>?) {
        segmentInfo?.let {
            set("setSegment", mapOf("plbkSegmentInfo" to it))
        }
    }
    /**
     * Only non-null arguments become fields, and nothing is sent when all nine are null.
     */
    override fun setPlayerTestFields(droppedFrames: Int?, frameRate: Int?, bufferLengthMs: Int?, audioBufferLengthMs: Int?, bitRateEstimateBps: Int?, audioBitRateEstimateBps: Int?, bufferRange: String?, audioBufferRange: String?, isHDR: Boolean?) {
        val testFields = mutableMapOf<String, Any?>()
        droppedFrames?.let { testFields["plbkDroppedFrames"] = it }
        frameRate?.let { testFields["plbkFrameRate"] = it }
        bufferLengthMs?.let { testFields["plbkBufferLengthMs"] = it }
        audioBufferLengthMs?.let { testFields["audioBufferLengthMs"] = it }
        bitRateEstimateBps?.let { testFields["bitRateEstimate"] = it }
        audioBitRateEstimateBps?.let { testFields["audioBitRateEstimateBps"] = it }
        bufferRange?.let { testFields["bufferRange"] = it }
        audioBufferRange?.let { testFields["audioBufferRange"] = it }
        isHDR?.let { testFields["streamIsHDR"] = it }
        if (testFields.isNotEmpty()) set("setPlayerTestFields", testFields)
    }
    /**
     * Passes the map as is; track removes null values later.
     */
    override fun setPlayerTestFields(data: Map<String, Any?>) {
        set("setPlayerTestFields", data)
    }
    override fun setTrafficOriginId(id: String?) {
        id?.let {
            set("setTrafficOriginId", mapOf("trafficOriginId" to it))
        }
    }
    override fun setTechnicianQuadId(quadId: String?) {
        quadId?.let {
            set("setTechnicianQuadId", mapOf("quadId" to it))
        }
    }
    override fun setResolutionSetting(resolutionSetting: String?) {
        resolutionSetting?.let { set("setResolutionSetting", mapOf("resolutionSetting" to it)) }
    }
    override fun setUserCategory(userCategory: String?) {
        userCategory?.let { set("setUserCategory", mapOf("userCategory" to it)) }
    }
    override fun setDeviceLocation(location: String?) {
        location?.let { set("setDeviceLocation", mapOf("connectionDeviceLocation" to it)) }
    }
    /**
     * The event id spells "Buyflow" with a lower-case f; a null map drops the call in set.
     */
    override fun setBuyFlowPromotionFields(data: Map<String, Any>?) {
        set("setBuyflowPromotionFields", data)
    }
    /**
     * Sent under the event id "setId3Tags".
     */
    override fun setId3Tag(id3Tag: Boolean?) {
        id3Tag?.let { set("setId3Tags", mapOf("id3Tags" to it)) }
    }

    override fun setAutoAccessEnabled(enabled: Boolean?) {
        // The flag is sent as the string "true" or "false", not as a Boolean.
        enabled?.let { set("setAutoAccessEnabled", mapOf("autoAccessEnabled" to it.toString())) }
    }

    /**
     * Nothing is sent when both arguments are null.
     */
    override fun setResolution(viewPortResolution: String?, videoResolution: String?) {
        val resolution = mutableMapOf<String, String>()
        viewPortResolution?.let { resolution["viewPortResolution"] = it }
        videoResolution?.let { resolution["videoResolution"] = it }
        if (resolution.isNotEmpty()) set("setResolution", resolution)
    }

    /**
     * Unlike setResolution, this sends even when both arguments are null, as an empty map;
     * setClientLocation below behaves the same way.
     */
    override fun setMaxVideoDetails(maxVideoResolution: String?, maxBitRateBps: Int?) {
        val videoDetails = mutableMapOf<String, Any>()
        maxVideoResolution?.let { videoDetails["maxVideoResolution"] = it }
        maxBitRateBps?.let { videoDetails["maxBitRateBps"] = it }
        set("setMaxVideoDetails", videoDetails)
    }

    override fun setClientLocation(latitude: String?, longitude: String?) {
        val clientLocation = mutableMapOf<String, String>()
        latitude?.let { clientLocation["clientLatitude"] = it }
        longitude?.let { clientLocation["clientLongitude"] = it }
        set("setClientLocation", clientLocation)
    }

    override fun setSecondaryPlaybackId(playbackId: String?) {
        playbackId?.let { set("setSecondaryPlaybackId", mapOf("secondaryPlaybackId" to it)) }
    }

    /**
     * The four statuses are nested under the key "permissionSettings", the same key
     * setPermissionSettings uses, and nothing is sent when all four are null.
     */
    override fun setLocationStatus(locationStatus: String?, bleLocationStatus: String?, gpsLocationStatus: String?, networkLocationStatus: String?) {
        val locationStatusData = mutableMapOf<String, String>()
        locationStatus?.let { locationStatusData["locationStatus"] = it }
        bleLocationStatus?.let { locationStatusData["bleLocationStatus"] = it }
        gpsLocationStatus?.let { locationStatusData["gpsLocationStatus"] = it }
        networkLocationStatus?.let { locationStatusData["networkLocationStatus"] = it }
        if (locationStatusData.isNotEmpty()) set("setLocationStatus", mapOf("permissionSettings" to locationStatusData))
    }

    override fun featureStop() {
        // Goes through track directly with an empty data map; track does not drop the call for
        // empty data, so the event is still recorded.
        track("setFeatureStop", mapOf(), mapOf(EventOptions.SET_VALUE.value to "setFeatureStop"))
    }
    /**
     * Returns null until the state machines are built, and while core is still null.
     */
    override fun getVisitId(): String? {
        return if (initialized.get()) core?.visitId else null
    }

    override fun getPlayerSessionId(): String? {
        return if (initialized.get()) core?.getPlayerSessionId() else null
    }

    /**
     * Both name getters fall back to fixed defaults when the core is absent or returns null.
     */
    override fun getApplicationName(): String {
        return (if (initialized.get()) core?.getApplicationName() else null) ?: "OneApp"
    }

    override fun getApplicationType(): String {
        return (if (initialized.get()) core?.getApplicationType() else null) ?: "Android"
    }

    override fun flush() {
        // LiveData observers must be registered on the main thread. The observer lambda is one
        // shared instance, which LiveData registers only once, so a core that is already up is
        // flushed directly.
        if (coreInitTracker.value == true) core?.flushMessageQueue() else coreInitTracker.observeForever { if (it) core?.flushMessageQueue() }
    }
    /**
     * Each call creates its own LiveData and registers permanent observers, first on
     * coreInitTracker and then on the core's visitIdObserver; only non-empty ids are posted. It
     * must be called on the main thread, as observeForever requires.
     */
    override fun visitIdNotifier(): LiveData<String?> {
        val source = MutableLiveData<String?>()
        coreInitTracker.observeForever { ready ->
            if (ready) {
                core?.visitIdObserver?.observeForever { visitId ->
                    if (!visitId.isNullOrEmpty()) {
                        source.postValue(visitId)
                    }
                }
            }
        }
        return source
    }
    override fun setAccessibilitySettings(data: Map<String, Any?>?) {
        data?.let {
            set("setAccessibilitySettings", it)
        }
    }
    /**
     * A null bit rate sends nothing; otherwise the value goes under currentAudioBitRateBps.
     */
    override fun setAudioBitRate(audioBitRate: Int?) {
        if (audioBitRate == null) return
        set(
                setMethodId = "setAudioBitRate",
                data = mapOf("currentAudioBitRateBps" to audioBitRate)
        )
    }

    /**
     * Returns early only when both are null, so the event carries one or both keys.
     */
    override fun setDevicePerformance(cpuUsagePercent: Double?, ramUsageMb: Double?) {
        if (cpuUsagePercent == null && ramUsageMb == null) return
        val performanceData = mutableMapOf<String, Double>()
        cpuUsagePercent?.let { performanceData["cpuUsagePercent"] = it }
        ramUsageMb?.let { performanceData["ramUsageMb"] = it }
        set("setDevicePerformance", performanceData)
    }

    override fun setPlaybackPerformance(
        downloadLatencyMs: Int?,
        liveLatencySeconds: Int?,
        failedRequestCount: Int?
    ) {
        // Only non-null values are added, and nothing is sent when all three are null.
        val playbackPerformanceData = mutableMapOf<String, Int>()
        downloadLatencyMs?.let { playbackPerformanceData["playbackDownloadLatencyMs"] = it }
        liveLatencySeconds?.let { playbackPerformanceData["playbackLiveLatencySeconds"] = it }
        failedRequestCount?.let { playbackPerformanceData["playbackFailedRequestCount"] = it }
        if (playbackPerformanceData.isNotEmpty()) set("setPlaybackPerformance", playbackPerformanceData)
    }

    /**
     * A null list is still sent, and track then filters out the null value.
     */
    override fun setAppMode(appMode: List<String>?) {
        set("setAppMode", mapOf("appModeExpanded" to appMode))
    }

    /**
     * Emits only while DEV with venonaDevelopMode is active, as wired in initializeCore.
     */
    internal fun postObservable(): PublishSubject<Bulk> = postBulkSubject

    /**
     * Resets the flags so init and startSession work again, and swaps in a fresh
     * sessionStartedSubject because the old one has already emitted. Since initialized becomes
     * false, track buffers calls again until a new core is built.
     */
    fun dispose() {
        Logger.d(TAG, "dispose() called")
        disposables.clear()
        initialized.set(false)
        sessionStarted.set(false)
        initializing.set(false)
        sessionStartedSubject = SingleSubject.create()
        trackers.clear()
        // Restarts EventHandler's sequence numbering for the next session.
        EventHandler.resetSequenceNumber()
        ServiceLocator.instance().model().visit?.apply {
            applicationDetails = null
        }
    }

    internal fun lifecycleObserber() = lifeCycleObserver

    /**
     * Only a missing resource is caught, and it yields an empty transition map; a parse error from
     * Gson reaches the caller.
     */
    internal fun loadConcurrentTransitions(): ConcurrentTransitions {
        return try {
            val s = storage.readRawResource(R.raw.concurrent_transitions)
            gson.fromJson(s, ConcurrentTransitions::class.java)
        } catch (exc: Resources.NotFoundException) {
            Logger.e(TAG, "Failed to load concurrent_transitions. Resource R.raw.concurrent_transitions", exc)
            ConcurrentTransitions(mapOf())
        }
    }
    /**
     * A missing resource gives a default QuantumSpecsTools instead of failing the requirements
     * callback.
     */
    internal fun loadSpecs(): QuantumSpecsTools {
        return try {
            val sp = storage.readRawResource(R.raw.quantum_specs_tools)
            gson.fromJson(sp, QuantumSpecsTools::class.java)
        } catch (exc: Resources.NotFoundException) {
            Logger.e(TAG, "Failed to load specs. Resource R.raw.quantum_specs_tools", exc)
            QuantumSpecsTools()
        }
    }

    private fun initComponents(context: Context, initData: Map<String, Any?>) {
        // Guarded by initialized, which the background callback sets, so a second init during the
        // fetch is stopped by init's own initializing check instead.
        if (initialized.get()) {
            Logger.w(TAG, "Components are already initialized.")
            return
        }

        // These defaults hold until the requirements metadata supplies non-empty customer and
        // domain values.
        @Suppress("UNCHECKED_CAST")
        settings.venonaCustomer = initData["customer"] as String? ?: "ExampleCustomer"
        settings.venonaDomain = initData["domain"] as String? ?: "video"

        device = AndroidDevice(context)
        network = NetworkProviderImp(context, setOf("Samsung"))
        // fallbackToDestructiveMigration makes Room drop and recreate the bulk database when its
        // schema version changes without a migration, which loses any stored bulks.
        val mDb = Room.databaseBuilder(context, BulksDB::class.java, "venona_bulk").fallbackToDestructiveMigration().build()
        storage = LocalStorage(context, mDb)
        appFilesDir = context.filesDir
        try {
            // Any exception here is logged, and initialization continues without the process
            // lifecycle observer.
            ProcessLifecycleOwner.get().lifecycle.addObserver(lifeCycleObserver)
        } catch (e: Exception) {
            Logger.e(TAG, "Error adding lifecycle observer", e)
        }

        // A missing appName throws here on the caller's thread, before any background work starts.
        @Suppress("UNCHECKED_CAST")
        val appName: String = initData["appName"] as String? ?: throw IllegalArgumentException("Application name not defined. Please provide valid value for key UnifiedKeys.APPLICATION_DETAILS_APP_NAME or appName in the initialization data.")
        val appType: String = initData["appType"] as String? ?: "Android"

        // Everything below runs on a new thread, so exceptions thrown here no longer reach init's
        // caller.
        thread {

            // Runs before the repository is created, so any renamed local configuration is already
            // in place.
            migrateLocalStorage(appName)

            // This cast is unchecked: a missing or non-string analyticsReqVersion throws on this
            // thread and stops the remaining setup.
            val analyticsReqVersion = initData["analyticsReqVersion"] as String
            helixRepository = HelixRepository(
                    service = ServiceController.createCdnService(initData["requirementsBaseUrl"] as String? ?: "https://cdn.analytics.example"),
                    storage = storage,
                    analyticsReqVersion = analyticsReqVersion,
                    errorSubject = errorSubject,
                    appName = appName,
                    appType = appType
            )
            with(helixRepository) {
                // zipWith waits for both the specs response and the first Settings from
                // sessionStartedSubject, so the success callback runs only after startSession. If
                // the specs arrive first, it runs on the thread that calls startSession.
                disposables.add(
                        getSpecs()
                                .subscribeOn(Schedulers.io())
                                .zipWith(
                                        sessionStartedSubject,
                                        BiFunction { res: HelixRepository.Response, sett: Settings -> Pair(res, sett) }
                                ).subscribe(
                                { (helixResponse, _) ->
                                    if (!settings.venonaEnabled) return@subscribe
                                    // The specs come from the bundled resource, while requirements
                                    // and config come from the repository response.
                                    specs = loadSpecs()
                                    with(ServiceLocator.instance().quantum) {
                                        setSpecs(specs)
                                        setRequirements(helixResponse.getRequirements())
                                        // Non-empty customer and domain from the requirements
                                        // metadata override the defaults set at the top of
                                        // initComponents.
                                        helixResponse.getRequirements().metadata.apply {
                                            if (!customer.isNullOrEmpty()) {
                                                settings.venonaCustomer = customer
                                            }
                                            if (!domain.isNullOrEmpty()) {
                                                settings.venonaDomain = domain
                                            }
                                        }
                                        helixConfig = helixResponse.getConfig()
                                    }
                                    val legacyTransitions = specs.legacyTransitions
                                    val s = storage.readRawResource(R.raw.setter_functions)
                                    val setterFunctions: List<String> = gson.fromJson(s, object : TypeToken<List<String>>() {}.type)

                                    // Setter events are allowed from and to any state
                                    setterFunctions.forEach { action ->
                                        @Suppress("UNCHECKED_CAST")
                                        (legacyTransitions as MutableMap<String, Any>)[action] =
                                                mapOf("*" to "*")
                                    }

                                    // Each machine gets its own listener and handler factory,
                                    // built over the same device, storage and network providers.
                                    stateMachine = StateMachineImp(
                                            transitions = legacyTransitions,
                                            listener = StateListenerImp(EventHandlerFactory(device, storage, network), settings)
                                    )

                                    concurrentStateMachine = ConcurrentStateMachine(
                                            transitions = loadConcurrentTransitions(),
                                            listener = StateListenerImp(EventHandlerFactory(device, storage, network), settings)
                                    )

                                    // Set before initializeCore because that method returns early
                                    // unless initialized is true.
                                    initialized.set(true)

                                    initializeCore(appName, context)
                                },
                                {
                                    // The error path only logs: initialized stays false, so later
                                    // track calls are buffered in eventsQueue.
                                    val errMsg = "Cannot get events from remote or local file: $appName@$appType/" +
                                            analyticsReqVersion +
                                            ".json, ENV: ${environment.value}, appVersion: ${initData["appVersion"]}. Analytics have been disabled!"
                                    Logger.e(TAG, errMsg)
                                }
                        ))
            }
            // Errors reported by the repository are tracked like any other event, so they are
            // buffered until the core exists.
            disposables.add(errorSubject.subscribe { event: Map<String, Any?>? -> track("error", event) })
        }
    }

    /**
     * Any exception from the network provider yields an empty map, so the start event just lacks
     * these fields. networkStatus is always UNKNOWN's value here.
     */
    private fun getConnectionData(): Map<String, Any> {
        return try {
            mapOf(
                    "networkCellCarrier" to network.getCellCarrier(),
                    "networkCellNetworkType" to network.getCellNetworkType().value.lowercase(Locale.getDefault()),
                    "networkConnectType" to network.getConnectionType().value,
                    "networkStatus" to NetworkStatus.UNKNOWN.value
            )
        } catch (e: Exception) {
            mapOf()
        }
    }

    /**
     * The !! throws NullPointerException when analyticsReqVersion was missing from the init data;
     * startSession does not catch it.
     */
    private fun getApplicationDetailsData(): Map<String, Any> {
        return mapOf(
                "appType" to (initializationData["appType"] ?: "Android"),
                "drmEnabled" to true,
                "appVenonaReqsVersion" to initializationData["analyticsReqVersion"]!!
        )
    }

    /**
     * deviceFormFactor and deviceType from the init data, when present, override the values read
     * from the device.
     */
    private fun getDeviceData(): Map<String, Any> {
        return try {
            mapOf(
                    "deviceFormFactor" to (initializationData["deviceFormFactor"] ?: device.formFactor.value),
                    "deviceType" to (initializationData["deviceType"] ?: device.type.value),
                    "deviceModel" to device.model,
                    "deviceOperatingSystem" to device.operatingSystem,
                    "screenResolution" to device.screenResolution
            )
        } catch (e: Exception) {
            mapOf()
        }
    }

    @Synchronized
    internal fun initializeCore(appName: String, context: Context) {
        // All three conditions are required; the requirements callback sets initialized first, and
        // a disabled session or one not yet started stops here.
        if (!settings.venonaEnabled || !initialized.get() || !sessionStarted.get()) return
        Logger.d(TAG, "initializing core")
        // The packer below is built with the domain and customer from this metadata, not from
        // settings.
        val metadata: Metadata = ServiceLocator.instance().quantum.getRequirements().metadata

        // trackers is a set that only dispose clears; each successful initializeCore adds one
        // QuantumTracker, which AnalyticsCore then receives.
        trackers.add(
                QuantumTracker(
                        stateMachine = if (settings.quantumConcurrentStates) concurrentStateMachine else stateMachine,
                        packer = Packer(settings.venonaMessageSize, settings.venonaFlushSize, metadata.domain, metadata.customer, gson, MessagesQueue(settings.venonaQueueSize), setOf("loginStart", "loginStop", "logout", "applicationActivity"), storage),
                        model = ServiceLocator.instance().model(),
                        settings = settings,
                        storage = storage,
                        network = network
                )
        )

        core = AnalyticsCore(
                settings = settings,
                localStorage = storage,
                environment = environment,
                appName = appName,
                network = network,
                helixRepository = helixRepository,
                lifecycle = lifeCycleObserver,
                trackers = trackers
        )
        // postValue delivers on the main thread later, so coreInitTracker.value can still be false
        // right after this, and flush then registers an observer instead of flushing at once.
        coreInitTracker.postValue(true)

        // Replay events that were queued before the core was ready
        synchronized(eventsQueue) {
            // Each replayed call now finds initialized, sessionStarted and core all set, so track
            // sends it to the core instead of queuing it again, and remove() then drops it.
            // Options are turned back into string keys because track expects strings.
            with(eventsQueue.iterator()) {
                forEach {
                    val eventCaseId = it.eventCaseId
                    val eventData = it.data
                    val eventOptions = it.options
                    track(
                            eventCaseId,
                            eventData,
                            eventOptions?.entries?.map { pair -> pair.key.value to pair.value }?.toMap()
                    )
                    remove()
                }
            }
        }

        // Bulk forwarding to postBulkSubject is wired only in DEV with venonaDevelopMode enabled,
        // and the subscription is kept in disposables.
        if (environment == Environment.DEV && settings.venonaDevelopMode) {
            core?.postSubscriber()?.subscribe { bulk -> postBulkSubject.onNext(bulk) }?.let { disposables.add(it) }
        }
    }

    /**
     * Example: for appName "Shop" the file becomes "Shopviper_local_configuration". A rename that
     * returns false only skips the log line.
     */
    private fun renameStorageFile(appName: String) {
        try {
            val file = File(appFilesDir, "viper_local_configuration")
            if (file.exists()) {
                if (file.renameTo(File(appFilesDir, appName + "viper_local_configuration"))) {
                    Logger.d(TAG, "file successfully renamed")
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Error renaming file", e)
        }
    }

    /**
     * Copies the stored version to the appName-prefixed key and then removes the old key, so later
     * runs find nothing to move.
     */
    private fun renameKey(appName: String) {
        try {
            storage.getString("viper_local_configuration_version", null)?.let {
                storage.putString(appName + "viper_local_configuration_version", it)
                storage.removeKey("viper_local_configuration_version")
                Logger.d(TAG, "key successfully renamed")
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Error renaming key", e)
        }
    }

    /**
     * Called from the background thread in initComponents; each step catches and logs its own
     * exceptions, so a failure never stops setup.
     */
    internal fun migrateLocalStorage(appName: String) {
        renameStorageFile(appName)
        renameKey(appName)
    }

    /**
     * Sends a single error bulk straight to the collector, bypassing the core and the queue, using
     * a freshly built Visit with a random visitId.
     */
    private fun reportPreIniError(errorCode: String, errorMessage: String, helixVersion: String) {
        try {
            val errorData = HashMap(initializationData).apply {
                putAll(getApplicationDetailsData())
                putAll(getDeviceData())
                putAll(getConnectionData())
            }
            val visit = Visit(errorData).apply {
                visitId = UUID.randomUUID().toString()
                analytics = Analytics("2.21.0", helixVersion)
                applicationDetails?.venonaVersion = "2.21.0"
            }
            val error = ErrorHandler(
                    mapOf(
                            "eventCaseId" to "Analytics_Generic_Error",
                            "msgTriggeredBy" to "analytics",
                            "appErrorCode" to errorCode,
                            "appErrorType" to "analytics",
                            "appErrorMessage" to errorMessage,
                            "opSuccess" to false
                    ),
                    null
            ).buildMessage(State(), visit)

            // domain and customer must be strings in initializationData; otherwise the cast
            // throws, and the catch logs it.
            val bulk = Bulk(errorData["domain"] as String, errorData["customer"] as String, visit, listOf(error))
            // The collector base URL keeps only the scheme and host of venonaEndPoint, while the
            // full endpoint is passed to track.
            val url = URL(settings.venonaEndPoint)
            ServiceController.createCollectorService("${url.protocol}://${url.host}").track(settings.venonaEndPoint, null, bulk).execute()
        } catch (e: Exception) {
            Logger.e(TAG, "Error reporting pre initialization error", e)
        }
    }
}
