/*
 * Shows weather conditions in one shared row layout, starting with no rows; setConditions replaces
 * the list and redraws, and each position binds the condition at that index.
 */
package com.velbelix.spectrumnews.adapters

import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.viewmodel.WeatherConditionViewModel

class WeatherConditionsAdapter() : BaseAdapter() {

    private var conditions: List<WeatherConditionViewModel> = mutableListOf()

    override fun getLayoutIdForPosition(position: Int) = R.layout.cell_weather_condition

    override fun getObjForPosition(position: Int): Any = conditions[position]

    override fun getItemCount(): Int = conditions.count()

    fun setConditions(conditions: List<WeatherConditionViewModel>) {
        this.conditions = conditions
        notifyDataSetChanged()
    }
}
