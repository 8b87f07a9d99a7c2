/*
 * Base for ads and breaks: keeps a list of ad events and grows the inherited interval to each
 * event's position. Subclasses override addAdEvent to tag events, then call super.
 */
package com.quaradex.camp.common.ads2

import com.quaradex.camp.common.CampInterval

open class CampAdEventList : CampInterval() {
    private val adEvents = ArrayList<CampAdEvent>()
    internal val adEventCount: Int
        get() = adEvents.size

    open fun addAdEvent(adEvent: CampAdEvent) {
        adEvents.add(adEvent)
        expandToIncludePositionMsec(adEvent.positionMsec)
    }

    open fun resetReported() {
        for (adEvent in adEvents) {
            // Only clears flags; events stay listed and the interval keeps its extent.
            adEvent.setReported(false)
        }
    }

    override fun toString(): String {
        return "CampAdEventList{" +
                "getAdEventCount()=" + adEventCount +
                "} " + super.toString()
    }
}
