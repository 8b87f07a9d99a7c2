package com.velbelix.spectrumnews

/**
 * Private to this file, so no other file can read this delay.
 */
private const val DELAY_TO_HIDE_PROGRESS_ON_ACCESS_RESTRICTED_NAVIGATION: Long = 250
