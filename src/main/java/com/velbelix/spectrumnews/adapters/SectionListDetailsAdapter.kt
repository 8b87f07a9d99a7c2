package com.velbelix.spectrumnews.adapters

import com.velbelix.spectrumnews.viewmodel.HomePageHandler

/**
 * The home page adapter of a section's page; the election cells tell it from the home feed's.
 */
class SectionListDetailsAdapter(handler: HomePageHandler?) : HomePageAdapter(handler)
