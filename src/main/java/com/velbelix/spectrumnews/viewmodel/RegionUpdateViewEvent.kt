package com.velbelix.spectrumnews.viewmodel

/**
 * What the launch screen tells the region update about: the market-migration notice was shown.
 */
sealed class RegionUpdateViewEvent {
    data object MarketMigrationShown : RegionUpdateViewEvent()
}
