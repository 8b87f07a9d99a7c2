/*
 * Shows one row per forecast day. Each row inflates CellDayWeatherLayoutBinding and hands its day
 * layout the day model and the hourly click callback. Because onCreateViewHolder is overridden to
 * build WeatherDayViewHolder, the cast in onBindViewHolder holds for every holder this adapter
 * creates. updateDays replaces the list and redraws all rows.
 */
package com.velbelix.spectrumnews.weather.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.adapters.ReusableViewHolder
import com.velbelix.spectrumnews.adapters.SingleLayoutAdapter
import com.velbelix.spectrumnews.databinding.CellDayWeatherLayoutBinding
import com.velbelix.spectrumnews.viewmodel.weather.DayWeatherUiModel

class WeatherDailyAdapter(
    private var days: List<DayWeatherUiModel> = emptyList(),
    val onHourlyForecastItemClicked: (position: Int) -> Unit)
        : SingleLayoutAdapter(R.layout.weather_day_sticky_header) {

    override fun getItemCount() = days.size

    override fun getObjForPosition(position: Int) = days[position]

    override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
        (holder as WeatherDayViewHolder).bind(getObjForPosition(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReusableViewHolder {
        return WeatherDayViewHolder(
            CellDayWeatherLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    /**
     * Uses the same lookup as getObjForPosition, so a position outside the current day list
     * throws.
     */
    fun getHeaderForCurrentPosition(position: Int) =
        getObjForPosition(position)

    fun updateDays(dayList: List<DayWeatherUiModel>) {
        days = dayList
        notifyDataSetChanged()
    }

    inner class WeatherDayViewHolder(
        private val viewBinding: CellDayWeatherLayoutBinding
    ) : ReusableViewHolder(viewBinding) {

        fun bind(day: DayWeatherUiModel) {
            // Feeds the layout's binding expressions; the nested day layout is then filled
            // directly with the same day.
            viewBinding.viewModel = day
            viewBinding.dayWeatherLayout.updateDay(day, onHourlyForecastItemClicked)
        }
    }

}
