/*
 * Shows one day's hourly weather as a list of weather_hourly rows, and binds each row to its own
 * hourly model and to the day it belongs to. updateDay swaps in that day's hours, keeps the day
 * for binding, then refreshes every row. Rows bound before the first updateDay get a null day.
 */
package com.velbelix.spectrumnews.adapters

import com.velbelix.spectrumnews.BR
import android.view.ViewGroup

import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.viewmodel.DayWeatherViewModel
import com.velbelix.spectrumnews.viewmodel.HourlyWeatherViewModel

class WeatherHourlyAdapter(
        var hourlies: List<HourlyWeatherViewModel> = mutableListOf()
) : BaseAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReusableViewHolder {
        // The incoming viewType is ignored, so every row uses the weather_hourly layout.
        return super.onCreateViewHolder(parent, R.layout.weather_hourly)
    }

    override fun getObjForPosition(position: Int): HourlyWeatherViewModel {
        return hourlies[position]
    }

    override fun getLayoutIdForPosition(position: Int): Int {
        return R.layout.weather_hourly
    }

    override fun getItemCount(): Int = hourlies.size

    override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
        val binds =
            mapOf(
                BR.hourViewModel to getObjForPosition(position),
                BR.dayViewModel to day
            )
        holder.bind(binds)
    }

    private var day: DayWeatherViewModel? = null
    fun updateDay(day: DayWeatherViewModel) {
        // When day.hours holds no value, the list is emptied rather than left as it was.
        hourlies = day.hours.value ?: listOf()
        this.day = day
        notifyDataSetChanged()
    }
}
