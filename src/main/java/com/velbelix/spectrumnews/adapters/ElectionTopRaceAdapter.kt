package com.velbelix.spectrumnews.adapters

/**
 * The rows of one top race's card: the race, then its candidates once they are loaded, in the
 * home page's cells.
 */
class ElectionTopRaceAdapter : HomePageAdapter()
