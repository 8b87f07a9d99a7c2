/*
 * One ad within a break, whose inherited interval grows with its own ad events, each tagged with
 * this ad before being stored.
 */
package com.quaradex.camp.common.ads2

 class CampAd(val adBreak: CampAdBreak, val adIndex: Int) : CampAdEventList() {
    var adId: String? = null
    var adTitle: String? = null
    override fun addAdEvent(adEvent: CampAdEvent) {
        // The event is tagged before super stores it and widens the interval; it is not added to
        // the break's own event list.
        adEvent.setAd(this)
        super.addAdEvent(adEvent)
    }

    override fun toString(): String {
        return "CampAd{" +
                ", adIndex=" + adIndex +
                ", getAdEventCount()=" + adEventCount +
                "} " + super.toString()
    }
}
