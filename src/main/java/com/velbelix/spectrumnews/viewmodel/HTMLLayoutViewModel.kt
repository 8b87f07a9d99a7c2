/*
 * Holds an embedded HTML row's snippet, alt text and interactive URL from its display data, plus
 * the device language read once when the row is built.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velbelix.spectrumnews.data.HtmlDisplayData
import com.velbelix.spectrumnews.viewmodel.utils.WeatherUtils

/**
 * An embedded HTML row, loaded in the device's language; a tap opens its interactive page.
 */
class HTMLLayoutViewModel(displayData: HtmlDisplayData) : HomePageLayoutViewModel() {
    override val type: HomePageLayoutType = HomePageLayoutType.HTML

    val htmlSnippet: LiveData<String> = MutableLiveData(displayData.html)
    val altText: LiveData<String?> = MutableLiveData(displayData.altText)
    val interactiveURL: LiveData<String?> = MutableLiveData(displayData.interactiveUrl)
    /**
     * Read once at construction, so a later language change shows only in rows built afterwards.
     */
    val languageCode: String = WeatherUtils.getDeviceLanguage()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HTMLLayoutViewModel) return false

        // Two rows with the same snippet are equal even if their alt text or interactive URL
        // differ.
        return htmlSnippet.value == other.htmlSnippet.value && type == other.type
    }

    override fun hashCode(): Int {
        var result = htmlSnippet.value?.hashCode() ?: 0
        result = 31 * result + type.hashCode()
        return result
    }
}
