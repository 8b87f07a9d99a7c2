/*
 * Collects analytics events, filters them and passes the survivors to every registered Tracker.
 * track() checks the enable flags and a rate limit on the caller's thread. It then hands the rest
 * of the work to a single-thread executor, which applies per-event-type handling, Helix rules or
 * extension rules, and turns the result into a state delivered through triggerState. All of this
 * shares the process-wide model and the requirements and config held by ServiceLocator. A
 * heartbeat refreshes those specs while the app is foregrounded. Batch API calls are grouped by
 * key and released later by a Timer, and validation errors are held in a replay subject until a
 * startSession state has gone out.
 */
package com.torlelor.asset.quantum.core

import androidx.lifecycle.LiveData
import com.torlelor.asset.quantum.ServiceLocator
import com.torlelor.asset.quantum.constants.Environment
import com.torlelor.asset.quantum.constants.ErrorCodes
import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.constants.RenderStatus
import com.torlelor.asset.quantum.core.model.BatchApiCallModel
import com.torlelor.asset.quantum.core.model.Bulk
import com.torlelor.asset.quantum.core.model.PageData
import com.torlelor.asset.quantum.core.model.message.application.api.ApisItem
import com.torlelor.asset.quantum.core.model.settings.Settings
import com.torlelor.asset.quantum.core.model.visit.Analytics
import com.torlelor.asset.quantum.core.model.visit.device.LinkedDevice
import com.torlelor.asset.quantum.core.trackers.HelixTrackable
import com.torlelor.asset.quantum.core.trackers.Trackable
import com.torlelor.asset.quantum.core.trackers.Tracker
import com.torlelor.asset.quantum.core.utils.HelixProcessor
import com.torlelor.asset.quantum.core.utils.PageViewManager
import com.torlelor.asset.quantum.core.utils.RateLimiter
import com.torlelor.asset.quantum.core.utils.new_extensions.HelixExtensionsRunner
import com.torlelor.asset.quantum.extensions.BlockException
import com.torlelor.asset.quantum.handlers.ApplicationCrashHandler
import com.torlelor.asset.quantum.os.AppLifecycle
import com.torlelor.asset.quantum.os.Logger
import com.torlelor.asset.quantum.os.NetworkProvider
import com.torlelor.asset.quantum.os.Storage
import com.torlelor.asset.quantum.os.connection.ConnectivityProvider
import com.torlelor.asset.quantum.os.imp.AndroidTime
import com.torlelor.asset.quantum.repository.HelixRepository
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Every state that reaches triggerState goes to all of these trackers; they are started at the end
 * of init and are told about internet connectivity changes in onStateChange.
 */
