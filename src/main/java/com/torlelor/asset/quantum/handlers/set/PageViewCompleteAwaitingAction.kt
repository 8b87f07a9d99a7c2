/*
 * Records that a page view has fully rendered and now awaits user action. It updates or creates
 * the current page's render details, then merges in page fields taken from the event data.
 */
package com.torlelor.asset.quantum.handlers.set

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.constants.RenderStatus
import com.torlelor.asset.quantum.core.model.PageViewModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.state.content.view.CurrentPage
import com.torlelor.asset.quantum.core.model.state.content.view.currentpage.RenderDetails
import com.torlelor.asset.quantum.handlers.SetHandler

class PageViewCompleteAwaitingAction(val model: PageViewModel, data: Map<String, Any>, options: Map<EventOptions, Any>?) :
        SetHandler("pageViewCompleteAwaitingAction", data, options) {

    override fun handleSet(visit: Visit, state: State) {
        // Tracks whether existing render details were found; if none were, a fresh object is built
        // below.
        var completed = false
        state.view?.currentPage?.renderDetails?.let { renderDetails ->
            renderDetails.fullyRenderedMs = model.initRenderTime?.let { (elapsedRealtime - it).toInt() } ?: 0
            renderDetails.fullyRenderedTimestamp = timestamp
            renderDetails.viewRenderedStatus = RenderStatus.COMPLETE_AWAITING_ACTION.value
            completed = true
        }
        if (!completed) {
            val currentPage = RenderDetails()
            // Unlike the update path, a new record also sets the partial timestamp, equal to the
            // full one.
            currentPage.partialRenderedTimestamp = timestamp
            currentPage.fullyRenderedMs = model.initRenderTime?.let { (elapsedRealtime - it).toInt() } ?: 0
            currentPage.fullyRenderedTimestamp = timestamp
            currentPage.viewRenderedStatus = RenderStatus.COMPLETE_AWAITING_ACTION.value
            // The new record is stored only if view and currentPage exist; otherwise it is
            // dropped.
            state.view?.currentPage?.renderDetails = currentPage;
        }
        if (CurrentPage.shouldPopulate(data)) {
            val currentPage = CurrentPage(data)
            state.view?.currentPage?.merge(currentPage);
        }
    }

}
