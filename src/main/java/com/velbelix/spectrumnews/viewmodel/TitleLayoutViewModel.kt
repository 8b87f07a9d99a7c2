/*
 * Wraps title display data in fixed values and compares rows by title, style and type; a null
 * style stays null.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velbelix.spectrumnews.data.TitleDisplayData
import com.velbelix.spectrumnews.data.TitleStyle

/**
 * A heading row; its [style] picks the H1, H2 or H3 cell.
 */
class TitleLayoutViewModel(displayData: TitleDisplayData) : HomePageLayoutViewModel() {
    override val type: HomePageLayoutType = HomePageLayoutType.TITLE

    val title: LiveData<String> = MutableLiveData(displayData.title)
    val style: LiveData<TitleStyle?> = MutableLiveData(displayData.titleStyle)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleLayoutViewModel) return false

        return title.value == other.title.value && style.value == other.style.value && type == other.type
    }

    /**
     * Only the title and type are hashed; equal rows also share a style, so they still hash alike.
     */
    override fun hashCode(): Int {
        var result = title.value?.hashCode() ?: 0
        result = 31 * result + type.hashCode()
        return result
    }
}