class AnalyticsCore(
    private val settings: Settings,
    private val localStorage: Storage,
    private val environment: Environment,
    private val appName: String,
    private val network: NetworkProvider,
    private val helixRepository: HelixRepository,
    private val lifecycle: AppLifecycle,
    private val trackers: Set<Tracker>
) : PageViewManager.PageListener, ConnectivityProvider.ConnectivityStateListener {

    /**
     * Obtained from ServiceLocator rather than built here, so page, visit, playback and impression
     * state written by this class lives in that shared model.
     */
    private val model: Model = ServiceLocator.instance().model()
    private val time = AndroidTime()
    private val disposables = CompositeDisposable()
    /**
     * HelixProcessor pushes error trackables here; as a ReplaySubject it keeps every one of them
     * until processAfterEvent subscribes on the first startSession, then replays them all through
     * processEvent.
     */
    private val errorSubject: ReplaySubject<HelixTrackable> = ReplaySubject.create()
    private val helixProcessor = HelixProcessor(errorSubject)
    private val helixExtensionsRunner = HelixExtensionsRunner()
    /**
     * Built on first use; the timeout setting is in seconds and is converted to milliseconds, e.g.
     * 10 becomes 10000.
     */
    private val pageViewManager: PageViewManager by lazy {
        PageViewManager(
            time,
            TimeUnit.SECONDS.toMillis(settings.venonaIntervalToPageRenderTimeout.toLong()),
            this,
            model.pageData
        )
    }
    /**
     * One worker thread, so submitted events are processed one at a time in the order track()
     * submitted them.
     */
    private val executor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }
    private val gson: Gson by lazy { Gson() }
    /**
     * Computed once on the first rate check, so later config refreshes do not change the limit.
     * For the one appName compared below, a non-null per-second value from helixConfig replaces
     * the settings value.
     */
    private val rateLimiter:RateLimiter by lazy {
        var eps : Int = settings.venonaMaxEventsSecond

        if(appName == "cvgaATX") {
            ServiceLocator.instance().quantum.helixConfig.getAtxMaxEventsPerSecond()?.let {
                eps = it
            }
        }

        RateLimiter(eps, TimeUnit.SECONDS, time)
    }

    private var isNetworkConnected = false
    private var errorDisposal: Disposable? = null
    /**
     * Zero means no rate error has been reported yet; otherwise it holds the realtime of the last
     * report and limits those reports to one per second.
     */
    private var lastRateErrorTimestamp: Long = 0

    private val postSubject: PublishSubject<Bulk> = PublishSubject.create()

    val visitId: String? get() = model.visit.visitId
    val visitIdObserver: LiveData<String> get() = model.visit.visitIdObserver

    /**
     * Nothing runs until subscribeHelixHeartbeat subscribes. Each success stores the new config,
     * and only when the requirements list event types does it install them and re-run extension
     * parsing and model setup. An error ends that round without an error signal, and repeatWhen
     * then schedules the next refresh after the heartbeat delay, which is read when the chain is
     * subscribed. It is declared above init so it is already assigned when setUpSubscribers uses
     * it.
     */
    private val helixHeartbeat = helixRepository.refreshSpecs().doOnSuccess {
        ServiceLocator.instance().quantum.helixConfig = it.config
        if (it.requirements.eventTypes.isNotEmpty()) {
            ServiceLocator.instance().quantum.setRequirements(it.requirements)
            parseExtensions()
            setupInitialModelData()
        }
    }.onErrorComplete().repeatWhen { handler ->
        handler.delay(
            ServiceLocator.instance().quantum.helixConfig.configCheckHeartbeatSeconds(),
            TimeUnit.SECONDS
        )
    }

    private var helixHertbeatDisposable: Disposable? = null
    private var batchApiTimer: Timer? = null

    companion object {
        private const val TAG = "AnalyticsCore"
    }

    /**
     * Order matters here: model data is set from the current requirements before any subscriber or
     * tracker can emit, and trackers are started last.
     */
    init {
        setupInitialModelData()
        setUpSubscribers()
        parseExtensions()
        for (tracker in trackers) {
            tracker.start()
        }
    }

    fun getPlayerSessionId(): String? {
        return model.state.playback?.playerSessionId
    }

    fun getApplicationType(): String? {
        return model.visit.applicationDetails?.applicationType
    }

    fun getApplicationName(): String? {
        return model.visit.applicationDetails?.applicationName
    }

    /**
     * Returns the configured heartbeat interval in seconds, not a clock reading.
     */
    private fun getTime(): Long {
        return ServiceLocator.instance().quantum.helixConfig.configCheckHeartbeatSeconds()
    }

    @Synchronized
    fun track(
        eventCaseId: String,
        data: Map<String, Any?>,
        options: Map<EventOptions, Any?>? = null,
        eventTime: Long = time.currentTimeMillis()
    ) {
        if (!isEnabled()) {
            return
        }

        if(settings.venonaMaxEventsSecond > 0 && options?.get(EventOptions.SET_VALUE) == null && !rateLimiter.tryAcquire()) {
            Logger.e(TAG, "Max rate reached. Maximum number of calls/s [${settings.venonaMaxEventsSecond}]. Ignoring $eventCaseId")

            // Example: a drop at realtime 5000 reports an error, a drop at 5800 (800 ms later)
            // stays silent, and a drop at 6100 (1100 ms after 5000) reports again.
            val now = time.realTimeMillis()
            if(lastRateErrorTimestamp == 0L || now - lastRateErrorTimestamp > 1000) {
                lastRateErrorTimestamp = now
                // The AN2004 report goes straight to processEvent on the executor, so it skips the
                // rate limiter and the per-type handling below.
                executor.submit(Runnable {
                    processEvent("error", mapOf(
                        "msgTriggeredBy" to "analytics",
                        "opSuccess" to false,
                        "appErrorCode" to ErrorCodes.AN2004.value,
                        "appErrorType" to "analytics",
                        "appErrorMessage" to "Max rate of ${settings.venonaMaxEventsSecond}/s. Ignoring $eventCaseId"
                        )
                    )
                })
            }
            return
        }

        // Everything from here runs on the executor thread; the per-type branches may drop the
        // event or emit extra events before the generic path runs.
        executor.submit(Runnable {
            val requirements =
                ServiceLocator.instance().quantum.getRequirements()

            val eventCase = requirements.eventCases?.get(eventCaseId)
            when (eventCase?.eventType) {
                "pageViewInit" -> {
                    val eid = model.page.eventCaseId
                    if (eid != null) {
                        val initTs = model.page.initRenderTime
                        if (initTs != null) {
                            //Send out state node for previous page.
                            val currentState = model.state.view?.currentPage?.renderDetails?.viewRenderedStatus
                            if(currentState == RenderStatus.COMPLETE_AWAITING_ACTION.value) {
                                val pageData = PageData(eid)
                                pageData.intiTimestamp = initTs
                                pageData.partialRenderTimestamp = model.page.partialRenderTime
                                pageData.completeRenderTimestamp = model.page.completeRenderTime
                                model.pageData = pageData
                                processEvent("temporaryView", emptyMap(), options)
                            } else {
                                // The previous feature map is changed in place, so the two tags
                                // stay in the model after this call.
                                val previousFeatureData = model.flowModel.previousFeatureData
                                previousFeatureData.put("msgTriggeredBy", "analytics")
                                previousFeatureData.put("msgCategory", "navigation")
                                processEvent("generic_pageView_recovery_${settings.venonaDomain ?: "video"}", previousFeatureData, options)
                            }
                        }
                    }
                    triggerPendingImpressionStopEvents(options)
                }
                "selectAction", "selectContent" -> {
                    // A new selection ends any page still rendering as NO_RENDER, and the
                    // selection then continues through the normal path.
                    if (pageViewManager.isOtherPageInProgress()) {
                        val inProgress = pageViewManager.getCurrentEventCaseId()
                        inProgress?.let {
                            pageViewManager.updateStatus(it, RenderStatus.NO_RENDER)
                        }
                    }
                }
                "pageView" -> {
                    // pageView is accepted only with SET_VALUE "pageViewCompleted" and after a
                    // page has been initialised; any other call is logged and dropped.
                    if(model.page.eventCaseId == null || options?.get(EventOptions.SET_VALUE) != "pageViewCompleted") {
                        Logger.e(TAG, "Invalid use of pageView API for $eventCaseId. " +
                                "First call Quantum.pageViewInit when the page is created " +
                                "and Quantum.pageViewCompleted when the page is visible to the user.")
                        return@Runnable
                    }
                }
                "playbackStreamUriAcquired" -> {
                    // Once the content URI is known, later playbackStreamUriAcquired events are
                    // dropped so the first stream stays recorded.
                    val contentUri = model.state.content?.stream?.contentUri
                    if (contentUri != null) {
                        Logger.w(TAG, "Ignoring event playbackStreamUriAcquired state.content.stream.contentUri already set")
                        return@Runnable
                    }
                }
                else -> {
                    val eventType = eventCase?.eventType
                    // Types on the ignore list are replaced by an AN1010 error event. An unknown
                    // eventCaseId has a null type, skips this check and is reported as AN1001 by
                    // processEvent.
                    if (!eventType.isNullOrEmpty() && requirements.eventCaseIgnoreList?.contains(eventType) == true) {
                        processEvent("error", mutableMapOf<String, Any?>(
                            "appErrorCode" to ErrorCodes.AN1010.value,
                            "appErrorType" to "analytics",
                            "msgCategory" to "error",
                            "appErrorMessage" to """ignoredEventType $eventType : $eventCaseId""",
                            "opSuccess" to false
                        ))
                        return@Runnable
                    }
                }
            }
            // Set events handled by processedSetEvent only change local state and never reach the
            // trackers.
            if (processedSetEvent(eventCaseId, data, options)) {
                Logger.d(TAG, "set $eventCaseId : $options : $data")
                return@Runnable
            }
            // The count comes from the event data when it is an Int, else from the model's
            // playback frames, else 0. It is read before processEvent runs.
            val dropFrames = (data["plbkDroppedFrames"] as? Int ?:
                                    model.state.playback?.frames?.droppedFrames ?: 0)
            processEvent(eventCaseId, data, options, eventTime)
            // Example: 60 dropped frames sends the event and then a nonFatalPlayerError carrying
            // 60; exactly 50 sends nothing extra.
            if (dropFrames > 50) {
                processEvent("OneApp_error_nonFatalPlayerError",
                    mutableMapOf<String, Any?>(
                        "msgCategory" to "nonFatalPlayerError",
                        "msgTriggeredBy" to "analytics",
                        "appErrorType" to "nonFatalPlayerError",
                        "appErrorCode" to ErrorCodes.AN2500.value,
                        "appErrorMessage" to "$dropFrames dropped frames since the last playback event $eventCaseId",
                        "appErrorExtras" to mutableMapOf(
                            "droppedFrames" to dropFrames.toString()
                        ),
                        "opSuccess" to false,
                        "plbkDroppedFrames" to dropFrames
                    )
                )
            }
        })
    }

    /**
     * Each open impression becomes a generic_impressionStop_video event with its id, its non-null
     * descriptive fields and msgTriggeredBy, and is then removed from the model.
     */
    private fun triggerPendingImpressionStopEvents(options: Map<EventOptions, Any?>?) {
        if (model.impressions.isNotEmpty()) {
            model.impressions.entries.forEach {
                val map = mutableMapOf<String, Any>()
                it.value.apply {
                    impression.apply {
                        campaignId?.let { map.put("impressionCampaignId", it) }
                        location?.let { map.put("impressionLocation", it) }
                        tmsProgramId?.let { map.put("impressionProgramId", it) }
                        tmsSeriesId?.let { map.put("impressionSeriesId", it) }
                        width?.let { map.put("impressionWidth", it) }
                        height?.let { map.put("impressionHeight", it) }
                        impressionType?.let { map.put("impressionType", it) }
                        locationTmsGuideId?.let { map.put("impressionLocationTmsGuideId", it) }
                        adId?.let { map.put("impressionAdId", it) }
                        scope?.let { map.put("impressionScope", it) }
                        contentTitle?.let { map.put("impressionContentTitle", it) }
                        scopeId?.let { map.put("impressionScopeId", it) }
                        subScopeId?.let { map.put("impressionSubScopeId", it) }
                        startedTime?.let {
                            // The view time uses the REALTIME option when present, else the
                            // current realtime. Example: started at 1000 and now 4500 gives 3500;
                            // a result of zero or less is stored as 0. It is written back onto the
                            // impression object, not into the event map.
                            val timestamp =
                                options?.get(EventOptions.REALTIME) as Long?
                                    ?: time.realTimeMillis()
                            val viewtime = timestamp - it
                            impression.viewedTime = if (viewtime > 0) viewtime.toInt() else 0
                        }
                    }
                    map.put("impressionId", it.key)
                }
                map.put("msgTriggeredBy", "analytics")
                processEvent("generic_impressionStop_video", map.toMap())
                model.impressions.remove(it.key)
            }
        }
    }

    /**
     * The shared pipeline for caller, page manager, error and recovery events: copy and tag the
     * data, default the timestamps, validate, run rules, resolve the state type, then route to
     * batching or triggerState.
     */
    private fun processEvent(
        eventCaseId: String,
        data: Map<String, Any?>,
        options: Map<EventOptions, Any?>? = null,
        eventTime: Long = time.currentTimeMillis()
    ) {

        if (!isEnabled()) {
            return
        }

        Logger.d(TAG, "track $eventCaseId:\t$data")

        val requirements =
            ServiceLocator.instance().quantum.getRequirements()

        val newData = data.toMutableMap()
        newData["eventCaseId"] = eventCaseId

        requirements.eventCases?.get(eventCaseId)?.eventType?.let { eventType ->
            newData["eventType"] = eventType
        }

        // Values the caller already set are kept. Otherwise TIMESTAMP becomes eventTime and
        // REALTIME the current realtime, so every event leaves here with both.
        val newOptions = options?.toMutableMap() ?: mutableMapOf()
        if (!newOptions.contains(EventOptions.TIMESTAMP))
            newOptions[EventOptions.TIMESTAMP] = eventTime

        if (!newOptions.contains(EventOptions.REALTIME))
            newOptions[EventOptions.REALTIME] = time.realTimeMillis()

        // At this point newData holds the same id, so this looks up the same case as eventCaseId.
        val eventCase =
            requirements.eventCases?.get(newData["eventCaseId"] as String? ?: eventCaseId)

        eventCase?.let {
            helixProcessor.addValidData(eventCase, newData)
        }

        // pageViewCompleted is excluded so completed pages still go through rules and keep their
        // real event type. Every other SET_VALUE skips the rules and is used as the state type
        // itself.
        val isSetEvent =
            newOptions.containsKey(EventOptions.SET_VALUE) &&
                    newOptions[EventOptions.SET_VALUE] != "pageViewCompleted"

        if (!isSetEvent) {
            try {
                // A non-empty extension rule list replaces HelixProcessor's rules entirely. A
                // BLOCK rule throws BlockException, which drops the event here.
                if (requirements.helixExtensionRule?.isNotEmpty() == true) {
                    helixExtensionsRunner.runHelixExtensionRules(requirements, newData, model)
                } else {
                    helixProcessor.runRules(requirements, newData)
                }
            } catch (be: BlockException) {
                Logger.e(TAG, "BLOCK rule blocked $eventCaseId")
                return
            }
        }

        // Read again after the rules, so an eventCaseId a rule wrote into newData is the name used
        // for logging and batch detection, while the type still comes from the original case.
        val eventCaseName =
            newData["eventCaseId"] as String? ?: eventCaseId

        val eventType = if (isSetEvent) {
            newOptions[EventOptions.SET_VALUE]?.toString()
        } else {
            eventCase?.eventType
        }

        // An id missing from the requirements is reported as an AN1001 state sent straight to the
        // trackers, bypassing rules. A known case with no type is only logged.
        if (eventCase?.eventType == null && !isSetEvent) {
            if (eventCase == null) {
                Logger.e(
                    TAG,
                    "[${eventCaseName}] not found in helix version ${requirements.requirementsVersion}"
                )
                triggerState(
                    "error", mutableMapOf(
                        "appErrorCode" to ErrorCodes.AN1001.value,
                        "appErrorType" to "analytics",
                        "msgCategory" to "error",
                        "appErrorMessage" to "Invalid EID: $eventCaseName",
                        "msgTriggeredBy" to "analytics",
                        "eventCaseId" to "error",
                        "appErrorExtras" to mutableMapOf(
                            "eventCaseId" to eventCaseName
                        )
                    ),
                    mutableMapOf(EventOptions.TIMESTAMP to System.currentTimeMillis())
                )

                return
            }

            Logger.e(TAG, "Could not find event type for $eventCaseName")
            return
        }

        try {
            // Batch calls are matched by type or by a name containing batchApiCall in any case.
            // They return before triggerState and reach trackers only when the batch timer fires.
            if (eventType == "batchApiCall" || eventCaseName.contains("batchApiCall", true)) {
                batchApiCall(data, options)
                return
            }

            if (eventType == "pageView") {
                // A pageView gets the current page context unless the caller already supplied
                // msgContext.
                if (!newData.containsKey("msgContext")) {
                    val msgContext = model.page.context
                    if (msgContext != null) {
                        newData["msgContext"] = msgContext
                    }
                }
            }

            eventType?.let {
                triggerState(it, newData, newOptions)
            }
        } catch (e: BlockException) {
            Logger.w(TAG, "BLOCK rule blocked $eventCaseName")
        } catch (e: Exception) {
            Logger.e(TAG, "${e.message}", e)
        }
    }

    /**
     * Each tracker receives a Trackable whose id and type are both eventType. It is the last gate
     * before the trackers, so isEnabled is checked again.
     */
    private fun triggerState(
        eventType: String,
        data: Map<String, Any?>,
        options: Map<EventOptions, Any?>?
    ) {
        if (!isEnabled()) {
            return
        }

        for (tracker in trackers) {
            tracker.track(Trackable(eventType, eventType, data, options))
        }

        processAfterEvent(eventType)
    }

    /**
     * PageViewManager's callback; page events it raises run through the full processEvent
     * pipeline, including rules.
     */
    override fun onTrackPageView(
        eventCaseId: String,
        data: Map<String, Any?>,
        options: Map<EventOptions, Any?>?
    ) {
        processEvent(eventCaseId, data, options)
    }

    /**
     * Any pending Timer is cancelled and replaced. After batchApiInterval milliseconds it emits
     * one batchApiCall state per stored key, tagged with BATCH_ID and the domain-based
     * eventCaseId, removes each key, and clears batchApiTimer so the next batch call schedules
     * again. It runs on the Timer's own thread, not the executor.
     */
    private fun scheduleBatchApiTimer(data: MutableMap<String, Any?>) {
        try {
            if (batchApiTimer != null) {
                batchApiTimer?.cancel()
            }

            batchApiTimer = Timer()

            batchApiTimer?.schedule(object : TimerTask() {
                override fun run() {
                    val batchIterator = model.batchApiCalls.entries.iterator()

                    while (batchIterator.hasNext()) {
                        val (key, _) = batchIterator.next()

                        data["eventCaseId"] =
                            "generic_batchApiCall_${settings.venonaDomain}"

                        triggerState(
                            "batchApiCall",
                            data,
                            mutableMapOf(EventOptions.BATCH_ID to key)
                        )
                        batchIterator.remove()
                    }

                    if (batchApiTimer != null) {
                        batchApiTimer?.cancel()
                        batchApiTimer = null
                    }
                }
            }, settings.batchApiInterval)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setUpSubscribers() {

        val playback = model.playback.publishSubject
        // Both timestamps are taken when the heartbeat fires, before the hop to the executor, so
        // queueing delay does not shift them.
        val playbackDisposable = playback.subscribe {
            val timestamp = time.currentTimeMillis()
            val realtime = time.realTimeMillis()
            executor.execute {
                triggerState("playbackHeartbeat",
                    mutableMapOf("eventCaseId" to "generic_playbackHeartbeat_${settings.venonaDomain}"),
                    mutableMapOf(
                        EventOptions.TIMESTAMP to timestamp,
                        EventOptions.REALTIME to realtime
                    ))
            }
        }

        val lifecycleDisposable = lifecycle.lifecycleObservable.subscribe {
            Logger.v(TAG, "$it")
            when (it) {
                // Foregrounding restarts the spec refresh loop and backgrounding disposes it, so
                // specs are refreshed only while the app is visible.
                AppLifecycle.AppEvent.FOREGROUNDED -> {
                    subscribeHelixHeartbeat()
                }
                AppLifecycle.AppEvent.BACKGROUNDED -> {
                    helixHertbeatDisposable?.let {
                        if (!it.isDisposed) {
                            helixHertbeatDisposable?.dispose()
                            helixHertbeatDisposable = null
                        }
                    }
                }
                else -> {}
            }
        }

        // This registration is what makes onStateChange receive network changes.
        this.network.addConnectivityListener(this)

        subscribeHelixHeartbeat()

        disposables.addAll(playbackDisposable, lifecycleDisposable)
    }

    /**
     * Only the first startSession subscribes to errorSubject; the non-null errorDisposal stops a
     * second subscription, which would deliver every buffered error twice.
     */
    private fun processAfterEvent(trigger: String) {
        if (trigger == "startSession") {
            if (errorDisposal == null) {
                val disposable = errorSubject.subscribe { trackable ->
                    processEvent(trackable.id, trackable.data, trackable.options)
                }
                errorDisposal = disposable
                disposables.add(disposable)
            }
        }
    }

    /**
     * Returns true when the SET_VALUE option named a local action that was carried out here; the
     * caller then stops processing. Any other value returns false and the event continues.
     */
    private fun processedSetEvent(
        eventCaseId: String,
        data: Map<String, Any?>,
        options: Map<EventOptions, Any?>?
    ): Boolean {
        val requirements =
            ServiceLocator.instance().quantum.getRequirements()

        when (options?.get(EventOptions.SET_VALUE)) {
            "pageViewCancel" -> {
                pageViewManager.updateStatus(
                    eventCaseId,
                    RenderStatus.NO_RENDER,
                    data,
                    options
                )
                return true
            }
            "setLinkedDeviceId" -> {
                // A LinkedDevice is created only when the visit already has a device; with no
                // device the safe calls make this a no-op. The id becomes null when deviceLinkedId
                // is absent.
                if (model.visit.device?.linkedDevice == null) {
                    model.visit.device?.linkedDevice = LinkedDevice()
                }
                model.visit.device?.linkedDevice?.id = data["deviceLinkedId"] as String?
                return true
            }
            "applicationCrash" -> {
                val timestampMap = mutableMapOf<EventOptions, Any?>(EventOptions.TIMESTAMP to time.currentTimeMillis())
                // The crash message is built from the current state, visit and flow, wrapped in a
                // Bulk and stored as JSON under crashPointKey. venonaDomain and venonaCustomer
                // must be non-null, or !! throws.
                val builtMsg = ApplicationCrashHandler(data, timestampMap).buildMessage(model.state, model.visit, model.flowModel)
                val bulk = Bulk(settings.venonaDomain!!, settings.venonaCustomer!!, model.visit, listOf(builtMsg))
                // Save to disk
                val json = gson.toJson(bulk)
                localStorage.putString("crashPointKey", json)
                return true
            }
            "setFeatureStop" -> {
                model.flowModel.reset()
                return true
            }
            "setInFocus" -> {
                model.visit.inFocus = data["inFocus"] as Boolean?
                return true
            }
        }

        return false
    }

    /**
     * Analytics is created only once, but its fields are overwritten from the current requirements
     * on every call, from init and after each spec refresh that includes event types. A missing
     * requirements version falls back to a fixed default.
     */
    private fun setupInitialModelData() {
        val requirements =
            ServiceLocator.instance().quantum.getRequirements()

        if (model.visit.analytics == null) {
            model.visit.analytics = Analytics()
        }

        model.visit.analytics?.let {
            it.requirementsSource = requirements.requirementsSource?.value
            it.requirementsResponseTimeMs = requirements.requiremnetsCloudElapsedMs.toInt()
            it.requirementsVersion = requirements.requirementsVersion ?: "1.0"
            it.libraryVersion = "2.21.0"
            it.requirementsHash = ServiceLocator.instance().quantum.helixConfig?.specsHash
        }

        model.playback.heartBeatInterval = settings.venonaHeartBeat
    }

    /**
     * Both the remote enableAnalytics flag and the local setting must be true. The config can
     * change during a heartbeat, so callers check again at each stage.
     */
    private fun isEnabled(): Boolean {
        return ServiceLocator.instance()
                                .quantum.helixConfig.enableAnalytics()
                && settings.venonaEnabled
    }

    /**
     * Disposes any live loop first, so only one refresh loop runs; the first refresh of a new loop
     * waits one heartbeat interval.
     */
    private fun subscribeHelixHeartbeat() {
        helixHertbeatDisposable?.let {
            if (!it.isDisposed) {
                helixHertbeatDisposable?.dispose()
                helixHertbeatDisposable = null
            }
        }

        val disposable =
            helixHeartbeat.delaySubscription(
                ServiceLocator.instance()
                                        .quantum.helixConfig.configCheckHeartbeatSeconds(),
                TimeUnit.SECONDS
            ).subscribe()
        helixHertbeatDisposable = disposable

        disposables.addAll(disposable)
    }

    private fun parseExtensions() {
        val requirements = ServiceLocator.instance().quantum.getRequirements()
        // Parsing runs only when the extension list exists and is empty; a null list parses
        // nothing.
        if (requirements.helixExtensionRule?.isEmpty() == true) {
            helixProcessor.parseExtensions(requirements.rules)
        }
    }

    /**
     * Returns the same postSubject instance on every call.
     */
    fun postSubscriber(): PublishSubject<Bulk> {
        return postSubject
    }

    override fun onStateChange(state: ConnectivityProvider.NetworkState) {
        // Trackers are notified only when internet availability flips. The flag starts false, so
        // the first connected state is reported but an initial disconnected state is not.
        if (isNetworkConnected != state.hasInternet()) {
            isNetworkConnected = state.hasInternet()
            Logger.d(TAG, "onNetworkStateChange: connected $isNetworkConnected")

            for (tracker in trackers) {
                tracker.onNetworkStateChange(state)
            }
        }
    }

    /**
     * Collects batchApiCall data under a key built from host, path, response code and verb. All
     * four keys must be present in data, even with null values, or the call is dropped.
     */
    private fun batchApiCall(
        data: Map<String, Any?>,
        options: Map<EventOptions, Any?>?
    ) {
        Logger.v(TAG, "API: batchApiCall")

        val identifier = mutableMapOf<String, Any?>()

        data.forEach {
            when (it.key) {
                "appApiHttpVerb", "appApiHost", "appApiPath", "appApiResponseCode" -> {
                    identifier[it.key] = it.value
                }
            }
        }

        if (identifier.size < 4) {
            Logger.e(TAG, "API: no valid batch API call id $identifier")
            return
        }

        val api = ApisItem(data, options)

        // Example: host h, path /p, code 200 and verb GET give "h|/p|200|GET"; calls with the same
        // key are appended to one BatchApiCallModel.
        val key =
            "${identifier["appApiHost"]}|${identifier["appApiPath"]}|${identifier["appApiResponseCode"]}|${identifier["appApiHttpVerb"]}"

        if (model.batchApiCalls.containsKey(key)) {
            model.batchApiCalls[key]?.api?.add(api)
        } else {
            model.batchApiCalls[key] = BatchApiCallModel(mutableListOf(api))
            Logger.d(TAG, "API: new batch API for ID $key")
        }

        // A timer is scheduled only when none is pending, so each batch is released one interval
        // after the first call that opened it.
        if (batchApiTimer == null) {
            scheduleBatchApiTimer(data.toMutableMap())
        }
    }

    fun flushMessageQueue() {
        // Only the first tracker is flushed; after dispose() the trackers are gone and nothing is.
        trackers.firstOrNull()?.flushMessageQueue()
    }
}
