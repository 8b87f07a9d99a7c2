/*
 * Marks the current page as partly rendered. It stores the time on the PageViewModel, fills the
 * page's render details with elapsed time, timestamp and PARTIAL status, and merges page fields
 * from the data.
 */
package com.torlelor.asset.quantum.handlers.set

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.constants.RenderStatus
import com.torlelor.asset.quantum.core.model.PageViewModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.state.content.view.CurrentPage
import com.torlelor.asset.quantum.handlers.SetHandler

/**
 * Records that the current page has partly rendered: the partial render time and status.
 */
class PageViewPartiallyRendered(val model: PageViewModel, data: Map<String, Any?>, options: Map<EventOptions, Any?>?) :
        SetHandler("pageViewPartiallyRendered", data, options) {

    override fun handleSet(visit: Visit, state: State) {
        // This is stored even when the state has no current page, so the model still keeps the
        // time.
        model.partialRenderTime = elapsedRealtime
        // Render details are written only if the view, page and details all exist. Elapsed ms is
        // measured from initRenderTime, or is 0 when that is missing. For example, init 500 and
        // now 820 give 320.
        state.view?.currentPage?.renderDetails?.let { renderDetails ->
            renderDetails.partialRenderedMs = model.initRenderTime?.let { (elapsedRealtime - it).toInt() } ?: 0
            renderDetails.partialRenderedTimestamp = timestamp
            renderDetails.viewRenderedStatus = RenderStatus.PARTIAL.value
        }
        if (CurrentPage.shouldPopulate(data)) {
            // The data is merged into the existing page rather than replacing it. This step is
            // skipped when the data has no page fields or no current page exists.
            state.view?.currentPage?.merge(CurrentPage(data))
        }
    }
}
