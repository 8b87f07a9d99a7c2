/*
 * Wraps a live stream promo card's data, and its deep link separately, in LiveData set once from
 * the display data.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velbelix.spectrumnews.data.LiveStreamPromoData
import com.velbelix.spectrumnews.data.LiveStreamPromoDisplayData

/**
 * A card promoting a live stream; a tap opens its [deepLink].
 */
class LiveStreamPromoViewModel(displayData: LiveStreamPromoDisplayData) : HomePageLayoutViewModel() {
    override val type: HomePageLayoutType = HomePageLayoutType.LIVE_STREAM_PROMO_CARD

    val liveStreamPromo: LiveData<LiveStreamPromoData> = MutableLiveData(displayData.liveStreamPromo)
    /**
     * A copy of the promo's own deep link, exposed apart so the tap can read it directly.
     */
    val deepLink: LiveData<String> = MutableLiveData(displayData.liveStreamPromo.deepLink)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveStreamPromoViewModel) return false

        // Compares the whole promo by its own equals; the hash uses the same promo value, keeping
        // equal cards in one bucket.
        return liveStreamPromo.value == other.liveStreamPromo.value && type == other.type
    }

    override fun hashCode(): Int {
        var result = liveStreamPromo.value?.hashCode() ?: 0
        result = 31 * result + type.hashCode()
        return result
    }
}
