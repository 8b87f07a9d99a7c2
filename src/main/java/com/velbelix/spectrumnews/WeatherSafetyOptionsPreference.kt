/*
 * Provides a preference whose row is a radio group of alert levels. Each level is an enum value
 * linking a radio button id to an NWS notification category. The selectedOption field keeps the
 * choice in code: checkOption sets it, and each bind copies it onto the newly inflated group. User
 * taps are passed only to the preference's change listener as the notification object, and
 * selectedOption is not updated.
 */
package com.velbelix.spectrumnews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioGroup
import androidx.annotation.IdRes
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.velbelix.spectrumnews.viewmodel.managers.SubscribableWeatherNotification

class WeatherSafetyOptionsPreference @JvmOverloads constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int = 0)
    : Preference(context, attrs, defStyleAttr) {
    companion object {
        enum class WeatherSafetyOption(
            @IdRes val id: Int,
            val notification: SubscribableWeatherNotification.NationalWeatherService
        ){
            SEVERE(
                R.id.radio_weather_severe,
                SubscribableWeatherNotification.NationalWeatherService.Critical),
            WARNING(
                R.id.radio_weather_warnings,
                SubscribableWeatherNotification.NationalWeatherService.Balanced),
            ALL(
                R.id.radio_weather_all,
                SubscribableWeatherNotification.NationalWeatherService.AllIncluded)
        }
    }

    init {
        // The widget and the main layout use the same resource, so the row is drawn only from the
        // radio group layout.
        widgetLayoutResource = R.layout.pref_weather_safety_alerts_options
        layoutResource = R.layout.pref_weather_safety_alerts_options
    }

    private var options: RadioGroup? = null
    private var selectedOption: WeatherSafetyOption? = null
    val currentOption: SubscribableWeatherNotification.NationalWeatherService?
        get() = selectedOption?.notification

    override fun onBindViewHolder(holder: PreferenceViewHolder?) {
        super.onBindViewHolder(holder)
        options = holder?.itemView?.findViewById(R.id.weatherSafetyOptions)

        // On each bind the stored choice is copied onto the group; with no stored choice the group
        // keeps its layout default.
        if(options?.checkedRadioButtonId != selectedOption?.id) {
            selectedOption?.let { options?.check(it.id) }
        }

        // Ids that are not in the enum give null and send no change.
        options?.setOnCheckedChangeListener { _, checkedId ->
            mapToOption(checkedId)?.let {
                this.onPreferenceChangeListener?.onPreferenceChange(this, it.notification)
            }
        }
    }

    fun checkOption(option: SubscribableWeatherNotification.NationalWeatherService?) {
        // Priority is the argument, then the current selection, then Critical; for example,
        // checkOption(null) on a new preference selects SEVERE.
        val notificationCategory: Any = option ?: selectedOption
        ?: SubscribableWeatherNotification.NationalWeatherService.Critical

        val newOption = WeatherSafetyOption.values().firstOrNull { it.notification == notificationCategory }
        newOption?.let { optionModel ->
            selectedOption = optionModel

            // The group is changed only when it is bound and visible; otherwise the next
            // onBindViewHolder applies the stored choice.
            if (options?.checkedRadioButtonId != optionModel.id && options?.visibility == View.VISIBLE) {
                options?.check(optionModel.id)
            }
        }
    }

    private fun mapToOption(checkedId: Int): WeatherSafetyOption? {
        // find returns null for any id not listed in the enum, such as -1 when no button is
        // checked.
        return WeatherSafetyOption.values().find { it.id == checkedId }
    }
}
