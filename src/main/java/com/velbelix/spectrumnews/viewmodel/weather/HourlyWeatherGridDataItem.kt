/*
 * One labelled cell of the hourly weather grid.
 */
package com.velbelix.spectrumnews.viewmodel.weather

data class HourlyWeatherGridDataItem(
    val title: String = "",
    val value: String? = null,
    val subValue: String? = null,
    val icon: Int = 0,
    val contentDescription: String = ""
) {
    /**
     * A null value shows as "--".
     */
    fun valueOrEmpty() = value ?: "--"
}
