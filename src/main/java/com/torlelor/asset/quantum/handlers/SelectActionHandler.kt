/*
 * Handles selectAction events, and through the name parameter and open class, subclasses that use
 * other names. handleState copies page details, user preferences, search, notification settings,
 * kiosk mode, content and job data from the event into the state, the visit and the shared
 * FlowModel. Before merging content it saves the state's tmsGuideId in prevTmsGuideId, and
 * afterEnterState writes that saved value back, so handleState must run before afterEnterState.
 * afterStateChange separately refreshes only the current page elements.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.FlowModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.state.Content
import com.torlelor.asset.quantum.core.model.state.Job
import com.torlelor.asset.quantum.core.model.state.content.View
import com.torlelor.asset.quantum.core.model.state.content.view.CurrentPage
import com.torlelor.asset.quantum.core.model.state.content.view.Search

internal open class SelectActionHandler(
    data: Map<String, Any?>,
    options: Map<EventOptions, Any?>?,
    private val flowModel: FlowModel,
    name: String = "selectAction"
) : EventHandler(
    eventName = name,
    data = data,
    options = options
) {

    /**
     * Starts empty and only has meaning after handleState has captured the guide ID from before
     * the merge.
     */
    private var prevTmsGuideId = ""

    /**
     * Rebuilds a View from data but copies only its page elements, and only when a view already
     * exists on the state and the data yields elements.
     */
    override fun afterStateChange() {
        super.afterStateChange()
        val view = View(data)
        if (state.view != null) {
            if (view.currentPage?.elements != null)
                state.view?.currentPage?.elements = view.currentPage?.elements
        }
    }

    override fun afterEnterState(visit: Visit, state: State) {
        super.afterEnterState(visit, state)
        // Restores the guide ID captured before content was merged, undoing any change
        // appendNewData made to it.
        state.content?.identifiers?.tmsGuideId = prevTmsGuideId
    }

    override fun handleState(visit: Visit, state: State) {
        if (message.category == null) message.category = "navigation"
        if (message.triggeredBy == null) message.triggeredBy = "user"
        data["msgTriggeredUsing"]?.apply {
            message.triggeredUsing = toString()
        }
        val cp = CurrentPage(data)
        // Creates the view and page containers so the field copies below have a target.
        if (state.view == null) state.view = View()
        if (state.view?.currentPage == null) state.view?.currentPage = CurrentPage()

        // Only fields present in the incoming page overwrite the current ones; absent fields keep
        // their previous values.
        state.view?.currentPage.run {


            if (cp.sortAndFilter != null) {
                this?.sortAndFilter = cp.sortAndFilter
            }
            if (cp.pageSection != null) {
                this?.pageSection = cp.pageSection
            }
            if (cp.pageSubSection != null) {
                this?.pageSubSection = cp.pageSubSection
            }
            if (cp.navigation != null) {
                this?.navigation = cp.navigation
            }
            if (cp.settings != null) {
                // Settings are merged with incoming entries winning: existing {a=1, b=2} plus
                // incoming {b=3} gives {a=1, b=3}.
                this?.settings = if (this?.settings != null) {
                    val setMap = mutableMapOf<String, String>()
                    setMap.putAll(this.settings!!)
                    setMap.putAll(cp.settings!!)
                    setMap
                } else {
                    cp.settings
                }
            }

        }

        // Preference category and selections reach the FlowModel only when it has a name and the
        // operation carries them.
        if (flowModel.name != null) {
            val preferenceCategory = operation?.userPreferenceCategory
            if (preferenceCategory != null) {
                flowModel.preferenceCategory = preferenceCategory
            }
            val preferenceSelections = operation?.userPreferencesSelections
            if (preferenceSelections != null) {
                flowModel.preferenceSelections = preferenceSelections
            }
        }

        // A started search replaces any earlier search instead of merging into it.
        if (operation?.operationType == "searchStarted") {
            state.search = Search(data)
        }
        if (data.containsKey("billingNotificationsEnabled") ||
            data.containsKey("outageNotificationsEnabled")
        ) {
            // The settings map is created on demand, and values are stored as strings, so true
            // becomes "true".
            if (visit.settings == null) {
                visit.settings = mutableMapOf()
            }
            data["billingNotificationsEnabled"]?.apply {
                visit.settings?.set("billingNotificationsEnabled", this.toString())
            }
            data["outageNotificationsEnabled"]?.apply {
                visit.settings?.set("outageNotificationsEnabled", this.toString())
            }
            data["appointmentNotificationsEnabled"]?.apply {
                visit.settings?.set("appointmentNotificationsEnabled", this.toString())
            }
        }
        if (operation?.operationType == "kioskModeToggle") {
            // A null toggleState skips this block; true takes appMode from data and false clears
            // it.
            operation?.toggleState?.apply {
                when (this) {
                    true -> {
                        visit.applicationDetails?.appMode = data["appMode"] as String?
                    }
                    false -> {
                        visit.applicationDetails?.appMode = null
                    }
                }
            }
        }
        // Captured before the content merge so that afterEnterState can put it back.
        prevTmsGuideId = state.content?.identifiers?.tmsGuideId.toString()
        val content = Content(data)
        if (state.content == null) {
            state.content = content
        } else {
            // New content is appended to existing content rather than replacing it; the job below
            // follows the same store-first-then-merge pattern.
            state.content?.appendNewData(other = content)
        }
        if (Job.shouldPopulate(data)) {
            val job = Job(data)
            if (state.job == null) {
                state.job = job
            } else {
                state.job?.merge(other = job)
            }
        }
    }
}
