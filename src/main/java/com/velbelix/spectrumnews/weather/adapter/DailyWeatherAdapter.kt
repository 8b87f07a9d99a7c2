/*
 * Shows the daily weather list in a RecyclerView, using one layout for every row. The base adapter
 * gets each row's item from getObjForPosition, and the list can be replaced later.
 */
package com.velbelix.spectrumnews.weather.adapter

import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.adapters.SingleLayoutAdapter
import com.velbelix.spectrumnews.viewmodel.weather.WeatherConditionItem

class DailyWeatherAdapter(private var dailyWeatherItems: List<WeatherConditionItem>) :
    SingleLayoutAdapter(R.layout.daily_weather_item) {

    override fun getItemCount(): Int = dailyWeatherItems.size

    override fun getObjForPosition(position: Int): Any = dailyWeatherItems[position]

    /**
     * Replaces the list and calls notifyDataSetChanged without comparing old and new items, so
     * every row is bound again.
     */
    fun setDailyWeatherItems(dailyWeatherItems: List<WeatherConditionItem>) {
        this.dailyWeatherItems = dailyWeatherItems
        notifyDataSetChanged()
    }

}
