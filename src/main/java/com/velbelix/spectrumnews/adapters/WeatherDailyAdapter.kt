/*
 * Shows one row per day, each built by WeatherDayViewHolder whatever the view type, and binding
 * both sets the row's view model and pushes the day into its dayWeatherLayout. The day at a
 * position also serves as that position's sticky header data.
 */
package com.velbelix.spectrumnews.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.databinding.CellDayWeatherLayoutBinding
import com.velbelix.spectrumnews.viewmodel.DayWeatherViewModel

class WeatherDailyAdapter(var days: List<DayWeatherViewModel> = mutableListOf()) : BaseAdapter() {

    override fun getObjForPosition(position: Int) = days[position]

    override fun getItemCount() = days.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReusableViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return WeatherDayViewHolder(CellDayWeatherLayoutBinding.inflate(inflater, parent, false))
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates WeatherDayViewHolder.
     */
    override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
        (holder as WeatherDayViewHolder).bind(getObjForPosition(position))
    }

    fun updateDays(dayList: List<DayWeatherViewModel>) {
        days = dayList
        notifyDataSetChanged()
    }

    fun getHeaderForCurrentPosition(position: Int) =
        getObjForPosition(position)

    /**
     * Every position reports the sticky header layout, though onCreateViewHolder ignores the view
     * type.
     */
    override fun getLayoutIdForPosition(position: Int): Int = R.layout.weather_day_sticky_header

    inner class WeatherDayViewHolder(private val viewBinding: CellDayWeatherLayoutBinding) : ReusableViewHolder(viewBinding) {
        fun bind(day: DayWeatherViewModel) {
            viewBinding.viewModel = day
            viewBinding.dayWeatherLayout.updateDay(day)
        }
    }
}
