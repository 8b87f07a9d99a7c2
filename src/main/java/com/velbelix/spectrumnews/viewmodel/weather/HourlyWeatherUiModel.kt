package com.velbelix.spectrumnews.viewmodel.weather

import android.content.Context
import com.velbelix.spectrumnews.viewmodel.R

/**
 * One hour of a day in the hourly list, read out under its day's header.
 */
data class HourlyWeatherUiModel(val hourText: HourText) {

    /**
     * "Now" for the current hour, else the hour itself, such as "3 PM".
     */
    fun getCurrentHourText(context: Context): String = when (hourText) {
        HourText.Now -> context.getString(R.string.now)
        is HourText.Hour -> hourText.hour
        HourText.None -> ""
    }
}
