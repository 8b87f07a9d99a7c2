/*
 * Holds a widget's title and deep link as LiveData and answers the Widget contract from them,
 * reporting the election type; two instances are equal when their titles and types match, and the
 * deep link is ignored.
 */
package com.velbelix.spectrumnews.viewmodel.widget

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.velbelix.spectrumnews.data.SpectrumWidget

class ElectionsWidgetViewModel(widget: SpectrumWidget): Widget  {
    private val _title = MutableLiveData(widget.title)
    private val _deepLink = MutableLiveData(widget.deepLink)

    val title: LiveData<String?> = _title

    val deepLink: LiveData<String?> = _deepLink

    override fun getWidgetTitle(): String {
        // A missing title reads as an empty string, so a null title and an empty title compare
        // equal.
        return title.value ?: ""
    }

    override fun getWidgetType(): String {
        return WIDGET_TYPE_ELECTION
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ElectionsWidgetViewModel) return false

        if (this.getWidgetTitle() != other.getWidgetTitle()) return false
        if (this.getWidgetType() != other.getWidgetType()) return false

        return true
    }

    override fun hashCode(): Int {
        var result = getWidgetTitle().hashCode()
        result = 31 * result + getWidgetType().hashCode()
        return result
    }
}
