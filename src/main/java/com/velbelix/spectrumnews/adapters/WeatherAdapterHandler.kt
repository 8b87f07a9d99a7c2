/*
 * Collects the weather screen's click callbacks, each given the tapped View, plus refreshMap; it
 * also inherits article selection from ArticleSelectionHandler.
 */
package com.velbelix.spectrumnews.adapters

import android.view.View

interface WeatherAdapterHandler : ArticleSelectionHandler {
    fun onShareWeatherPhotosClicked(view: View)

    fun onWeatherLocationClicked(view: View)

    fun onWeatherTempLocationBackButtonClicked(view: View)
    
    fun onSearchClicked(view: View)

    fun onAlertsClicked(view: View)

    fun onClosureClicked(view: View)

    fun onRadarClicked(view: View)

    fun refreshMap()
}
