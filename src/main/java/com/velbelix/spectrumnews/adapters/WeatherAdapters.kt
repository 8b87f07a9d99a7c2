/*
 * Data binding adapters that turn weather view-model values into view content: icon drawables
 * looked up by name, alert titles and summaries, day header labels, accessibility descriptions,
 * and a condition line with a smaller parenthesized note. The day-label logic is shared by the
 * header text and the hourly content description, so both read Today or Tomorrow the same way.
 */
package com.velbelix.spectrumnews.adapters

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.Alert
import com.velbelix.spectrumnews.viewmodel.DayWeatherViewModel
import com.velbelix.spectrumnews.viewmodel.HourlyWeatherViewModel
import com.velbelix.spectrumnews.viewmodel.WeatherDayHeadersType

@BindingAdapter("weatherIcon", "context")
fun updateWeatherIcon(imageView: ImageView, weatherIcon: String?, context: Context) {
      weatherIcon?.let {
          // The icon string is a drawable resource name; a name with no match yields id 0, for
          // which getDrawable throws. A null icon leaves the image as it was.
          val resourceId = context.resources?.getIdentifier(weatherIcon, "drawable", context.packageName)
          imageView.setImageDrawable(ContextCompat.getDrawable(context, resourceId!!))
      }
}

@BindingAdapter("secondaries")
fun updateAlertDescription(titleView: TextView, secondaries: List<String>?) {
      secondaries?.apply {
          // Joins, then strips every period, e.g. ["Heavy rain.", "Wind"] becomes "Heavy rain,
          // Wind".
          titleView.text = this.joinToString(", ").replace(".", "")
      }
}

@BindingAdapter("alerts", "context")
fun updateAlertTitle(titleView: TextView, alerts: List<Alert>?, context: Context) {
      // Only exactly one alert shows its own description; a null or empty list, or two or more
      // alerts, show the generic weather_alerts title.
      when (alerts?.count()) {
          1 -> alerts.first().eventDescription
          else -> context.getString(R.string.weather_alerts)
      }.also { titleView.text = it }
}

@BindingAdapter("dayViewModel", "context")
fun updateDayHeaderText(headerTitle: TextView, dayViewModel: DayWeatherViewModel, context: Context) {
      headerTitle.apply { text = getDayHeaderName(dayViewModel, context) }
}

@BindingAdapter("precipChance", "context")
fun updatePrecipChanceContentDescription(textView: TextView, precipChance: String, context: Context) {
      textView.apply { contentDescription = context.getString(R.string.weather_hour_chance_precipitation, precipChance) }
}

@BindingAdapter("hourViewModel", "dayViewModel", "context")
fun updateWeatherHourContentDescription(textView: TextView, hourViewModel: HourlyWeatherViewModel, dayViewModel: DayWeatherViewModel, context: Context) {
      textView.apply { contentDescription = context.getString(R.string.weather_hour_content_description, getDayHeaderName(dayViewModel, context), hourViewModel.weatherHour) }
}

@BindingAdapter("conditionDescription", "conditionNote")
fun updateWeatherConditionWithNote(textView: TextView, conditionDescription: String, conditionNote: String?) {
    // A non-null note gives e.g. "Cloudy (Fog)" with the parenthesized note sized to
    // weather_condition_size pixels; a null note shows the description alone.
    conditionNote?.apply {
        val context = textView.context
        val conditionTextSize = context.resources.getDimensionPixelSize(R.dimen.weather_condition_size)
        val conditionNoteSpan = SpannableString("($conditionNote)").apply {
            setSpan(AbsoluteSizeSpan(conditionTextSize), 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        textView.text = SpannableStringBuilder().apply {
            append(conditionDescription)
            append(" ")
            append(conditionNoteSpan)
        }
    } ?: run {
        textView.text = conditionDescription
    }

}

private fun getDayHeaderName(dayViewModel: DayWeatherViewModel, context: Context) =
      when (dayViewModel.type.value) {
          WeatherDayHeadersType.TODAY -> context.getString(R.string.weather_day_header_today)
          WeatherDayHeadersType.TOMORROW -> context.getString(R.string.weather_day_header_tomorrow)
          else -> dayViewModel.name.value
      }
