/*
 * Turns state-machine hooks into analytics packages that are handed to the callback.
 * onBeforeLeaveState inserts closing events that were skipped, such as trick-play stop, buffering
 * stop, unpause and playback stop. onBeforeEvent adds session-start or heartbeat packages, and
 * onAfterEvent emits the package for the event itself. onChangeState rolls the current state into
 * previousState. Every package is built by a handler from eventHandlerFactory, using model.state,
 * model.visit and model.flowModel as they stand when the hook runs.
 */
package com.torlelor.asset.quantum.core

import com.torlelor.asset.quantum.ServiceLocator
import com.torlelor.asset.quantum.constants.ErrorCodes
import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.constants.Events
import com.torlelor.asset.quantum.core.model.Package
import com.torlelor.asset.quantum.core.model.settings.Settings
import com.torlelor.asset.quantum.core.model.state.PreviousState
import com.torlelor.asset.quantum.core.statemachine.StateMachine
import com.torlelor.asset.quantum.os.Logger
import com.torlelor.asset.quantum.os.TimeProvider

import java.util.concurrent.TimeUnit

class StateListenerImp(private val eventHandlerFactory: EventHandlerFactory, private val settings : Settings) : StateMachine.StateListener {
    /**
     * ServiceLocator.instance() is called during construction, so it must be usable before this
     * listener is created.
     */
    private val timeProvider: TimeProvider = ServiceLocator.instance().time()

    /**
     * Builds one error package for a rejected event; appClientErrorCode joins state and event, so
     * event "bufferingStart" in state "paused" gives "paused:bufferingStart". The data map is not
     * used.
     */
    override fun onInvalidEvent(event: String, from: String, data: Map<String, Any>, model: Model, options:Map<EventOptions, Any>?, callback: (Package) -> Unit) {
        val errorCodes = getErrorCode(event)
        val errorMessage = "Unexpected event $event received in state $from"
        val eventCaseId = "error"

        val map = mapOf(
            "eventCaseId" to eventCaseId,
            "msgCategory" to "error",
            "msgTriggeredBy" to "analytics",
            "appErrorMessage" to errorMessage,
            "appClientErrorCode" to "$from:$event",
            "appErrorCode" to errorCodes.value,
            "opSuccess" to false,
            "appErrorType" to "analytics"
        )

        // The handler is created for the "error" case rather than for the rejected event, and
        // afterEnterState is not called for it.
        callback(eventHandlerFactory.createEventHandler(eventCaseId, map, model, options).buildMessage(model.state, model.visit, model.flowModel))
    }

    override fun onBeforeLeaveState(event: String, from: String, into: String, data: Map<String, Any>, model: Model, options:Map<EventOptions, Any>?, callback: (Package) -> Unit) {
        /**
         * Send missing events
         */
        when(from) {
            "scrubbing" -> {
                // Leaving scrubbing by any event other than playbackTrickPlayStop means the stop
                // was skipped, so a synthetic one is emitted first.
                if(event != "playbackTrickPlayStop") {
                    Logger.w(TAG, "inserting missed playbackTrickPlayStop before $event")
                    val eventCaseId = "playbackTrickPlayStop"
                    val map = mapOf(
                        "msgTriggeredBy" to "analytics",
                        "eventCaseId" to eventCaseId
                    )
                    val handler = eventHandlerFactory.createEventHandler(eventCaseId, map, model, options)
                    val packageM = handler.buildMessage(model.state, model.visit, model.flowModel)
                    // Adjust state fields
                    packageM.state.previousState?.exitTimestamp = null
                    packageM.state.previousState?.name = packageM.state.name
                    callback(packageM)
                    // Called after the callback, so the handler's updates to visit and state
                    // follow the emitted package, in the same order as in onAfterEvent.
                    handler.afterEnterState(model.visit, model.state)
                }
            }
            "buffering" -> {
                if(event != "bufferingStop") {
                    Logger.w(TAG, "inserting missed bufferingStop before $event")
                    val eventCaseId = "bufferingStop"
                    val map = mapOf(
                        "msgTriggeredBy" to "analytics",
                        "eventCaseId" to eventCaseId
                    )
                    val handler = eventHandlerFactory.createEventHandler(eventCaseId, map, model, options)
                    val packageM = handler.buildMessage(model.state, model.visit, model.flowModel)
                    // Adjust state fields
                    packageM.state.previousState?.exitTimestamp = null
                    packageM.state.previousState?.name = packageM.state.name
                    callback(packageM)
                    handler.afterEnterState(model.visit, model.state)
                }
                // This check is independent of the one above, so leaving buffering into initiating
                // by some other event emits both bufferingStop and playbackStop.
                if(into == "initiating") {
                    Logger.w(TAG, "inserting missed playbackStop before $event")
                    val eventCaseId = "playbackStop"
                    val map = mapOf(
                        "msgTriggeredBy" to "analytics",
                        "eventCaseId" to eventCaseId
                    )
                    val handler = eventHandlerFactory.createEventHandler(eventCaseId, map, model, options)
                    val packageM = handler.buildMessage(model.state, model.visit, model.flowModel)
                    // Adjust state fields
                    packageM.state.previousState?.exitTimestamp = null
                    packageM.state.previousState?.name = packageM.state.name
                    callback(packageM)
                    handler.afterEnterState(model.visit, model.state)
                }
            }
            "paused" -> {
                if(!(event == "playbackUnpause")) {
                    // Leaving paused for initiating emits playbackStop instead of playbackUnpause;
                    // leaving it for playing by "playbackStart" emits playbackUnpause.
                    val eventCaseId = if(into == "initiating") "playbackStop" else "playbackUnpause"
                    Logger.w(TAG, "inserting missed playbackUnpause before $event")
                    val map = mapOf(
                        "msgTriggeredBy" to "analytics",
                        "eventCaseId" to eventCaseId
                    )
                    val handler = eventHandlerFactory.createEventHandler(eventCaseId, map, model, options)
                    val packageM = handler.buildMessage(model.state, model.visit, model.flowModel)
                    // Adjust state fields
                    packageM.state.previousState?.exitTimestamp = null
                    packageM.state.previousState?.name = packageM.state.name
                    callback(packageM)
                    handler.afterEnterState(model.visit, model.state)
                }
            }
        }
    }

