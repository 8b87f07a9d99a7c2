package com.velbelix.spectrumnews.viewmodel

/**
 * What the app can show of a Civic Engine race of the voter guide.
 */
object CivicEngineRaceViewModel {
    /**
     * A race's details are fetched (`races/{detailsId}`) only when its details id names one.
     */
    fun canSupportDetailsId(detailsId: String): Boolean = detailsId.isNotBlank()
}
