/*
 * Maps an optional hour string to a display label variant.
 */
package com.velbelix.spectrumnews.viewmodel.weather

sealed class HourText {
    data object Now : HourText()
    data class Hour(val hour: String) : HourText()
    data object None : HourText()

    companion object {
        fun from(hour: String?, isNow: Boolean): HourText {
            // isNow wins over any hour, and a null or empty hour gives None.
            return when {
                isNow -> Now
                !hour.isNullOrEmpty() -> Hour(hour)
                else -> None
            }
        }
    }
}
