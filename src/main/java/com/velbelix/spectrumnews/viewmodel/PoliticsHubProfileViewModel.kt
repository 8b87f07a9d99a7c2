package com.velbelix.spectrumnews.viewmodel

/**
 * File-private literal used as an experience end year.
 */
private const val EXPERIENCE_END_YEAR_PRESENT = "Present"
