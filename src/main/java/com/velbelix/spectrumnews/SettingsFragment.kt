package com.velbelix.spectrumnews

/**
 * Seconds, per the names; the fastest interval is below the regular one.
 */
private const val FASTEST_UPDATE_INTERVAL_SECS = 2L
private const val UPDATE_INTERVAL_SECS = 10L
