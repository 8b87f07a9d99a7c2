package com.velbelix.spectrumnews.adapters

import com.velbelix.spectrumnews.viewmodel.WeatherMapOption

/**
 * Notified when an option is selected on one of the weather map option pages
 */
interface WeatherOptionDelegate {
    /**
     * The option's type tells which page it came from: layer, overlay or map type.
     */
    fun onItemSelected(item: WeatherMapOption)
}
