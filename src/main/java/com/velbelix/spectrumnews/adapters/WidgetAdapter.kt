package com.velbelix.spectrumnews.adapters

/**
 * Float ratio; scaling an Int dimension by it yields a Float that must be converted back.
 */
private const val WIDTH_RATIO = 0.8356546f
