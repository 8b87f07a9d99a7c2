package com.velbelix.spectrumnews.adapters

import com.velbelix.spectrumnews.viewmodel.HomePageHandler
import com.velbelix.spectrumnews.viewmodel.HomePageLayoutViewModel

/**
 * The home page adapter of the election results screen: its election layouts, starting with
 * [layouts], whose taps go to [handler].
 */
class ElectionResultsAdapter(layouts: List<HomePageLayoutViewModel>, handler: HomePageHandler?) : HomePageAdapter(handler) {

    init {
        updateLayouts(layouts)
    }
}
