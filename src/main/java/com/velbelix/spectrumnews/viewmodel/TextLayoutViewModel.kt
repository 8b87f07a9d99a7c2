/*
 * Wraps text display data in fixed values and compares rows by text, style and type.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velbelix.spectrumnews.data.TextDisplayData
import com.velbelix.spectrumnews.data.TextStyle

/**
 * A paragraph row; its [style] picks the regular or caption cell.
 */
class TextLayoutViewModel(displayData: TextDisplayData) : HomePageLayoutViewModel() {
    override val type: HomePageLayoutType = HomePageLayoutType.TEXT

    val text: LiveData<String> = MutableLiveData(displayData.text)
    val style: LiveData<TextStyle> = MutableLiveData(displayData.textStyle)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextLayoutViewModel) return false

        return text.value == other.text.value && style.value == other.style.value && type == other.type
    }

    /**
     * Style is left out of the hash; equal rows still hash alike because their text and type
     * match.
     */
    override fun hashCode(): Int {
        var result = text.value?.hashCode() ?: 0
        result = 31 * result + type.hashCode()
        return result
    }
}
