/*
 * Turns spacer display data into fixed size, line and visibility values, and compares spacers by
 * size, line and type.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velbelix.spectrumnews.data.SpacerDisplayData

/**
 * Room between blocks, [size] high, with an optional dividing line; a spacer with neither is hidden.
 */
class SpacerLayoutViewModel(displayData: SpacerDisplayData) : HomePageLayoutViewModel() {
    override val type: HomePageLayoutType = HomePageLayoutType.SPACER

    val size: LiveData<Int?> = MutableLiveData(displayData.size)
    val dividingLine: LiveData<Boolean> = MutableLiveData(displayData.dividingLine == true)
    /**
     * A spacer is shown when its size is above zero or its line is on; for example, a null size
     * with a line shows, while size 0 without a line hides.
     */
    val spacerIsVisible: LiveData<Boolean> =
        MutableLiveData((displayData.size ?: 0) > 0 || displayData.dividingLine == true)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpacerLayoutViewModel) return false

        return size.value == other.size.value && dividingLine.value == other.dividingLine.value && type == other.type
    }

    override fun hashCode(): Int {
        // The size serves as its own hash, with null counted as 0.
        var result = size.value ?: 0
        result = 31 * result + (dividingLine.value?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }
}
