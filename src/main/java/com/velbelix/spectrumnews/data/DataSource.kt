package com.velbelix.spectrumnews.data

/**
 * Where an election block's results come from.
 */
enum class DataSource { RAVEN_LOCATION_BASED }
