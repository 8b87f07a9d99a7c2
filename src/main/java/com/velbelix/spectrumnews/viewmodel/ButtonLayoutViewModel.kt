/*
 * Wraps a home page button row's label, deep link and style in LiveData, each seeded once from its
 * display data; equality by content lets two instances built from the same data count as the same
 * row.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velbelix.spectrumnews.data.ButtonDisplayData
import com.velbelix.spectrumnews.data.ButtonStyle

/**
 * A button row; a tap hands its deep link, text and style to the home page handler.
 */
class ButtonLayoutViewModel(displayData: ButtonDisplayData) : HomePageLayoutViewModel() {
    override val type: HomePageLayoutType = HomePageLayoutType.BUTTON

    val text: LiveData<String> = MutableLiveData(displayData.buttonLabel)
    val url: LiveData<String> = MutableLiveData(displayData.deepLinkUrlButton)
    val style: LiveData<ButtonStyle> = MutableLiveData(displayData.buttonStyle)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ButtonLayoutViewModel) return false

        return text.value == other.text.value && url.value == other.url.value &&
                style.value == other.style.value && type == other.type
    }

    override fun hashCode(): Int {
        var result = text.value?.hashCode() ?: 0
        result = 31 * result + (url.value?.hashCode() ?: 0)
        // Style is left out of the hash; rows that are equal still hash alike because they share
        // text and URL, and rows differing only in style simply share a bucket.
        result = 31 * result + type.hashCode()
        return result
    }
}
