/*
 * Groups ads into a break whose interval is widened to cover every added ad and the break's own
 * events. Ads keep insertion order, position lookup returns the first containing ad, and resetting
 * clears the break's events and then each ad's.
 */
package com.quaradex.camp.common.ads2

class CampAdBreak(vararg ads: CampAd) : CampAdEventList() {
    var adBreakIndex = 0
    private val ads = ArrayList<CampAd>()

    fun addAd(ad: CampAd) {
        expandToIncludeInterval(ad)
        ads.add(ad)
    }

    private fun addAds(vararg ads: CampAd) {
        for (ad in ads) {
            addAd(ad)
        }
    }

    override fun addAdEvent(adEvent: CampAdEvent) {
        adEvent.setAdBreak(this)
        super.addAdEvent(adEvent)
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 until getNumOfAds().
     */
    fun getAd(index: Int): CampAd {
        return ads[index]
    }

    /**
     * Scans in insertion order with an end-exclusive test and returns the first match, or null
     * when none matches.
     */
    fun getAdAtPositionMsec(positionMsec: Long): CampAd? {
        for (ad in ads) {
            if (ad.containsPositionMsecExcludingEnd(positionMsec)) {
                return ad
            }
        }
        return null
    }

    private val adCount: Int
        get() = ads.size

    fun getNumOfAds(): Int {
        return adCount
    }

    override fun resetReported() {
        super.resetReported()
        for (ad in ads) {
            ad.resetReported()
        }
    }

    override fun toString(): String {
        return "CampAdBreak{" +
                "adBreakIndex=" + adBreakIndex +
                " getAdCount()=" + adCount +
                "} " + super.toString()
    }

    /**
     * Runs after the ads list is initialised because it follows that declaration; here ads means
     * the constructor's vararg, not the field.
     */
    init {
        addAds(*ads)
    }
}
