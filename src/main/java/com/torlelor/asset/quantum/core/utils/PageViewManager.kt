package com.torlelor.asset.quantum.core.utils

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.constants.RenderStatus
import com.torlelor.asset.quantum.core.model.PageData
import com.torlelor.asset.quantum.core.model.state.content.View
import com.torlelor.asset.quantum.core.model.state.content.view.CurrentPage
import com.torlelor.asset.quantum.core.model.state.content.view.PreviousPage
import com.torlelor.asset.quantum.core.model.state.content.view.currentpage.RenderDetails
import com.torlelor.asset.quantum.os.Logger
import com.torlelor.asset.quantum.os.TimeProvider
import java.util.Timer
import java.util.TimerTask

/**
 * Handles registration of Page view events.
 * The page tracking is started by the first event registration and ends when the rendering is completed or unregistered.
 * A timer is started with each event registration and is set to cancel the tracking if it hasn't been completed.
 * Timer is cancelled when a event registered is complete.
 */
class PageViewManager(private val time: TimeProvider,
                      private val timeoutMs: Long,
                      private val pageListener: PageListener,
                      private val pageData: PageData = PageData()
) {
    private var timer: Timer? = null

    /**
     * Registers a new page view for eventCaseId. A repeat of the case already in progress is
     * dropped. Any other case in progress is cancelled first, and the view's current page is moved
     * to its previous page.
     */
    @Synchronized
    fun addPage(eventCaseId: String, data: Map<String, Any?>, view: View, options: Map<EventOptions, Any?>? = null) {
        // Check if the same event is in progress
        if (isPageInProgress(eventCaseId)) {
            Logger.v(TAG, "Ignoring : $eventCaseId. Same eventCase is in progress")
            return
        }

        // Check if another event is in progress
        if (isOtherPageInProgress()) {
            // This runs before setPreviousPage. A page still in progress is marked NO_RENDER here,
            // so it is stored as a previous page even if its last status was TEMPORARY.
            cancelPage(view)
        }

        if (view.currentPage != null) {
            setPreviousPage(view, options)
        }
        val currentpage = CurrentPage(data)
        // increment the sequence number
        currentpage.pageSequenceNumber = id++
        val timeStamp : Long = options?.get(EventOptions.TIMESTAMP) as Long? ?: time.currentTimeMillis()
        if(currentpage.renderDetails == null) {
            currentpage.renderDetails = RenderDetails()
        }
        currentpage.renderDetails?.renderInitTimestamp = timeStamp
        currentpage.renderDetails?.viewRenderedStatus = RenderStatus.NO_RENDER.value
        view.currentPage = currentpage
        // This is never cleared by clearPageData. setPreviousPage therefore measures from the
        // start of the last page added, even a cancelled one.
        pageData.intiTimestamp = options?.get(EventOptions.REALTIME) as Long? ?: time.realTimeMillis()
        pageData.eventCaseId = eventCaseId
        pageData.currentPage = currentpage
        pageData.initData = data
        pageData.completeRenderTimestamp = null
        pageData.partialRenderTimestamp = null

        // Start or reset the timer
        scheduleTimer()

        Logger.v(TAG,"Added : $eventCaseId\t$data")
    }

    /**
     * Clears the Page views entry with pending status, as the status updates received after this will be ignored.
     * Page view starts afresh on the next track initiation
     */
    private fun cancelPage(view: View) {
        Logger.v(TAG,"Canceling : ${pageData.eventCaseId}")
        cancelTimer()
        view.currentPage?.renderDetails?.let {
            it.viewRenderedStatus = RenderStatus.NO_RENDER.value
        }
        // Captured before clearPageData, which nulls it, so the listener still gets the cancelled
        // case id.
        val eventCaseId = pageData.eventCaseId
        clearPageData()
        eventCaseId?.let {
            pageListener.onTrackPageView(it, emptyMap(), mapOf(EventOptions.TIMESTAMP to time.currentTimeMillis()))
        }
    }

    /**
     * Clears the Page views entry with pending status, as the status updates received after this will be ignored.
     * Page view starts afresh on the next track initiation
     */
    private fun timeoutPage() {
        Logger.w(TAG,"Timeout : ${pageData.eventCaseId}")
        cancelTimer()
        pageData.currentPage?.renderDetails?.let {
            it.viewRenderedStatus = RenderStatus.TIMEOUT.value
        }
        // Captured before clearPageData, which nulls it, so the listener still gets the timed-out
        // case id.
        val eventCaseId = pageData.eventCaseId
        clearPageData()
        eventCaseId?.let {
            pageListener.onTrackPageView(it, emptyMap(), mapOf(EventOptions.TIMESTAMP to time.currentTimeMillis()))
        }
    }
    /**
     * Check if the page view event is in progress for the provided eventCaseId
     * @param eventCaseId - Event case id to find
     */
    fun isPageInProgress(eventCaseId: String): Boolean {
        return (eventCaseId == pageData.eventCaseId)
    }

    /**
     * Check if the another page is in progress
     */
    fun isOtherPageInProgress(): Boolean {
        return pageData.eventCaseId != null
    }

    /**
     * Updates the status of the pending or complete page view tracking.
     * Pending page views are converted to complete when COMPLETE action is received.
     * Updates for an event case other than the one in progress are ignored.
     * Calls the pageListener to track the page view.
     */
    @Synchronized
    fun updateStatus(
        eventCaseId: String,
        renderStatus: RenderStatus,
        data: Map<String, Any?>? = null,
        options: Map<EventOptions, Any?>? = null
    ) {
        // When nothing is in progress any id passes this check. currentPage is then null, so the
        // update below does nothing.
        if (pageData.eventCaseId != null &&
            eventCaseId != pageData.eventCaseId
        ) {
            Logger.w(TAG,"Ignoring status update for $eventCaseId. ${pageData.eventCaseId} is in progress")
            return
        }
        Logger.v(TAG,"Update : $eventCaseId to $renderStatus: $data")
        pageData.currentPage?.renderDetails?.let { renderDetails ->
            val timeStamp : Long = options?.get(EventOptions.TIMESTAMP) as Long? ?: time.currentTimeMillis()
            val realTimeStamp : Long = options?.get(EventOptions.REALTIME) as Long? ?: time.realTimeMillis()
            val previousRenderStatus = renderDetails.viewRenderedStatus
            // Stored before the switch, so statuses without a branch, such as TEMPORARY, are still
            // recorded.
            renderDetails.viewRenderedStatus = renderStatus.value
            when (renderStatus) {
                RenderStatus.PARTIAL -> {
                    pageData.partialRenderTimestamp = timeStamp
                    pageData.partialRenderTimestamp = realTimeStamp
                    pageData.currentPage?.renderDetails?.partialRenderedTimestamp = timeStamp
                    // Durations use the realtime clock. For example, init at 1000 and partial at
                    // 1350 gives 350 ms.
                    pageData.currentPage?.renderDetails?.partialRenderedMs = realTimeStamp.toInt() - pageData.intiTimestamp!!.toInt()
                    if(data?.isNotEmpty() == true) {
                        // wrap the data in a CurrentPage and merge it into the current page
                        val currentPage = CurrentPage(data)
                        pageData.currentPage?.merge(currentPage)
                    }
                }

                // The timer stops but the page stays in progress. Only COMPLETE, NO_RENDER or
                // TIMEOUT clear it and notify the listener.
                RenderStatus.COMPLETE_AWAITING_ACTION-> {
                    pageData.completeRenderTimestamp = realTimeStamp
                    renderDetails.fullyRenderedTimestamp = timeStamp

                    pageData.completeRenderTimestamp?.let {
                        renderDetails.fullyRenderedMs = realTimeStamp.toInt() - pageData.intiTimestamp!!.toInt()
                    }

                    renderDetails.viewRenderedStatus = RenderStatus.COMPLETE_AWAITING_ACTION.value

                    // Stop the timer
                    cancelTimer()
                }
                RenderStatus.COMPLETE -> {
                    // After COMPLETE_AWAITING_ACTION, the timings recorded at that step are kept
                    // rather than overwritten.
                    if(previousRenderStatus != RenderStatus.COMPLETE_AWAITING_ACTION.value) {
                        pageData.completeRenderTimestamp = realTimeStamp
                        renderDetails.fullyRenderedTimestamp = timeStamp

                        pageData.completeRenderTimestamp?.let {
                            renderDetails.fullyRenderedMs = realTimeStamp.toInt() - pageData.intiTimestamp!!.toInt()
                        }
                        // When isLazyLoad is exactly false, the partial values are replaced by the
                        // full ones. When it is true or null, they are only filled in if missing.
                        val isNotLazyLoad = pageData.currentPage?.renderDetails?.isLazyLoad == false
                        if (isNotLazyLoad) {
                            renderDetails.partialRenderedTimestamp = timeStamp
                            renderDetails.partialRenderedMs = renderDetails.fullyRenderedMs
                        } else {
                            if (renderDetails.partialRenderedMs == null) {
                                renderDetails.partialRenderedMs = renderDetails.fullyRenderedMs
                            }
                            if (renderDetails.partialRenderedTimestamp == null) {
                                renderDetails.partialRenderedTimestamp = renderDetails.fullyRenderedTimestamp
                            }
                        }
                    }

                    // Stop the timer
                    cancelTimer()

                    // Get the result, clear current page data and call pageView listener
                    val result = pageData.initData?.toMutableMap() ?: mutableMapOf()
                    // Add the optional data
                    data?.let {
                        result.putAll(it)
                    }
                    clearPageData()
                    // Values in data override initData keys of the same name. SET_VALUE is never
                    // forwarded to the listener.
                    pageListener.onTrackPageView(eventCaseId,result, options?.filter { it.key != EventOptions.SET_VALUE })
                }

                RenderStatus.NO_RENDER,
                RenderStatus.TIMEOUT -> {
                    // Stop the timer
                    cancelTimer()

                    // Get the result, clear current page data and call pageView listener
                    val result = pageData.initData?.toMutableMap() ?: mutableMapOf()
                    // Add the optional data
                    data?.let {
                        result.putAll(it)
                    }
                    clearPageData()
                    pageListener.onTrackPageView(eventCaseId,result, options?.filter { it.key != EventOptions.SET_VALUE })
                }

                else -> {}
            }
        }
    }

    private fun setPreviousPage(view: View, options: Map<EventOptions, Any?>? = null) {
        // Takes the first non-null of init, complete, then partial. Because addPage always sets
        // the init time, the later fallbacks apply only before the first page. For example, init
        // at 5000 and a new page at 12000 gives 7000 ms viewed.
        val previousPageCompleteTimestamp = if (pageData.intiTimestamp != null) {
            pageData.intiTimestamp!!
        } else if (pageData.completeRenderTimestamp != null){
            pageData.completeRenderTimestamp!!
        } else if (pageData.partialRenderTimestamp != null){
            pageData.partialRenderTimestamp!!
        } else {
            time.realTimeMillis()
        }
        /* If the current page is temporary, then update the previous page timing */
        val renderStatus = view.currentPage?.renderDetails?.viewRenderedStatus
        // A TEMPORARY page does not become the previous page. Only the existing previous page's
        // viewed time is refreshed.
        if (renderStatus == RenderStatus.TEMPORARY.value) {
            val previousPage = view.previousPage
            if (previousPage != null) {
                previousPage.pageViewedTimeMs = (options?.get(EventOptions.REALTIME) as Long?
                    ?: time.realTimeMillis()) - previousPageCompleteTimestamp
            }
            return
        }
        view.previousPage = PreviousPage (
                view.currentPage?.pageName,
                view.currentPage?.appSection,
                view.currentPage?.pageId,
                view.currentPage?.pageDisplayType,
                view.currentPage?.pageSequenceNumber,
                view.currentPage?.settings,
                view.currentPage?.sortAndFilter,
                view.currentPage?.pageSection,
                view.currentPage?.pageSubSection,
                (options?.get(EventOptions.REALTIME) as Long?
                    ?: time.realTimeMillis()) - previousPageCompleteTimestamp
        )
    }

    /**
     * Resets the page sequence number
     */
    fun resetSequence() {
        // Affects every instance, since id is shared.
        id = 0
    }

    /**
     *  returns the current event case id
     * return type : String
     */
    fun getCurrentEventCaseId(): String? {
        return pageData.eventCaseId
    }


    private fun scheduleTimer() {
        // Start the timeout counter
        cancelTimer()
        // A cancelled java.util.Timer cannot be scheduled again, so each registration creates a
        // new one.
        val newTimer = Timer()
        timer = newTimer
        newTimer.schedule(object : TimerTask() {
            override fun run() {
                // The page may have been completed or cancelled since scheduling. In that case the
                // timeout is skipped.
                synchronized(this@PageViewManager) {
                    if(timer === newTimer && pageData.eventCaseId != null) {
                        timeoutPage()
                    }
                }
            }
        }, timeoutMs)
    }

    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    private fun clearPageData() {
        pageData.currentPage = null
        pageData.eventCaseId = null
        pageData.initData = null
    }

    interface PageListener {
        fun onTrackPageView(eventCaseId: String, data: Map<String, Any?> = emptyMap(), options: Map<EventOptions, Any?>? = null)
    }

    companion object {
        private const val TAG = "PageViewManager"
        private var id = 0
    }
}
