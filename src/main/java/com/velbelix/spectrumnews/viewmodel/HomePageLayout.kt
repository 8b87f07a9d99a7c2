package com.velbelix.spectrumnews.viewmodel

/**
 * A row of the home page list; the adapter picks the row's cell by [type].
 */
interface HomePageLayout {
    val type: HomePageLayoutViewModel.HomePageLayoutType
}
