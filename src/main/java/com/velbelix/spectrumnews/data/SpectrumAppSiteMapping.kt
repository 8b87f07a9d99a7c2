package com.velbelix.spectrumnews.data

/**
 * How the region's web addresses map to places in the app (deep links).
 */
data class SpectrumAppSiteMapping(
    val mappings: List<RegexDestinationMap>
)
