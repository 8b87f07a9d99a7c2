/*
 * Shows a settings row with three radio buttons for weather alert levels and maps between the
 * button IDs and NationalWeatherService values. checkOption stores the chosen level and checks its
 * button if the group is visible. onBindViewHolder looks up the group again on each bind, restores
 * the stored choice and sends user changes to onPreferenceChangeListener as a
 * NationalWeatherService value. A tap only reports the new value; selectedOption changes only when
 * checkOption is called.
 */
package com.velbelix.spectrumnews.weather

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioGroup

import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.viewmodel.managers.SubscribableWeatherNotification.NationalWeatherService

class WeatherSafetyOptionsPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : Preference(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Each entry ties one radio button ID to one notification level, and lookups in both
         * directions scan these three entries.
         */
        enum class WeatherSafetyOption(val id: Int, val notification: NationalWeatherService) {
            SEVERE(R.id.radio_weather_severe, NationalWeatherService.Critical),
            WARNING(R.id.radio_weather_warnings, NationalWeatherService.Balanced),
            ALL(R.id.radio_weather_all, NationalWeatherService.AllIncluded)
        }
    }

    /**
     * The same layout serves as both row and widget, so the radio group makes up the whole row.
     */
    init {
        widgetLayoutResource = R.layout.pref_weather_safety_alerts_options
        layoutResource = R.layout.pref_weather_safety_alerts_options
    }

    private var selectedOption: WeatherSafetyOption? = null
    private var options: RadioGroup? = null

    fun getCurrentOption(): NationalWeatherService? {
        return selectedOption?.notification
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        options = holder.itemView.findViewById(R.id.weatherSafetyOptions)
        val checked = options?.checkedRadioButtonId
        // When nothing is stored, the let below is skipped and the group keeps whatever button it
        // had.
        if (checked != selectedOption?.id) {
            selectedOption?.let {
                options?.check(it.id)
            }
        }
        options?.setOnCheckedChangeListener { _, checkedId ->
            mapToOption(checkedId)?.let {
                onPreferenceChangeListener?.onPreferenceChange(this@WeatherSafetyOptionsPreference, it.notification)
            }
        }
    }

    fun checkOption(option: NationalWeatherService?) {
        // Falls back to the stored choice, then to Critical. For example, checkOption(null) with
        // nothing stored selects SEVERE.
        val selectedOpt = option ?: selectedOption?.notification ?: NationalWeatherService.Critical
        for (weatherOption in WeatherSafetyOption.values()) {
            if (weatherOption.notification == selectedOpt) {
                selectedOption = weatherOption
                if (options?.checkedRadioButtonId != weatherOption.id) {
                    // When the group is not visible, only the stored choice changes, and the next
                    // bind checks the button.
                    if (options?.visibility == View.VISIBLE) {
                        options?.check(weatherOption.id)
                    }
                }
                break
            }
        }
    }

    private fun mapToOption(id: Int): WeatherSafetyOption? {
        // An ID that matches no button, such as -1 when the group is cleared, gives null, so no
        // change is reported.
        return WeatherSafetyOption.values().firstOrNull { option -> option.id == id }
    }
}
