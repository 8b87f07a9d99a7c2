/*
 * Turns one hourly forecast entry into ready-to-show text: temperature with a degree sign,
 * precipitation chance with a percent sign, and a 12-hour clock label from the timestamp's hour.
 * The icon code and weekday are wrapped in LiveData. Every value is computed once in init from the
 * constructor arguments.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HourlyWeatherViewModel(
    validTimeLocal: String,
    iconCode: String,
    temp: Int,
    precipChance: Int,
    dayOfWeek: String
) :
    ViewModel() {
    val tempString: String
    val weatherHour: String
    val iconCode: LiveData<String>
    val precipChanceString: String
    val dayOfTheWeek: LiveData<String>

    init {
        this.iconCode = MutableLiveData<String>(iconCode)
        precipChanceString = precipChanceString(precipChance)
        weatherHour = displayTime(validTimeLocal)
        tempString = tempString(temp)
        this.dayOfTheWeek = MutableLiveData<String>(dayOfWeek)
    }


    private fun tempString(temp: Int): String {
        return "$temp°"
    }

    private fun precipChanceString(precipChance: Int): String {
        return "$precipChance%"
    }

    // Takes the hour from a "dateThh:mm..." timestamp and formats it as a 12-hour clock label
    private fun displayTime(validTimeLocal: String): String {
        val dayAndTime: String = validTimeLocal
        val dayPart: List<String> = dayAndTime.split("T")
        val dayTime: String = dayPart[1]
        // From a value like "xT15:30:00" the hour text is "15"; input without a T, or with a
        // non-numeric hour, throws.
        val timePart: String = dayTime.split(":")[0]
        val timeInt: Int = Integer.parseInt(timePart)
        if (timeInt >= 12) {
            return convertTime(timeInt)
        } else if (timeInt == 0) {
            return "12 AM"
        } else {
            return timeInt.toString() + " AM"
        }
    }

    private fun convertTime(time: Int): String {
        val convertedTime = time - 12
        // Input here is 12 to 23: for 12 this gives 0, so the label stays "12 PM", while 15 gives
        // "3 PM".
        if (convertedTime == 0) {
            return "$time PM"
        } else {
            return convertedTime.toString() + " PM"
        }
    }
}
