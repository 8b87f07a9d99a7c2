/*
 * Backs a list of closings with a single item layout, and the base adapter binds each row from
 * getObjForPosition. update swaps in the whole list and redraws every row, so callers pass the
 * complete new list.
 */
package com.velbelix.spectrumnews.weather.adapter

import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.adapters.SingleLayoutAdapter
import com.velbelix.spectrumnews.data.Closing

class WeatherClosuresAdapter(
    private var closings: List<Closing>
) : SingleLayoutAdapter(R.layout.weather_closure_list_item){
    override fun getItemCount(): Int {
        return closings.size
    }

    override fun getObjForPosition(position: Int): Closing {
        return closings[position]
    }

    fun update (closings: List<Closing>) {
        this.closings = closings
        notifyDataSetChanged()
    }
}
