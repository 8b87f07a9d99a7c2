/*
 * Starts a new page view. It snapshots the outgoing page into the view's previous page, with how
 * long it was viewed, then installs a fresh current page with a new sequence number and a
 * NO_RENDER status and replaces the user activity. It saves the message's category, trigger,
 * context and event case id, plus the render start time, on the shared PageViewModel, which
 * PageViewHandler later reads to finish the view.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.constants.RenderStatus
import com.torlelor.asset.quantum.core.model.PageViewModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.state.Job
import com.torlelor.asset.quantum.core.model.state.content.View
import com.torlelor.asset.quantum.core.model.state.content.view.CurrentPage
import com.torlelor.asset.quantum.core.model.state.content.view.PreviousPage
import com.torlelor.asset.quantum.core.model.state.content.view.UserActivity
import com.torlelor.asset.quantum.core.model.state.content.view.currentpage.RenderDetails

class PageViewInitHandler(val model: PageViewModel, data: Map<String, Any>, options: Map<EventOptions, Any>?):
    EventHandler("pageViewInit", data, options) {
    override fun handleState(visit: Visit, state: State) {
        if (message.category == null) {
            message.category = "navigation"
        }
        if (message.triggeredBy == null) {
            message.triggeredBy = "user"
        }

        val currentView = state.view
        // Runs before model.clear() and before the current page is replaced below, since it reads
        // the outgoing page and the model's earlier render times.
        if (currentView != null && currentView.currentPage != null) {
            setPreviousPage(currentView, options)
        }

        model.clear()
        val page = CurrentPage(data).apply {
            // Post-increment: with sequence 4 the page gets 4 and the model moves to 5.
            pageSequenceNumber = model.sequence++
            if (renderDetails == null) {
                renderDetails = RenderDetails()
            }
            renderDetails?.renderInitTimestamp = timestamp
            renderDetails?.viewRenderedStatus = RenderStatus.NO_RENDER.value
        }
        if (state.view == null) {
            state.view = View()
        } else {
            // An existing view is kept, but its modal is dropped so it does not carry over to the
            // new page.
            state.view?.modal = null
        }
        state.view?.currentPage = page
        state.view?.userActivity = UserActivity(data)

        model.category = message.category
        model.triggeredBy = message.triggeredBy
        model.context = message.context
        model.eventCaseId = message.eventCaseId
        model.initRenderTime = elapsedRealtime
        model.partialRenderTime = null
        model.completeRenderTime = null
        if (Job.shouldPopulate(data)) {
            val job = Job(data)
            if (state.job == null) {
                state.job = job
            } else {
                state.job?.merge(job)
            }
        }
    }

    private fun setPreviousPage(view: View, eventOptions: Map<EventOptions, Any?>? = null) {
        // Viewing time is measured from the first saved render time. If none is saved, it falls
        // back to the current real time, which gives about zero when no REALTIME option is passed
        // either.
        val startRenderTime = model.initRenderTime ?: model.completeRenderTime ?: model.partialRenderTime
            ?: time.realTimeMillis()
        // A temporary page is not copied into the previous page; only the existing previous page's
        // viewed time is updated. For example, a REALTIME of 20000 minus a start of 15000 gives
        // 5000 ms.
        if (view.currentPage?.renderDetails?.viewRenderedStatus == RenderStatus.TEMPORARY.value) {
            view.previousPage?.let {
                val eventTimestamp = eventOptions?.get(EventOptions.REALTIME) as Long? ?: time.realTimeMillis()
                it.pageViewedTimeMs = eventTimestamp - startRenderTime
            }
            return
        }

        view.previousPage = PreviousPage(
            name = view.currentPage?.pageName,
            appSection = view.currentPage?.appSection,
            id = view.currentPage?.pageId,
            displayType = view.currentPage?.pageDisplayType,
            sequence = view.currentPage?.pageSequenceNumber,
            settings = view.currentPage?.settings,
            sortAndFilter = view.currentPage?.sortAndFilter,
            pageSection = view.currentPage?.pageSection,
            pageSubSection = view.currentPage?.pageSubSection,
            pageViewedTimeMs = (eventOptions?.get(EventOptions.REALTIME) as Long? ?: time.realTimeMillis()) - startRenderTime
        )
    }
}
