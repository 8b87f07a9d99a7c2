/*
 * Reports the page awaiting action as temporarily viewed. It marks the page's render status
 * TEMPORARY, copies render timestamps from PageData, records the time since PageData's init
 * timestamp, and puts the page back on the state's view.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.constants.RenderStatus
import com.torlelor.asset.quantum.core.model.PageData
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.state.content.View

/**
 * Handles "temporaryView": the page that was awaiting action is reported with its render times.
 */
class TemporaryViewHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?, private val pageData: PageData) :
    EventHandler("temporaryView", data, options) {

    override fun handleState(visit: Visit, state: State) {
        message.run {
            if (category == null) category = "navigation"
            if (triggeredBy == null) triggeredBy = "analytics"
        }
        // PageData's page is preferred, with the state's current page as the fallback. If there is
        // neither, nothing is marked or stored.
        val page = pageData.currentPage ?: state.view?.currentPage
        page?.renderDetails?.let { details ->
            details.viewRenderedStatus = RenderStatus.TEMPORARY.value
            // Each timestamp is copied only if PageData has one, so a value already on the details
            // is kept otherwise.
            pageData.partialRenderTimestamp?.let { details.partialRenderedTimestamp = it }
            pageData.completeRenderTimestamp?.let { details.fullyRenderedTimestamp = it }
        }
        // For example, intiTimestamp 2000 and elapsedRealtime 2450 give 450. The Long difference
        // is cut to Int.
        pageData.intiTimestamp?.let { page?.temporaryViewedTimeMs = (elapsedRealtime - it).toInt() }
        if (page != null) {
            // A missing view node is created, so a page that was found always ends up on the
            // state.
            state.view = (state.view ?: View()).apply { currentPage = page }
        }
    }
}
