package com.velbelix.spectrumnews.weather.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velbelix.spectrumnews.viewmodel.weather.DayWeatherUiModel
import com.velbelix.spectrumnews.viewmodel.weather.HourlyWeatherUiModel

/**
 * The hours of one day in WeatherHoursLayout: each row shows its hour ("Now" for the current one)
 * and reports its position when clicked. No layout binds HourlyWeatherUiModel, so a row is a
 * plain text view.
 */
class WeatherHourlyAdapter(
    private var hours: List<HourlyWeatherUiModel>,
    private val onHourlyWeatherClicked: (position: Int) -> Unit
) : RecyclerView.Adapter<WeatherHourlyAdapter.HourViewHolder>() {

    override fun getItemCount() = hours.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = HourViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: HourViewHolder, position: Int) {
        holder.textView.text = hours[position].getCurrentHourText(holder.textView.context)
        holder.textView.setOnClickListener { onHourlyWeatherClicked(holder.bindingAdapterPosition) }
    }

    fun updateDay(day: DayWeatherUiModel) {
        hours = day.hours
        notifyDataSetChanged()
    }

    class HourViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
