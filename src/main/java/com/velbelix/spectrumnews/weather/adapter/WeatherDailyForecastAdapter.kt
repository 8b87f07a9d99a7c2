/*
 * Lists daily forecast items with the weather_daily layout and reports taps through
 * onDailyForecastItemClicked with the tapped row's index. Binding runs the base adapter first and
 * then attaches the click listener.
 */
package com.velbelix.spectrumnews.weather.adapter

import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.adapters.ReusableViewHolder
import com.velbelix.spectrumnews.adapters.SingleLayoutAdapter
import com.velbelix.spectrumnews.viewmodel.weather.DailyForecastItem

class WeatherDailyForecastAdapter(
    private var dailies: List<DailyForecastItem> = emptyList(),
    private val onDailyForecastItemClicked: (dayIndex: Int) -> Unit
) : SingleLayoutAdapter(R.layout.weather_daily) {
    override fun getItemCount(): Int {
        return dailies.size
    }

    override fun getObjForPosition(position: Int): DailyForecastItem {
        return dailies[position]
    }

    override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The listener captures the position at bind time. It stays correct because updateDailies
        // replaces the list and rebinds every row, and each bind replaces the previous listener.
        holder.itemView.setOnClickListener { onDailyForecastItemClicked.invoke(position) }
    }

    fun updateDailies(items: List<DailyForecastItem>) {
        dailies = items
        notifyDataSetChanged()
    }
}
