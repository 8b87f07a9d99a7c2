/*
 * Data-binding adapters that turn weather view-model values into the text, images and
 * screen-reader descriptions of weather views. Most functions are registered under XML attribute
 * names with @BindingAdapter, so the binding layer calls them whenever a bound value changes. The
 * shown code sets no order between them. Two private helpers are shared: getDayHeaderName supplies
 * the day label for both the header text and the hourly content description, and
 * getAccessibleWindSpeedAndDirection rewrites wind text for the condition content description.
 * Drawables and some strings are looked up by name at runtime, so resource names must match the
 * incoming strings.
 */
package com.velbelix.spectrumnews.weather.adapter

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.Alert
import com.velbelix.spectrumnews.viewmodel.weather.DayWeatherUiModel
import com.velbelix.spectrumnews.viewmodel.weather.HourlyWeatherUiModel
import com.velbelix.spectrumnews.viewmodel.weather.WeatherDayHeadersType
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Joined with a lowercased direction abbreviation to form a string resource name, e.g. "NW"
 * becomes "wind_direction_nw".
 */
private const val WIND_DIRECTION_PREFIX = "wind_direction_"
private const val WEATHER_DIRECTION_CALM_UPPER_CASE = "CALM"
/**
 * Unit token in the wind description that gets replaced by the pluralized spoken unit.
 */
private const val MPH = "mph"
/**
 * Placeholder description; together with a null value it makes a condition read as unavailable.
 */
private const val EMPTY = "--"
private const val NEGATIVE = "-"
private const val DEGREE = "°"

@BindingAdapter("weatherIcon")
fun ImageView.setWeatherIcon(weatherIcon: String?) {
    weatherIcon?.let {
        // Resolves the icon name to a drawable id; getIdentifier returns 0 when no drawable has
        // that name, and then the view keeps its current image.
        val id = this.context.resources?.getIdentifier(
            weatherIcon, "drawable",
            this.context.packageName) as Int
        if (id != 0) {
            this.setImageDrawable(id.let { it1 ->
                ContextCompat.getDrawable(context, it1)
            })
        }
    }
}

@BindingAdapter("secondaries")
fun TextView.updateAlertDescription(secondaries: List<String>?) {
    secondaries?.also {
        // Joins the items with ", " and then strips every period, including periods inside an
        // item, e.g. ["Flood Watch.", "Wind"] gives "Flood Watch, Wind".
        this.text = it.joinToString(
            ", ").replace( ".","")
    }
}

@BindingAdapter("alerts")
fun TextView.updateAlertTitle(alerts: List<Alert>?) {
    // Only exactly one alert shows its own event description; null, empty or several alerts all
    // fall back to the generic title.
    text = if (
        alerts?.size == 1
    ) {
        alerts.first().eventDescription
    } else {
        context.getString(R.string.weather_alerts)
    }
}

@BindingAdapter("dayViewModel")
fun TextView.updateDayHeaderText(dayViewModel: DayWeatherUiModel) {
    text = getDayHeaderName(dayViewModel, context)
}

/**
 * Sets only the spoken description; the visible text is left as bound elsewhere.
 */
@BindingAdapter("precipitationChance")
fun TextView.precipitationChanceContentDescription(precipitationChance: String) {
    contentDescription = context.getString(
        R.string.weather_hour_chance_precipitation,
        precipitationChance
    )
}

@BindingAdapter("hourViewModel", "dayViewModel")
fun TextView.updateWeatherHourContentDescription(
    hourViewModel: HourlyWeatherUiModel, dayViewModel: DayWeatherUiModel
) {
    // Prefixes the hour text with its day label, so a spoken hour also says which day it belongs
    // to.
    contentDescription = context.getString(
        R.string.weather_hour_content_description,
        getDayHeaderName(dayViewModel, context),
        hourViewModel.getCurrentHourText(context)
    )
}

