/*
 * Millisecond thresholds and a bandwidth fraction for choosing adaptive track quality.
 */
package com.quaradex.camp.common

data class AdaptiveTrackSelectionConfiguration(
    val minDurationForQualityIncreaseMs: Int,
    val maxDurationForQualityDecreaseMs: Int,
    val minDurationToRetainAfterDiscardMs: Int,
    val bandwidthFraction: Float
)
