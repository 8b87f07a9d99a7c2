/*
 * Feeds weather condition items into a single-layout adapter whose item layout is chosen by the
 * caller, so one class can serve different condition layouts. setWeatherConditionItems replaces
 * the whole list and redraws every row.
 */
package com.velbelix.spectrumnews.weather.adapter

import com.velbelix.spectrumnews.adapters.SingleLayoutAdapter
import com.velbelix.spectrumnews.viewmodel.weather.WeatherConditionItem

class WeatherConditionsAdapter(
    private var weatherConditionItems: List<WeatherConditionItem>,
    layoutResId: Int
) : SingleLayoutAdapter(layoutResId) {

    override fun getItemCount(): Int {
        return weatherConditionItems.size
    }

    override fun getObjForPosition(position: Int): Any {
        return weatherConditionItems[position]
    }

    fun setWeatherConditionItems(conditionItems: List<WeatherConditionItem>) {
        weatherConditionItems = conditionItems
        notifyDataSetChanged()
    }
}