@BindingAdapter(
    "conditionDescription",
    "conditionNote"
)
fun TextView.updateWeatherConditionWithNote(
    conditionDescription: String,
    conditionNote: String?
) {
    // With a note the text becomes the description, a space and the note in parentheses, e.g.
    // "Cloudy (Light)"; both spans cover the whole parenthesized note, so it is drawn smaller and
    // vertically centered.
    if (conditionNote != null) {
        val noteTextSize: Int =
            context.resources.getDimensionPixelSize(R.dimen.weather_current_condition_item_note_text_size)
        val note = SpannableString("($conditionNote)").apply {
            setSpan(
                AbsoluteSizeSpan(noteTextSize),
                0,
                length,
                SpannableString.SPAN_INCLUSIVE_INCLUSIVE
            )
            setSpan(
                CenterVerticalSpan(),
                0, length,
                SpannableString.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        text = SpannableStringBuilder().append(conditionDescription)
            .append(" ")
            .append(note)
    } else {
        // Without a note, plain text replaces any spans left by an earlier bind.
        text = conditionDescription
    }
}

private fun getDayHeaderName(dayViewModel: DayWeatherUiModel, context: Context):
        String {
    // TODAY and TOMORROW use localized strings; every other type shows the model's own name.
    return when (dayViewModel.type) {
        WeatherDayHeadersType.TODAY ->
            context.getString(R.string.weather_day_header_today)
        WeatherDayHeadersType.TOMORROW ->
            context.getString(R.string.weather_day_header_tomorrow)
        else -> dayViewModel.name
    }
}

@BindingAdapter(
    "conditionTitleResId",
    "conditionDescription",
    "conditionNote",
    "conditionValue"
)
fun ConstraintLayout.updateConditionContentDescription(
    conditionTitleResId: Int,
    conditionDescription: String,
    conditionNote: String?,
    conditionValue: String?
) {
    // Only the spoken title is swapped for 24-hour precipitation; the branches below still compare
    // the original id.
    val resId: Int = if (conditionTitleResId == R.string.twentyfour_hr_precip) {
        R.string.twentyfour_hr_precip_accessibility
    } else conditionTitleResId
    // The first matching branch wins, so a condition with a "--" description and a null value
    // reads as unavailable whatever its title.
    val conditionContentDescription = when {
        conditionValue == null && conditionDescription == EMPTY ->
            context.getString(R.string.unavailable)
        conditionTitleResId == R.string.wind_speed ->
            conditionValue?.let {
                getAccessibleWindSpeedAndDirection(conditionDescription, it, context) }
        // Precipitation and pressure both have the rain measurement unit appended to the raw
        // value.
        conditionTitleResId in listOf(R.string.twentyfour_hr_precip, R.string.pressure) ->
            "$conditionValue ${context.getString(R.string.rain_measurement_units)}"
        // The value is rounded only to choose the plural form, e.g. "0.6" picks the form for 1
        // while "0.6" is still passed as the argument.
        conditionTitleResId == R.string.visibility -> conditionValue?.let {
            context.resources.getQuantityString(
                R.plurals.weather_miles, it.toDouble().roundToInt(), conditionValue)
        }
        conditionTitleResId in listOf(R.string.feels_like, R.string.dew_point,
            R.string.heat_index, R.string.high, R.string.low) ->
            conditionValue?.let { getAccessibleTemperature(conditionValue, context) }
        else -> conditionDescription
    }
    // Reads as "title: value, note"; a null note leaves an empty part after the final comma.
    contentDescription =
        "${context.getString(resId)}: $conditionContentDescription, ${conditionNote ?: ""}"
}

/**
 * A minus sign selects the negative plural using the signed integer as the quantity, with the sign
 * removed from the shown text, e.g. "-5" gives quantity -5 and argument "5"; other values get a
 * degree sign, e.g. "72" becomes "72°". The value must parse as an integer.
 */
fun getAccessibleTemperature(temperature: String, context: Context): String {
    return if (temperature.contains(NEGATIVE)) {
        val text = temperature.replace(NEGATIVE, "")
        context.resources.getQuantityString(R.plurals.negative_temperature,
            temperature.toInt(), text)
    } else "$temperature$DEGREE"
}

// Spells out the direction abbreviation and the speed unit for screen readers.
private fun getAccessibleWindSpeedAndDirection(conditionDescription: String,
                                               conditionValue: String, context: Context): String {
    // "CALM" in any letter case short-circuits to the calm string, with no speed.
    return if (conditionDescription.equals(WEATHER_DIRECTION_CALM_UPPER_CASE, true)) {
        context.getString(R.string.wind_direction_calm)
    } else {
        // The direction is the text before the first space, e.g. "NW 10 mph" gives "nw" and leaves
        // " 10 mph" as the rest.
        val direction = conditionDescription
            .slice(0 until conditionDescription.indexOf(" "))
            .lowercase(Locale.ROOT)
        val spokenDirection = context.getString(context.resources.getIdentifier(
            "$WIND_DIRECTION_PREFIX$direction", "string",
            context.packageName)) + " " +
                conditionDescription.slice(
                    conditionDescription.indexOf(" ") until conditionDescription.length)
        // The plural is chosen by the integer speed, which then replaces the "mph" token in the
        // spoken text.
        val text = context.resources.getQuantityString(R.plurals.miles_per_hour, conditionValue.toInt())
        spokenDirection.replace(MPH, text)
    }
}
