/*
 * Completes a page view started by PageViewInitHandler, reusing the category, trigger, context and
 * render start time that handler saved on the shared PageViewModel. It merges job, page and user
 * activity data into the state and closes out render timing on the current page. At the end it
 * clears the saved event case id.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.constants.RenderStatus
import com.torlelor.asset.quantum.core.model.PageViewModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.state.Job
import com.torlelor.asset.quantum.core.model.state.content.view.CurrentPage
import com.torlelor.asset.quantum.core.model.state.content.view.UserActivity

class PageViewHandler(val model: PageViewModel, data: Map<String, Any>, options: Map<EventOptions, Any>?) :
    EventHandler("pageView", data, options) {
    override fun handleState(visit: Visit, state: State) {
        if (message.category == null) {
            message.category = model.category ?: "navigation"
        }
        if (message.triggeredBy == null) {
            message.triggeredBy = model.triggeredBy ?: "user"
        }
        if (message.context == null) {
            message.context = model.context
        }

        if (Job.shouldPopulate(data)) {
            val job = Job(data)
            if (state.job == null) {
                state.job = job
            } else {
                state.job?.merge(job)
            }
        }
        if (CurrentPage.shouldPopulate(data)) {
            val page = CurrentPage(data)
            // When state.view is null the page is not stored, since neither the check nor the
            // assignment creates a view.
            if (state.view?.currentPage == null) {
                state.view?.currentPage = page
            } else {
                state.view?.currentPage?.merge(page)
            }
        }
        state.view?.currentPage?.renderDetails?.let { details ->
            if (details.viewRenderedStatus != RenderStatus.COMPLETE_AWAITING_ACTION.value) {
                details.fullyRenderedTimestamp = timestamp
                details.viewRenderedStatus = RenderStatus.COMPLETE.value
                model.initRenderTime?.let { details.fullyRenderedMs = (elapsedRealtime - it).toInt() }
                if (details.partialRenderedTimestamp == null) {
                    details.partialRenderedTimestamp = timestamp
                }

                // When no partial render was reported, the partial figures fall back to the full
                // ones.
                if (details.partialRenderedMs == null) {
                    details.partialRenderedMs = details.fullyRenderedMs
                }
            }
        }

        val activity = UserActivity(data)
        if (state.view?.userActivity == null) {
            state.view?.userActivity = activity
        } else {
            state.view?.userActivity?.merge(activity)
        }
        // A missing key leaves featureFlagged unchanged, and no user journey is created if the
        // state has none.
        if (data["userJourneyFeatureFlagged"] != null) {
            state.userJourney?.featureFlagged = data["userJourneyFeatureFlagged"] as Boolean?
        }
        model.eventCaseId = null
    }
}
