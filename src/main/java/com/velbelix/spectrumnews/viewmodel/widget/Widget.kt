package com.velbelix.spectrumnews.viewmodel.widget

/**
 * Widgets are told apart by title and type, so equal widgets must also share a hash code.
 */
interface Widget {
    fun getWidgetTitle(): String
    fun getWidgetType(): String
    /**
     * Widgets are distinguished by type and title
     */
    override fun equals(other: Any?): Boolean
    override fun hashCode(): Int
}
