/*
 * Shared millisecond thresholds used by the playback tracking checks.
 */
@file:JvmName("RecentActivityTrackingEventKt")

package com.velbelix.spectrumnews.data

internal const val TRACKING_DELAY_MILLISECONDS = 15000L

internal const val TRACKING_PADDING_MILLISECONDS = 1000L
