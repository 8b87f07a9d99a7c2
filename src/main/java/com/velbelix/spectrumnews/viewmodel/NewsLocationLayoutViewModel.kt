/*
 * A NEWS_LOCATION home-page layout item that shows a location string; equality and hash use the
 * text value and type, so items with the same location compare equal.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class NewsLocationLayoutViewModel(location: String) : HomePageLayoutViewModel() {
    override val type: HomePageLayoutType = HomePageLayoutType.NEWS_LOCATION

    val text: LiveData<String> = MutableLiveData(location)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewsLocationLayoutViewModel) return false

        if (text.value != other.text.value) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // A null text hashes as 0, which matches equals treating two null texts as equal.
        var result = text.value?.hashCode() ?: 0
        result = 31 * result + type.hashCode()
        return result
    }
}
