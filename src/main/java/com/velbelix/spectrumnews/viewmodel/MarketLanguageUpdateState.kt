/*
 * A market language update is None, Pending or ShowNotification; the last two carry the same
 * header, description and image URL fields.
 */
package com.velbelix.spectrumnews.viewmodel

sealed class MarketLanguageUpdateState {

    data object None : MarketLanguageUpdateState()
    data class Pending(val header: String, val description: String, val imageUrl: String) : MarketLanguageUpdateState()
    data class ShowNotification(val header: String, val description: String, val imageUrl: String) : MarketLanguageUpdateState()
}
