/*
 * Reports page views by looking up a page name in a configured catalog. It then sends an init
 * event and a completed event that carry the same page attributes.
 */
package com.velbelix.agency.quantum.reporter

import com.velbelix.agency.quantum.QuantumTracker
import com.velbelix.agency.quantum.data.QuantumCommonKeys
import com.velbelix.agency.quantum.data.QuantumPageReporterEvents
import com.velbelix.agency.quantum.data.QuantumPageViewEvent

class QuantumPageReporter(
    private val events: QuantumPageReporterEvents,
    private val keys: QuantumCommonKeys,
    private var tracker: QuantumTracker
) {

    /**
     * A page name missing from the catalog yields null and sends nothing, and a non-null id
     * replaces the catalog's page id.
     */
    fun trackPageView(pageName: String, id: String? = null) =
        events.pageViewEvents.get(pageName)?.let {
            track(it, id)
        }

    private fun track(pageViewEvent: QuantumPageViewEvent, id: String? = null) {
        trackPageViewEvent(
            pageViewEvent.pageName,
            pageViewEvent.appSection,
            pageViewEvent.pageType,
            id ?: pageViewEvent.pageId
        )
    }

    private fun trackPageViewEvent(
        event: String,
        appSection: String,
        pageType: String? = null,
        pageId: String? = null
    ) {
        // Lazy load is always reported as false, and the page type or id may go into the map as
        // null values.
        val pageData = mapOf(
            keys.currentPageRenderDetailsIsLazyLoad to false,
            keys.currentPagePageType to pageType,
            keys.currentPageId to pageId,
            keys.currentPageAppSection to appSection
        )
        // Init is sent before completed with the same map, so the two events describe one page
        // view.
        tracker.pageViewInit(event, pageData)
        tracker.pageViewCompleted(event, pageData)
    }
}
