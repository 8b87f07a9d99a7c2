/*
 * Builds fixed display rows for weather conditions, each pairing an icon resource and a title
 * resource with a formatted description and an optional note. Rows can only be created through the
 * companion factories. Each factory turns one nullable measurement into text and uses a shared
 * placeholder when the value is null. The four LiveData fields take their values from the
 * constructor arguments, and nothing in this class changes them afterwards.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WeatherConditionViewModel private constructor(
    @DrawableRes iconRes: Int,
    @StringRes titleRes: Int,
    description: String,
    note: String? = null
) {
    val iconRes: LiveData<Int> = MutableLiveData(iconRes)
    val titleRes: LiveData<Int> = MutableLiveData(titleRes)
    val description: LiveData<String> = MutableLiveData(description)
    val note: LiveData<String?> = MutableLiveData(note)
    companion object {
        // One formatter is shared by every instance. The POSIX en-US locale fixes the AM/PM marker
        // whatever the device locale is, and the unpadded hour gives text such as 9:05 PM.
        private val timeFormatter = SimpleDateFormat("h:mm a", Locale("en", "US", "POSIX"))

        // This placeholder becomes the description whenever a factory's input is null, and the
        // speed factory also uses it for a missing direction.
        private const val EMPTY = "- -"

        fun buildNoFormat(@DrawableRes iconRes: Int,
                          @StringRes titleRes: Int,
                          description: String?,
                          note: String? = null) = WeatherConditionViewModel(
            iconRes,
            titleRes,
            description?: EMPTY,
            note
        )

        // A null speed yields only the placeholder, even when a direction is given. A speed of 12
        // with no direction yields "- - 12 mph", and with direction NW it yields "NW 12 mph".
        fun buildSpeedFormat(@DrawableRes iconRes: Int,
                          @StringRes titleRes: Int,
                          speed: Int?,
                          direction: String?,
                          note: String? = null) = WeatherConditionViewModel(
            iconRes,
            titleRes,
            speed?.let { "${direction ?: EMPTY} $speed mph" }?: EMPTY,
            note
        )

        fun buildDateFormat(@DrawableRes iconRes: Int,
                          @StringRes titleRes: Int,
                          date: Date?,
                          note: String? = null) = WeatherConditionViewModel(
            iconRes,
            titleRes,
            date?.let { timeFormatter.format(date) }?: EMPTY,
            note
        )

        // Doubles use Kotlin's string conversion, so 2.5 becomes "2.5 in" and 3.0 becomes "3.0
        // in"; the distance factory behaves the same way with "mi".
        fun buildHeightFormat(@DrawableRes iconRes: Int,
                            @StringRes titleRes: Int,
                            inches: Double?,
                            note: String? = null) = WeatherConditionViewModel(
            iconRes,
            titleRes,
            inches?.let { "$inches in" }?: EMPTY,
            note
        )

        fun buildDistanceFormat(@DrawableRes iconRes: Int,
                              @StringRes titleRes: Int,
                              miles: Double?,
                              note: String? = null) = WeatherConditionViewModel(
            iconRes,
            titleRes,
            miles?.let { "$miles mi" }?: EMPTY,
            note
        )

        // A temperature of 72 becomes "72°" with no unit letter added; the percentage factory
        // likewise turns 40 into "40%".
        fun buildTemperatureFormat(@DrawableRes iconRes: Int,
                               @StringRes titleRes: Int,
                               temperature: Int?,
                               note: String? = null) = WeatherConditionViewModel(
            iconRes,
            titleRes,
            temperature?.let { "$temperature°" }?: EMPTY,
            note
        )

        fun buildPercentageFormat(@DrawableRes iconRes: Int,
                                   @StringRes titleRes: Int,
                                   percent: Int?,
                                   note: String? = null) = WeatherConditionViewModel(
            iconRes,
            titleRes,
            percent?.let { "$percent%" }?: EMPTY,
            note
        )
    }
}
