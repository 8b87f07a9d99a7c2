/*
 * String names for widget kinds, returned by getWidgetType implementations.
 */
package com.velbelix.spectrumnews.viewmodel.widget

const val WIDGET_TYPE_NEWS = "news"

const val WIDGET_TYPE_ELECTION = "election"

const val WIDGET_TYPE_WEATHER = "weather"
