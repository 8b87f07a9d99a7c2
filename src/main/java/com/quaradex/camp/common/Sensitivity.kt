/*
 * Two thresholds, each defaulting to Int.MAX_VALUE, the largest value an Int holds.
 */
package com.quaradex.camp.common

data class Sensitivity(
    val minDFPSForStep: Int = Int.MAX_VALUE,
    val minConsecutiveDropsForStep: Int = Int.MAX_VALUE
)
