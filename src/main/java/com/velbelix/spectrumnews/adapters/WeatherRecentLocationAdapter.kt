/*
 * Lists recently used weather locations as weather_recent_location rows. setRecentLocation wraps
 * each Location in a view model that carries the handler's click callback, replaces the whole list
 * and redraws every row.
 */
package com.velbelix.spectrumnews.adapters

import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.Location
import com.velbelix.spectrumnews.viewmodel.RecentWeatherLocationHandler
import com.velbelix.spectrumnews.viewmodel.WeatherRecentLocationViewModel

class WeatherRecentLocationAdapter(private var location: List<WeatherRecentLocationViewModel> = mutableListOf()) :
    BaseAdapter() {
    /**
     * The item is returned as Any for binding, and it is always a WeatherRecentLocationViewModel.
     */
    override fun getObjForPosition(position: Int): Any = location[position]
    override fun getLayoutIdForPosition(position: Int): Int = R.layout.weather_recent_location
    override fun getItemCount(): Int = location.size
    /**
     * Input order is kept, and an empty list clears the rows. Each model holds a bound reference
     * to this call's handler, so a later handler only reaches models built in a later call.
     */
    fun setRecentLocation(locationList: List<Location>, handler: RecentWeatherLocationHandler){
        val recentLocationViewModelList: MutableList<WeatherRecentLocationViewModel> = mutableListOf()
        locationList.forEach {
            recentLocationViewModelList.add(
                WeatherRecentLocationViewModel(
                    it,
                    handler::recentWeatherLocationClicked
                )
            )
        }
        location = recentLocationViewModelList
        notifyDataSetChanged()
    }
}