    override fun onBeforeEvent(event: String, from: String, into: String, data: Map<String, Any>, model: Model, options:Map<EventOptions, Any>?, callback: (Package) -> Unit) {
        when(event) {
            "applicationActivity" -> {
                // Backgrounded at 1,000,000 ms and foregrounded at 1,900,000 ms gives 900 s; with
                // venonaIntervalToResetSession at 600, startSession is emitted. Without
                // appBackgroundedTimestamp nothing is sent, and the conversion truncates to whole
                // seconds.
                if(data["opType"] == "foregrounded") {
                    val lastBackgroundTime = model.visit.applicationDetails?.appBackgroundedTimestamp?.let {
                        timeProvider.currentTimeMillis() - it
                    }?.let {
                        TimeUnit.MILLISECONDS.toSeconds(
                            it
                        )
                    }
                    if (lastBackgroundTime != null && lastBackgroundTime >= settings.venonaIntervalToResetSession) {
                        Logger.d(TAG, "visit expired, generating new visit id")
                        callback(eventHandlerFactory.createEventHandler("startSession", emptyMap(), model, options).buildMessage(model.state, model.visit, model.flowModel))
                    }
                }
            }
            "displayChange" -> {
                // A display change during playback is reported as an extra heartbeat named
                // "playing"; in any other state nothing is emitted.
                if(model.state.name == "playing") {
                    callback(eventHandlerFactory.createEventHandler("playbackHeartbeat", mapOf("name" to "playing"), model, options).buildMessage(model.state, model.visit, model.flowModel))
                }
            }
            "pageViewInit" -> {
            }
        }
    }



    override fun onAfterEnterState(
        event: String,
        from: String,
        into: String,
        data: Map<String, Any>,
        model: Model,
        options:Map<EventOptions, Any>?,
        callback: (Package) -> Unit
    ) {
    }

    override fun onAfterEvent(
        event: String,
        from: String,
        into: String,
        data: Map<String, Any>,
        model: Model,
        options:Map<EventOptions, Any>?,
        callback: (Package) -> Unit
    ) {
        val eventHandler = eventHandlerFactory.createEventHandler(event, data, model, options)
        // With SET_VALUE, only pageView still produces a package; afterEnterState runs in either
        // case.
        if(options?.containsKey(EventOptions.SET_VALUE) != true || event == "pageView") {
            val packageM = eventHandler.buildMessage(model.state, model.visit, model.flowModel)
            callback(packageM)
        }
        eventHandler.afterEnterState(model.visit, model.state)
    }

    override fun onChangeState(
        event: String,
        from: String,
        into: String,
        data: Map<String, Any>,
        model: Model,
        options:Map<EventOptions, Any>?,
        callback: (Package) -> Unit
    ) {
        val state = model.state
        val timestamp = timeProvider.currentTimeMillis()
        // Skipped while state.name is null, so the first transition leaves previousState
        // untouched. Otherwise the existing PreviousState object is changed in place. For example,
        // playing entered at t0 and left at t1 becomes previousState with name playing, entry t0,
        // exit t1, and exitVideoPosition taken from currentVideoPosition.
        if (state.name != null) {
            val prevState = if (model.state.previousState != null) model.state.previousState else PreviousState()
            prevState?.name = state.name
            prevState?.entryTimestamp = state.entryTimestamp
            prevState?.entryVideoPosition = state.entryVideoPosition
            prevState?.exitTimestamp = timestamp
            prevState?.exitVideoPosition = state.currentVideoPosition
            state.previousState = prevState
        }

        state.name = into
        state.entryTimestamp = timestamp
        // An empty activeStates set leaves the list already on the state unchanged.
        if (model.activeStates.isNotEmpty()) {
            state.activeStates = model.activeStates.toList()
        }
        model.state = state
    }

    private fun getErrorCode (event: String): ErrorCodes {
        // Any category other than login, playback or ad, including an unknown event, maps to
        // AN2100.
        return when(Events.getCategory(event)) {
            "login" -> ErrorCodes.AN2300
            "playback" -> ErrorCodes.AN2500
            "ad" -> ErrorCodes.AN2600
            else -> ErrorCodes.AN2100
        }
    }

    companion object {
        private const val TAG = "StateListenerImp"
    }
}
