/*
 * Holds one promotion card's texts, image and link as values read once from its display data. Two
 * cards with the same title, link and type compare equal even when their header, button text or
 * image differ.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velbelix.spectrumnews.data.PromoCardDisplayData

/**
 * A promotion card with a header, a title and a button that opens [deepLinkUrl].
 */
class PromoCardViewModel(displayData: PromoCardDisplayData) : HomePageLayoutViewModel() {
    override val type: HomePageLayoutType = HomePageLayoutType.PROMO_CARD

    val cardHeaderText: LiveData<String?> = MutableLiveData(displayData.headerText)
    val cardTitle: LiveData<String?> = MutableLiveData(displayData.title)
    val cardButtonText: LiveData<String?> = MutableLiveData(displayData.buttonText)
    val imageUrl: String? = displayData.imageUrl
    val deepLinkUrl: String? = displayData.deepLinkUrl

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromoCardViewModel) return false

        // Compares the LiveData values as they stand now; for example, two cards with one title
        // and one link but different button texts are equal.
        return cardTitle.value == other.cardTitle.value && deepLinkUrl == other.deepLinkUrl && type == other.type
    }

    /**
     * Hashes only the fields that equals compares, so equal cards hash alike.
     */
    override fun hashCode(): Int {
        var result = cardTitle.value?.hashCode() ?: 0
        result = 31 * result + (deepLinkUrl?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }
}
