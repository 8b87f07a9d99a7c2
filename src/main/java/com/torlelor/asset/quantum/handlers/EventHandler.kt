package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.ServiceLocator
import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.FlowModel
import com.torlelor.asset.quantum.core.model.Package
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.helix.HelixConfig
import com.torlelor.asset.quantum.core.model.message.Application
import com.torlelor.asset.quantum.core.model.message.Custom
import com.torlelor.asset.quantum.core.model.message.Feature
import com.torlelor.asset.quantum.core.model.message.Job
import com.torlelor.asset.quantum.core.model.message.Message
import com.torlelor.asset.quantum.core.model.message.Operation
import com.torlelor.asset.quantum.core.model.quntum.QuantumSpecsTools
import com.torlelor.asset.quantum.core.model.state.content.Identifiers
import com.torlelor.asset.quantum.core.model.state.content.View
import com.torlelor.asset.quantum.core.model.state.userjourney.CurrentFeature
import com.torlelor.asset.quantum.core.model.state.userjourney.PreviousFeature
import com.torlelor.asset.quantum.core.model.state.userjourney.UserJourney
import com.torlelor.asset.quantum.core.utils.setValueForPath
import com.torlelor.asset.quantum.os.Logger
import com.torlelor.asset.quantum.os.TimeProvider

/**
 * Base for event handlers: builds one outgoing Message per event, tracks feature flows in the
 * given FlowModel and returns the message with a trimmed deep copy of State.
 */
