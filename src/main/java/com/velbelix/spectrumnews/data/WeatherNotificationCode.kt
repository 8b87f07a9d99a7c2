/*
 * Lists weather notification kinds, each with an Int value; Gson reads and writes each constant as
 * that number in string form.
 */
package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName

enum class WeatherNotificationCode(val value: Int) {
    @SerializedName("7")
    NationalWeatherService(7),

    @SerializedName("3")
    Lightning(3),

    @SerializedName("5")
    Precipitation(5),

    @SerializedName("8")
    PrecipitationStartStop(8);

    companion object {
        /**
         * Returns the first constant whose value equals code, or null when none does; for example,
         * 5 gives Precipitation and 4 gives null.
         */
        fun forCode(code: Int): WeatherNotificationCode?
                = WeatherNotificationCode.entries.firstOrNull { it.value == code }
    }
}
