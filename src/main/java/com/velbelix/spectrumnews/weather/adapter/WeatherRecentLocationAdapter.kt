/*
 * Shows recent weather locations with one row layout, backed by a list of
 * WeatherRecentLocationViewModel that starts empty. setRecentLocation replaces that list. It wraps
 * each Location with a lambda that passes the clicked location to the handler.
 */
package com.velbelix.spectrumnews.weather.adapter

import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.adapters.SingleLayoutAdapter
import com.velbelix.spectrumnews.data.Location
import com.velbelix.spectrumnews.viewmodel.location.RecentWeatherLocationHandler
import com.velbelix.spectrumnews.viewmodel.WeatherRecentLocationViewModel

class WeatherRecentLocationAdapter(
    private var recentLocationViewModels: List<WeatherRecentLocationViewModel> = emptyList()
) :
    SingleLayoutAdapter(R.layout.weather_recent_location) {

    override fun getItemCount() = recentLocationViewModels.size

    override fun getObjForPosition(position: Int): Any = recentLocationViewModels[position]

    fun setRecentLocation(
        locations: List<Location>,
        handler: RecentWeatherLocationHandler
    ) {
        recentLocationViewModels = locations.map {
            WeatherRecentLocationViewModel(it) { location ->
                handler.recentWeatherLocationClicked(location)
            }
        }
        // The whole list is swapped at once with no diff, so every row is rebound.
        notifyDataSetChanged()
    }
}
