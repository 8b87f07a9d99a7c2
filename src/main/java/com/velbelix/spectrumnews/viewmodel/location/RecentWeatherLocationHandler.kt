/*
 * Callback contract for reacting when a recent weather location is clicked.
 */
package com.velbelix.spectrumnews.viewmodel.location

import com.velbelix.spectrumnews.data.Location

interface RecentWeatherLocationHandler {

    fun recentWeatherLocationClicked(location: Location): Unit
}