abstract class EventHandler (
    protected val eventName: String,
    protected val data: Map<String, Any?>,
    protected val options: Map<EventOptions, Any?>? = null
) {

    // region Classes

    protected lateinit var message: Message
    protected var operation: Operation? = null
    protected var application: Application? = null
    protected var custom: Custom? = null
    protected lateinit var state: State

    protected abstract fun handleState(visit: Visit, state: State)

    companion object {

        // Shared by every handler instance, so sequence numbers and elapsed time run across all
        // event types, not per handler.
        private var id = 0
        private const val TAG = "EventHandler"
        private var lastEventTimeStamp = 0L

        // Puts the next message back at sequence number 0 and makes the next event report 0
        // elapsed ms.
        fun resetSequenceNumber() {
            id = 0
            EventHandler.Companion.lastEventTimeStamp = 0L
        }

    }
    // endregion

    // region Members

    protected val time: TimeProvider = ServiceLocator.instance().time()
    /**
     * When null, persistence rules are skipped and no event counts as a feature flow unless it is
     * pageViewInit.
     */
    private val quantumSpecs: QuantumSpecsTools? = ServiceLocator.instance().quantum.getSpecs()
    private val helixConfig: HelixConfig = ServiceLocator.instance().quantum.helixConfig

    // endregion
    /**
     * This is the public entry point for all EventHandler instances.
     * Based on an incoming request, a message will be generated and sent along with
     * the constructed state which accompanies the message.
     *
     * @param state    Current version of state from which a copy will be created and included in event message
     * @param visit    Data object for visit information (independent of State)
     * @param flowModel Tool used to populate target flow context
     * @return A Package containing the event Message and a copy of State
     */
    fun buildMessage(
        state: State,
        visit: Visit,
        flowModel: FlowModel? = null
    ): Package {

        // Build new Message and assign data given in event
        // If timestamp was not provided, it gets it now
        val timestamp = this.timestamp
        // The timestamp from the options is used only when the event data carries none, but
        // elapsed time below always uses it.
        val messageFromData = Message(data)
        if (messageFromData.timestamp == null) {
            messageFromData.timestamp = timestamp
        }
        // Update message
        message = messageFromData

        if (Operation.shouldPopulate(data)) {
            operation = Operation(data)
        }

        if (Application.shouldPopulate(data)) {
            application = Application(data)
        }

        if (Custom.shouldPopulate(data)) {
            custom = Custom(data)
        }

        // A flow is a special type of context that is handled differently from other context
        if (message.context != null || Feature.shouldPopulate(data) || message.persistFeature == true) {
            // Context, feature data or persistFeature start, continue or re-fill a flow through
            // processFeature; without a FlowModel nothing is tracked.
            flowModel?.run { processFeature(visit, this) }
        } else {
            flowModel?.run {
                // With no feature data, an open flow's values are copied onto this message so each
                // event inside a flow is tagged with it.
                if (name != null || context != null) {

                    // Detect a feature flow event but doesn't contain messageContext to
                    // start a new flow
                    val featureNameIsEmpty = message.feature?.featureName == null || message.context == null
                    val isFeatureFlow = isFeatureFlowEvent()
                    // An event whose spec expects message.context but arrives without a feature
                    // name or context ends the current flow.
                    if (featureNameIsEmpty && isFeatureFlow) {
                        reset()
                    } else {
                        // Do not want to include featureStepChanged when interaction is Selected and we are navigating back to a previous step
                        if (eventName == "selectAction" && operation?.operationType == "navigationClick") {
                            // Going back to an earlier step closes the flow, so no stale
                            // featureStepChanged is sent.
                            reset()
                        } else {
                            val newFeature = Feature()
                            newFeature.featureName = name
                            newFeature.featureType = type
                            newFeature.featureStepName = stepName
                            newFeature.currentStep = currentStep
                            newFeature.numberOfSteps = totalSteps
                            newFeature.transactionId = transactionId
                            newFeature.accountNumber = accountNumber
                            newFeature.workOrderNumber = workOrderNumber
                            newFeature.onSiteCampaignId = onSiteCampaignId
                            newFeature.job = job
                            newFeature.ignoreContext = ignoreContext
                            newFeature.currentLineup = currentLineup
                            newFeature.dimensions = dimensions
                            // A step name carried over from the flow is not a new step.
                            if (newFeature.featureStepName != null) {
                                newFeature.featureStepChanged = false
                            }
                            message.feature = newFeature

                            // Copied so later changes to the flow's list do not change this
                            // message.
                            completedSteps?.let {
                                message.feature?.completedSteps = it.toMutableList()
                            }

                        }
                    }
                }
            }
        }

        // Any value is stored as its string form.
        data["visitAdditionalInformation"]?.let {
            visit.additionalInformation = it.toString()
        }

        // Get a local copy of the UserJourney object since different handlers could
        // have set if before we get a chance to finalize it
        val stateUserJourney = state.userJourney

        // Allow the current event handler subclass to do state update
        handleState(visit, state)

        // Override event data applied from user defined handler if it defines UserJourney
        var userJourney: UserJourney?
        if (UserJourney.shouldPopulate(data)) {
            // A UserJourney in the event data overrides whatever handleState set.
            userJourney = UserJourney(data)
            handleUserJourney(userJourney, stateUserJourney, state.view)
            // Update state object with computed user journey value
            state.userJourney = userJourney
        } else {
            // Grab currentFeature from last updated UserJourney object
            userJourney = state.userJourney
            // Clear out non persistent value for featureFlagged
            userJourney?.let {
                // featureFlagged applies to one event only; a reused journey must not carry it
                // into the next message.
                it.featureFlagged = null
            }
        }


        // -------------------------------------------------------------------------
        // At this point, a UserJourney object relating to current state object as been
        // fully computed
        // -------------------------------------------------------------------------

        // Update internal state object by returning a deep copy of current copy
        this.state = state.deepCopy<State>()
        afterStateChange()

        // Determine elapsed time (if any) from last message
        var elapsed = 0L
        // The first event after a reset reports 0. Example: previous 1000, now 1250 gives 250 ms.
        if (lastEventTimeStamp > 0) {
            elapsed = timestamp - lastEventTimeStamp
        }
        lastEventTimeStamp = timestamp

        // Populate message common metrics
        message.run {
            name = eventName
            // Post-increment, so the first message after a reset gets sequence number 0.
            sequenceNumber = id++
            timeSinceLastEventMs = elapsed
        }

        // Note: payload order is important
        return Package(message, this.state, application, operation, custom)
    }

    /**
     * Custom logic to assign current and previous feature names
     * @param currentUserJourney new object constructed from incoming event data
     * @param prevUserJourney Last object generated during lifecycle
     * @param view View object from state
     */
    private fun handleUserJourney(
        currentUserJourney: UserJourney,
        prevUserJourney: UserJourney?,
        view: View?
    ) {


        // Update current and previous feature objects
        currentUserJourney.run {
            // Feature names change only when the name is in this list or the event sets
            // userJourneyCurrentFeatureName explicitly.
            val includedFeatureNameList = helixConfig.includedFeatureNameList()
            val userJourneyCurrentFeatureNameExist = data.containsKey("userJourneyCurrentFeatureName")
            // if featureFlagged == true => clean multiple clicks/same feature step
            if (featureFlagged == true) {
                // Get old name value (if any)
                val oldName = prevUserJourney?.currentFeature?.name

                // Get new name attribute from current event user journey object
                // If no name is available, grab from current view state object
                val newName = currentFeature?.name?.takeIf {
                    // An empty name falls back to the page name; a missing page gives the string
                    // "null".
                    it.isNotEmpty()
                } ?: view?.currentPage?.pageName.toString()

                // Update feature names based on event trigger
                // Important: we treat non-provided string as "null" instead of null
                if (includedFeatureNameList?.contains(newName) == true || userJourneyCurrentFeatureNameExist == true) {
                    // Example: previous feature "A" with sequence 2, new name "B" gives
                    // CurrentFeature(3, "B") and PreviousFeature("A"). The first feature gets 0.
                    val oldIndex = prevUserJourney?.currentFeature?.sequenceNumber

                    // Verify if event trigger led to a new feature
                    if (oldName != newName) {
                        // Determine the next index for feature sequence number
                        val index = if (oldIndex != null) (oldIndex + 1) else 0

                        currentFeature = CurrentFeature(index, newName)
                        previousFeature = PreviousFeature(oldName)
                    } else {

                        // This is not a unique feature
                        currentFeature = prevUserJourney?.currentFeature
                        // Same name again, such as repeated clicks, keeps the previous feature
                        // objects and their sequence number.
                        previousFeature = prevUserJourney?.previousFeature
                    }
                }
            }
        }
    }

    /**
     * This is a specialized use of the persistence rules to only override the (already cloned) 'state.XXX' values as configured
     *
     *
     * Another alternative would be to set the persistence values into the persisted state BEFORE the actual copy from current state
     *
     * @param visit
     * @param state
     */
    open fun afterEnterState(visit: Visit, state: State) {
        // Sets to null each path configured for this event name. A failing path is logged and
        // skipped, so the remaining paths are still cleared.
        if (quantumSpecs?.persistenceRules?.after != null) {
            val valuesToNull = quantumSpecs.persistenceRules?.after?.get(eventName)
            valuesToNull?.forEach { path ->
                try {
                    setValueForPath(path, null, state, visit)
                } catch (e: Exception) {
                    Logger.e(TAG, "Error setting $path after $eventName")
                }
            }
        }
    }

    /**
     * Runs on the copied state only: drops values that belong to other kinds of events.
     */
    protected open fun afterStateChange() {

        // remove segmentInfo unless current event is a playback failure event
        if ( state.playback?.segmentInfo != null &&
            eventName != "playbackFailure" &&
            eventName != "playbackFailureBeforeRetry") {
            state.playback?.segmentInfo = null
        }

        // remove identifiers if current event is not a playback event
        // and does not contain a content identifiers object
        if (state.content?.identifiers != null && !isPlaybackCategory() &&
            eventName != "pageView" &&
            eventName != "pageViewInit" &&
            eventName != "error" &&
            !Identifiers.shouldPopulate(data)
        ) {
            state.content?.identifiers = null
        }

        // remove search if current event is not search event
        if (state.search != null && !searchAllowed(eventName)) {
            state.search = null
        }
    }

    /**
     * Keeps the FlowModel and message.feature in step: starts, continues or resets a flow and
     * fills gaps in the feature from the flow.
     */
    private fun processFeature(visit: Visit, flow: FlowModel) {

        // In case new event call handleState, but is already in init state.
        // We need re fire a Feature Flow event
        if (eventName == "featureStart") {
            // featureStart always begins a fresh flow, even when one is already open.
            flow.reset()
        }

        if (message.context != null && message.feature == null) {
            // A context with no feature still needs a Feature so the flow values below can be
            // copied into it.
            message.feature = Feature()
        }

        val context = message.context
        val feature = message.feature
        val timestamp = this.timestamp
        var newStep: Boolean? = null

        // Is persist Feature flag was set previously
        if (message.persistFeature == true) {
            // persistFeature: feature values come from the event data, and any gap is filled from
            // the flow.
            val featureDataObj = Feature(data)
            // Look at which values we may be missing to be re-populated in current feature object
            featureDataObj.transactionId = flow.transactionId
            featureDataObj.accountNumber = flow.accountNumber

            if (featureDataObj.currentStep == null) {
                featureDataObj.currentStep = flow.currentStep
            }

            if (featureDataObj.numberOfSteps == null) {
                featureDataObj.numberOfSteps = flow.totalSteps
            }

            if (featureDataObj.featureType == null) {
                featureDataObj.featureType = flow.type
            }

            if (featureDataObj.featureName == null) {
                featureDataObj.featureName = flow.name
            }

            if (featureDataObj.featureStepName == null) {
                featureDataObj.featureStepName = flow.stepName
            }

            if (featureDataObj.workOrderNumber == null) {
                featureDataObj.workOrderNumber = flow.workOrderNumber
            }

            if (featureDataObj.featureSelections == null) {
                featureDataObj.featureSelections = flow.featureSelections
            }

            if (featureDataObj.job == null) {
                featureDataObj.job = flow.job
            }

            if (featureDataObj.ignoreContext == null) {
                featureDataObj.ignoreContext = flow.ignoreContext
            }

            if (featureDataObj.onSiteCampaignId == null) {
                featureDataObj.onSiteCampaignId = flow.onSiteCampaignId
            }

            if (featureDataObj.currentLineup == null) {
                featureDataObj.currentLineup = flow.currentLineup
            }

            if (featureDataObj.dimensions == null) {
                featureDataObj.dimensions = flow.dimensions
            } else {
                // Dimension slots are filled one by one, so the event's values win and flow values
                // fill only the empty slots.
                if (featureDataObj.dimensions?.featureDimensions1 == null) {
                    if (flow.dimensions?.featureDimensions1 != null) {
                        featureDataObj.dimensions?.featureDimensions1 = flow.dimensions?.featureDimensions1
                    }
                }

                if (featureDataObj.dimensions?.featureDimensions2 == null) {
                    if (flow.dimensions?.featureDimensions2 != null) {
                        featureDataObj.dimensions?.featureDimensions2 = flow.dimensions?.featureDimensions2
                    }
                }

                if (featureDataObj.dimensions?.featureDimensions3 == null) {
                    if (flow.dimensions?.featureDimensions3 != null) {
                        featureDataObj.dimensions?.featureDimensions3 = flow.dimensions?.featureDimensions3
                    }
                }

            }



            val featureStepName = featureDataObj.featureStepName
            if (featureStepName != null) {
                if (flow.completedSteps == null) {
                    flow.completedSteps = mutableListOf(featureStepName)
                    newStep = true
                } else {
                    // A step is added only when it differs from the last completed one. Example:
                    // steps [a, b] plus b stays [a, b] with featureStepChanged false; plus c gives
                    // [a, b, c].
                    if (featureStepName != flow.completedSteps?.last()) {
                        flow.completedSteps?.add(featureStepName)
                        newStep = true
                    } else {
                        newStep = false
                    }
                }

                flow.stepName = featureStepName
            } else if (!flow.stepName.isNullOrEmpty()) {
                newStep = false
            }


            featureDataObj.featureStepChanged = newStep

            flow.completedSteps?.let {
                val completedStepsList = it.toMutableList()
                featureDataObj.completedSteps = completedStepsList

            }

            message.feature = featureDataObj
            // Returns before the final block, so on this path the flow is never reset when the
            // last step is reached.
            return

        } else {

            // No open flow: the values of this event start one.
            if (!flow.isFlowInProgress(message.persistFeature)) {
                // If no current flow, always set transaction id
                if (flow.transactionId == null) {
                    flow.transactionId =
                        if (context == null) {
                            Logger.v(
                                TAG,
                                "dropping transaction id because messageContext = null"
                            )
                            null
                        } else {
                            // Built from visit id and event time. Example: visit "v1" at 1000
                            // gives "v1|1000".
                            visit.visitId + '|' + timestamp
                        }
                }

                val featureStepName = feature?.featureStepName
                // Capture step information if exists
                if (featureStepName != null) {
                    // Add first step name to list of completed steps
                    flow.completedSteps = mutableListOf(featureStepName)
                    newStep = true
                }

                // Update feature tracking container
                flow.context = context

                feature?.run {
                    flow.name = featureName
                    flow.type = featureType
                    flow.currentStep = currentStep
                    flow.totalSteps = numberOfSteps
                    flow.stepName = featureStepName
                    flow.accountNumber = accountNumber
                    flow.workOrderNumber = workOrderNumber
                    // Merged field by field, so job values already in the flow stay when the event
                    // leaves them out.
                    flow.job = mergeJobObject(flow.job, job)
                    flow.ignoreContext = ignoreContext
                    flow.onSiteCampaignId = onSiteCampaignId
                    flow.currentLineup = currentLineup
                    flow.dimensions = dimensions
                }

            } else {


                // A different context means a different flow unless the feature sets
                // ignoreContext; the old flow is reset and rebuilt from this event.
                if (context != flow.context && (feature == null || feature.ignoreContext != true)) {

                    flow.reset()

                    // If no current flow, always set transaction id
                    if (flow.transactionId == null) {
                        flow.transactionId =
                            if (context == null) {
                                Logger.v(
                                    TAG,
                                    "dropping transaction id because messageContext = null"
                                )
                                null
                            } else {
                                visit.visitId + '|' + timestamp
                            }
                    }

                    val featureStepName = feature?.featureStepName
                    // Capture step information if exists
                    if (featureStepName != null) {
                        // Add first step name to list of completed steps
                        flow.completedSteps = mutableListOf(featureStepName)
                        newStep = true
                    }

                    // Update feature tracking container
                    flow.context = context

                    feature?.run {
                        flow.name = featureName
                        flow.type = featureType
                        flow.currentStep = currentStep
                        flow.totalSteps = numberOfSteps
                        flow.stepName = featureStepName
                        flow.accountNumber = accountNumber
                        flow.workOrderNumber = workOrderNumber
                        flow.job = mergeJobObject(flow.job, job)
                        flow.ignoreContext = ignoreContext
                        flow.onSiteCampaignId = onSiteCampaignId
                        flow.currentLineup = currentLineup
                        flow.dimensions = dimensions
                    }

                    if (operation?.userPreferencesSelections != null) {
                        flow.featureSelections = operation?.userPreferencesSelections?.toMutableList()
                    }


                } else {
                    // Same flow: only values the event supplies replace the flow's values.
                    val featureStepName = feature?.featureStepName
                    // Capture step information if exists
                    if (featureStepName != null) {
                        if (flow.completedSteps == null) {
                            flow.completedSteps = mutableListOf(featureStepName)
                            newStep = true
                        } else {
                            if (featureStepName != flow.completedSteps?.last()) {
                                flow.completedSteps?.add(featureStepName)
                                newStep = true
                            } else {
                                newStep = false
                            }
                        }
                        flow.stepName = featureStepName
                    } else if (flow.stepName != null) {
                        newStep = false
                    }


                    feature?.featureName?.let {
                        flow.name = it
                    }
                    feature?.accountNumber?.let {
                        flow.accountNumber = it
                    }
                    feature?.featureType?.let {
                        flow.type = it
                    }
                    feature?.currentStep?.let {
                        flow.currentStep = it
                    }
                    feature?.numberOfSteps?.let {
                        flow.totalSteps = it
                    }

                    context?.let {
                        flow.context = it
                    }


                    feature?.workOrderNumber?.let {
                        flow.workOrderNumber = it
                    }
                    feature?.ignoreContext?.let {
                        flow.ignoreContext = it
                    }

                    feature?.job?.let {
                        flow.job = mergeJobObject(flow.job, it)
                    }
                    feature?.onSiteCampaignId?.let {
                        flow.onSiteCampaignId = it
                    }
                    feature?.currentLineup?.let {
                        flow.currentLineup = it
                    }
                    feature?.dimensions?.let {
                        flow.dimensions = it
                    }

                    if (operation?.userPreferencesSelections != null) {
                        val featureSelectionsList = operation?.userPreferencesSelections?.toMutableList()
                        // Selections are appended only when the feature already holds a list;
                        // otherwise the flow's selections are used below.
                        feature?.featureSelections?.let {
                            if (featureSelectionsList != null) {
                                it.addAll(featureSelectionsList)
                            }
                        }
                    }

                }

            }

            // Transaction id and account number are always taken from the flow; the other fields
            // only fill gaps.
            feature?.transactionId = flow.transactionId
            feature?.accountNumber = flow.accountNumber

            if (feature?.currentStep == null) {
                feature?.currentStep = flow.currentStep
            }

            if (feature?.numberOfSteps == null) {
                feature?.numberOfSteps = flow.totalSteps
            }

            if (feature?.featureType == null) {
                feature?.featureType = flow.type
            }

            if (feature?.featureName == null) {
                feature?.featureName = flow.name
            }

            if (feature?.featureStepName == null) {
                feature?.featureStepName = flow.stepName
            }

            if (feature?.workOrderNumber == null) {
                feature?.workOrderNumber = flow.workOrderNumber
            }

            if (feature?.featureSelections == null) {
                feature?.featureSelections = flow.featureSelections
            }

            if (feature?.job == null) {
                feature?.job = flow.job
            }

            if (feature?.ignoreContext == null) {
                feature?.ignoreContext = flow.ignoreContext
            }

            if (feature?.onSiteCampaignId == null) {
                feature?.onSiteCampaignId = flow.onSiteCampaignId
            }

            if (feature?.currentLineup == null) {
                feature?.currentLineup = flow.currentLineup
            }

            if (feature?.dimensions == null) {
                feature?.dimensions = flow.dimensions
            }




        }

        message.feature?.run {
            featureStepChanged = newStep
            flow.completedSteps?.let {
                val completedStepsList = it.toMutableList()
                completedSteps = completedStepsList
            }

            // On the last step, such as 3 of 3, the flow is reset after the message has been
            // filled, so this message still carries the flow values and the next event starts
            // clean.
            if ((currentStep != null) && (numberOfSteps != null) && currentStep == numberOfSteps) {
                flow.reset()
            }
        }


    }

    /**
     * Builds a new Job where each field takes the current value if it is not null and the previous
     * one otherwise; with both inputs null the Job is empty.
     */
    private fun mergeJobObject(prevJobObj: Job?, currentJobObj: Job?): Job {
        val updatedJobObj = Job()




        updatedJobObj.jobNumber = if (currentJobObj?.jobNumber != null) {
            currentJobObj.jobNumber
        } else {
            prevJobObj?.jobNumber
        }

        updatedJobObj.typeCodeDescription = if (currentJobObj?.typeCodeDescription != null) {
            currentJobObj.typeCodeDescription
        } else {
            prevJobObj?.typeCodeDescription
        }

        updatedJobObj.classCode = if (currentJobObj?.classCode != null) {
            currentJobObj.classCode
        } else {
            prevJobObj?.classCode
        }

        updatedJobObj.troubleCallIndicator = if (currentJobObj?.troubleCallIndicator != null) {
            currentJobObj.troubleCallIndicator
        } else {
            prevJobObj?.troubleCallIndicator
        }

        updatedJobObj.reasonDescription = if (currentJobObj?.reasonDescription != null) {
            currentJobObj.reasonDescription
        } else {
            prevJobObj?.reasonDescription
        }

        updatedJobObj.productLineOfBusiness = if (currentJobObj?.productLineOfBusiness != null) {
            currentJobObj.productLineOfBusiness
        } else {
            prevJobObj?.productLineOfBusiness
        }


        return updatedJobObj

    }


    /**
     * An option value must be a Long; when the option is absent the clock is used.
     */
    protected val elapsedRealtime: Long get() = options?.get(EventOptions.REALTIME) as Long? ?: time.realTimeMillis()

    protected val timestamp: Long get() = options?.get(EventOptions.TIMESTAMP) as Long? ?: time.currentTimeMillis()

    protected fun isPlaybackState(state: State) =
        state.name == "playing"

    private fun isPlaybackCategory() =
        (message.category == "playback" || message.category == "ad")

    /**
     * Same as resetSequenceNumber, but called on an instance; it clears the state shared by all
     * handlers.
     */
    fun resetSequence() {
        id = 0
        lastEventTimeStamp = 0L
    }

    private fun isFeatureFlowEvent(): Boolean =
        // Event Name is not equal to pageViewInit
        if (eventName != "pageViewInit") {
            val quantum = quantumSpecs?.input
            // Check whether the event's input spec defines message.context
            val event = quantum?.get(eventName)
            event?.containsKey("message.context") ?: false
        } else {
            // pageViewInit is always treated as a feature flow event
            true
        }

    /**
     * Events that keep state.search; any other event removes it from the copied state.
     */
    private fun searchAllowed(eventName: String) = when (eventName) {
        "searched" -> true
        "selectContent" -> true
        "searchClosed" -> true
        "selectAction" -> true
        else -> false
    }
}
